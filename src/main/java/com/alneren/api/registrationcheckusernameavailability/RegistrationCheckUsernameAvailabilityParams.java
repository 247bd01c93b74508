/*
 * Holds the api_key and the username whose availability is being checked, each set through its own
 * setter and written by Gson under those keys.
 */
package com.alneren.api.registrationcheckusernameavailability;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationCheckUsernameAvailabilityParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("username")
    private String username;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
