/*
 * JSON-RPC style envelope for the deposit coupon check, with params typed as
 * PromotionVerifyDepCouponParams. Only params is settable, so the other fields are null by
 * default.
 */
package com.alneren.api.promotionverifycoupondep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionVerifyDepCouponRequest {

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
    private PromotionVerifyDepCouponParams params;

    public void setParams(PromotionVerifyDepCouponParams params) {
        this.params = params;
    }
}
