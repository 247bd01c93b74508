/*
 * Wraps a FeedbackParams as the params of a JSON-RPC style call with id, method and jsonrpc keys.
 */
package com.alneren.api.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackRequest {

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
    private FeedbackParams params;

    public void setParams(FeedbackParams params) {
        this.params = params;
    }
}
