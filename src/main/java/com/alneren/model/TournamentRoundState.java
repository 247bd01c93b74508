/*
 * Holds a tournament round's status as a display label, together with its id, remaining time and
 * timing values. The raw state string is converted to that label when it is set, so getState
 * returns the converted form.
 */
package com.alneren.model;

import org.apache.commons.lang3.text.WordUtils;

public class TournamentRoundState {

    private String state;
    private int round_id;
    /**
     * Starts at "0" so a caller that reads before any set gets a value rather than null.
     */
    private String remainingTime = "0";
    private long start_time;
    private long expected_lasting_time;

    public String getState() {
        return state;
    }

    /**
     * The argument is never stored raw, and passing null fails inside the string switch with a
     * NullPointerException.
     */
    public void setState(String state) {
        this.state = mappedState(state);
    }

    public int getRound_id() {
        return round_id;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }

    public String getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(String remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getExpected_lasting_time() {
        return expected_lasting_time;
    }

    public void setExpected_lasting_time(long expected_lasting_time) {
        this.expected_lasting_time = expected_lasting_time;
    }

    // Maps the raw round state to its display label; unknown states are capitalized as-is
    private String mappedState(String state) {
        switch (state) {
            case "registration":
                return "Registering";
            case "wait_for_players":
                return "Waiting";
            case "full":
                return "Full";
            case "starting":
                return "Starting";
            // Playing, level and level_gap all become the single label "Running".
            case "playing":
            case "level":
            case "level_gap":
                return "Running";
            case "winners":
                return "Completed";
            case "aborted":
                return "Aborted";
            case "announced":
                return "Announced";
            case "finish":
                return "Completing";
            default:
                // capitalizeFully lowercases the rest and capitalizes only after whitespace, so
                // "paused now" becomes "Paused Now" while "on_hold" becomes "On_hold".
                return WordUtils.capitalizeFully(state);
        }
    }
}
