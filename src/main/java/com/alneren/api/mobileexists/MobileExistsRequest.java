/*
 * JSON-RPC style envelope for the mobile-exists check, with params typed as MobileExistsParams.
 */
package com.alneren.api.mobileexists;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MobileExistsRequest {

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
    private MobileExistsParams params;

    public void setParams(MobileExistsParams params) {
        this.params = params;
    }
}
