/*
 * Holds the fields for raising a support ticket: credentials and session, then type, message,
 * mobile and mail contact strings and a snapshot map. RaiseTicketRequest wraps it as params. The
 * Java names mirror the snake_case keys, so api_key here produces the same key as apiKey in the
 * other params classes.
 */
package com.alneren.api.raiseaticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.HashMap;

public class RaiseTicketParams {

    @Expose
    @SerializedName("api_key")
    private String api_key;

    @Expose
    @SerializedName("session_id")
    private String session_id;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("mobile")
    private String mobile;

    @Expose
    @SerializedName("mail")
    private String mail;

    /**
     * Gson writes the map as a JSON object; for example, one entry "screen" to "home" gives
     * "snapshot_data":{"screen":"home"}, and an empty map gives {}.
     */
    @Expose
    @SerializedName("snapshot_data")
    private HashMap<String, String> snapShotData;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    /**
     * The caller's map is stored by reference, so changing it before serialization changes what is
     * sent.
     */
    public void setSnapShotData(HashMap<String, String> snapShotData) {
        this.snapShotData = snapShotData;
    }
}
