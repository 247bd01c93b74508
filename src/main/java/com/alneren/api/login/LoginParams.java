/*
 * Holds the login params api_key, username and password, each set through its own setter.
 */
package com.alneren.api.login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    /**
     * The password is stored as a plain string field and is serialized as given.
     */
    @Expose
    @SerializedName("username")
    private String username;

    @Expose
    @SerializedName("password")
    private String password;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
