/*
 * Wraps an EmailExistsParams as the params of a JSON-RPC style call with id, method and jsonrpc
 * keys beside it.
 */
package com.alneren.api.emailexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EmailExistsRequest {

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
    private EmailExistsParams params;

    public void setParams(EmailExistsParams params) {
        this.params = params;
    }
}
