/*
 * Wraps a BonusHistoryParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys beside it.
 */
package com.alneren.api.bonushistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BonusHistoryRequest {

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
    private BonusHistoryParams params;

    public void setParams(BonusHistoryParams params) {
        this.params = params;
    }
}
