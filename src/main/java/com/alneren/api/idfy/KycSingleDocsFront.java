/*
 * Holds the verification result for the front side of a single document: status, reason, expiry,
 * verified_time and updated_by, written to JSON by Gson under those snake_case keys. There are no
 * getters, so Java code fills it through setters, and KycUpdateDetails nests it as
 * single_docs_kyc_front.
 */
package com.alneren.api.idfy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class KycSingleDocsFront {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("reason")
    private String reason;

    @Expose
    @SerializedName("expiry")
    private String expiry;

    /**
     * Times are plain strings, so their format is up to the caller and nothing here parses them.
     */
    @Expose
    @SerializedName("verified_time")
    private String verified_time;

    @Expose
    @SerializedName("updated_by")
    private String updated_by;

    public void setStatus(String status) {
        this.status = status;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setVerified_time(String verified_time) {
        this.verified_time = verified_time;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }
}
