/*
 * Params body carrying an api key, a session id and an activation type. The SerializedName values
 * map the camelCase fields to the api_key, session_id and activation_type JSON keys.
 */
package com.alneren.api.sendemail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendEmailParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("activation_type")
    private String activationType;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setActivationType(String activationType) {
        this.activationType = activationType;
    }
}
