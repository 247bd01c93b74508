/*
 * JSON-RPC envelope whose params slot is typed UploadinImageParams. Gson nests the api key,
 * session id and properties map under the params key.
 */
package com.alneren.api.uploadingimage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadingImageRequest {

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
    private UploadinImageParams params;

    public void setParams(UploadinImageParams params) {
        this.params = params;
    }
}
