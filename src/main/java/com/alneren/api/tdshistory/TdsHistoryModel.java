/*
 * Plain holder for one TDS report row, with a long timestamp, a transaction id and two double
 * amounts. With no Gson annotations, Gson matches JSON keys to the snake_case field names.
 */
package com.alneren.api.tdshistory;

/**
 * One row of the TDS report.
 */
public class TdsHistoryModel {
    private long tds_datetime;
    private String transaction_id;
    /**
     * Being doubles, amounts such as 0.1 are held in binary floating point and may not be exact.
     */
    private double winnings_amount;
    private double tds_amount;

    public long getTds_datetime() {
        return tds_datetime;
    }

    public void setTds_datetime(long tds_datetime) {
        this.tds_datetime = tds_datetime;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }

    public double getWinnings_amount() {
        return winnings_amount;
    }

    public void setWinnings_amount(double winnings_amount) {
        this.winnings_amount = winnings_amount;
    }

    public double getTds_amount() {
        return tds_amount;
    }

    public void setTds_amount(double tds_amount) {
        this.tds_amount = tds_amount;
    }
}
