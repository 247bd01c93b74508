/*
 * Gson model holding a tournament id, a round id and a session id. @SerializedName maps them to
 * the JSON keys tournament_id, round_id and session_id.
 */
package com.alneren.api.tourneyregister;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrnyLeaveParams {

    /**
     * Int fields that are never set stay 0, and a sessionID that is never set stays null.
     */
    @SerializedName("tournament_id")
    @Expose
    private int trnyId;

    @SerializedName("round_id")
    @Expose
    private int roundId;

    @SerializedName("session_id")
    @Expose
    private String sessionID;

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }

    public int getTrnyId() {
        return trnyId;
    }

    public void setTrnyId(int trnyId) {
        this.trnyId = trnyId;
    }

    public int getRoundId() {
        return roundId;
    }

    public void setRoundId(int roundId) {
        this.roundId = roundId;
    }
}
