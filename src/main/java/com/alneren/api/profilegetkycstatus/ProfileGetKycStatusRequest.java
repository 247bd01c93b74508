/*
 * JSON-RPC style envelope for the KYC status lookup, with params typed as
 * ProfileGetKycStatusParams.
 */
package com.alneren.api.profilegetkycstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileGetKycStatusRequest {

    /**
     * Only params can be set here, so id, method and jsonrpc stay null unless set some other way.
     */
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
    private ProfileGetKycStatusParams params;

    public void setParams(ProfileGetKycStatusParams params) {
        this.params = params;
    }
}
