/*
 * JSON-RPC style envelope for the mobile-required check, with params typed as
 * MobileRequiredParams.
 */
package com.alneren.api.mobilerequired;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileRequiredRequest {

    /**
     * No setter exists for id, method or jsonrpc, so these fields are null unless assigned some
     * other way.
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
    private MobileRequiredParams params;

    public void setParams(MobileRequiredParams params) {
        this.params = params;
    }
}
