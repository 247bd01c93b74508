/*
 * Carries request_id together with session_id and api_key, each set through its own setter and
 * written by Gson under those keys.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateRequestIDParams {

    /**
     * The Java name keeps the underscore, unlike sessionId and apiKey, but all three keys come out
     * snake_case.
     */
    @Expose
    @SerializedName("request_id")
    private String request_id;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
