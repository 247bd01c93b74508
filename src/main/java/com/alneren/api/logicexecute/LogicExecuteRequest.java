package com.alneren.api.logicexecute;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * JSON-RPC style envelope for a logic-execute call, with params typed as LogicExecuteParams.
 */
public class LogicExecuteRequest {

    /**
     * Of the four fields only params has a setter, so id, method and jsonrpc stay null unless
     * assigned some other way.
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
    private LogicExecuteParams params;

    public void setParams(LogicExecuteParams params) {
        this.params = params;
    }
}
