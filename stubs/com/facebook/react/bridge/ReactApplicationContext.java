/*
 * Holds the host activity, the added native modules and the activity-result listeners; listeners
 * are called on a copy of the list, so one may remove itself while being notified.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's application context: the current host activity, the native modules
 * and the listeners told of the host's activity results.
 */
public class ReactApplicationContext extends ContextWrapper {
    private Activity currentActivity;
    private final List<NativeModule> nativeModules = new ArrayList<>();
    private final List<ActivityEventListener> activityEventListeners = new ArrayList<>();

    public ReactApplicationContext(Context context) {
        super(context);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void addActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.add(listener);
    }

    public void removeActivityEventListener(ActivityEventListener listener) {
        activityEventListeners.remove(listener);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (ActivityEventListener listener : new ArrayList<>(activityEventListeners)) {
            listener.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Keeps the modules and initializes each, as RN does once its catalyst instance is up.
     */
    public void addNativeModules(List<NativeModule> modules) {
        for (NativeModule module : modules) {
            nativeModules.add(module);
            if (module instanceof ReactContextBaseJavaModule) {
                ((ReactContextBaseJavaModule) module).initialize();
            }
        }
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : nativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }
}
