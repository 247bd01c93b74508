/*
 * Wraps an AccountStatementParams as the params of a JSON-RPC style call with id, method and
 * jsonrpc keys beside it.
 */
package com.alneren.api.accountstatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountStatementRequest {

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
    private AccountStatementParams params;

    public void setParams(AccountStatementParams params) {
        this.params = params;
    }
}
