/*
 * Sends a change-password request asynchronously and routes the outcome to the creating Context,
 * which must implement RetrofietListener. The body is parsed by JsonPosts and logged. A JSONObject
 * goes to onResponse, while a null parse goes to onFailure with the HTTP reason phrase. Transport
 * errors forward the exception message, and both paths carry the tag "changePwd".
 */
package com.alneren.api.changepassword;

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

public class ChangePasswordRetro {

    private ChangePasswordRequest changePasswordRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public ChangePasswordRetro(Context context, ChangePasswordRequest changePasswordRequest) {
        this.changePasswordRequest=changePasswordRequest;
        this.context = context;
        // The cast throws ClassCastException if the context is not a RetrofietListener. With a
        // null context the listener is null and both callbacks skip reporting.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        // A fresh RetrofitBuilder and proxy are made per call, so calling sendRequest again issues
        // another independent request.
        retrofitBuilder.getBuilder().create(CRServiceApi.class).changePasswordReq(changePasswordRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                        Loggers.error("changePassword Response===" + jsonObject);
                        if (ChangePasswordRetro.this.retrofietListener != null) {
                            if (jsonObject == null) {
                                // When parsing yields null, the listener gets the HTTP reason
                                // phrase, such as "Unauthorized" for a 401 reply.
                                ChangePasswordRetro.this.retrofietListener.onFailure(response.message(), "changePwd");
                            } else {
                                ChangePasswordRetro.this.retrofietListener.onResponse(jsonObject, "changePwd");
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // getMessage can be null for some throwables, and that null is forwarded
                        // unchanged.
                        Loggers.error("changePassword Response===" + t.getMessage());
                        if (ChangePasswordRetro.this.retrofietListener != null) {
                            ChangePasswordRetro.this.retrofietListener.onFailure(t.getMessage(), "changePwd");
                        }
                    }
                });
    }


}
