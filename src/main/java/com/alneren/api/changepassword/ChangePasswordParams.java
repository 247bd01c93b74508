/*
 * Params of a password change call: api key and session id, plus the old and new passwords, each a
 * string under its snake_case key.
 */
package com.alneren.api.changepassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChangePasswordParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    /**
     * Both passwords go in the same params object, the old one under old_password and the new one
     * under new_password.
     */
    @Expose
    @SerializedName("old_password")
    private String old_password;

    @Expose
    @SerializedName("new_password")
    private String new_password;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setOld_password(String old_password) {
        this.old_password = old_password;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
