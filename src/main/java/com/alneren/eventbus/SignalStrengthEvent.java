/*
 * Carries one signal strength string, fixed when the event is built.
 */
package com.alneren.eventbus;

public class SignalStrengthEvent {
    private final String signalStrength;

    public SignalStrengthEvent(String signalStrength) {
        this.signalStrength = signalStrength;
    }

    public String getSignalStrength() {
        return signalStrength;
    }
}
