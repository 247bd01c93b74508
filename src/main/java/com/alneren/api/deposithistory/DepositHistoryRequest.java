/*
 * Wraps a DepositHistoryParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys beside it.
 */
package com.alneren.api.deposithistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositHistoryRequest {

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
    private DepositHistoryParams params;

    public void setParams(DepositHistoryParams params) {
        this.params = params;
    }
}
