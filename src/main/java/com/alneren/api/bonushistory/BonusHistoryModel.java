/*
 * Plain holder for one bonus record: six string fields, a long timestamp and a double amount, each
 * with a getter and a setter. It has no Gson annotations, so under Gson's default naming the JSON
 * keys must match the field names exactly as spelled, snake_case included.
 */
package com.alneren.api.bonushistory;

/**
 * One row of the bonus report.
 */
public class BonusHistoryModel {
    private String bonus_type;
    private String bonus_factor;
    private String expiry;
    private String description;
    private String note;
    private String type;
    /**
     * A long, unlike an int, can hold millisecond epoch values, which pass the int maximum of
     * 2147483647.
     */
    private long bonus_datetime;
    /**
     * Reads 0.0 if never set.
     */
    private double bonus_amount;

    public String getBonus_type() {
        return bonus_type;
    }

    public void setBonus_type(String bonus_type) {
        this.bonus_type = bonus_type;
    }

    public String getBonus_factor() {
        return bonus_factor;
    }

    public void setBonus_factor(String bonus_factor) {
        this.bonus_factor = bonus_factor;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getBonus_datetime() {
        return bonus_datetime;
    }

    public void setBonus_datetime(long bonus_datetime) {
        this.bonus_datetime = bonus_datetime;
    }

    public double getBonus_amount() {
        return bonus_amount;
    }

    public void setBonus_amount(double bonus_amount) {
        this.bonus_amount = bonus_amount;
    }
}
