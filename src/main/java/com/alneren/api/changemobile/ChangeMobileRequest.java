/*
 * Wraps a ChangeMobileParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys beside it.
 */
package com.alneren.api.changemobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeMobileRequest {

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
    private ChangeMobileParams params;

    public void setParams(ChangeMobileParams params) {
        this.params = params;
    }
}
