package com.alneren.model;

/**
 * One seat's money at the end of a point-rummy round.
 */
public class WinnerObject {
    private String id;
    private boolean winner;
    private double winning_amt, wagering_amt;

    public String getId() {
        return id;
    }

    public boolean isWinner() {
        return winner;
    }

    public double getWinningAmt() {
        return winning_amt;
    }

    public double getWageringAmt() {
        return wagering_amt;
    }
}
