/*
 * Holds the four fields of a coupon-verification request for Gson, which writes each field under
 * the JSON key named in its SerializedName annotation. Expose matters only to a Gson instance
 * built to skip unexposed fields.
 */
package com.alneren.api.promotionverifycoupon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionVerifyCouponParams {

    @SerializedName("api_key")
    @Expose
    private String apiKey;

    @SerializedName("coupon_code")
    @Expose
    private String coupon_code;

    @SerializedName("platform")
    @Expose
    private String platform;

    @SerializedName("operating_system")
    @Expose
    private String operating_system;

    public void setApiKey(final String api_key) {
        this.apiKey = api_key;
    }

    public void setCoupon_code(final String coupon_code) {
        this.coupon_code = coupon_code;
    }

    /**
     * The argument is stored in platform.
     */
    public void setPlatform(final String operating_system) {
        this.platform = operating_system;
    }


    public void setOperating_system(final String operating_system) {
        this.operating_system = operating_system;
    }
}
