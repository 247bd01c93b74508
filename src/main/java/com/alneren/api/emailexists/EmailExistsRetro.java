/*
 * Asks the server, through Retrofit, about the email carried in the request, and reports the JSON
 * answer or an error to the Context's listener under the tag "emailexists". sendRequest returns
 * immediately after enqueuing the call. Exactly one listener method then runs per request, as long
 * as the listener is not null.
 */
package com.alneren.api.emailexists;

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

public class EmailExistsRetro {
    private EmailExistsRequest emailExistsRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public EmailExistsRetro(Context context, EmailExistsRequest emailExistsRequest) {
        this.emailExistsRequest = emailExistsRequest;
        this.context = context;
        // The context must implement RetrofietListener or the cast throws. The listener reference
        // is kept for the object's lifetime.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder builder = new RetrofitBuilder(context);
        CRServiceApi emailExistsRequestApi = builder.getBuilder().create(CRServiceApi.class);
        // The request object is sent unchanged; how it becomes the HTTP body depends on
        // CRServiceApi and the builder.
        Call call = emailExistsRequestApi.emailExistsRequest(emailExistsRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The response status is not examined. A reply whose body parses to null is
                // reported as the failure "JSONObject is NULL", otherwise the JSON goes to
                // onResponse.
                JSONObject json = new JsonPosts().inputStreamToJson(response);
                if (json == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "emailexists");
                    }
                } else {
                    Loggers.error("chips refill Response===" + json.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(json, "emailexists");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or conversion errors are forwarded with the same tag; getMessage can
                // return null.
                Loggers.error("chips refill Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "emailexists");
                }
            }
        });
    }
}
