/*
 * Sends one asynchronous mobile-validation call through Retrofit and reports the outcome to the
 * Context, which must also implement RetrofietListener. The constructor casts the Context, so
 * passing one that does not implement it throws ClassCastException at construction. sendRequest
 * builds a new service, enqueues the call and returns at once. The callback parses the body into a
 * JSONObject: a parsed object goes to onResponse, while a null parse or a transport error goes to
 * onFailure, all tagged validateMobile.
 */
package com.alneren.api.validatemobile;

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

public class ValidateMobileRetro {

    private Context context;
    private ValidateMobileRequest validateMobileRequest;
    private RetrofietListener retrofietListener;

    public ValidateMobileRetro(Context context, ValidateMobileRequest validateMobileRequest) {
        this.validateMobileRequest = validateMobileRequest;
        this.context = context;
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .validateMobileRequest(validateMobileRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JsonPosts jsonPosts = new JsonPosts();
                        JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                        // The object is logged before the null check, so a failed parse still
                        // shows up in the log as null.
                        Loggers.error("validateMobileRequest Response===" + jsonObject);
                        if (retrofietListener != null) {
                            if (jsonObject == null) {
                                // When no JSON comes out of the body, the HTTP status message from
                                // the response is passed as the reason.
                                retrofietListener.onFailure(response.message(), "validateMobile");
                            } else {
                                retrofietListener.onResponse(jsonObject, "validateMobile");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("validateMobileRequest Response===" + t.getMessage());
                        if (retrofietListener != null) {
                            // Transport-level errors arrive here rather than in onResponse;
                            // t.getMessage() can be null, and then null is logged and passed as
                            // the reason.
                            retrofietListener.onFailure(t.getMessage(), "validateMobile");
                        }
                    }
                });
    }
}
