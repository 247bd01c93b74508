package com.facebook.react.bridge;

/**
 * Stand-in for React Native's read-only map from JS.
 */
public interface ReadableMap {
    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    String getString(String name);

    ReadableMap getMap(String name);
}
