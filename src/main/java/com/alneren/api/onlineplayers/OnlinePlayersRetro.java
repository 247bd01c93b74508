/*
 * Fetches the online players data from the service and passes the parsed JSON, or a failure
 * reason, to the listener found on the context under the tag "onlinePlayers". The constructor
 * captures the request and listener. sendRequest enqueues one asynchronous call whose callbacks
 * parse the body and choose onResponse or onFailure.
 */
package com.alneren.api.onlineplayers;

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

public class OnlinePlayersRetro {

    private Context context;
    private RetrofietListener retrofietListener;
    private OnlinePlayersRequest onlinePlayersRequest;

    //*********************************************************************************************
    //--> Constructor
    //*********************************************************************************************
    public OnlinePlayersRetro(Context context, OnlinePlayersRequest onlinePlayersRequest) {
        this.onlinePlayersRequest = onlinePlayersRequest;
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement
        // RetrofietListener; a null context leaves the listener null, which every callback checks.
        this.retrofietListener = (RetrofietListener) context;
    }

    //*********************************************************************************************
    //--> Send OnlinePlayers Request
    //*********************************************************************************************
    public void sendRequest() {

        RetrofitBuilder builder = new RetrofitBuilder(context);
        // Unlike the profile and notification senders, which use getBuilder, this service is
        // created from getGameBuilder.
        CRServiceApi service = builder.getGameBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call_response = service.onlinePlayers(onlinePlayersRequest);
        call_response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject response_object = new JsonPosts().inputStreamToJson(response);

                // An unparsable body is reported with a fixed message, while a transport failure
                // below forwards the throwable's own message.
                if (response_object == null) {

                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "onlinePlayers");
                    }

                } else {

                    Loggers.error("Online Players Count Response === " + response_object.toString());

                    if (retrofietListener != null) {
                        retrofietListener.onResponse(response_object, "onlinePlayers");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Loggers.error("Tourney Registration/UnRegistration Response === " + t.getMessage());

                if (retrofietListener != null) {
                    // getMessage may be null for some throwables, so the listener must accept a
                    // null reason here.
                    retrofietListener.onFailure(t.getMessage(), "onlinePlayers");
                }
            }
        });
    }
}
