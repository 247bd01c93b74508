/*
 * JSON-RPC envelope whose params slot is typed TdsHistoryParams. Gson nests the time window and
 * paging values under the params key.
 */
package com.alneren.api.tdshistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TdsHistoryRequest {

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
    private TdsHistoryParams params;

    public void setParams(TdsHistoryParams params) {
        this.params = params;
    }
}
