/*
 * Sends CRA's MoEngage calls to the MoEHelper instance obtained for the given context. track
 * converts the props map to MoEngage Properties. onLogin keeps two flags in the private "CRA"
 * SharedPreferences file to choose the app status and to decide whether the user id becomes the
 * unique id or an alias, and onLogout logs the user out. Each identify overload sets a generic
 * user attribute. The Date, String and Map versions also pass keys accepted by isStandardAttribute
 * to identifyStandard, which calls the matching MoEngage setter.
 */
package com.alneren.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import com.moe.pushlibrary.MoEHelper;
import com.moe.pushlibrary.models.GeoLocation;
import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;
import com.alneren.utility.Utils;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MoEngageTracker {


    private static String TAG = "CRA";

    /**
     * setUniqueId is used on the first login and setAlias on later ones, both with the same
     * integer user id.
     */
    private static void setUniqueId(Context context, int userId) {

        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUniqueId(userId);

        Log.i(TAG, "[MoEngage] UNIQUE ID: " + userId);
    }

    private static void setAlias(Context context, int userId) {

        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setAlias(userId);

        Log.i(TAG, "[MoEngage] ALIAS: " + userId);
    }


    /**
     * Gate for identifyStandard: exactly these eight keys count as standard, and any other key is
     * stored only as a generic attribute.
     */
    private static boolean isStandardAttribute(String key) {

        switch (key) {

            case "firstName":
            case "lastName":
            case "name":
            case "gender":
            case "phone":
            case "mobileNumber":
            case "birthday":
            case "email":

                return true;

            default:
                return false;

        }

    }

    /**
     * Converts the props map to MoEngage Properties through Utils and tracks them under the event
     * name on the context's MoEHelper.
     */
    public static void track(Context context, String event, HashMap props) {

        Properties properties = Utils.getPropertiesFromMap(props);

        MoEHelper helper = MoEHelper.getInstance(context);
        helper.trackEvent(event, properties);

        Log.i(TAG, "[MoEngage] Event: " + event + " " + props.toString());
    }

    /**
     * The first login sees has_sent_install false, so it reports INSTALL, sets has_sent_install
     * and makes the user id the unique id. The second sees has_sent_install true but existing
     * false, so it still reports INSTALL, then sets existing and calls setAlias. The third and
     * later logins report UPDATE and call setAlias again.
     */
    public static void onLogin(Context context, int userId) {
        SharedPreferences preferences = context.getSharedPreferences("CRA", Context.MODE_PRIVATE);


        AppStatus appStatus = AppStatus.INSTALL;
        if(preferences.getBoolean("has_sent_install",false)) {
            appStatus = (preferences.getBoolean("existing",false)) ? AppStatus.UPDATE : AppStatus.INSTALL;
            MoEHelper.getInstance(context.getApplicationContext()).setAppStatus(appStatus);
            preferences.edit().putBoolean("existing", true).apply();
            setAlias(context, userId);
            Log.i(TAG, "[MoEngage] APP STATUS: UPDATE");

        }else{
            MoEHelper.getInstance(context.getApplicationContext()).setAppStatus(appStatus);
            preferences.edit().putBoolean("has_sent_install", true).apply();
            setUniqueId(context, userId);
            Log.i(TAG, "[MoEngage] APP STATUS: INSTALL");

        }


    }

    public static void onLogout(Context context) {

        MoEHelper helper = MoEHelper.getInstance(context);
        helper.logoutUser();

        Log.i(TAG, "[MoEngage] LOGOUT");
    }

    /**
     * Stores the Date as a generic attribute, then lets identifyStandard set the birth date when
     * the key is "birthday".
     */
    public static void identify(Context context, String key, Date value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);

        identifyStandard(context, key, value);
    }

    /**
     * Only "birthday" has a Date setter. Another standard key with a Date value sets nothing here
     * but is still logged as a standard attribute.
     */
    private static void identifyStandard(Context context, String key, Date value) {

        if (isStandardAttribute(key)) {
            switch (key) {

                case "birthday":
                    MoEHelper helper = MoEHelper.getInstance(context);
                    helper.setBirthDate(value);
                    break;

            }

            Log.i(TAG, "[MoEngage] STANDARD ATTRIBUTE: " + key + ": " + value);
        }
    }

    /**
     * This overload and the GeoLocation, numeric and boolean overloads only set a generic
     * attribute; none of them checks for standard keys.
     */
    public static void identify(Context context, String key, Location value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    /**
     * The whole map is set and logged first; the loop then applies standard setters entry by
     * entry.
     */
    public static void identify(Context context, Map<String, Object> map) {

        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(map);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + map);

        // entries are removed from the given map once handled
        for (Iterator<Map.Entry<String, Object>> it = map.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry item = it.next();
            // A "birthday" value must be a java.util.Date, since it is cast. The other standard
            // keys pass the value's toString, so an Integer 42 under "phone" reaches setNumber as
            // "42".
            String key = item.getKey().toString();

            if (isStandardAttribute(key)) {
                switch (key) {

                    case "firstName":
                    case "lastName":
                    case "name":
                    case "gender":
                    case "phone":
                    case "mobileNumber":
                    case "email":
                        identifyStandard(context, key, item.getValue().toString());
                        break;

                    case "birthday":
                        identifyStandard(context, key, (Date) item.getValue());
                        break;

                }
            }
            // Removing through the iterator, not the map, avoids a ConcurrentModificationException
            // during the loop. Every entry is removed, standard or not, so the map ends empty.
            it.remove();
        }
    }

    public static void identify(Context context, String key, GeoLocation value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    public static void identify(Context context, String key, int value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    public static void identify(Context context, String key, long value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    public static void identify(Context context, String key, float value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    /**
     * Both values go to setUserAttribute, but only the first is logged.
     */
    public static void identify(Context context, String key, String value, String value2) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value, value2);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    public static void identify(Context context, String key, double value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }

    /**
     * A standard key is stored both as a generic attribute and through its dedicated setter, so
     * "email" is set both ways.
     */
    public static void identify(Context context, String key, String value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);

        identifyStandard(context, key, value);
    }

    /**
     * Each standard key maps to one setter. "phone" and "mobileNumber" both go to setNumber, and
     * "birthday" with a String value matches no case and is only logged.
     */
    private static void identifyStandard(Context context, String key, String value) {

        if (isStandardAttribute(key)) {
            switch (key) {

                case "firstName":
                    MoEHelper firstNameHelper = MoEHelper.getInstance(context);
                    firstNameHelper.setFirstName(value);
                    break;

                case "lastName":
                    MoEHelper lastNameHelper = MoEHelper.getInstance(context);
                    lastNameHelper.setLastName(value);
                    break;


                case "name":
                    MoEHelper nameHelper = MoEHelper.getInstance(context);
                    nameHelper.setFullName(value);
                    break;


                case "gender":
                    MoEHelper genderHelper = MoEHelper.getInstance(context);
                    genderHelper.setGender(value);
                    break;


                case "phone":
                case "mobileNumber":
                    MoEHelper phoneHelper = MoEHelper.getInstance(context);
                    phoneHelper.setNumber(value);
                    break;


                case "email":
                    MoEHelper emailHelper = MoEHelper.getInstance(context);
                    emailHelper.setEmail(value);
                    break;

            }
            Log.i(TAG, "[MoEngage] STANDARD ATTRIBUTE: " + key + ": " + value);
        }
    }

    public static void identify(Context context, String key, boolean value) {
        MoEHelper helper = MoEHelper.getInstance(context);
        helper.setUserAttribute(key, value);

        Log.i(TAG, "[MoEngage] ATTRIBUTE: " + key + ": " + value);
    }
}
