/*
 * Sends the sign-up OTP request asynchronously through CRServiceApi and reports the outcome to the
 * listener that the calling context implements, tagged "sendOtp". The constructor stores the
 * request and context. sendRequest builds the service and enqueues the call. A parsed JSON reply
 * goes to onResponse. A reply that cannot be turned into JSON, or a transport error, goes to
 * onFailure.
 */
package com.alneren.api.registeringmobilewithotp;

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

public class SignUpSendOtpRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private SignUpSendOtpRequest signUpSendOtpRequest;

    public SignUpSendOtpRetro(Context context, SignUpSendOtpRequest signUpSendOtpRequest) {
        this.signUpSendOtpRequest = signUpSendOtpRequest;
        this.context = context;
        // Casting the context means it must implement RetrofietListener, otherwise construction
        // fails with ClassCastException; a null context leaves the listener null.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        CRServiceApi serviceCRLApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call = serviceCRLApi.signUpSendOtpRequest(signUpSendOtpRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                // A null parse result becomes a failure with a fixed message, so onResponse never
                // receives a null JSONObject.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "sendOtp");
                    }
                } else {
                    Loggers.error("sendOtpRequest Response===" + jsonObject.toString());

                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "sendOtp");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("sendOtpRequest Response===" + t.getMessage());

                if (retrofietListener != null) {
                    // Throwable.getMessage() can return null, and that null is forwarded as the
                    // failure message unchanged.
                    retrofietListener.onFailure(t.getMessage(), "sendOtp");
                }
            }
        });
    }
}
