/*
 * Sends a request through isMobileRequiredForSocialLogin asynchronously and reports to the
 * creating Context, cast to RetrofietListener, with the tag "mobilerequired". sendRequest builds a
 * new Retrofit client on each call and enqueues the request. The body is parsed through JsonPosts:
 * a parsed object reaches onResponse, while a null result or a transport error reaches onFailure.
 */
package com.alneren.api.mobilerequired;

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

public class MobileRequiredRetro {

    private MobileRequiredRequest mobileRequiredRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public MobileRequiredRetro(Context context, MobileRequiredRequest mobileRequiredRequest) {
        this.mobileRequiredRequest = mobileRequiredRequest;
        this.context = context;
        // Throws ClassCastException unless the Context implements RetrofietListener; only a null
        // Context leaves this field null, which the callbacks tolerate.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.isMobileRequiredForSocialLogin(mobileRequiredRequest);

        // enqueue returns immediately; the outcome is known only when one of these two callbacks
        // runs, and calling sendRequest again sends a second request.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                // A response that JsonPosts cannot parse is turned into a failure with fixed text
                // rather than passed on as a response.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "mobilerequired");
                    }
                } else {
                    Loggers.error("Mobile Required Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "mobilerequired");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Mobile Required Response===" + t.getMessage());
                if (retrofietListener != null) {
                    // The forwarded message may be null, since Throwable.getMessage() can return
                    // null.
                    retrofietListener.onFailure(t.getMessage(), "mobilerequired");
                }
            }
        });
    }
}
