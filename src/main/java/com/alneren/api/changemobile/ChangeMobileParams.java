/*
 * Params of a mobile change call: api key, session id and the new mobile number as a string, under
 * api_key, session_id and mobile.
 */
package com.alneren.api.changemobile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangeMobileParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
