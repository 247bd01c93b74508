/*
 * Holds the React context given at construction and asks it for the current activity.
 */
package com.facebook.react.bridge;

import android.app.Activity;

import java.util.Map;

/**
 * Stand-in for React Native's base of a native module that knows its React context.
 */
public abstract class ReactContextBaseJavaModule implements NativeModule {
    private final ReactApplicationContext reactContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactContext;
    }

    protected final Activity getCurrentActivity() {
        return reactContext.getCurrentActivity();
    }

    public Map<String, Object> getConstants() {
        return null;
    }

    public void initialize() {
    }

    public void onCatalystInstanceDestroy() {
    }
}
