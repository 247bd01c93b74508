/*
 * Sends a notification status update through the service interface and reports the outcome to the
 * listener taken from the context, tagged as a read or close result. The constructor stores the
 * request, context and type. sendRequest then builds the service, enqueues the call and, in the
 * asynchronous callback, turns the body into JSON. A null JSON result or a transport failure
 * becomes onFailure, a parsed object becomes onResponse, and the type string decides which tag is
 * used.
 */
package com.alneren.api.notificationstatus;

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

public class NotificationStatusRetro {

    private Context context;
    private NotificationStatusRequest notificationStatusRequest;
    private RetrofietListener retrofietListener;
    private String type;

    //*********************************************************************************************
    //--> Constructor
    //*********************************************************************************************
    public NotificationStatusRetro(Context context, NotificationStatusRequest notificationStatusRequest, String type) {

        this.notificationStatusRequest = notificationStatusRequest;
        this.context = context;
        // The context must implement RetrofietListener or this cast throws ClassCastException; the
        // field is null only when a null context is passed, which is the case the later null
        // checks guard.
        this.retrofietListener = (RetrofietListener) context;
        // The type is compared case-insensitively later, so "Read" and "read" both map to the read
        // tag. Any other value produces no callback at all, and a null type would throw inside the
        // callbacks.
        this.type = type;
    }

    //*********************************************************************************************
    //--> Send Notification Status Request
    //*********************************************************************************************
    public void sendRequest() {

        // A fresh builder and service are created on every call, so each sendRequest issues one
        // independent request.
        RetrofitBuilder builder = new RetrofitBuilder(context);
        CRServiceApi service = builder.getBuilder().create(CRServiceApi.class);

        Call<ResponseBody> call_response = service.sendingNotificationStatusRequest(notificationStatusRequest);
        call_response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject response_object = new JsonPosts().inputStreamToJson(response);

                // A null from inputStreamToJson is reported with the same message as a transport
                // failure.
                if (response_object == null) {

                    if (retrofietListener != null) {

                        if (type.equalsIgnoreCase("read")) {
                            retrofietListener.onFailure("JSONObject is NULL", "notificationStatusRead");
                        } else if (type.equalsIgnoreCase("close")) {
                            retrofietListener.onFailure("JSONObject is NULL", "notificationStatusClose");
                        }
                    }
                } else {

                    Loggers.error("Notifications Status Response===" + response_object.toString());

                    if (retrofietListener != null) {

                        if (type.equalsIgnoreCase("read")) {
                            retrofietListener.onResponse(response_object, "notificationStatusRead");
                        } else if (type.equalsIgnoreCase("close")) {
                            retrofietListener.onResponse(response_object, "notificationStatusClose");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // The throwable's message is only logged; the listener receives the fixed text, so
                // callers cannot tell a transport error from an unparsable body by the message.
                Loggers.error("Notifications Status Response===" + t.getMessage());

                if (retrofietListener != null) {

                    if (type.equalsIgnoreCase("read")) {
                        retrofietListener.onFailure("JSONObject is NULL", "notificationStatusRead");
                    } else if (type.equalsIgnoreCase("close")) {
                        retrofietListener.onFailure("JSONObject is NULL", "notificationStatusClose");
                    }
                }
            }
        });
    }
}
