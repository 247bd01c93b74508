/*
 * Sends the social login authentication request through CRServiceApi and reports the result to the
 * calling context under the tag "authenticationsociallogin". The constructor casts the context to
 * RetrofietListener, so the context must implement it. sendRequest enqueues the call. A parsed
 * JSON body reaches onResponse, while a null parse or a transport error reaches onFailure.
 */
package com.alneren.api.authenticationsociallogin;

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

public class AuthenticationSocialLoginRetro {
    private Context context;
    private AuthenticationSocialLoginRequest authenticationSocialLoginRequest;
    private RetrofietListener retrofietListener;

    public AuthenticationSocialLoginRetro(Context context, AuthenticationSocialLoginRequest authenticationSocialLoginRequest) {

        this.context = context;
        this.authenticationSocialLoginRequest = authenticationSocialLoginRequest;
        retrofietListener = (RetrofietListener) context;
    }
    public void sendRequest() {
        Call<ResponseBody> call = new RetrofitBuilder(context).getBuilder()
                .create(CRServiceApi.class)
                .sendingAuthenticationSocialLoginReq(authenticationSocialLoginRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject == null) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL", "authenticationsociallogin");
                    // The early return keeps a null object away from the toString call in the
                    // debug log below, which would otherwise throw a NullPointerException.
                    return;
                }
                // Success is logged at debug level, unlike the error-level logging in the failure
                // callback.
                Loggers.debug("Authentication Social Login onResponse() = " + jsonObject.toString());
                if (retrofietListener != null)
                    retrofietListener.onResponse(jsonObject, "authenticationsociallogin");
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport and conversion errors arrive here; the exception message, which may be
                // null, is forwarded unchanged.
                Loggers.error("Banking Deposit onFailure() = " + t.getMessage());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "authenticationsociallogin");
            }
        });
    }
}
