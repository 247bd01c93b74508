/*
 * Sends a profile request through the service interface and hands the parsed JSON reply, or a
 * failure reason, to the listener found on the context under the tag "profile". sendRequest
 * enqueues a single asynchronous call. Its onResponse parses the body and returns early on a null
 * result, and onFailure forwards the transport error's message.
 */
package com.alneren.api.profile;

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

public class ProfileRequestRetro {

    private Context context;
    private ProfileRequest profileRequest;
    private RetrofietListener retrofietListener;

    //*********************************************************************************************
    //-->  Constructor
    //*********************************************************************************************
    public ProfileRequestRetro(Context context, ProfileRequest profileRequest) {

        this.profileRequest = profileRequest;
        this.context = context;
        // The context must implement RetrofietListener, otherwise construction fails with
        // ClassCastException; only a null context leaves this field null.
        this.retrofietListener = (RetrofietListener) context;
    }

    //*********************************************************************************************
    //--> Send Profile Request
    //*********************************************************************************************
    public void sendRequest() {

        // The builder and service are rebuilt per call; nothing is cached between sendRequest
        // invocations.
        RetrofitBuilder builder = new RetrofitBuilder(context);
        CRServiceApi service = builder.getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call_response = service.sendingProfileRequest(profileRequest);
        call_response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject response_object = new JsonPosts().inputStreamToJson(response);

                // A body that yields no JSON is reported to the listener as a failure.
                if (response_object == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("Profile response is not valid JSON", "profile");
                    }
                    // Returning here keeps the success path below from calling toString on a null
                    // object.
                    return;
                }

                Loggers.error("Profile Response===" + response_object.toString());

                if (retrofietListener != null) {
                    retrofietListener.onResponse(response_object, "profile");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Loggers.error("Profile Response===" + t.getMessage());

                if (retrofietListener != null) {
                    // The reason is the throwable's message, which can be null. The tag matches
                    // the success path, so one listener branch handles both outcomes.
                    retrofietListener.onFailure(t.getMessage(), "profile");
                }
            }
        });
    }
}
