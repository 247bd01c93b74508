package com.facebook.react.bridge;

/**
 * Stand-in for React Native's map a native method fills for JS.
 */
public interface WritableMap extends ReadableMap {
    void putBoolean(String key, boolean value);

    void putDouble(String key, double value);

    void putInt(String key, int value);

    void putString(String key, String value);

    void putMap(String key, ReadableMap value);
}
