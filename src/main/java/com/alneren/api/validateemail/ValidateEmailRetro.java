/*
 * Sends an email validation request through the service from getBuilder and forwards the outcome
 * to the Context's RetrofietListener under the tag "validateEmail". Any completed response,
 * whatever its HTTP status, goes to onResponse with the parsed object, which is not checked for
 * null here. Only a call that produced no response reaches onFailure.
 */
package com.alneren.api.validateemail;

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

public class ValidateEmailRetro {

    private ValidateEmailRequest validateEmailRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public ValidateEmailRetro(Context context, ValidateEmailRequest validateEmailRequest) {

        this.validateEmailRequest = validateEmailRequest;
        this.context = context;
        // Throws ClassCastException if the context does not implement RetrofietListener; a null
        // context leaves the listener null.
        this.retrofietListener = (RetrofietListener) this.context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).validateEmailRequest(validateEmailRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // String concatenation prints "null" for a null object, so this log line cannot
                // throw even when parsing failed.
                Loggers.error("validateEmailRequest Response===" + jsonObject);
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jsonObject, "validateEmail");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("validateEmailRequest Response===" + t.getMessage());
                if (retrofietListener != null) {
                    // The reason may be null when the throwable carries no message.
                    retrofietListener.onFailure(t.getMessage(), "validateEmail");
                }
            }
        });
    }

}
