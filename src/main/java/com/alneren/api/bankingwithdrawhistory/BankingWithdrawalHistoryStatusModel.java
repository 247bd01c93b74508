/*
 * Holds one row of withdrawal history as plain mutable fields with getter and setter pairs. It has
 * no serialization annotations and no logic. Every String starts as null and every number as 0
 * until its setter runs. No setter checks or changes the value it receives.
 */
package com.alneren.api.bankingwithdrawhistory;

public class BankingWithdrawalHistoryStatusModel {

    /**
     * status is free text, and nothing here limits it to a fixed set of values.
     */
    private String status;
    /**
     * dateTime is a long whose unit this class doesn't define. It reads 0 until it is set.
     */
    private long dateTime;
    /**
     * This is an int, the same type as withdrawId in the flowback params, so a row's id can be
     * passed to setWithdrawId without conversion.
     */
    private int withdrawalId;
    private String paymentMethod;
    private String note;
    /**
     * The five amounts are independent doubles, and no relation between them is computed or
     * checked. For example, amountLeft is not derived as requested minus processed, so each one
     * must be set on its own.
     */
    private double amountLeft;
    private double flownbackAmount;
    private double requestedAmount;
    private double processedAmount;
    private double rejectedAmount;
    private String utr;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getDateTime() {
        return dateTime;
    }

    public void setDateTime(long dateTime) {
        this.dateTime = dateTime;
    }

    public int getWithdrawalId() {
        return withdrawalId;
    }

    public void setWithdrawalId(int withdrawalId) {
        this.withdrawalId = withdrawalId;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public void setPaymentMethod(String paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public double getAmountLeft() {
        return amountLeft;
    }

    public void setAmountLeft(double amountLeft) {
        this.amountLeft = amountLeft;
    }

    public double getFlownbackAmount() {
        return flownbackAmount;
    }

    public void setFlownbackAmount(double flownbackAmount) {
        this.flownbackAmount = flownbackAmount;
    }

    public double getRequestedAmount() {
        return requestedAmount;
    }

    public void setRequestedAmount(double requestedAmount) {
        this.requestedAmount = requestedAmount;
    }

    public double getProcessedAmount() {
        return processedAmount;
    }

    public void setProcessedAmount(double processedAmount) {
        this.processedAmount = processedAmount;
    }

    public double getRejectedAmount() {
        return rejectedAmount;
    }

    public void setRejectedAmount(double rejectedAmount) {
        this.rejectedAmount = rejectedAmount;
    }

    public String getUtr() {
        return utr;
    }

    public void setUtr(String utr) {
        this.utr = utr;
    }
}
