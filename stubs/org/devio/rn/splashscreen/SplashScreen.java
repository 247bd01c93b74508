package org.devio.rn.splashscreen;

import android.app.Activity;

/**
 * Stand-in for react-native-splash-screen (npm source only): JS would hide the launch screen when
 * it is ready; with no JS running, none is shown.
 */
public class SplashScreen {
    public static void show(Activity activity) {
    }
}
