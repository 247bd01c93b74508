/*
 * Posts a NonKycRequest through the shared Retrofit service and hands the parsed JSONObject, or an
 * error message, to the Context acting as RetrofietListener, always under the tag "nonkyc".
 * Construction stores the request and casts the context; sendRequest then enqueues one
 * asynchronous call and returns before either callback runs, and each call to it sends a new
 * request.
 */
package com.alneren.api.juspay.nonkycverification;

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

public class NonKycRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private NonKycRequest nonKycRequest;
    /**
     * The context must implement RetrofietListener or this cast throws ClassCastException.
     */
    public NonKycRetro(Context context, NonKycRequest reqForm) {
        this.nonKycRequest = reqForm;
        this.context = context;
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .sendNonKycReqReq(nonKycRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject object = new JsonPosts().inputStreamToJson(response);
                        // Unlike the signature requests, a body that yields no JSONObject is
                        // reported with the fixed text "JSONObject is NULL" rather than a
                        // localized string.
                        if (object == null) {
                            if (retrofietListener != null)
                                retrofietListener.onFailure("JSONObject is NULL", "nonkyc");
                        } else {
                            Loggers.error("Non Kyc Response===" + object.toString());
                            if (retrofietListener != null)
                                retrofietListener.onResponse(object, "nonkyc");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Transport errors pass the Throwable's message straight through as the
                        // failure text, and that message may be null.
                        Loggers.error("Non Kyc Response===" + t.getMessage());
                        if (retrofietListener != null)
                            retrofietListener.onFailure(t.getMessage(), "nonkyc");
                    }
                });
    }


}
