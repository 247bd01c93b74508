/*
 * Read-only holder for one seat's score-card line. No field is assigned in this class, so every
 * value comes from outside it. Scores and results stay as unparsed strings, and the flags default
 * to false when nothing sets them.
 */
package com.alneren.model;

import java.util.ArrayList;

/**
 * One seat's line in a round's score card, as the table server sends it.
 */
public class UserScore {
    private String id, total_score, game_score, game_result, meld_method, state;
    private boolean is_game_winner, can_split, can_rejoin, can_refill;
    /**
     * Starts as an empty list rather than null, so a reader can iterate it when nothing replaces
     * it. Each inner list is one group of cards.
     */
    private ArrayList<ArrayList<Card>> meld_groups = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getTotal_score() {
        return total_score;
    }

    public String getGame_score() {
        return game_score;
    }

    public String getGame_result() {
        return game_result;
    }

    public String getMeld_method() {
        return meld_method;
    }

    public String getState() {
        return state;
    }

    public boolean getIs_game_winner() {
        return is_game_winner;
    }

    public boolean getCan_split() {
        return can_split;
    }

    public boolean getCan_rejoin() {
        return can_rejoin;
    }

    public boolean getCan_refill() {
        return can_refill;
    }

    /**
     * Returns the live list, not a copy, so a caller's changes show in this object.
     */
    public ArrayList<ArrayList<Card>> getMeld_groups() {
        return meld_groups;
    }
}
