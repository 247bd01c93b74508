/*
 * Registers the sound-pool native module with React Native. When the bridge asks this package for
 * its modules, it gets a one-element list holding a new RNSoundPoolManagerActivity built on the
 * given context, and no view managers.
 */
package com.alneren.reactnative_native_modules.soundpool_manager;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNSoundPoolManagerPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(new RNSoundPoolManagerActivity(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // This package supplies no native UI components, only the module.
        return Collections.emptyList();
    }
}
