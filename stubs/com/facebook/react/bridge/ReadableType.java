package com.facebook.react.bridge;

/**
 * Stand-in for React Native's value types in a map from JS.
 */
public enum ReadableType {
    Null, Boolean, Number, String, Map, Array
}
