/*
 * Delivers a request's reply as raw text, or an error string.
 */
package com.alneren.network_layer_architecture.model.network;

public interface RequestCallbackString {
    void onSuccess(String response);

    void onFailure(String error);
}
