/*
 * Top-level body for a KYC status update: the nested per-side details plus session_id and api_key.
 * Gson maps the camelCase Java names to snake_case keys.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateKycStatusRequest {

    @Expose
    @SerializedName("details")
    private KycUpdateDetails details;

    /**
     * The Java field is sessionId, but the JSON key is session_id, so renaming the field does not
     * change the output.
     */
    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    public void setDetails(KycUpdateDetails details) {
        this.details = details;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }
}
