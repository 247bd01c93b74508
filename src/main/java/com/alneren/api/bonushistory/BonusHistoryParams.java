/*
 * Gson model for a bonus history query. Callers set the API key, session id and time range, and
 * add type strings to the list that getTypes returns. Each field is written under the JSON key in
 * its SerializedName.
 */
package com.alneren.api.bonushistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BonusHistoryParams {

    @SerializedName("api_key")
    @Expose
    private String apiKey;
    @SerializedName("session_id")
    @Expose
    private String sessionId;
    /**
     * getTypes returns this same list, so callers fill it directly; it starts empty, never null.
     */
    @SerializedName("types")
    @Expose
    private ArrayList<String> types = new ArrayList<String>();
    @SerializedName("from_time")
    @Expose
    private long from_time;
    @SerializedName("to_time")
    @Expose
    private long to_time;
    /**
     * No setter exists for offset or limit, so this class serializes them as 0 and 5000.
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
