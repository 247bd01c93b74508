/*
 * Holds the api_key and email sent in a mobile-required check, each set through its own setter and
 * written by Gson under those keys.
 */
package com.alneren.api.mobilerequired;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileRequiredParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("email")
    private String email;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
