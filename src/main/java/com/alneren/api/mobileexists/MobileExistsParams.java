/*
 * Holds the api_key and mobile number sent in a mobile-exists check, each set through its own
 * setter.
 */
package com.alneren.api.mobileexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileExistsParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    /**
     * The number is a string, so leading zeros or a plus sign are kept exactly as given.
     */
    @Expose
    @SerializedName("mobile")
    private String mobile;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
