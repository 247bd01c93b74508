/*
 * JSON-RPC envelope whose params slot is typed SessionParams. Gson nests the api key and session
 * id under the params key.
 */
package com.alneren.api.session;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionRequest {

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
    private SessionParams params;

    public void setParams(SessionParams params) {
        this.params = params;
    }
}
