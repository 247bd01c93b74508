package com.facebook.react.bridge;

/**
 * Stand-in for React Native's promise handed to a native method by JS.
 */
public interface Promise {
    void resolve(Object value);
}
