/*
 * Sends a setting-location request asynchronously and reports the outcome to the creating Context,
 * cast to RetrofietListener, with every callback tagged "location". A body that parses to JSON
 * goes to onResponse whatever the HTTP status; otherwise the listener gets the app's
 * unexpected-error string.
 */
package com.alneren.api.settinglocation;

import android.content.Context;

import com.alneren.R;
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

public class SettingLocationRetro {
    private Context context;
    private SettingLocationRequest settingLocationRequest;
    private RetrofietListener retrofietListener;

    public SettingLocationRetro(Context context, SettingLocationRequest settingLocationRequest) {
        this.settingLocationRequest = settingLocationRequest;
        this.context = context;
        // Throws ClassCastException here if the context does not implement RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).
                settingLocation(settingLocationRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for error statuses too, so a 4xx or 5xx reply with a
                // JSON body still counts as a response.
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject != null) {
                    Loggers.error("Setting Location Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "location");
                    }
                } else {
                    if (retrofietListener != null) {
                        // Unlike the transport-failure path below, this message comes from string
                        // resources rather than from an exception.
                        retrofietListener.onFailure(context.getString(R.string.unexpected_error_alert), "location");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or I/O failure with no HTTP response; the message passed on may be null.
                Loggers.error("Setting Location Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "location");
                }
            }
        });
    }
}
