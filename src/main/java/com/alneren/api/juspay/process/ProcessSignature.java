/*
 * Submits a ProcessSignaturePayload to the process-signature endpoint and reports the parsed JSON,
 * or an error text, to the Context cast to RetrofietListener. A new Retrofit service is built and
 * the call enqueued on every sendRequest, so calling it twice sends two independent requests. Both
 * callbacks use the tag "signatureprocess", which keeps this result apart from the "signature"
 * step handled by GeneratingSignature.
 */
package com.alneren.api.juspay.process;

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

public class ProcessSignature {
    private Context context;
    private RetrofietListener retrofietListener;
    private ProcessSignaturePayload requestBody;

    /**
     * Casting here fails fast with ClassCastException if the context is not a RetrofietListener.
     */
    public ProcessSignature(Context context, ProcessSignaturePayload requestBody) {
        this.requestBody = requestBody;
        this.context = context;
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .sendProcessSignatureRequest(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Retrofit calls onResponse for any HTTP status; this method does not
                        // inspect the status itself and branches only on whether a JSONObject
                        // could be read from the response.
                        JSONObject json = new JsonPosts().inputStreamToJson(response);
                        if (json != null) {
                            Loggers.error("PAYMENT_GATEWAY", "Signature Process Response===" + json.toString());
                            if (retrofietListener != null)
                                retrofietListener.onResponse(json, "signatureprocess");
                        } else {
                            if (retrofietListener != null)
                                retrofietListener.onFailure(context.getString(R.string.unexpected_error_alert), "signatureprocess");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("PAYMENT_GATEWAY", "Signature Process Response===" + t.getMessage());
                        if (retrofietListener != null)
                            retrofietListener.onFailure(t.getMessage(), "signatureprocess");
                    }
                });
    }


}
