/*
 * Requests the user's Kyc status from the service and delivers the parsed JSON reply, or a failure
 * reason, to the listener found on the context under the tag "profilegetkycstatus". The
 * constructor stores the context, request and listener. sendRequest enqueues one asynchronous
 * call, and its callbacks pick onResponse or onFailure depending on whether the body parsed and
 * whether the transport succeeded.
 */
package com.alneren.api.profilegetkycstatus;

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

public class ProfileGetKycStatusRetro {

    private Context context;
    private ProfileGetKycStatusRequest profileGetKycStatusRequest;
    private RetrofietListener retrofietListener;

    //*********************************************************************************************
    //--> Constructor
    //*********************************************************************************************
    public ProfileGetKycStatusRetro(Context context, ProfileGetKycStatusRequest profileGetKycStatusRequest) {
        this.context = context;
        this.profileGetKycStatusRequest = profileGetKycStatusRequest;
        // The cast requires the context to implement RetrofietListener and throws
        // ClassCastException otherwise; the listener is null only for a null context.
        this.retrofietListener = (RetrofietListener) context;
    }

    //*********************************************************************************************
    //--> Send Profile Get Kyc Status Request
    //*********************************************************************************************
    public void sendRequest() {

        // Uses getBuilder, the same builder as the profile and notification senders, with a new
        // instance per request.
        RetrofitBuilder builder = new RetrofitBuilder(context);
        CRServiceApi service = builder.getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call_response = service.sendingProfileGetKycStatusReq(profileGetKycStatusRequest);
        call_response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject response_object = new JsonPosts().inputStreamToJson(response);

                // A null from inputStreamToJson is reported with a fixed message, so the listener
                // gets no server content in that case.
                if (response_object == null) {

                    if (retrofietListener != null) {
                        retrofietListener.onFailure( "JSONObject is NULL", "profilegetkycstatus");
                    }

                } else {

                    Loggers.error("Profile Get Kyc Status onResponse() = " + response_object.toString());

                    if (retrofietListener != null) {
                        retrofietListener.onResponse(response_object, "profilegetkycstatus");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Transport failures are logged with the throwable's message, which is also passed
                // on to the listener and may be null.
                Loggers.error("Profile Get Kyc Status onFailure() = " + t.getMessage() );

                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "profilegetkycstatus");
                }
            }
        });
    }
}
