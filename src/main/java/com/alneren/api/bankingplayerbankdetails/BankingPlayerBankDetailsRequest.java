/*
 * Holds the JSON body for the player-bank-details call; Gson writes each field under the key named
 * in its @SerializedName.
 */
package com.alneren.api.bankingplayerbankdetails;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankingPlayerBankDetailsRequest {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("jsonrpc")
    @Expose
    private String jsonrpc;
    @SerializedName("method")
    @Expose
    private String method;
    @SerializedName("params")
    @Expose
    private BankingPlayerBankDetailsParams params;

    /**
     * Only params can be set here; the other three fields have no setter in this class.
     */
    public void setParams(BankingPlayerBankDetailsParams params) {
        this.params = params;
    }
}
