package com.alneren.eventbus;

/**
 * A withdrawal request the React Native withdraw screen submitted, with its net amount.
 */
public class WithDrawalSuccessEvent {
    private final boolean success;
    private final String netAmount;

    public WithDrawalSuccessEvent(boolean success, String netAmount) {
        this.success = success;
        this.netAmount = netAmount;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getNetAmount() {
        return netAmount;
    }
}
