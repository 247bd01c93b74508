package com.facebook.react.bridge;

/**
 * Stand-in for React Native's promise handed to a native method by JS.
 */
public interface Promise {
    void resolve(Object value);

    /** Rejects the JS side's promise; without a JS engine nothing waits on it. */
    default void reject(String code, String message) {
    }
}
