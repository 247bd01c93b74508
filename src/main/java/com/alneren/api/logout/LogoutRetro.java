/*
 * Sends a logout request asynchronously and reports to the creating Context, cast to
 * RetrofietListener, under the tag "logout". sendRequest builds a Retrofit client and enqueues the
 * call. Any delivered response ends in the listener's onResponse; only a transport error from
 * Retrofit's onFailure reaches the listener's onFailure.
 */
package com.alneren.api.logout;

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

public class LogoutRetro {
    private LogoutRequest logoutRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public LogoutRetro(Context context, LogoutRequest logoutRequest) {
        this.logoutRequest = logoutRequest;
        this.context = context;
        // The cast throws ClassCastException unless the Context implements RetrofietListener; a
        // null Context leaves the listener null, and the null checks below then skip notifying.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingLogoutRequest(logoutRequest);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject == null) {
                    // An unparsable body becomes an empty object, so the listener receives "{}"
                    // instead of a failure, and logout handling proceeds even when the reply
                    // cannot be read.
                    jsonObject = new JSONObject();
                }

                Loggers.error("Logout Response===" + jsonObject.toString());

                if (retrofietListener != null) {
                    retrofietListener.onResponse(jsonObject, "logout");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Logout Response===" + t.getMessage());

                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "logout");
                }

            }
        });

    }
}
