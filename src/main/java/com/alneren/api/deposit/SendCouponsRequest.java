/*
 * Wraps a SendCouponsParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys.
 */
package com.alneren.api.deposit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendCouponsRequest {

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
    private SendCouponsParams params;

    public void setParams(SendCouponsParams params) {
        this.params = params;
    }
}
