/*
 * Holds the params of an RG limits call as Gson fields under the keys api_key, session_id, details
 * and netloss.
 */
package com.alneren.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RGLimitsParams {

    @Expose
    @SerializedName("api_key")
    private String api_key;

    @Expose
    @SerializedName("session_id")
    private String session_id;

    /**
     * details and netloss are primitive booleans, so a flag that is never set is written as false,
     * not left out.
     */
    @Expose
    @SerializedName("details")
    private boolean details;

    @Expose
    @SerializedName("netloss")
    private boolean netloss;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setDetails(boolean details) {
        this.details = details;
    }

    public void setNetloss(boolean netloss) {
        this.netloss = netloss;
    }
}
