/*
 * Gson-mapped request body for mobile validation, with three fields serialized under the JSON
 * names event, api_key and parameters and plain getters and setters that perform no checks.
 */
package com.alneren.api.validatemobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ValidateMobileParams {

    @SerializedName("event")
    @Expose
    private String event;

    @SerializedName("api_key")
    @Expose
    private String apiKey;

    /**
     * Nested parameter object, written as a JSON object under the parameters key rather than
     * flattened into this one.
     */
    @SerializedName("parameters")
    @Expose
    private ValidateMobileParameters parameters;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public ValidateMobileParameters getParameters() {
        return parameters;
    }

    public void setParameters(ValidateMobileParameters parameters) {
        this.parameters = parameters;
    }

}
