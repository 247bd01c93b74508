/*
 * Receives the text of an incoming message as one string.
 */
package com.alneren.interfaces;

public interface SmsListener {
    void messageReceived(String messageText);
}
