/*
 * Posts a ProcessTransaction to the server and reports the parsed JSON, or an error text, to the
 * Context cast to RetrofietListener. Unlike the other request classes, the callback tag is not
 * fixed: the caller supplies type at construction and gets it back on success and on both failure
 * paths, so one class can serve several transaction flows and the listener can route by tag.
 */
package com.alneren.api.juspay.processtransaction;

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

public class ProcessTransactionRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private ProcessTransaction requestBody;
    private String type;

    /**
     * type may be any string, including null; it is only echoed back to the listener and never
     * sent to the server.
     */
    public ProcessTransactionRetro(Context context, ProcessTransaction requestBody, String type) {
        this.requestBody = requestBody;
        this.type = type;
        this.context = context;
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .sendProcessTransactionRequest(requestBody)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // A body that yields no JSONObject becomes a failure carrying the
                        // localized unexpected-error text under the caller's type.
                        JSONObject json = new JsonPosts().inputStreamToJson(response);
                        if (json != null) {
                            Loggers.error("PAYMENT_GATEWAY", "Process Transaction Response===" + json.toString());
                            if (retrofietListener != null)
                                retrofietListener.onResponse(json, type);
                        } else {
                            if (retrofietListener != null)
                                retrofietListener.onFailure(context.getString(R.string.unexpected_error_alert), type);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Network or conversion errors reach here; the Throwable's message,
                        // possibly null, is forwarded as the failure text under the caller's type.
                        Loggers.error("PAYMENT_GATEWAY", "Signature Transaction Response===" + t.getMessage());
                        if (retrofietListener != null)
                            retrofietListener.onFailure(t.getMessage(), type);
                    }
                });
    }


}
