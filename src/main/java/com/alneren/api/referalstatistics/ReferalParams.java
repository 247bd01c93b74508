/*
 * Holds the api_key and session_id for a referral statistics call, with Java names matching the
 * JSON keys.
 */
package com.alneren.api.referalstatistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferalParams {

    @Expose
    @SerializedName("api_key")
    private String api_key;

    @Expose
    @SerializedName("session_id")
    private String session_id;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }
}
