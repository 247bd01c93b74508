/*
 * Carries one flag, wasDepositorBefore, fixed when the event is built.
 */
package com.alneren.eventbus;

public class DepositEvent {
    private final boolean wasDepositorBefore;

    public DepositEvent(boolean wasDepositorBefore) {
        this.wasDepositorBefore = wasDepositorBefore;
    }

    public boolean isWasDepositorBefore() {
        return wasDepositorBefore;
    }
}
