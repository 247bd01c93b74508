/*
 * Sends a login request asynchronously and hands the result to the creating Context, cast to
 * RetrofietListener, with the tag "login". sendRequest builds a Retrofit client, enqueues doLogin,
 * and turns the response body into a JSONObject through JsonPosts. A parsed object goes to
 * onResponse, while an unparsed body or a transport error goes to onFailure.
 */
package com.alneren.api.login;

import android.content.Context;

import com.alneren.R;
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

public class LoginRequestRetro {

    private LoginRequest loginRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public LoginRequestRetro(Context context, LoginRequest loginRequest) {
        this.loginRequest = loginRequest;
        this.context = context;
        // Throws ClassCastException unless the Context implements RetrofietListener; a null
        // Context yields a null listener, and the callbacks then skip notifying.
        retrofietListener = (RetrofietListener) context;

    }

    public void sendRequest() {

        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.doLogin(loginRequest);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject != null) {
                    Loggers.error("Login Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "login");
                    }
                } else {
                    if (retrofietListener != null) {
                        // Unlike the transport-error path, which forwards the Throwable's message,
                        // an unparsed body reports the app's unexpected-error string resource, so
                        // the text does not depend on the response.
                        retrofietListener.onFailure(context.getString(R.string.unexpected_error_alert), "login");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Throwable.getMessage() may return null, and that null is logged and passed to
                // the listener as is.
                Loggers.error("Login Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "login");
                }
            }
        });

    }
}
