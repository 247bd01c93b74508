/*
 * Wraps one deposit amount as a float under the JSON key Cash_INR.
 */
package com.alneren.api.bankingdeposit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepositAmount {

    @Expose
    @SerializedName("Cash_INR")
    private float cash;

    public void setCash(float cash) {
        this.cash = cash;
    }
}
