/*
 * Holds the device details that Gson serialises under snake_case JSON keys: device id, IP address,
 * user agent and screen resolution. It is write-only, exposing setters and no getters.
 */
package com.alneren.api.userjouney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserJourneySignature {
    @SerializedName("device_id")
    @Expose
    private String device_id;

    @SerializedName("ip_address")
    @Expose
    private String ip_address;

    @SerializedName("user_agent")
    @Expose
    private String userAgent;

    @SerializedName("screen_resolution")
    @Expose
    private String screenResolution;


    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setScreenResolution(String screenResolution) {
        this.screenResolution = screenResolution;
    }

}
