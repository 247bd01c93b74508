/*
 * JSON-RPC envelope whose params slot is typed ValidateForgotPasswordParams. Gson nests the api
 * key, account id and code under the params key.
 */
package com.alneren.api.validateforgotpasswordcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateForgotPasswordRequest {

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
    private ValidateForgotPasswordParams params;

    public void setParams(ValidateForgotPasswordParams params) {
        this.params = params;
    }
}
