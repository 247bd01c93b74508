/*
 * JSON-RPC style envelope for raising a ticket, with params typed as RaiseTicketParams; only
 * params has a setter.
 */
package com.alneren.api.raiseaticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RaiseTicketRequest {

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
    private RaiseTicketParams params;

    public void setParams(RaiseTicketParams params) {
        this.params = params;
    }
}
