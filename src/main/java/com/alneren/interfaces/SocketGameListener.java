package com.alneren.interfaces;

import org.java_websocket.handshake.ServerHandshake;

/**
 * What a table's socket (GameSocketIOClient) reports to its screen.
 */
public interface SocketGameListener {
    void onOpen(ServerHandshake handshakeData);

    void onClose(int code, String reason, boolean remote);

    void onError(Exception e);

    void onMessage(String type, String payload, String tableId);

    void onMessageError(String error);
}
