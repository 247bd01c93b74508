/*
 * Builds the JSON-RPC envelope for the withdraw request call. Only params has a setter, and id,
 * method and jsonrpc have no initializer in this class.
 */
package com.alneren.api.bankingwithdrawrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingWithdrawRequest {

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
    private BankingWithdrawRequestParams params;

    public void setParams(BankingWithdrawRequestParams params) {
        this.params = params;
    }
}
