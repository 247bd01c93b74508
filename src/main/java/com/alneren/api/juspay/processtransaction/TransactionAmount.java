/*
 * Serializes an integer amount under the key Cash_INR; for example, setAmount(250) gives
 * {"Cash_INR":250}.
 */
package com.alneren.api.juspay.processtransaction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionAmount {

    /**
     * As a primitive int it allows no fractions, and if never set it is written as 0.
     */
    @Expose
    @SerializedName("Cash_INR")
    private int amount;

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
