/*
 * Params of an email change call: api key, session id and the new email, written under api_key,
 * session_id and email.
 */
package com.alneren.api.changeemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeEmailParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("email")
    private String email;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
