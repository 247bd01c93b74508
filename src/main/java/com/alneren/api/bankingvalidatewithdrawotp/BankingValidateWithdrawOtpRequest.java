/*
 * Holds the JSON body for the validate-withdraw-OTP call; Gson writes each field under the key
 * named in its @SerializedName.
 */
package com.alneren.api.bankingvalidatewithdrawotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingValidateWithdrawOtpRequest {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("jsonrpc")
    @Expose
    private String jsonrpc;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("params")
    @Expose
    private BankingValidateWithdrawOtpParams params;

    /**
     * Only params has a setter; id, jsonrpc and method are not set anywhere in this class.
     */
    public void setParams(BankingValidateWithdrawOtpParams params) {
        this.params = params;
    }
}
