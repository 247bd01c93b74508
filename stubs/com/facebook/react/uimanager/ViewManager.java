package com.facebook.react.uimanager;

/**
 * Stand-in for React Native's native view manager type; no package here adds one.
 */
public abstract class ViewManager {
}
