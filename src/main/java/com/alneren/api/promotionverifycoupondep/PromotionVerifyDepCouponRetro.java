/*
 * Sends a deposit-coupon verification request and hands the outcome to the calling Context, which
 * must implement RetrofietListener. sendRequest builds a Retrofit client, creates the call from
 * CRServiceApi and enqueues it, so the result arrives later in onResponse or onFailure. Both paths
 * tag their call to the listener with "promotionverifycoupon".
 */
package com.alneren.api.promotionverifycoupondep;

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

public class PromotionVerifyDepCouponRetro {

    private PromotionVerifyDepCouponRequest promotionVerifyDepCouponRequest;

    private Context context;
    private RetrofietListener retrofietListener;

    public PromotionVerifyDepCouponRetro(Context context, PromotionVerifyDepCouponRequest promotionVerifyDepCouponRequest) {
        this.context = context;
        this.promotionVerifyDepCouponRequest = promotionVerifyDepCouponRequest;

        // Casting makes the Context serve as the listener; a Context that does not implement
        // RetrofietListener fails here with ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // Each call builds its own Retrofit instance from the Context.
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();

        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingPromotionVerifyDepCouponReq(promotionVerifyDepCouponRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                if (object == null) {
                    retrofietListener.onFailure("", "promotionverifycoupon");
                    return;
                }
                // Reached only when JsonPosts returned a non-null object, because the null case
                // returns early above.
                Loggers.error("Promotion Verify Deposit Coupon onResponse() = " + object.toString());
                if (retrofietListener != null)
                    retrofietListener.onResponse(object, "promotionverifycoupon");
            }

            @Override
            public void onFailure(final Call<ResponseBody> call, final Throwable t) {
                // Network or setup errors arrive here; the Throwable's message, possibly null, is
                // forwarded as the failure reason.
                Loggers.error("Promotion Verify Deposit Coupon onFailure() = " + t.getMessage());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "promotionverifycoupon");
            }
        });
    }

}
