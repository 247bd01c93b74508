package com.alneren.core;

/**
 * Network quality levels that SessionService measures and RummyApplication reacts to.
 */
public class ConnectionQuality {
    public static final String GOOD = "GOOD";
    public static final String MODERATE = "MODERATE";
    public static final String POOR = "POOR";
    public static final String CLOSE = "CLOSE";
}
