/*
 * Holds the params for a withdraw history query, serialized by Gson under snake_case keys. Callers
 * set the credentials and the from/to time window. The type filter is filled through the list that
 * getTypes returns. Paging has no setters, so every query uses the built-in offset and limit.
 */
package com.alneren.api.bankingwithdrawhistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankingWithdrawHistoryParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;
    @Expose
    @SerializedName("session_id")
    private String sessionId;
    @Expose
    @SerializedName("types")
    private ArrayList<String> types = new ArrayList<>();
    /**
     * offset and limit can't be changed from outside, so each query starts at 0 and asks for at
     * most 5000 records.
     */
    @Expose
    @SerializedName("offset")
    private long offset = 0L;
    @Expose
    @SerializedName("limit")
    private long limit = 5000L;
    /**
     * The units of the two time bounds aren't fixed here. If they are never set, both go out as 0.
     */
    @Expose
    @SerializedName("from_time")
    private long from_time;
    @Expose
    @SerializedName("to_time")
    private long to_time;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public ArrayList<String> getTypes() {
        return types;
    }

    public void setFrom_time(long from_time) {
        this.from_time = from_time;
    }

    public void setTo_time(long to_time) {
        this.to_time = to_time;
    }
}
