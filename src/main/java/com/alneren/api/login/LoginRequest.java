/*
 * JSON-RPC style login envelope whose params holds a LoginParams; only params is settable, so the
 * other three fields default to null.
 */
package com.alneren.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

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
    private LoginParams params;

    public void setParams(LoginParams params) {
        this.params = params;
    }
}
