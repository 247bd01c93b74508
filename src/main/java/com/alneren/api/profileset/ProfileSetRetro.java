/*
 * Sends a profile-set request through Retrofit and reports the result to the calling Context,
 * which must implement RetrofietListener. The constructor stores the request and casts the
 * Context. sendRequest builds a client, creates the call from CRServiceApi and enqueues it, so the
 * reply arrives later in a callback rather than as a return value. Success and failure both reach
 * the listener tagged "profileSet".
 */
package com.alneren.api.profileset;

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

public class ProfileSetRetro {

    private Context context;
    private RetrofietListener retrofietListener;
    private ProfileSetRequest profileSetRequest;

    public ProfileSetRetro(Context context, ProfileSetRequest profileSetRequest) {
        this.profileSetRequest = profileSetRequest;
        this.context = context;
        // Throws ClassCastException at construction if the Context does not implement
        // RetrofietListener; a null Context gives a null listener, which each callback checks for.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();

        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingProfileSetRequest(profileSetRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);


                // Retrofit calls onResponse for error HTTP statuses too, so a null from JsonPosts
                // is reported to the listener as a failure.
                if (jsonObject == null) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL", "profileSet");
                } else {
                    Loggers.error("Profile Set Response===" + jsonObject.toString());
                    if (retrofietListener != null)
                        retrofietListener.onResponse(jsonObject, "profileSet");
                }

            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Loggers.error("Profile Set Response===" + t.getMessage());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "profileSet");
            }
        });
    }

}
