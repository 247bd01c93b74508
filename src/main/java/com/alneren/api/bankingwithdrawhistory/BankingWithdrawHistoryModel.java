/*
 * Plain holder of a withdrawal's id, time and amount, with a getter and a setter for each field
 * and no JSON annotations.
 */
package com.alneren.api.bankingwithdrawhistory;

/**
 * A pending withdrawal that can be flowed back.
 */
public class BankingWithdrawHistoryModel {
    private int withdrawalId;
    /**
     * Numeric fields that are never set read as 0.
     */
    private long dateTime;
    private double amount;

    public int getWithdrawalId() {
        return withdrawalId;
    }

    public void setWithdrawalId(int withdrawalId) {
        this.withdrawalId = withdrawalId;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
