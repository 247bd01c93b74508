/*
 * JSON-RPC style envelope for a profile update, with params typed as ProfileSetParams; only params
 * has a setter, so the other three fields default to null.
 */
package com.alneren.api.profileset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSetRequest {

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
    private ProfileSetParams params;

    public void setParams(ProfileSetParams params) {
        this.params = params;
    }
}
