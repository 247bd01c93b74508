/*
 * Sends a notifications request asynchronously and reports to the creating Context, cast to
 * RetrofietListener. A type string given at construction selects the tag: "count" maps to
 * "notificationsCount", "list" to "notificationsList" and "both" to "notifications", so one class
 * serves three listener branches. Parsed JSON goes to onResponse, and an unparsed body or
 * transport error goes to onFailure.
 */
package com.alneren.api.notifications;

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

public class NotificationRetro {

    /**
     * Matched case-insensitively in every callback and must be non-null, since equalsIgnoreCase is
     * called on it; a value outside the three known ones produces no listener callback at all.
     */
    private String type;
    private NotificationsRequest notificationsRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public NotificationRetro(Context context, NotificationsRequest notificationsRequest, String type) {
        this.notificationsRequest = notificationsRequest;
        this.context = context;
        // The cast throws ClassCastException unless the Context implements RetrofietListener; a
        // null Context leaves the listener null, which every callback checks.
        retrofietListener = (RetrofietListener) context;
        this.type = type;
    }

    public void sendRequest() {

        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingNotificationsRequest(notificationsRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        // Example: type "COUNT" passes equalsIgnoreCase("count") and yields the
                        // tag "notificationsCount"; the same three-way ladder is repeated in each
                        // branch below, so a new type must be added to all three.
                        if (type.equalsIgnoreCase("count")) {
                            retrofietListener.onFailure("JSONObject is NULL", "notificationsCount");
                        } else if (type.equalsIgnoreCase("list")) {
                            retrofietListener.onFailure("JSONObject is NULL", "notificationsList");
                        } else if (type.equalsIgnoreCase("both")) {
                            retrofietListener.onFailure("JSONObject is NULL", "notifications");
                        }
                    }
                } else {
                    // The same log label is used whichever type was requested, so the log does not
                    // show which tag the listener received.
                    Loggers.error("Notifications List Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        if (type.equalsIgnoreCase("count")) {
                            retrofietListener.onResponse(jsonObject, "notificationsCount");
                        } else if (type.equalsIgnoreCase("list")) {
                            retrofietListener.onResponse(jsonObject, "notificationsList");
                        } else if (type.equalsIgnoreCase("both")) {
                            retrofietListener.onResponse(jsonObject, "notifications");
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The Throwable's message is only logged; the listener gets the same fixed text as
                // for an unparsed body, tagged by type in the same way.
                Loggers.error("Notifications List Response===" + t.getMessage());
                if (retrofietListener != null) {
                    if (type.equalsIgnoreCase("count")) {
                        retrofietListener.onFailure("JSONObject is NULL", "notificationsCount");
                    } else if (type.equalsIgnoreCase("list")) {
                        retrofietListener.onFailure("JSONObject is NULL", "notificationsList");
                    } else if (type.equalsIgnoreCase("both")) {
                        retrofietListener.onFailure("JSONObject is NULL", "notifications");
                    }
                }
            }
        });

    }
}
