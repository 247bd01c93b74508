/*
 * Params body for a sign-up: api key, username, email, mobile, password, OTP and coupon code, all
 * strings under snake_case JSON keys.
 */
package com.alneren.api.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("email")
    private String email;

    /**
     * Mobile is a string, so leading zeros or a plus sign reach the JSON unchanged.
     */
    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("password")
    private String password;

    @Expose
    @SerializedName("otp")
    private String otp;

    /**
     * Unless the Gson instance serializes nulls, an unset coupon_code is simply absent from the
     * output.
     */
    @Expose
    @SerializedName("coupon_code")
    private String coupon_code;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }
}
