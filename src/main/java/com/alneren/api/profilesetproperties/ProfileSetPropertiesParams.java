/*
 * Holds the api_key and session_id plus a properties object for a profile-properties update. The
 * properties object is typed to carry only an email, so it serializes as {"email":...} nested
 * under properties.
 */
package com.alneren.api.profilesetproperties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSetPropertiesParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("properties")
    private ProfileSetEmailProperties properties;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProperties(ProfileSetEmailProperties properties) {
        this.properties = properties;
    }
}
