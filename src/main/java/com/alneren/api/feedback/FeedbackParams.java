/*
 * Params of a feedback submission: api key, session id, device type, the chosen options as a
 * string array, a rating score and a status.
 */
package com.alneren.api.feedback;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FeedbackParams {

    @Expose
    @SerializedName("api_key")
    private String api_key;

    @Expose
    @SerializedName("session_id")
    private String session_id;

    @Expose
    @SerializedName("device_type")
    private String device_type;

    /**
     * Written as a JSON array of strings; null if never set.
     */
    @Expose
    @SerializedName("selected")
    private String[] selected;

    /**
     * A primitive int, so it is written as 0 when never set. FeedbackAdapter.getRating_ also
     * yields 0 when nothing is picked, so only its isRating tells no rating apart from a rating of
     * 0.
     */
    @Expose
    @SerializedName("rating_score")
    private int rating_score;

    @Expose
    @SerializedName("status")
    private int status;

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setSelected(String[] selected) {
        this.selected = selected;
    }

    public void setRating_score(int rating_score) {
        this.rating_score = rating_score;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
