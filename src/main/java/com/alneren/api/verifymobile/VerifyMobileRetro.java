/*
 * Performs one asynchronous mobile-verification call and hands the parsed JSON reply to the
 * Context, which the constructor casts to RetrofietListener. Each sendRequest builds a new
 * Retrofit service, enqueues the request and returns immediately, so results arrive later in the
 * callback. Every outcome is reported under the tag verifyMobile: a parsed body goes to
 * onResponse, and an empty parse or a transport error goes to onFailure.
 */
package com.alneren.api.verifymobile;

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

public class VerifyMobileRetro {

    private Context context;
    private VerifyMobileRequest verifyMobileRequest;
    private RetrofietListener retrofietListener;

    public VerifyMobileRetro(Context context, VerifyMobileRequest verifyMobileRequest) {
        this.verifyMobileRequest = verifyMobileRequest;
        this.context = context;
        // Throws ClassCastException when the Context is not a RetrofietListener, so only a Context
        // implementing that interface may be passed.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .verifyMobileRequest(verifyMobileRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JsonPosts jsonPosts = new JsonPosts();
                        JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                        if (jsonObject == null) {
                            if (retrofietListener != null) {
                                // Unlike the transport failure path, this reason is fixed text
                                // rather than a message from the response, and nothing is logged
                                // for it.
                                retrofietListener.onFailure("JSONObject is NULL", "verifyMobile");
                            }
                        }else {
                            // toString is reached only for a non-null object, since the null case
                            // branches off above; only successful parses are logged.
                            Loggers.error("verifyMobileRequest Response===" + jsonObject.toString());
                            if (retrofietListener != null) {
                                retrofietListener.onResponse(jsonObject, "verifyMobile");
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A Throwable message may be null, in which case both the log and the
                        // listener get null as the reason.
                        Loggers.error("verifyMobileRequest Response===" + t.getMessage());
                        if (retrofietListener != null) {
                            retrofietListener.onFailure(t.getMessage(), "verifyMobile");
                        }
                    }
                });
    }
}
