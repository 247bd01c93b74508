/*
 * Sends the tdsHistoryRequest call through the service from getBuilder and reports the result to
 * the hosting Context, which must implement RetrofietListener. The constructor stores the request
 * and casts the context. sendRequest enqueues the call, parses the body to JSON and calls
 * onResponse or onFailure on that listener, always with the tag "tdshistory".
 */
package com.alneren.api.tdshistory;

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

public class TdsHistoryRetro {

    private TdsHistoryRequest tdsHistoryRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public TdsHistoryRetro(Context context, TdsHistoryRequest tdsHistoryRequest) {

        this.tdsHistoryRequest = tdsHistoryRequest;
        this.context = context;
        // The cast throws ClassCastException here, at construction, if the context does not
        // implement RetrofietListener. A null context gives a null listener, which the callbacks
        // check before use.
        this.retrofietListener = (RetrofietListener) this.context;
    }

    public void sendRequest() {

        // enqueue returns at once and the call runs asynchronously. Each sendRequest builds a
        // fresh RetrofitBuilder and service, so calling it twice sends two requests.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).tdsHistoryRequest(tdsHistoryRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                Loggers.error("Tds History Response===" + jsonObject);
                // Retrofit delivers HTTP error statuses to onResponse, not onFailure. So a null
                // parse result is the one case where a completed response is reported to the
                // listener as a failure.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "tdshistory");
                    }
                } else {
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "tdshistory");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Tds History Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "tdshistory");
                }
            }
        });
    }
}
