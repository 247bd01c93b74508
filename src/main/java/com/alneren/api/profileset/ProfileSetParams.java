/*
 * Holds the profile fields for a profile update: credentials and session, then name, gender, date
 * of birth, address, city, state and postal code. ProfileSetRequest wraps it as params. Each field
 * has its own setter and is written by Gson under the key from its annotation, so Java names such
 * as first_name and sessionId map to snake_case keys alike.
 */
package com.alneren.api.profileset;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSetParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("session_id")
    private String sessionId;

    @Expose
    @SerializedName("first_name")
    private String first_name;

    @Expose
    @SerializedName("last_name")
    private String last_name;

    /**
     * Gender is a free string; no set of allowed values is enforced here.
     */
    @Expose
    @SerializedName("gender")
    private String gender;

    /**
     * A primitive long cannot be null, so an unset date of birth is still written, as 0. Its
     * meaning is whatever number the caller passes, unlike the string date in
     * ValidateOcrRequestParams.
     */
    @Expose
    @SerializedName("date_of_birth")
    private long date_of_birth;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("state")
    private String state;

    /**
     * The postal code is a string, so leading zeros survive.
     */
    @Expose
    @SerializedName("postal_code")
    private String postal_code;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setDate_of_birth(long date_of_birth) {
        this.date_of_birth = date_of_birth;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }
}
