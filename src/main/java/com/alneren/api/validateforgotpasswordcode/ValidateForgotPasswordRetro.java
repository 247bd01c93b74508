/*
 * Sends a forgot-password validation request through the service from getBuilder and reports to
 * the Context's RetrofietListener under the tag "validateforgotpassword". Every completed response
 * is parsed to JSON. A non-null object goes to onResponse and a null one to onFailure with a fixed
 * message. A call that produced no response reaches onFailure with the throwable's message.
 */
package com.alneren.api.validateforgotpasswordcode;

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

public class ValidateForgotPasswordRetro {

    private ValidateForgotPasswordRequest validateForgotPasswordRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public ValidateForgotPasswordRetro(Context context, ValidateForgotPasswordRequest validateForgotPasswordRequest) {

        this.validateForgotPasswordRequest = validateForgotPasswordRequest;
        this.context = context;
        // Throws ClassCastException if the context does not implement RetrofietListener; a null
        // context leaves the listener null, which the callbacks check.
        this.retrofietListener = (RetrofietListener) this.context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).validateForgotPasswordRequest(validateForgotPasswordRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // Logging before the null check is harmless, because concatenation writes "null"
                // rather than throwing.
                Loggers.error("Validate Forgot Password Response===" + jsonObject);
                // HTTP error statuses also reach this method, so a body that does not parse is
                // turned into a failure here instead of passing null to onResponse.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "validateforgotpassword");
                    }
                } else {
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "validateforgotpassword");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Validate Forgot Password Response===" + t.getMessage());
                if (retrofietListener != null) {
                    // t.getMessage() can be null, so the listener may receive a null reason.
                    retrofietListener.onFailure(t.getMessage(), "validateforgotpassword");
                }
            }
        });
    }
}
