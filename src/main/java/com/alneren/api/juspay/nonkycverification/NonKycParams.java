/*
 * Wraps one account_id string for a non-KYC verification call, set through its setter and written
 * by Gson under that key.
 */
package com.alneren.api.juspay.nonkycverification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonKycParams {

    @Expose
    @SerializedName("account_id")
    private String accountId;

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }
}
