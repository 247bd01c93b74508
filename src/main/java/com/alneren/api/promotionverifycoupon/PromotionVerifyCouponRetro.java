/*
 * Sends a coupon-verification request through Retrofit and reports the result to the calling
 * Context as a RetrofietListener, tagged "promotionverifycoupon". The constructor keeps the
 * request and casts the Context. sendRequest builds a client from RetrofitBuilder, creates the
 * call from CRServiceApi and enqueues it. The reply is not returned: the listener receives the
 * parsed JSON from onResponse or an error message from onFailure.
 */
package com.alneren.api.promotionverifycoupon;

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

public class PromotionVerifyCouponRetro {

    private PromotionVerifyCouponRequest promotionVerifyCouponRequest;

    private Context context;
    private RetrofietListener retrofietListener;

    public PromotionVerifyCouponRetro(Context context, PromotionVerifyCouponRequest promotionVerifyCouponRequest) {
        this.context = context;
        this.promotionVerifyCouponRequest = promotionVerifyCouponRequest;
        // Requires the Context to implement RetrofietListener; otherwise construction throws
        // ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();

        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingPromotionVerifyCouponReq(promotionVerifyCouponRequest);
        // enqueue returns at once; on Android, Retrofit delivers these callbacks on the main
        // thread by default.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                // onResponse also receives error HTTP statuses; any null from JsonPosts is
                // reported as a failure, and the return skips the success path.
                if (object == null) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL", "promotionverifycoupon");
                    return;
                }
                Loggers.error("Promotion Verify Coupon onResponse() = " + object.toString());
                if (retrofietListener != null)
                    retrofietListener.onResponse(object, "promotionverifycoupon");
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                Loggers.error("Promotion Verify Coupon onFailure() = " + t.getMessage());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "promotionverifycoupon");
            }
        });
    }

}
