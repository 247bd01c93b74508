/*
 * Wraps an RGLimitsParams as the params of a JSON-RPC style call with id, method and jsonrpc keys.
 */
package com.alneren.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RGLimitsRequest {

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
    private RGLimitsParams params;

    public void setParams(RGLimitsParams params) {
        this.params = params;
    }
}
