/*
 * Sends an email request to the server and forwards the parsed reply to the listener cast from the
 * Context. sendRequest creates the Retrofit service and enqueues the call. The callback converts
 * the body with JsonPosts. A null result is reported to onFailure and stops there; otherwise the
 * object is logged and given to onResponse. Transport errors go to onFailure. All callbacks carry
 * the tag "sendEmail".
 */
package com.alneren.api.sendemail;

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

public class SendEmailRetro {

    private RetrofietListener retrofietListener;
    private SendEmailRequest sendEmailRequest;
    private Context context;

    public SendEmailRetro(Context context, SendEmailRequest sendEmailRequest) {
        this.sendEmailRequest = sendEmailRequest;
        this.context = context;
        // The Context must implement RetrofietListener, or this cast throws ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A new service proxy is built on every call.
        CRServiceApi crServiceApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> callSendEmailRequest = crServiceApi.sendEmailRequest(sendEmailRequest);
        callSendEmailRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                // The early return keeps a null object from reaching object.toString() and
                // onResponse.
                if (object == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "sendEmail");
                    }
                    return;
                }
                // Successful replies are logged at error level, the same level as failures.
                Loggers.error("sendEmailRequest Response===" + object.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(object, "sendEmail");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A null throwable message appears as "null" in the log and is passed to the
                // listener as null.
                Loggers.error("sendEmailRequest Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "sendEmail");
                }
            }
        });
    }
}
