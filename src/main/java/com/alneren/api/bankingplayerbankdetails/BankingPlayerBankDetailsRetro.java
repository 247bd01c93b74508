/*
 * Sends the player-bank-details banking request through Retrofit and hands the outcome to the
 * calling context. The constructor casts the context to RetrofietListener and keeps the request.
 * sendRequest builds the service, queues the call and returns at once. In the callback JsonPosts
 * parses the body, and the listener receives either the JSONObject or a failure message, always
 * with the tag "bankingplayerbankdetails".
 */
package com.alneren.api.bankingplayerbankdetails;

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

public class BankingPlayerBankDetailsRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private BankingPlayerBankDetailsRequest bankingPlayerBankDetailsRequest;

    public BankingPlayerBankDetailsRetro(Context context, BankingPlayerBankDetailsRequest bankingPlayerBankDetailsRequest) {
        this.context = context;
        this.bankingPlayerBankDetailsRequest = bankingPlayerBankDetailsRequest;
        // The context must implement RetrofietListener, or this cast throws ClassCastException.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        // Nothing is cached between calls: each sendRequest builds a new Retrofit instance and
        // enqueues a new request.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        CRServiceApi service = retrofit.create(CRServiceApi.class);


        Call<ResponseBody> call = service.sendingBankingPlayerBankDetailsReq(bankingPlayerBankDetailsRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                // onResponse runs for error status codes as well, so an unparsable body is
                // reported as a failure, and the early return skips the success path.
                if (jobj == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "bankingplayerbankdetails");
                    }
                    return;
                }
                Loggers.debug("Banking Player Bank Details Request onResponse() = " + jobj.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jobj, "bankingplayerbankdetails");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Banking Player Bank Details Request onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "bankingplayerbankdetails");
                }
            }
        });
    }
}
