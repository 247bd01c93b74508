/*
 * Carries the params of a new withdraw request: credentials, the amount, and the destination
 * account as a nested BankDetails object. Gson writes them under the keys given in each
 * @SerializedName, and "bank_details" becomes a nested JSON object.
 */
package com.alneren.api.bankingwithdrawrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alneren.api.bankingdeposit.DepositAmount;

public class BankingWithdrawRequestParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    /**
     * The amount uses the deposit package's DepositAmount type rather than a type of its own.
     */
    @Expose
    @SerializedName("amount")
    private DepositAmount amount;
    @Expose
    @SerializedName("bank_details")
    private BankDetails bankDetails;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAmount(DepositAmount amount) {
        this.amount = amount;
    }

    public void setBankDetails(BankDetails bankDetails) {
        this.bankDetails = bankDetails;
    }
}
