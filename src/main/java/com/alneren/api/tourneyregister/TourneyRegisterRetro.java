/*
 * Sends a tourney registration request for a given serverId through the service from
 * getGameBuilder and hands the parsed JSON to the Context's RetrofietListener. The tag given to
 * the listener is the caller's type rather than a fixed string. This lets the same class serve
 * different actions, registration and unregistration per its log text, and the listener tells them
 * apart by that tag. A null parse result is reported through onFailure under the same type.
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

public class TourneyRegisterRetro {

    private TourneyRegisterRequest tourneyRegisterRequest;
    private Context context;
    private RetrofietListener retrofietListener;
    /**
     * serverId goes to tourneyRegister together with the request body; type is only echoed back to
     * the listener as the tag.
     */
    private String serverId, type;

    public TourneyRegisterRetro(Context context, String serverId, TourneyRegisterRequest tourneyRegisterRequest, String type) {

        this.tourneyRegisterRequest = tourneyRegisterRequest;
        this.context = context;
        this.serverId = serverId;
        this.type = type;
        // Throws ClassCastException if the context does not implement RetrofietListener; a null
        // context leaves the listener null.
        this.retrofietListener = (RetrofietListener) this.context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context).getGameBuilder().create(CRServiceApi.class).tourneyRegister(serverId, tourneyRegisterRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", type);
                    }
                } else {

                    // This log sits in the else branch because calling toString() on a null object
                    // would throw NullPointerException.
                    Loggers.error("Tourney Registration/UnRegistration Response === " + jsonObject.toString());

                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, type);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Loggers.error("Tourney Registration/UnRegistration Response === " + t.getMessage());

                if (retrofietListener != null) {
                    // t.getMessage() can be null, in which case the listener receives a null
                    // reason under the caller's type.
                    retrofietListener.onFailure(t.getMessage(), type);
                }
            }
        });
    }

}
