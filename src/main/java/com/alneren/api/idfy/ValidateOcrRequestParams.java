/*
 * Collects the fields sent for an OCR validation: credentials and session, then identity fields
 * such as date of birth, document number and type, postal code and state, a rank and a properties
 * string. ValidateOcrRequest wraps it as params, and Gson writes each field under the snake_case
 * key given in its annotation.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateOcrRequestParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    /**
     * Date of birth is a string here, while ProfileSetParams sends it as a long, so the two
     * requests are not interchangeable.
     */
    @Expose
    @SerializedName("date_of_birth")
    private String date_of_birth;

    @Expose
    @SerializedName("docs_number")
    private String docs_number;

    @Expose
    @SerializedName("postal_code")
    private String postal_code;

    @Expose
    @SerializedName("state")
    private String state;

    @Expose
    @SerializedName("docs_type")
    private String docs_type;

    /**
     * A primitive int cannot be null, so an unset rank is still written, as 0.
     */
    @Expose
    @SerializedName("idfy_rank")
    private int idfyRank;

    /**
     * Properties is a String rather than an object, so any structured content must already be
     * encoded; Gson writes it as one quoted, escaped string.
     */
    @Expose
    @SerializedName("properties")
    private String properties;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setDate_of_birth(String date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setDocs_number(String docs_number) {
        this.docs_number = docs_number;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setDocs_type(String docs_type) {
        this.docs_type = docs_type;
    }

    public void setIdfyRank(int idfyRank) {
        this.idfyRank = idfyRank;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }
}
