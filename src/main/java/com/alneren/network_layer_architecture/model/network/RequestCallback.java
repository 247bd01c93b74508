/*
 * Result callback for requests that reply with JSON; onSuccess may itself throw JSONException.
 */
package com.alneren.network_layer_architecture.model.network;

import org.json.JSONException;
import org.json.JSONObject;

public interface RequestCallback {
    void onSuccess(JSONObject jsonObject) throws JSONException;

    void onFailure(String error);
}
