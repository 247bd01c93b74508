/*
 * Describes the bank account that receives a withdrawal, and is nested under "bank_details" in the
 * withdraw request params. Callers fill six fields through setters, and those fields stay null
 * until set. The account type, address and MICR fields have no setters, so every request sends
 * their initial values.
 */
package com.alneren.api.bankingwithdrawrequest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BankDetails {
    @Expose
    @SerializedName("bank_name")
    private String bankName;
    @Expose
    @SerializedName("branch")
    private String branch;
    @Expose
    @SerializedName("account_no")
    private String accountNo;
    @Expose
    @SerializedName("player_name")
    private String playerName;
    @Expose
    @SerializedName("ifsc_code")
    private String ifscCode;
    @Expose
    @SerializedName("branch_city")
    private String branchCity;
    /**
     * These three fields can't be changed after construction, so every account is sent with type
     * "savings" and with the initial values of address and micr_code.
     */
    @Expose
    @SerializedName("account_type")
    private String accountType = "savings";
    @Expose
    @SerializedName("address")
    private String address = "";
    @Expose
    @SerializedName("micr_code")
    private String micr_code = "";


    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setBranchCity(String branchCity) {
        this.branchCity = branchCity;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }
}
