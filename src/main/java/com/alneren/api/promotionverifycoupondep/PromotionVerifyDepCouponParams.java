/*
 * Holds the api_key, session_id, coupon_code and event sent when verifying a deposit coupon. Each
 * field is an independent string with its own setter, so an unset field stays null.
 */
package com.alneren.api.promotionverifycoupondep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionVerifyDepCouponParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String session_id;

    @Expose
    @SerializedName("coupon_code")
    private String coupon_code;

    /**
     * Event is a free string alongside the coupon code; nothing here limits its values.
     */
    @Expose
    @SerializedName("event")
    private String event;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
