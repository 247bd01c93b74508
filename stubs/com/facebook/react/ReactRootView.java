package com.facebook.react;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

/**
 * Stand-in for React Native's root view: with no JS engine it shows nothing, and keeps the
 * component it was asked to run and its properties.
 */
public class ReactRootView extends FrameLayout {
    private String moduleName;
    private Bundle initialProperties;

    public ReactRootView(Context context) {
        super(context);
    }

    public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName, Bundle initialProperties) {
        this.moduleName = moduleName;
        this.initialProperties = initialProperties;
    }

    public void unmountReactApplication() {
        moduleName = null;
        initialProperties = null;
    }

    public String getJSModuleName() {
        return moduleName;
    }

    public Bundle getAppProperties() {
        return initialProperties;
    }
}
