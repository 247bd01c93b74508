/*
 * JSON-RPC style envelope for the username availability check, with params typed as
 * RegistrationCheckUsernameAvailabilityParams.
 */
package com.alneren.api.registrationcheckusernameavailability;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegistrationCheckUsernameAvailabilityRequest {

    /**
     * Only params has a setter, so id, method and jsonrpc keep their null default unless assigned
     * some other way.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("method")
    private String method;

    @Expose
    @SerializedName("jsonrpc")
    private String jsonrpc;

    @Expose
    @SerializedName("params")
    private RegistrationCheckUsernameAvailabilityParams params;

    public void setParams(RegistrationCheckUsernameAvailabilityParams params) {
        this.params = params;
    }
}
