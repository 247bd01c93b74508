package com.alneren.core;

public class Constants {
    /**
     * The api_key every server call carries beside the session id.
     */
    public static String STATIC_API_KEY = "YOUR_STATIC_API_KEY";
}
