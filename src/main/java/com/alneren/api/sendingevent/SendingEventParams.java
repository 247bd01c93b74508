/*
 * Params body for one event report: an api key, a ucid, the client's IP address, user agent and
 * device info, and the event itself. Each is a plain string set through its own setter.
 */
package com.alneren.api.sendingevent;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SendingEventParams {

    @Expose
    @SerializedName("api_key")
    private String apiKey;

    @Expose
    @SerializedName("ucid")
    private String ucid;

    @Expose
    @SerializedName("ip_address")
    private String ip_address;

    @Expose
    @SerializedName("user_agent")
    private String user_agent;

    /**
     * Device info is a single string, so any structured details must already be text before
     * setDevice_info. Gson quotes and escapes it as one value.
     */
    @Expose
    @SerializedName("device_info")
    private String device_info;

    @Expose
    @SerializedName("event")
    private String event;

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public void setUcid(String ucid) {
        this.ucid = ucid;
    }

    public void setIp_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public void setUser_agent(String user_agent) {
        this.user_agent = user_agent;
    }

    public void setDevice_info(String device_info) {
        this.device_info = device_info;
    }

    public void setEvent(String event) {
        this.event = event;
    }
}
