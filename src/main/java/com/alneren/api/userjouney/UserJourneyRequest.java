/*
 * Flat event record rather than a JSON-RPC envelope: event name, timestamp, account id, a
 * properties value and a signature object, each with its own setter.
 */
package com.alneren.api.userjouney;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserJourneyRequest {

    @Expose
    @SerializedName("event_name")
    private String event_name;

    @Expose
    @SerializedName("time_stamp")
    private long time_stamp;

    @Expose
    @SerializedName("account_id")
    private String account_id;

    /**
     * Because properties is a String, structured data must be encoded to text first. Gson then
     * writes it as one escaped string, not a nested object.
     */
    @Expose
    @SerializedName("properties")
    private String properties;

    @Expose
    @SerializedName("signature")
    private UserJourneySignature signature;

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public void setSignature(UserJourneySignature signature) {
        this.signature = signature;
    }
}
