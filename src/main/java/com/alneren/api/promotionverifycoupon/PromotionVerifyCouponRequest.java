/*
 * JSON-RPC style envelope for verifying a coupon, whose params field is typed as
 * PromotionVerifyCouponParams. Only params has a setter, so id, method and jsonrpc keep their null
 * default.
 */
package com.alneren.api.promotionverifycoupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionVerifyCouponRequest {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    @Expose
    @SerializedName("params")
    private PromotionVerifyCouponParams params;

    public void setParams(PromotionVerifyCouponParams params) {
        this.params = params;
    }
}
