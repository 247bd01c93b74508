/*
 * Request body for the non-KYC call: Gson writes the event name, the api_key and a nested
 * NonKycParams object under the keys event, api_key and parameters, and NonKycRetro posts it as
 * built.
 */
package com.alneren.api.juspay.nonkycverification;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NonKycRequest {
    @Expose
    @SerializedName("event")
    private String event;

    @Expose
    @SerializedName("api_key")
    private String api_key;

    @Expose
    @SerializedName("parameters")
    private NonKycParams parameters;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public NonKycParams getParameters() {
        return parameters;
    }

    public void setParameters(NonKycParams parameters) {
        this.parameters = parameters;
    }
}
