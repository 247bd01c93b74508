/*
 * Params body carrying an api key, a session id and a map of string properties.
 */
package com.alneren.api.uploadingimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

public class UploadinImageParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    /**
     * Gson writes the map as a JSON object with one string member per entry. A null map is left
     * out unless nulls are serialized.
     */
    @Expose
    @SerializedName("properties")
    private HashMap<String, String> properties;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setProperties(HashMap<String, String> properties) {
        this.properties = properties;
    }
}
