/*
 * Submits coupons through Retrofit and reports back to the listener implemented by the given
 * Context, under the tag "couponsResponse". The caller must construct the object with a ready
 * request and then call sendRequest. That call returns at once, and a later callback delivers
 * either a parsed JSON object or an error message.
 */
package com.alneren.api.deposit;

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

public class SendCouponsRetro {
    private SendCouponsRequest sendCouponsRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public SendCouponsRetro(Context context, SendCouponsRequest sendCouponsRequest) {
        this.sendCouponsRequest = sendCouponsRequest;
        this.context = context;
        // The cast ties construction to contexts implementing RetrofietListener; any other context
        // throws ClassCastException immediately.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder builder = new RetrofitBuilder(context);
        CRServiceApi sendcouponRequestApi = builder.getBuilder().create(CRServiceApi.class);
        // The call is enqueued, not executed, so sendRequest returns before any result exists, and
        // callers must wait for the listener.
        Call call = sendcouponRequestApi.sendCouponsRequest(sendCouponsRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // HTTP error statuses are not filtered out. Whatever the body parses to decides
                // the outcome, and a null parse becomes a failure.
                JSONObject json = new JsonPosts().inputStreamToJson(response);
                if (json == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "couponsResponse");
                    }
                } else {
                    Loggers.error("couponsResponse===" + json.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(json, "couponsResponse");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The failure path logs and forwards the throwable's message, which may be null,
                // with the same tag as a success.
                Loggers.error("couponsResponse===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "couponsResponse");
                }
            }
        });
    }

}
