/*
 * Builds one context at construction, creating every added package's native modules, then passes
 * activity results and host resume and destroy to it; no JavaScript runs.
 */
package com.facebook.react;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for React Native's instance manager: no JS engine runs, but the packages' native modules
 * are created and initialized as RN does, activity results and host changes reach them, and
 * getCurrentReactContext().getNativeModule(...) hands them to whoever plays JS's part.
 */
public class ReactInstanceManager {
    private final ReactApplicationContext reactContext;
    private DefaultHardwareBackBtnHandler backBtnHandler;

    private ReactInstanceManager(Builder builder) {
        reactContext = new ReactApplicationContext(builder.application);
        reactContext.setCurrentActivity(builder.currentActivity);
        for (ReactPackage reactPackage : builder.packages) {
            reactContext.addNativeModules(reactPackage.createNativeModules(reactContext));
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public ReactApplicationContext getCurrentReactContext() {
        return reactContext;
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        reactContext.onActivityResult(activity, requestCode, resultCode, data);
    }

    public void showDevOptionsDialog() {
    }

    /**
     * With no JS to handle back, the host's default back runs.
     */
    public void onBackPressed() {
        if (backBtnHandler != null) {
            backBtnHandler.invokeDefaultOnBackPressed();
        }
    }

    public void onHostPause() {
    }

    public void onHostResume(Activity activity, DefaultHardwareBackBtnHandler defaultBackButtonImpl) {
        reactContext.setCurrentActivity(activity);
        backBtnHandler = defaultBackButtonImpl;
    }

    public void onHostDestroy(Activity activity) {
        if (reactContext.getCurrentActivity() == activity) {
            reactContext.setCurrentActivity(null);
            backBtnHandler = null;
        }
    }

    public static class Builder {
        private Application application;
        private Activity currentActivity;
        private final List<ReactPackage> packages = new ArrayList<>();

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setCurrentActivity(Activity activity) {
            currentActivity = activity;
            return this;
        }

        /**
         * The bundle name, module path, developer-support flag and initial lifecycle state are
         * ignored here, whereas React Native uses them to load and run its JavaScript.
         */
        public Builder setBundleAssetName(String bundleAssetName) {
            return this;
        }

        public Builder setJSMainModulePath(String jsMainModulePath) {
            return this;
        }

        public Builder addPackage(ReactPackage reactPackage) {
            packages.add(reactPackage);
            return this;
        }

        public Builder setUseDeveloperSupport(boolean useDeveloperSupport) {
            return this;
        }

        public Builder setInitialLifecycleState(LifecycleState initialLifecycleState) {
            return this;
        }

        public ReactInstanceManager build() {
            return new ReactInstanceManager(this);
        }
    }
}
