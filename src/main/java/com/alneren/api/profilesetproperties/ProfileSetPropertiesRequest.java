/*
 * JSON-RPC style envelope for the profile-properties update, with params typed as
 * ProfileSetPropertiesParams.
 */
package com.alneren.api.profilesetproperties;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileSetPropertiesRequest {

    /**
     * Only params has a setter, so id, method and jsonrpc stay null unless assigned some other
     * way.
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
    private ProfileSetPropertiesParams params;

    public void setParams(ProfileSetPropertiesParams params) {
        this.params = params;
    }
}
