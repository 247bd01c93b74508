package com.facebook.soloader;

import android.content.Context;

/**
 * Stand-in for SoLoader: React Native's native libraries are not loaded on the JVM.
 */
public class SoLoader {
    public static void init(Context context, int flags) {
    }
}
