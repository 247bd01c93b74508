/*
 * Params body for a password reset, carrying an api key, an account id, a code and a new password
 * under snake_case JSON keys.
 */
package com.alneren.api.resetpassword;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ResetPasswordParams {

    @Expose
    @SerializedName("api_key")
    private String api_key;

    /**
     * A primitive long is never null, so Gson always writes account_id, as 0 when setAccount_id
     * was not called.
     */
    @Expose
    @SerializedName("account_id")
    private long account_id;

    @Expose
    @SerializedName("code")
    private String code;

    @Expose
    @SerializedName("new_password")
    private String new_password;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setAccount_id(long account_id) {
        this.account_id = account_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setNew_password(String new_password) {
        this.new_password = new_password;
    }
}
