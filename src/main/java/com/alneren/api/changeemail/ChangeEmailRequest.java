/*
 * Wraps a ChangeEmailParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys beside it.
 */
package com.alneren.api.changeemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeEmailRequest {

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
    private ChangeEmailParams params;

    public void setParams(ChangeEmailParams params) {
        this.params = params;
    }
}
