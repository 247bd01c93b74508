/*
 * Holds the filter fields for a deposit-history query, named with Gson serialization names. The
 * caller sets the key, session and time window, then fills the type list through the getter.
 */
package com.alneren.api.deposithistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DepositHistoryParams {
    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    @Expose
    @SerializedName("types")
    private ArrayList<String> types = new ArrayList<>();
    @Expose
    @SerializedName("from_time")
    private long from_time;
    @SerializedName("to_time")
    @Expose
    private long to_time;
    /**
     * No setters exist for offset and limit, so they keep their defaults of 0 and 5000.
     */
    @Expose
    @SerializedName("offset")
    private long offset = 0;
    @Expose
    @SerializedName("limit")
    private long limit = 5000;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFrom_time(long from_time) {
        this.from_time = from_time;
    }

    public void setTo_time(long to_time) {
        this.to_time = to_time;
    }

    public ArrayList<String> getTypes() {
        return types;
    }
}
