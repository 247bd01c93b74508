/*
 * Wraps an AuthenticationSocialLoginParams as the params of a JSON-RPC style call that also
 * carries id, method and jsonrpc keys.
 */
package com.alneren.api.authenticationsociallogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticationSocialLoginRequest {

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
    private AuthenticationSocialLoginParams params;

    public void setParams(AuthenticationSocialLoginParams params) {
        this.params = params;
    }
}
