/*
 * Asks the server, asynchronously through CRServiceApi, whether a registration username is
 * available, and hands the reply to the listener that the calling context implements. The
 * constructor captures the context and request. sendRequest creates the service from
 * RetrofitBuilder and enqueues the call. Each outcome reaches the listener with the tag
 * "registrationcheckusernameavailability": parsed JSON through onResponse, and a missing JSON body
 * or transport error through onFailure. Any availability decision is left to the listener reading
 * the returned JSON.
 */
package com.alneren.api.registrationcheckusernameavailability;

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

public class RegistrationCheckUsernameAvailabilityRetro {
    private RetrofietListener retrofietListener;
    private RegistrationCheckUsernameAvailabilityRequest registrationCheckUsernameAvailabilityRequest;
    private Context context;

    public RegistrationCheckUsernameAvailabilityRetro(Context context, RegistrationCheckUsernameAvailabilityRequest registrationCheckUsernameAvailabilityRequest) {
        this.context = context;
        this.registrationCheckUsernameAvailabilityRequest = registrationCheckUsernameAvailabilityRequest;
        // The context doubles as the callback target, so it must implement RetrofietListener or
        // this cast throws ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        CRServiceApi serviceCRLApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call = serviceCRLApi.sendingRegistrationCheckUsernameAvailabilityRequest(registrationCheckUsernameAvailabilityRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                // When the body cannot be read as JSON, the listener is told through onFailure
                // with a fixed message rather than getting a null object.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "registrationcheckusernameavailability");
                    }
                } else {
                    // Only the successful reply is logged at debug level; the failure path below
                    // logs at error level.
                    Loggers.debug("Registration Check Username Availability onResponse() = " + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "registrationcheckusernameavailability");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Registration Check Username Availability onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    // The forwarded message comes from Throwable.getMessage(), which may be null.
                    retrofietListener.onFailure(t.getMessage(), "registrationcheckusernameavailability");
                }
            }
        });
    }
}
