/*
 * Routes analytics calls to MoEngage and Facebook according to a remote config object. init must
 * run first: it parses the config through setup into static flags and per-destination lists of
 * allowed event names, initializes Firebase, and initializes the Facebook SDK when that
 * destination is active. track forwards an event to each active destination that lists it, while
 * login, logout and identify calls go to MoEngage alone. All state is static and shared by every
 * caller. Before init both active flags are false, so every call is dropped.
 */
package com.alneren.tracker;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.moe.pushlibrary.models.GeoLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CRA {

    private static String CONFIG_VERSION;

    private static boolean AUDIT_ENABLED;

    private static String DESTINATION_FACEBOOK_APP_ID;
    private static boolean DESTINATION_FACEBOOK_IS_ACTIVE;
    /**
     * setup fills this list and nothing clears it, so calling setup again appends duplicate names,
     * which contains still handles.
     */
    private static List<String> DESTINATION_FACEBOOK_ALLOWED_EVENTS = new ArrayList<>();

    private static boolean DESTINATION_MOENGAGE_IS_ACTIVE = false;
    private static List<String> DESTINATION_MOENGAGE_ALLOWED_EVENTS = new ArrayList<>();

    private static String[] GLOBAL_PROPS_LIST = null;
    private static Map<String, String[]> EVENTS_PROPERTIES_MAP = null;

    private static String TAG = "CRA";

    /**
     * Reads fields in order and stops at the first missing or mistyped one, leaving later fields
     * at their previous values. On a first setup, if "events" is absent, the active flags are set
     * but both allowed lists stay empty, so track forwards nothing.
     */
    private static void setup(JSONObject json) {
        try {
            CONFIG_VERSION = json.getString("version");

            AUDIT_ENABLED = json.getBoolean("audit");

            JSONObject moengage = json.getJSONObject("destinations").getJSONObject("moengage");
            JSONObject facebook = json.getJSONObject("destinations").getJSONObject("facebook");

            DESTINATION_FACEBOOK_APP_ID = facebook.getJSONObject("identity").getString("appId");
            DESTINATION_FACEBOOK_IS_ACTIVE = facebook.getJSONObject("behavior").getBoolean("active");

            DESTINATION_MOENGAGE_IS_ACTIVE = moengage.getJSONObject("behavior").getBoolean("active");

            JSONObject eventsJson = json.getJSONObject("events");
            Iterator<String> eventsKeys = eventsJson.keys();

            while (eventsKeys.hasNext()) {

                String eventName = eventsKeys.next();
                // Entries whose value is not an object are skipped without error.
                if (eventsJson.get(eventName) instanceof JSONObject) {

                    JSONObject obj = (JSONObject)eventsJson.get(eventName);
                    JSONArray destinations = obj.getJSONArray("destinations");

                    // Destinations are matched by searching the array's JSON text.
                    // ["facebook","moengage"] adds the event to both lists, and any destination
                    // string that contains either name also matches.
                    String destinationsString = destinations.toString();

                    if (destinationsString.contains("facebook"))
                        DESTINATION_FACEBOOK_ALLOWED_EVENTS.add(eventName);

                    if (destinationsString.contains("moengage"))
                        DESTINATION_MOENGAGE_ALLOWED_EVENTS.add(eventName);
                }
            }

        } catch (JSONException e) {
            Log.e(TAG, "Error while parsing remote config json " + e);
        }
    }

    public static void init(Context context, Application app, JSONObject config, boolean isDev) {

        // setup must run before the Facebook check because it sets DESTINATION_FACEBOOK_IS_ACTIVE
        // and the app id. MoEngage gets no initialization here.
        setup(config);
        FirebaseApp.initializeApp(context);

        if(DESTINATION_FACEBOOK_IS_ACTIVE) {
            FacebookTracker.init(context,app,DESTINATION_FACEBOOK_APP_ID, isDev);
        }
    }

    /**
     * Each tracker gets the event only while its destination is active and the config lists the
     * event for it. props must be non-null, because each tracker logs props.toString().
     */
    public static void track(Context context, String eventName, HashMap props) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE && DESTINATION_MOENGAGE_ALLOWED_EVENTS.contains(eventName)){
            MoEngageTracker.track(context,eventName,props);
        }

        if(DESTINATION_FACEBOOK_IS_ACTIVE && DESTINATION_FACEBOOK_ALLOWED_EVENTS.contains(eventName)) {
            FacebookTracker.track(context,eventName,props);
        }

    }

    /**
     * Only MoEngage receives login and logout; it uses the user id to choose between setting a
     * unique id and setting an alias.
     */
    public static void onLogin(Context context, int userId) {
        if(DESTINATION_MOENGAGE_IS_ACTIVE){
            MoEngageTracker.onLogin(context,userId);
        }
    }

    public static void onLogout(Context context) {
        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.onLogout(context);
    }

    /**
     * Each identify overload forwards to the MoEngageTracker overload with the same argument
     * types, and only while MoEngage is active. Facebook never receives user attributes.
     */
    public static void identify(Context context, String key,  java.util.Date value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key,  android.location.Location value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    /**
     * MoEngageTracker removes every entry from this map after handling it, so the caller's map is
     * empty when the call returns.
     */
    public static void identify(Context context, Map<String, Object> map) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,map);
    }

    public static void identify(Context context, String key, GeoLocation value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key, int value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key, long value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key, float value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key, String value, String value2) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value,value2);
    }

    public static void identify(Context context, String key, double value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key, String value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }

    public static void identify(Context context, String key, boolean value) {

        if(DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.identify(context,key,value);
    }
}
