/*
 * Sends the show-change-password-page request asynchronously and forwards the result to the
 * creating Context as RetrofietListener, under the tag "showChangePasswordPage". Parsed JSON goes
 * to onResponse regardless of HTTP status. An unparseable body or a transport error goes to
 * onFailure.
 */
package com.alneren.api.showchangepasswordpage;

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

public class ShowChangePasswordRetro {
    private Context context;
    private ShowChangePasswordRequest showChangePasswordRequest;
    private RetrofietListener retrofietListener;

    public ShowChangePasswordRetro(Context context, ShowChangePasswordRequest showChangePasswordRequest) {
        this.showChangePasswordRequest = showChangePasswordRequest;
        this.context = context;
        // Throws ClassCastException here if the context does not implement RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).
                sendShowChangePasswordPageRequest(showChangePasswordRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The HTTP status is never checked; only whether JsonPosts returned a JSONObject
                // decides which listener method runs.
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject != null) {
                    Loggers.error("Show Change password Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "showChangePasswordPage");
                    }
                } else {
                    if (retrofietListener != null) {
                        // A fixed text is sent rather than response.message(), so the HTTP reason
                        // phrase is not passed on.
                        retrofietListener.onFailure("JSONObject is NULL", "showChangePasswordPage");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network or I/O failure with no HTTP response; t.getMessage() may be null.
                Loggers.error("Show Change password Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "showChangePasswordPage");
                }
            }
        });
    }
}
