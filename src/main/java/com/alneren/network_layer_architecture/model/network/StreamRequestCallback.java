/*
 * Delivers a request's reply as an open InputStream, or an error string.
 */
package com.alneren.network_layer_architecture.model.network;

import java.io.InputStream;

public interface StreamRequestCallback {
    void onSuccess(InputStream inputStream);

    void onFailure(String error);
}
