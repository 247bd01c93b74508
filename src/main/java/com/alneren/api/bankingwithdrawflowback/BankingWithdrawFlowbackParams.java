/*
 * Carries the params object of a withdraw flowback JSON-RPC call, meant to be turned into JSON by
 * Gson under the snake_case keys given in each @SerializedName. It has setters only, so values go
 * in through code and come out only through serialization. The @Expose marks matter only when the
 * Gson instance is built to skip unexposed fields.
 */
package com.alneren.api.bankingwithdrawflowback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.alneren.api.bankingdeposit.DepositAmount;

public class BankingWithdrawFlowbackParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    @Expose
    @SerializedName("amount")
    private DepositAmount amount;
    /**
     * A primitive int can't be null the way the String fields can, so an id that was never set
     * goes out as 0.
     */
    @Expose
    @SerializedName("withdraw_id")
    private int withdrawId;
    @Expose
    @SerializedName("note")
    private String note;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setAmount(DepositAmount amount) {
        this.amount = amount;
    }

    public void setWithdrawId(int withdrawId) {
        this.withdrawId = withdrawId;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
