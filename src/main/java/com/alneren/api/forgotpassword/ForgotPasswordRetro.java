/*
 * Sends the stored forgot-password request through the CRServiceApi Retrofit service and reports
 * to the context, which is cast to RetrofietListener. sendRequest enqueues asynchronously. A body
 * parsed to JSON reaches onResponse tagged "forgotPassword". A body that is not parsed, or a
 * transport error, reaches onFailure with that tag.
 */
package com.alneren.api.forgotpassword;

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

public class ForgotPasswordRetro {
    private Context context;
    private ForgotPasswordRequest forgotPasswordRequest;
    private RetrofietListener retrofietListener;


    public ForgotPasswordRetro(Context context, ForgotPasswordRequest forgotPasswordRequest) {

        this.forgotPasswordRequest = forgotPasswordRequest;
        this.context = (Context) context;
        // The context must implement RetrofietListener or this cast throws ClassCastException. A
        // null context yields a null listener, hence the checks below.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendForgotPassReq(forgotPasswordRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // Retrofit routes error statuses here too, so a failed parse is reported with the
                // fixed text "JSONObject is NULL" rather than the status code.
                if (jsonObject != null) {
                    Loggers.error("ForgotPassword Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "forgotPassword");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL", "forgotPassword");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The throwable's message is forwarded unchanged and can be null.
                Loggers.error("ForgotPassword Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "forgotPassword");
                }
            }
        });
    }
}
