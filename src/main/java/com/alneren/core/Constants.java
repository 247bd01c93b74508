package com.alneren.core;

public class Constants {
    /**
     * The api_key every server call carries beside the session id.
     */
    public static String STATIC_API_KEY = "YOUR_STATIC_API_KEY";

    /**
     * Card letters: the suit at its index (clubs, diamonds, hearts, spades), the value at its
     * number (1 ace to 13 king).
     */
    public static final String SUITS = "cdhs";
    public static final String VALUES = "-123456789tjqk";

    public static int getValueFromString(String value) {
        return VALUES.indexOf(value.toLowerCase());
    }

    public static int getSuitFromString(String suit) {
        return SUITS.indexOf(suit.toLowerCase());
    }
}
