/*
 * Sends the validate-withdraw-OTP request through Retrofit and reports back to the calling
 * context. The constructor keeps the context and the request and casts the context to
 * RetrofietListener. sendRequest builds the service, queues the call and returns without blocking.
 * The reply body is parsed by JsonPosts, and the listener gets onResponse with the JSONObject or
 * onFailure with a message, both tagged "bankingvalidatewithdrawotp".
 */
package com.alneren.api.bankingvalidatewithdrawotp;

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

public class BankingValidateWithdrawOtpRetro {

    private Context context;
    private RetrofietListener retrofietListener;
    private BankingValidateWithdrawOtpRequest bankingValidateWithdrawOtpRequest;

    public BankingValidateWithdrawOtpRetro(Context context, BankingValidateWithdrawOtpRequest bankingValidateWithdrawOtpRequest) {
        this.context = context;
        this.bankingValidateWithdrawOtpRequest = bankingValidateWithdrawOtpRequest;
        // A context that does not implement RetrofietListener makes this cast throw
        // ClassCastException; a null context leaves the listener null.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        // Each invocation builds its own Retrofit instance and Call, so a second call sends a
        // second request.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        CRServiceApi service = retrofit.create(CRServiceApi.class);


        Call<ResponseBody> call = service.sendingBankingValidateWithdrawOtpReq(bankingValidateWithdrawOtpRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                // Only a parsed object is logged, and the null branch reports failure without a
                // log line. With no listener a parsed result is logged but not delivered.
                if (jobj != null) {
                    Loggers.debug("Banking Validate Withdraw Otp onResponse() = " + jobj.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jobj, "bankingvalidatewithdrawotp");
                    }

                } else {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "bankingvalidatewithdrawotp");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // getMessage() can be null, and is passed to the listener unchanged.
                Loggers.error("Banking Validate Withdraw Otp  onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "bankingvalidatewithdrawotp");
                }
            }
        });


    }
}
