/*
 * JSON-RPC envelope whose params slot is typed SendEmailParams. Gson nests that object's three
 * fields under the params key when serializing.
 */
package com.alneren.api.sendemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEmailRequest {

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
    private SendEmailParams params;

    public void setParams(SendEmailParams params) {
        this.params = params;
    }
}
