/*
 * Params for checking a withdraw OTP: api key, session id and the OTP, under api_key, session_id
 * and otp.
 */
package com.alneren.api.bankingvalidatewithdrawotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingValidateWithdrawOtpParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    /**
     * Held as a string, so a code such as 0123 keeps its leading zero.
     */
    @Expose
    @SerializedName("otp")
    private String otp;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
