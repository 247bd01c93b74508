package com.alneren.api.referalstatistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style envelope for referral statistics, with params typed as ReferalParams; id, method
 * and jsonrpc have no setters, so they stay null unless set some other way.
 */
public class ReferalRequest {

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
    private ReferalParams params;

    public void setParams(ReferalParams params) {
        this.params = params;
    }
}
