/*
 * JSON-RPC envelope whose params slot is typed TrnyLeaveParams. Gson nests that object's fields
 * under the params key when the request is serialized.
 */
package com.alneren.api.tourneyregister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrnyLeaveRequest {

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
    private TrnyLeaveParams params;

    public void setParams(TrnyLeaveParams params) {
        this.params = params;
    }
}
