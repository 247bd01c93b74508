/*
 * Plain holder for one deposit record: id, mode and status as strings, a long timestamp and a
 * double amount, each with a getter and a setter. It has no Gson annotations, so under Gson's
 * default naming the JSON keys must match these field names as spelled.
 */
package com.alneren.api.deposithistory;

/**
 * One row of the deposit report.
 */
public class DepositHistoryModel {
    private String id;
    private String deposit_mode;
    private String status;
    /**
     * A long, so epoch values above the int maximum of 2147483647 still fit. It reads 0 if never
     * set.
     */
    private long deposit_datetime;
    private double deposited_amount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeposit_mode() {
        return deposit_mode;
    }

    public void setDeposit_mode(String deposit_mode) {
        this.deposit_mode = deposit_mode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getDeposit_datetime() {
        return deposit_datetime;
    }

    public void setDeposit_datetime(long deposit_datetime) {
        this.deposit_datetime = deposit_datetime;
    }

    public double getDeposited_amount() {
        return deposited_amount;
    }

    public void setDeposited_amount(double deposited_amount) {
        this.deposited_amount = deposited_amount;
    }
}
