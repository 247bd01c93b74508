/*
 * Holds the api_key and session_id for a KYC status lookup, mapped by Gson from camelCase fields
 * to snake_case keys.
 */
package com.alneren.api.profilegetkycstatus;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileGetKycStatusParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
