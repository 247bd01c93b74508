/*
 * Params body for a TDS history query over a from_time to to_time window, paged by offset and
 * limit.
 */
package com.alneren.api.tdshistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TdsHistoryParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("from_time")
    private long from_time;

    @Expose
    @SerializedName("to_time")
    private long to_time;

    /**
     * offset and limit have no setters here, so every request built from this class sends offset 0
     * and limit 5000.
     */
    @Expose
    @SerializedName("offset")
    private int offset = 0;

    @Expose
    @SerializedName("limit")
    private int limit = 5000;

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
}
