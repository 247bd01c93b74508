/*
 * Builds the JSON-RPC envelope for the withdraw history call. Only params can be set from outside,
 * and id, jsonrpc and method have no initializer in this class.
 */
package com.alneren.api.bankingwithdrawhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingWithdrawHistoryRequest {

    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;
    @Expose
    @SerializedName("method")
    private String method;
    @Expose
    @SerializedName("params")
    private BankingWithdrawHistoryParams params;

    public void setParams(BankingWithdrawHistoryParams params) {
        this.params = params;
    }
}
