/*
 * Params body for checking a forgot-password code: an api key, a numeric account id and the code.
 */
package com.alneren.api.validateforgotpasswordcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateForgotPasswordParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    /**
     * As a primitive, accountId is always sent, as 0 if it was never set.
     */
    @Expose
    @SerializedName("account_id")
    private long accountId;

    @Expose
    @SerializedName("code")
    private String code;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
