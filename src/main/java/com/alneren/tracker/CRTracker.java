/*
 * Sends each analytics event to a user-journey backend. `track` has `DataMap.MoengageData` enrich
 * the trait map, turns it into JSON with Gson, and passes it with the event name to
 * `sendingSignupRequestToTrack`. That method builds a `UserJourneyRequest` holding a timestamp and
 * the account id from shared preferences. It adds a signature with the device id, the stored IP
 * address, the system user agent and the screen size. It then hands the request to
 * `UserJourneyRetro` to send.
 */
package com.alneren.tracker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.api.userjouney.UserJourneyRequest;
import com.alneren.api.userjouney.UserJourneyRetro;
import com.alneren.api.userjouney.UserJourneySignature;
import com.alneren.utility.Utils;

import java.util.HashMap;

public class CRTracker {
    public static void track(Context applicationContext, NewAnalytics.EVENTS event_name, HashMap<NewAnalytics.TRAITS, Object> event_map) {
        HashMap<NewAnalytics.TRAITS, Object> eventData = DataMap.MoengageData.getEventData(applicationContext, event_name, event_map);
        Gson gson = new GsonBuilder().create();
        String value = gson.toJson(eventData);
        sendingSignupRequestToTrack(applicationContext, event_name.toString(), value);
    }

    //This Api will used to transmit Track
    public static void sendingSignupRequestToTrack(Context applicationContext, String event, String propertiesJson) {
        // The IP address comes from this preferences file and the account id from the second one.
        // A missing key in either falls back to an empty string and is sent as-is.
        SharedPreferences pref = applicationContext.getSharedPreferences("App_Rummy_Pref", 0); // 0 - for private mode
        SharedPreferences pref1 = applicationContext.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE); // 0 - for private mode
        UserJourneyRequest userJourneyRequest = new UserJourneyRequest();

        userJourneyRequest.setEvent_name(event);
        userJourneyRequest.setTime_stamp(System.currentTimeMillis());

        userJourneyRequest.setAccount_id(pref1.getString("accountID", ""));
        userJourneyRequest.setProperties(propertiesJson);

        UserJourneySignature jigyaSignature = new UserJourneySignature();
        jigyaSignature.setDevice_id(Utils.getDeviceId());
        jigyaSignature.setIp_address(pref.getString("ipAddress", ""));
        // `System.getProperty` returns null when "http.agent" is unset, and that null is passed
        // straight into the signature.
        String ua = System.getProperty("http.agent"); // fetching useragent...

        jigyaSignature.setUserAgent(ua);
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        int height = Resources.getSystem().getDisplayMetrics().heightPixels;
        // The system display height can leave out the navigation bar, so its height is added back.
        // For example, width 1080, height 2160 and a 120-pixel bar give the string "1080*2280".
        height += getNavigationBarHeight(applicationContext);
        String resolution = width + "*" + height;
        jigyaSignature.setScreenResolution(resolution);

        userJourneyRequest.setSignature(jigyaSignature);
        UserJourneyRetro userJourneyRetro = new UserJourneyRetro(applicationContext, userJourneyRequest);
        userJourneyRetro.sendRequest();
    }


    //Method to fetch bottom bar height...
    @SuppressLint("NewApi")
    private static int getNavigationBarHeight(Context context) {
        // Any context can be used to reach the window manager. The result is 0 below API 17.
        DisplayMetrics metrics = new DisplayMetrics();
        // This starting value only matters below API 17, where the method returns 0 anyway.
        int usableHeight = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // The usable height must be read before `getRealMetrics` overwrites the same `metrics`
            // object. Otherwise both readings would be equal and the result would always be 0.
            usableHeight = metrics.heightPixels;
            windowManager.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // The difference counts as the bar height only when it is positive; a real height
            // equal to or below the usable height gives 0.
            if (realHeight > usableHeight) {
                return realHeight - usableHeight;
            } else {
                return 0;
            }
        }
        return 0;
    }
}
