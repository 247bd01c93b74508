/*
 * Params of a send coupons call: api key, session id and an event name, all strings under api_key,
 * session_id and event.
 */
package com.alneren.api.deposit;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendCouponsParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("event")
    private String event;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
