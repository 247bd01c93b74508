/*
 * Submits a signup request asynchronously and delivers the result to the creating Context, cast to
 * RetrofietListener, with the tag "signup". A body that parses to JSON reaches onResponse even for
 * error statuses, so server-side errors inside a JSON body arrive there too.
 */
package com.alneren.api.signup;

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

public class SignupRetro {
    private Context context;
    private SignupRequest signupRequest;
    private RetrofietListener retrofietListener;

    public SignupRetro(Context context, SignupRequest signupRequest) {
        this.signupRequest = signupRequest;
        this.context = context;
        // Throws ClassCastException here if the context does not implement RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).
                doSignup(signupRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // Checked before logging so toString is never called on null; an unparseable reply
                // becomes a fixed failure message.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "signup");
                    }
                } else {
                    Loggers.error("Signup Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "signup");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure with no HTTP response; the message may be null.
                Loggers.error("Signup Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "signup");
                }
            }
        });
    }
}
