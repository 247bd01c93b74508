/*
 * JSON-RPC envelope whose params slot is typed ValidateMobileParams. Gson nests that object under
 * the params key, next to id, method and jsonrpc.
 */
package com.alneren.api.validatemobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateMobileRequest {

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
    private ValidateMobileParams params;

    public void setParams(ValidateMobileParams params) {
        this.params = params;
    }
}
