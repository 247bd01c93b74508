/*
 * JSON-RPC style envelope for the sign-up OTP step, with params typed as SignUpSendOtpParams; only
 * params has a setter.
 */
package com.alneren.api.registeringmobilewithotp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SignUpSendOtpRequest {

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
    private SignUpSendOtpParams params;

    public void setParams(SignUpSendOtpParams params) {
        this.params = params;
    }
}
