/*
 * Sends a state-set request asynchronously and reports the outcome to the creating Context, cast
 * to RetrofietListener. Every callback uses the tag "profileSet" rather than a state-set name, so
 * the listener must match on that string. Parsed JSON goes to onResponse whatever the HTTP status;
 * unparseable bodies and transport errors go to onFailure.
 */
package com.alneren.api.stateset;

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

public class StateSetRetro {
    private Context context;
    private StateSetRequest stateSetRequest;
    private RetrofietListener retrofietListener;

    public StateSetRetro(Context context, StateSetRequest stateSetRequest) {
        this.stateSetRequest = stateSetRequest;
        this.context = context;
        // Throws ClassCastException here if the context does not implement RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).
                sendingStateSetRequest(stateSetRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The HTTP status is not checked; only whether a JSONObject came back decides
                // between onResponse and onFailure.
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "profileSet");
                    }
                } else {
                    Loggers.error("Profile Set Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "profileSet");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failure with no HTTP response; the message may be null.
                Loggers.error("Profile Set Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "profileSet");
                }
            }
        });
    }
}
