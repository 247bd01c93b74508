/*
 * Holds the api_key, mobile number and otp for sign-up verification, each set through its own
 * setter.
 */
package com.alneren.api.registeringmobilewithotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpSendOtpParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    /**
     * The otp is a string, so a code such as "0042" keeps its leading zeros.
     */
    @Expose
    @SerializedName("otp")
    private String otp;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
