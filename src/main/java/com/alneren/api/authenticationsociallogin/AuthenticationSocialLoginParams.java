/*
 * Carries the params of a social login call: api key, provider, social id, email, name, mobile and
 * otp. Each is a string under its snake_case JSON key. A field that is never set is null, and with
 * Gson's default settings null fields are left out of the JSON.
 */
package com.alneren.api.authenticationsociallogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthenticationSocialLoginParams {

    /**
     * Named apiKey in Java but written as api_key, to match the snake_case keys of the other
     * fields.
     */
    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("provider")
    private String provider;

    @Expose
    @SerializedName("social_id")
    private String social_id;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("otp")
    private String otp;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setSocial_id(String social_id) {
        this.social_id = social_id;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
