/*
 * Sends one banking deposit request through Retrofit and reports the result to the calling
 * context. The constructor keeps the context and the prepared request and casts the context to
 * RetrofietListener. sendRequest then builds a service, queues the call and returns at once. The
 * body is parsed into a JSONObject by JsonPosts and handed to the listener under the tag
 * "bankingdeposit".
 */
package com.alneren.api.bankingdeposit;

import android.content.Context;

import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.JsonPosts;
import com.alneren.retrofit.CRServiceApi;
import com.alneren.retrofit.RetrofitBuilder;
import com.alneren.utility.Loggers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class BankingDepositRetro {


    private Context context;
    private RetrofietListener retrofietListener;
    private BankingDepositRequest bankingDepositRequest;

    public BankingDepositRetro(Context context, BankingDepositRequest bankingDepositRequest) {
        this.context = context;
        this.bankingDepositRequest = bankingDepositRequest;
        // The context must implement RetrofietListener, or this cast throws ClassCastException. A
        // null context gives a null listener, which every callback checks before use.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        // A new Retrofit instance and a new Call are made on each invocation, so calling
        // sendRequest twice sends the request twice.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        CRServiceApi service = retrofit.create(CRServiceApi.class);


        Call<ResponseBody> call = service.sendingBankingDepositReq(bankingDepositRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                // Logging sits inside this check too, so with no listener nothing is logged for a
                // response.
                if (retrofietListener != null) {
                    // If the body does not parse, the listener's onFailure is called. Only a
                    // JSONObject is passed on, tagged "bankingdeposit".
                    if (jobj != null) {
                        Loggers.debug("Banking Deposit onResponse() = " + jobj.toString());
                        retrofietListener.onResponse(jobj, "bankingdeposit");
                    } else {
                        Loggers.error("Banking Deposit onResponse() = unparsable body, code " + response.code());
                        retrofietListener.onFailure("Invalid response from server", "bankingdeposit");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Banking Deposit onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "bankingdeposit");
                }
            }
        });


    }

}
