/*
 * Wraps the Facebook SDK for CRA. In development, init turns on SDK debug mode and app-event
 * logging before initializing the SDK with the context. track turns the props map into a Bundle
 * through Utils and logs the event with a new AppEventsLogger.
 */
package com.alneren.tracker;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.alneren.utility.Utils;

import java.util.HashMap;

public class FacebookTracker {
    private static String TAG = "CRA";

    public static void init(Context context, Application application, String appId, boolean isDevelopment) {

        if (isDevelopment) {
            FacebookSdk.setIsDebugEnabled(true);
            FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
            Log.i(TAG, "[Facebook] INITIALIZE: DEV " + appId);
        } else
            Log.i(TAG, "[Facebook] INITIALIZE: PROD " + appId);


        FacebookSdk.sdkInitialize(context);

    }

    public static void track(Context context, String event, HashMap props) {
        Bundle parameters = Utils.getBundleFromMap(props);
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(event, parameters);

        Log.i(TAG, "[Facebook] Event: " + event + " " + props.toString());
    }


}
