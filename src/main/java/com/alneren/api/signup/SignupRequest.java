/*
 * JSON-RPC envelope whose params slot is typed SignupParams. Gson nests all seven sign-up fields
 * under the params key.
 */
package com.alneren.api.signup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignupRequest {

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
    private SignupParams params;

    public void setParams(SignupParams params) {
        this.params = params;
    }
}
