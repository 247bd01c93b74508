/*
 * Builds the JSON-RPC envelope (id, jsonrpc, method, params) for the flowback call. Only params
 * has a setter here, and id, jsonrpc and method have no initializer in this class.
 */
package com.alneren.api.bankingwithdrawflowback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingWithdrawFlowbackRequest {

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
    private BankingWithdrawFlowbackParams params;

    public void setParams(BankingWithdrawFlowbackParams params) {
        this.params = params;
    }
}
