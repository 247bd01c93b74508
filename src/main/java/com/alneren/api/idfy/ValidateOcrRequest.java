/*
 * JSON-RPC style envelope whose params field carries a ValidateOcrRequestParams.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOcrRequest {

    /**
     * Only params has a setter, so id, method and jsonrpc stay null unless they are assigned some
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
    private ValidateOcrRequestParams params;

    public void setParams(ValidateOcrRequestParams params) {
        this.params = params;
    }
}
