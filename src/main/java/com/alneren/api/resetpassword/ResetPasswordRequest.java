/*
 * JSON-RPC envelope whose params slot is typed ResetPasswordParams, so Gson nests that object's
 * exposed fields under the params key of the serialized request.
 */
package com.alneren.api.resetpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordRequest {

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
    private ResetPasswordParams params;

    public void setParams(ResetPasswordParams params) {
        this.params = params;
    }
}
