/*
 * Holds the JSON body for the generate-withdraw-OTP call; Gson writes each field under the key
 * named in its @SerializedName.
 */
package com.alneren.api.bankinggeneratewithdrawotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingGenerateWithdrawOtpRequest {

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
    private BankingGenerateWithdrawOtpParams params;

    /**
     * Only params has a setter; id, jsonrpc and method have none in this class.
     */
    public void setParams(BankingGenerateWithdrawOtpParams params) {
        this.params = params;
    }
}
