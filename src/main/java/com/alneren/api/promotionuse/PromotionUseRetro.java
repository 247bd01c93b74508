/*
 * Sends a promotion-use request and routes the outcome to the calling Context through
 * RetrofietListener, tagged "promotionuse". The request object is held from construction and sent
 * as-is when sendRequest enqueues it. The call runs asynchronously, and the caller learns the
 * result only through onResponse or onFailure on the listener.
 */
package com.alneren.api.promotionuse;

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
import retrofit2.Retrofit;

public class PromotionUseRetro {
    private PromotionUseRequest promotionUseRequest;

    private Context context;
    private RetrofietListener retrofietListener;

    public PromotionUseRetro(Context context, PromotionUseRequest promotionUseRequest) {
        this.context = context;
        this.promotionUseRequest = promotionUseRequest;
        // The Context must implement RetrofietListener or this cast throws ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();

        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingPromotionUseReq(promotionUseRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                // Retrofit hands even error HTTP statuses to onResponse, so within this callback a
                // null from JsonPosts is the one case treated as failure; the early return keeps
                // the success path from running on it.
                if (object == null) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL", "promotionuse");
                    return;
                }
                Loggers.debug("Promotion Use onResponse() = " + object.toString());
                if (retrofietListener != null)
                    retrofietListener.onResponse(object, "promotionuse");
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                // Transport errors end up here; getMessage() may be null, and that value is passed
                // to the listener unchanged.
                Loggers.error("Promotion Use onFailure() = " + t.getMessage());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "promotionuse");
            }
        });
    }

}
