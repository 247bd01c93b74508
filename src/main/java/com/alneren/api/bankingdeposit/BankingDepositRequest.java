/*
 * Envelope of a deposit call with id, method, jsonrpc and params keys.
 */
package com.alneren.api.bankingdeposit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingDepositRequest {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    /**
     * Typed Object, so Gson writes whatever is passed by its runtime type.
     */
    @Expose
    @SerializedName("params")
    private Object params;

    public void setParams(Object params) {
        this.params = params;
    }
}
