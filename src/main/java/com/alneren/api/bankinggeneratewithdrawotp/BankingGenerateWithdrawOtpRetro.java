/*
 * Sends the generate-withdraw-OTP request through Retrofit and passes the outcome to the calling
 * context. The constructor keeps the context and the request and casts the context to
 * RetrofietListener. sendRequest then builds the service, queues the call and returns without
 * waiting. Each result reaches the listener tagged "bankinggeneratewithdrawotp": a parsed
 * JSONObject through onResponse, and an unparsable body or a transport error through onFailure.
 */
package com.alneren.api.bankinggeneratewithdrawotp;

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

public class BankingGenerateWithdrawOtpRetro {

    private Context context;
    private RetrofietListener retrofietListener;
    private BankingGenerateWithdrawOtpRequest bankingGenerateWithdrawOtpRequest;

    public BankingGenerateWithdrawOtpRetro(Context context, BankingGenerateWithdrawOtpRequest bankingGenerateWithdrawOtpRequest) {
        this.context = context;
        this.bankingGenerateWithdrawOtpRequest = bankingGenerateWithdrawOtpRequest;
        // A context that does not implement RetrofietListener makes this cast throw
        // ClassCastException.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        // Retrofit and the service are rebuilt on every call, and each call queues a fresh
        // request.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        CRServiceApi service = retrofit.create(CRServiceApi.class);


        Call<ResponseBody> call = service.sendingBankingGenerateWithdrawOtpReq(bankingGenerateWithdrawOtpRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                // Retrofit calls onResponse for any HTTP reply, including error status codes, so a
                // body that JsonPosts cannot turn into JSON is reported as a failure, with no log
                // line.
                if (jobj == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "bankinggeneratewithdrawotp");
                    }

                } else {
                    Loggers.debug("Banking Generate Withdraw Otp onResponse() = " + jobj.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jobj, "bankinggeneratewithdrawotp");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Banking Generate Withdraw Otp  onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "bankinggeneratewithdrawotp");
                }
            }
        });


    }

}
