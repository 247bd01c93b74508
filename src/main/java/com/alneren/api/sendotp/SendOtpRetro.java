/*
 * Sends an OTP request and reports the parsed reply to the listener that the Context provides. The
 * constructor stores the request and casts the Context to RetrofietListener. sendRequest builds
 * the Retrofit service and enqueues the call. The callback converts the body with JsonPosts. A
 * null result goes to onFailure and returns early; a parsed object is logged and passed to
 * onResponse. Network errors also go to onFailure. Every callback uses the tag "sendOtp".
 */
package com.alneren.api.sendotp;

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

public class SendOtpRetro {

    private RetrofietListener retrofietListener;
    private SendOtpRequest sendOtpRequest;
    private Context context;

    public SendOtpRetro(Context context, SendOtpRequest sendOtpRequest) {
        this.sendOtpRequest = sendOtpRequest;
        this.context = context;
        // The Context passed in must implement RetrofietListener, or construction fails with
        // ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A fresh service proxy is built on every call.
        CRServiceApi crServiceApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> callSendOtpRequest = crServiceApi.sendOtpRequest(sendOtpRequest);
        callSendOtpRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                // Without this return, a null object would reach toString() below and throw inside
                // the callback.
                if (object == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "sendOtp");
                    }
                    return;
                }
                // A successful reply is logged at error level.
                Loggers.error("sendOtpRequest Response===" + object.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(object, "sendOtp");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // t.getMessage() can be null; the listener then gets null as its failure text.
                Loggers.error("sendOtpRequest Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "sendOtp");
                }
            }
        });
    }

}
