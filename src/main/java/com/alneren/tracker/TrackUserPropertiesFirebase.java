/*
 * Copies a logged-in player's saved profile values from two SharedPreferences stores into Firebase
 * Analytics user properties. One lazily created instance holds the analytics handle and both
 * stores. track() reads login state and account fields from the classic store, then parses a JSON
 * player profile from the app store for deposit and payout figures. calculateAge turns a stored
 * dd/MM/yyyy birth date into a year-difference string.
 */
package com.alneren.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackUserPropertiesFirebase {
    private static TrackUserPropertiesFirebase instance;
    private final FirebaseAnalytics analytics;
    private final SharedPreferences crPreferences;
    private final SharedPreferences appPreferences;

    private TrackUserPropertiesFirebase(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        crPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context builds the instance; later calls return that same instance
     * whatever context they pass.
     */
    public static TrackUserPropertiesFirebase getInstance(Context context) {
        if (instance == null) {
            instance = new TrackUserPropertiesFirebase(context);
        }
        return instance;
    }

    public void track() {
        // When the flag is missing or false, no property is sent.
        boolean isUserLoggedIn = crPreferences.getBoolean("isLoggedIn", false);
        if (isUserLoggedIn) {
            try {
                analytics.setUserProperty("wagerCategory", crPreferences.getString("wagerCategory", ""));
                analytics.setUserProperty("playerCategory", crPreferences.getString("playerCategory", ""));
                analytics.setUserProperty("userName", crPreferences.getString("userName", ""));
                analytics.setUserProperty("accountID", crPreferences.getString("accountID", ""));
                analytics.setUserProperty("is_depositor", String.valueOf(crPreferences.getBoolean("is_depositor", false)));
                analytics.setUserProperty("profile_location", crPreferences.getString("state", ""));
                analytics.setUserProperty("gender", crPreferences.getString("gender", ""));
                // calculateAge returns null when no birth date is stored or it fails to parse, and
                // then the age property is not set.
                if (calculateAge() != null) {
                    analytics.setUserProperty("age", calculateAge());
                }
                analytics.setUserProperty("kyc_verification_status", String.valueOf(crPreferences.getBoolean("kyc_approved", false)));
                // An empty or malformed profile string makes this constructor throw JSONException,
                // which is caught below. Properties already set stay set, and the rest are
                // skipped.
                JSONObject playerProfile = new JSONObject(appPreferences.getString("playerProfile", ""));
                // getJSONObject throws if total_deposits is absent, while optString falls back to
                // "0" when Cash_INR is missing.
                analytics.setUserProperty("total_deposit_amount", playerProfile.getJSONObject("total_deposits").optString("Cash_INR", "0"));
                analytics.setUserProperty("number_of_deposits", playerProfile.getString("number_of_deposits"));
                analytics.setUserProperty("total_payout_amount", playerProfile.getJSONObject("total_payouts").optString("Cash_INR", "0"));
                analytics.setUserProperty("number_of_payouts", playerProfile.getString("number_of_payouts"));
                // A non-numeric amount throws NumberFormatException, which the JSONException catch
                // does not handle.
                double totalDeposits = Double.parseDouble(playerProfile.getJSONObject("total_deposits").optString("Cash_INR", "0"));
                // The zero check keeps the ratio finite. For example, payouts of 250 against
                // deposits of 1000 give "25.0".
                if (totalDeposits != 0) {
                    analytics.setUserProperty("payout_percentage", String.valueOf((Double.parseDouble(playerProfile.getJSONObject("total_payouts").optString("Cash_INR", "0")) / totalDeposits) * 100));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The result is the current calendar year minus the birth year, so a birth year 30 below the
     * current one gives "30".
     */
    private String calculateAge() {
        String dob = crPreferences.getString("date_of_birth", "");
        if (!dob.isEmpty()) {
            // configuring calendar
            Calendar nowCal = Calendar.getInstance();
            nowCal.setTimeInMillis(System.currentTimeMillis());
            Calendar dobCal = Calendar.getInstance();
            // With Locale.ROOT, parsing does not depend on the device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ROOT);
            try {
                // An unparseable date raises ParseException, which is caught so the method falls
                // through to return null.
                dobCal.setTimeInMillis(sdf.parse(dob).getTime());
                return String.valueOf((nowCal.get(Calendar.YEAR) - dobCal.get(Calendar.YEAR)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
