/*
 * Holds one report row's fields as strings set through setters, plus four shared comparators for
 * sorting lists of rows. The cash comparators compare cash_bonus as numbers, so "9.5" sorts below
 * "10". The name comparators compare alias ignoring case, and each descending order is its
 * ascending one reversed.
 */
package com.alneren.model;

import java.util.Comparator;

/**
 * One referred friend in the referral report, with the sort orders of its name and cash columns.
 */
public class ReferalStaticsModel {
    private String alias, first_deposit, next_deposits, cash_bonus, pending_bonus;
    private int registrationTime;

    public static final Comparator<ReferalStaticsModel> cashSortAscending =
            (a, b) -> Double.compare(amount(a.cash_bonus), amount(b.cash_bonus));
    public static final Comparator<ReferalStaticsModel> cashSortDescending = cashSortAscending.reversed();
    /**
     * Every row being sorted needs a non-null alias, since compareToIgnoreCase on a null alias
     * throws during the sort.
     */
    public static final Comparator<ReferalStaticsModel> nameSortAscending =
            (a, b) -> a.alias.compareToIgnoreCase(b.alias);
    public static final Comparator<ReferalStaticsModel> nameSortDescending = nameSortAscending.reversed();

    /**
     * Missing or non-numeric amounts read as 0, so null and "abc" sort with zero bonuses instead
     * of aborting the sort.
     */
    private static double amount(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getFirst_deposit() {
        return first_deposit;
    }

    public void setFirst_deposit(String first_deposit) {
        this.first_deposit = first_deposit;
    }

    public String getNext_deposits() {
        return next_deposits;
    }

    public void setNext_deposits(String next_deposits) {
        this.next_deposits = next_deposits;
    }

    public String getCash_bonus() {
        return cash_bonus;
    }

    public void setCash_bonus(String cash_bonus) {
        this.cash_bonus = cash_bonus;
    }

    public String getPending_bonus() {
        return pending_bonus;
    }

    public void setPending_bonus(String pending_bonus) {
        this.pending_bonus = pending_bonus;
    }

    public void setRegistrationTime(int registrationTime) {
        this.registrationTime = registrationTime;
    }
}
