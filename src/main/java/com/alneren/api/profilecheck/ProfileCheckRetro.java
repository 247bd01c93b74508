/*
 * Asks the service whether the user's profile is complete, stores the answer in shared preferences
 * and then forwards the parsed reply to the listener found on the context under the tag
 * "profileCheck". sendRequest enqueues one asynchronous call. On a parsed body, processingResponse
 * writes the flag before the listener is told, so the listener can read the new value. Unparsable
 * bodies and transport failures reach onFailure and leave the stored flag as it was.
 */
package com.alneren.api.profilecheck;

import android.content.Context;
import android.content.SharedPreferences;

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

public class ProfileCheckRetro {

    private Context context;
    private RetrofietListener retrofietListener;
    private ProfileCheckRequest profileCheckRequest;

    //*********************************************************************************************
    //--> Constructor
    //*********************************************************************************************
    public ProfileCheckRetro(Context context, ProfileCheckRequest profileCheckRequest) {

        this.profileCheckRequest = profileCheckRequest;
        this.context = context;
        // Construction fails with ClassCastException if the context does not implement
        // RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    //*********************************************************************************************
    //--> Send Profile Check Request
    //*********************************************************************************************
    public void sendRequest() {

        RetrofitBuilder builder = new RetrofitBuilder(context);
        CRServiceApi service = builder.getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call_response = service.sendingProfileCheckReq(profileCheckRequest);
        call_response.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject response_object = new JsonPosts().inputStreamToJson(response);

                // A body that yields no JSON is reported as a failure, with no change to the
                // stored flag.
                if (response_object == null) {
                    Loggers.error("Profile Check Response===unreadable body");
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("Unreadable response", "profileCheck");
                    }
                    return;
                }

                Loggers.error("Profile Check Response===" + response_object.toString());

                // Called before onResponse so the preferences already hold the new flag when the
                // listener runs; apply updates the in-memory preferences at once, even though the
                // disk write happens asynchronously.
                processingResponse(response_object);

                if (retrofietListener != null) {
                    retrofietListener.onResponse(response_object, "profileCheck");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                Loggers.error("Profile Check Response===" + t.getMessage());

                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "profileCheck");
                }
            }
        });
    }

    //******************************************************************
    //--> processing Response
    //******************************************************************
    private void processingResponse(JSONObject response_object) {

        // Any exception, such as a missing "result" object or a non-boolean flag, is caught and
        // printed, and the listener is still notified of the response.
        try {

            // A reply that carries an "error" key is left unprocessed, so the previously stored
            // flag survives. For example, an error reply that arrives after a stored true keeps
            // true.
            if (!response_object.has("error")) {

                JSONObject result_object = response_object.getJSONObject("result");
                boolean is_profile_completed = result_object.getBoolean("is_profile_completed");

                // The flag is stored in the private preferences file "Classic_Rummy_Pref" under
                // the key "isProfileCompleted", overwriting any earlier value.
                SharedPreferences sharedPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("isProfileCompleted", is_profile_completed).apply();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
