package com.alneren.eventbus;

/**
 * Posted when the player's mobile (1) or email (0) is verified.
 */
public class MobileEmailVerificationEvent {
    private final int type;

    public MobileEmailVerificationEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
