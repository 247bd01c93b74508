/*
 * Sends a SignaturePayload to the server through the shared Retrofit service and reports the
 * parsed JSON result, or an error text, back to the Context, which must implement
 * RetrofietListener. The constructor stores the payload and casts the context, then sendRequest
 * enqueues one asynchronous call and returns before either callback runs. Every outcome is
 * reported under the tag "signature", so a listener handling several requests can tell which one
 * finished.
 */
package com.alneren.api.juspay.initiate;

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

public class GeneratingSignature {
    private Context context;
    private RetrofietListener retrofietListener;
    private SignaturePayload requestBody;
    /**
     * The cast throws ClassCastException at construction if the context does not implement
     * RetrofietListener, so the caller must itself be a listener.
     */
    public GeneratingSignature(Context context, SignaturePayload requestBody) {
        this.requestBody = requestBody;
        this.context = context;
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .sendSignatureRequest(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // When the body yields no JSONObject, the listener gets a failure carrying
                        // the localized unexpected-error text instead of a response.
                        JSONObject json = new JsonPosts().inputStreamToJson(response);
                        if (json != null) {
                            Loggers.error("PAYMENT_GATEWAY", "Signature Response===" + json.toString());
                            if (retrofietListener != null) retrofietListener.onResponse(json, "signature");
                        } else {
                            if (retrofietListener != null)
                                retrofietListener.onFailure(context.getString(R.string.unexpected_error_alert), "signature");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("PAYMENT_GATEWAY", "Signature Response===" + t.getMessage());
                        if (retrofietListener != null)
                            retrofietListener.onFailure(t.getMessage(), "signature");
                    }
                });
    }
}
