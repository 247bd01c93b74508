/*
 * Sends a tourney leave request for a serverId through the service from getGameBuilder and reports
 * the result to the Context's RetrofietListener under the fixed tag "trnyLeave". The flow matches
 * the other request classes, with one difference: onResponse forwards the parsed object without a
 * null check, so the listener must handle a null JSONObject itself.
 */
package com.alneren.api.tourneyregister;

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

public class TrnyLeaveRetro {

    private TrnyLeaveRequest trnyLeaveRequest;
    private Context context;
    private RetrofietListener retrofietListener;
    private String serverId, type;

    public TrnyLeaveRetro(Context context, String serverId, TrnyLeaveRequest trnyLeaveRequest) {

        this.trnyLeaveRequest = trnyLeaveRequest;
        this.context = context;
        this.serverId = serverId;
        this.type = type;
        // Throws ClassCastException if the context does not implement RetrofietListener; a null
        // context leaves the listener null.
        this.retrofietListener = (RetrofietListener) this.context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context).getGameBuilder().create(CRServiceApi.class).tourneyLeave(serverId, trnyLeaveRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                Loggers.error("Tourney Leave Response === " + jsonObject);

                // Non-2xx responses also arrive here, since Retrofit calls onFailure only when no
                // response was received.
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jsonObject, "trnyLeave");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Loggers.error("Tourney Leave Response === " + t.getMessage());

                if (retrofietListener != null) {
                    // t.getMessage() may be null, so the reason passed on can be null.
                    retrofietListener.onFailure(t.getMessage(), "trnyLeave");
                }
            }
        });
    }

}
