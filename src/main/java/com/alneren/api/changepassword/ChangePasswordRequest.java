/*
 * Wraps a ChangePasswordParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys beside it.
 */
package com.alneren.api.changepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequest {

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
    private ChangePasswordParams params;

    public void setParams(ChangePasswordParams params) {
        this.params = params;
    }
}
