/*
 * JSON-RPC envelope whose params slot is typed SendingEventParams. Gson nests that object's six
 * string fields under the params key of the serialized request.
 */
package com.alneren.api.sendingevent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendingEventRequest {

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
    private SendingEventParams params;

    public void setParams(SendingEventParams params) {
        this.params = params;
    }
}
