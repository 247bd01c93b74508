/*
 * Carries the account statement query fields, which Gson serializes under the snake_case names
 * given in each @SerializedName.
 */
package com.alneren.api.accountstatement;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountStatementParams {
    @SerializedName("api_key")
    @Expose
    private String apiKey;

    @SerializedName("session_id")
    @Expose
    private String sessionId;

    /**
     * There is no setter for this list, so callers fill it through getTypes; it starts empty
     * rather than null.
     */
    @SerializedName("types")
    @Expose
    private ArrayList<String> types = new ArrayList<>();

    @SerializedName("from_time")
    @Expose
    private long from_time;

    @SerializedName("to_time")
    @Expose
    private long to_time;

    /**
     * Paging starts at offset 0 with a limit of 5000 entries. Neither field has a setter, so every
     * request sends these values.
     */
    @SerializedName("offset")
    @Expose
    private long offset = 0;

    @SerializedName("limit")
    @Expose
    private long limit = 5000;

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
