/*
 * Static helpers used across the app: device and package facts, keyboard and view handling, number
 * and date formatting, bitmap work, and reads of stored preferences and profile data. Several
 * helpers use RummyApplication.getAppContext() instead of a passed context. Preference reads use
 * "App_Rummy_Pref", except getLifetimeDays, which reads "Classic_Rummy_Pref".
 */
package com.alneren.utility;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.content.res.AppCompatResources;

import com.alneren.activities.RummyApplication;
import com.alneren.config.ApiUrlConfig;
import com.alneren.model.ServerLogger;
import com.moengage.core.Properties;
import com.zoho.salesiqembed.ZohoSalesIQ;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Every member is static, and the class keeps no state of its own.
 */
public class Utils {

    /**
     * Base URL of the CDN, ending in "/": the one the version check stored, else the coded one.
     */
    public static String getCDNUrl(Context context) {
        String url = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE)
                .getString("cdn_url", ApiUrlConfig.WEB_SITE_URL2);
        // A stored value without a trailing slash gets one, so callers can append a file path
        // directly; the result then passes through ApiUrlConfig.onServer.
        return ApiUrlConfig.onServer(url.endsWith("/") ? url : url + "/");
    }

    public static boolean internetConnectionAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline. Connected
        // means the network is up, not that a server is reachable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Falls back to an empty PackageInfo when the lookup throws. The callers below then get its
     * defaults (null versionName, zero code and install time) instead of an exception.
     */
    private static PackageInfo getPackageInfo() {
        Context context = RummyApplication.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return new PackageInfo();
        }
    }

    public static String getAppVersionName() {
        return getPackageInfo().versionName;
    }

    public static Object getAppVersion() {
        return getPackageInfo().versionCode;
    }

    public static long getInstallationTime() {
        return getPackageInfo().firstInstallTime;
    }

    /**
     * Returns the ANDROID_ID setting, read through the application context. Both getIMEI overloads
     * return this same value.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(RummyApplication.getAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getIMEI() {
        return getDeviceId();
    }

    public static String getIMEI(Context context) {
        return getDeviceId();
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent");
    }

    public static String getPlatform() {
        return "android";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * A device whose smallest screen width is 600dp or more is reported as "tablet"; any other
     * device is "phone".
     */
    public static String getDeviceType() {
        return RummyApplication.getAppContext().getResources().getConfiguration().smallestScreenWidthDp >= 600 ? "tablet" : "phone";
    }

    /**
     * A new random UUID on each call, the same as generateRequestId.
     */
    public static String getUUID() {
        return java.util.UUID.randomUUID().toString();
    }

    public static void parseException(Context context, Exception e, String msg) {
        // The text queued is msg, a space, and then the exception's toString; it goes to
        // ServerLogger, not the local log.
        ServerLogger.getInstance().queueMsg(context, "Exception", msg + " " + e);
    }

    /**
     * The support chat launcher shows on the support screen, for every player when
     * "chat_for_all_users" is 1.
     */
    public static void showingChatIcon(boolean show, Context context) {
        int forAll = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getInt("chat_for_all_users", 0);
        // Any stored value other than 1, including the default 0 when the key is unset, leaves the
        // choice to show.
        ZohoSalesIQ.showLauncher(show || forAll == 1);
    }

    public static void freeMemory() {
        // These only request a collection; the runtime decides whether to run one.
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    public static void releaseWebView(WebView webView) {
        if (webView != null) {
            webView.stopLoading();
            webView.clearHistory();
            webView.removeAllViews();
            // Loading is stopped and history cleared before destroy. After this call the WebView
            // must not be used again.
            webView.destroy();
        }
    }

    public static void appExit(Activity activity) {
        // Finishes this activity and the ones below it in the task with the same affinity; the
        // process is not killed here.
        activity.finishAffinity();
    }

    /**
     * Touching anything but a text field hides the keyboard.
     */
    public static void setupUI(final Activity activity, View view) {
        // Text fields are skipped so that touching them still brings up the keyboard. The listener
        // returns false, so the touch still reaches the view's normal handling.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener((v, event) -> {
                hideKeyboard(activity);
                return false;
            });
        }
        // Recurses through every descendant, so calling it on the root covers the whole screen.
        // Views added afterwards are not covered.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setupUI(activity, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With no focused view there is no window token, so nothing is hidden.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText, Context context) {
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isValidEmail(String email) {
        // Null counts as invalid instead of throwing; the platform's email pattern decides every
        // other input.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String roundingTwoDecimals(double value) {
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; 12.5
        // gives "12.50".
        return String.format(Locale.ENGLISH, "%.2f", value);
    }

    public static String roundingTwoDecimals(String value) {
        // Double.parseDouble throws on null or non-numeric text, and nothing here catches it.
        return roundingTwoDecimals(Double.parseDouble(value));
    }

    /**
     * An amount with its thousands grouped by commas ("10000" gives "10,000").
     */
    public static String frameWithCommasOnly(String value) {
        // For example, "1234567.891" gives "1,234,567.89". Whole numbers get no decimals and zero
        // shows as "0". Bad input throws, as in roundingTwoDecimals(String).
        return new DecimalFormat("#,##0.##", DecimalFormatSymbols.getInstance(Locale.ENGLISH)).format(Double.parseDouble(value));
    }

    /**
     * The app's drawable of that name (e.g. a card's "cards_h1"), or null when there is none.
     */
    public static Bitmap getBitmapFromDrawable(String name) {
        Context context = RummyApplication.getAppContext();
        int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        // getIdentifier returns 0 for an unknown name, which gives the null result; the lookup is
        // by name at run time.
        return id == 0 ? null : BitmapFactory.decodeResource(context.getResources(), id);
    }

    /**
     * One turn a second, around the view's centre (the score card's timer ring).
     */
    public static Animation rotateImage(Context context) {
        // A pivot of 0.5 of the view's own size is its centre. No repeat count is set, so the
        // animation runs one turn.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        return rotate;
    }

    public static Drawable setVectorForPreLollipop(int resourceId, Context context) {
        // AppCompatResources lets vector drawables load on older API levels too.
        return AppCompatResources.getDrawable(context, resourceId);
    }

    /**
     * A player's alias as shown to others; none shows as empty.
     */
    public static String getDisplayUserName(String alias) {
        return alias == null ? "" : alias;
    }

    public static Bundle getBundleFromMap(HashMap<String, Object> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Each value becomes a string; a null value becomes "null".
            bundle.putString(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return bundle;
    }

    public static Properties getPropertiesFromMap(HashMap<String, Object> map) {
        Properties properties = new Properties();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // Values go in unconverted, unlike in getBundleFromMap, so their original types reach
            // Properties.
            properties.addAttribute(entry.getKey(), entry.getValue());
        }
        return properties;
    }

    /**
     * The player's deposit and payout figures from the balance statistics the lobby stores as
     * "playerProfile"; "0" while unknown.
     */
    public static String getPlayerProfileValue(Context context, String key) {
        try {
            // A missing preference parses as "{}", so every key falls back to its "0" default.
            JSONObject profile = new JSONObject(context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("playerProfile", "{}"));
            switch (key) {
                case "totalDeposits":
                    return profile.optString("number_of_deposits", "0");
                case "totalDepositsCashInr":
                    // getJSONObject throws when "total_deposits" is absent; the catch below turns
                    // that into "0".
                    return profile.getJSONObject("total_deposits").optString("Cash_INR", "0");
                case "totalPayouts":
                    return profile.optString("number_of_payouts", "0");
                case "totalPayoutsCashInr":
                    return profile.getJSONObject("total_payouts").optString("Cash_INR", "0");
                case "lastDepositTime":
                    return profile.optString("last_deposit_time", "0");
                case "lastDepositAmount":
                    return profile.getJSONObject("last_deposit_amount").optString("Cash_INR", "0");
                // An unknown key also gives "0", so a mistyped key cannot be told apart from an
                // unknown value.
                default:
                    return "0";
            }
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Days since the player registered (registration_time, in seconds), or since the install.
     */
    public static int getLifetimeDays(Context context) {
        // The stored seconds are scaled to milliseconds. An unset value stays 0, and the install
        // time is used instead.
        long since = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getLong("registration_time", 0) * 1000;
        if (since == 0) {
            since = getInstallationTime();
        }
        // Counts whole days, truncated; for example, 36 hours gives 1.
        return (int) ((System.currentTimeMillis() - since) / (24L * 60 * 60 * 1000));
    }

    /**
     * Slides one view out to the left and the other in from the right.
     */
    public static void slideLeft(Context context, View out, View in) {
        // The false arguments make the old view leave to the left and the new one enter from the
        // right. Visibility changes right after each animation starts, while the animation is
        // still running.
        out.startAnimation(AnimationUtils.makeOutAnimation(context, false));
        out.setVisibility(View.GONE);
        in.startAnimation(AnimationUtils.makeInAnimation(context, false));
        in.setVisibility(View.VISIBLE);
    }

    public static String generateRequestId() {
        return java.util.UUID.randomUUID().toString();
    }

    /**
     * A unique order id for a deposit.
     */
    public static String generateTransactionId() {
        // For example, time 123456 ms and a random value of 7 give "CR1234567". The random part is
        // not zero-padded, so it adds one to three digits.
        return "CR" + System.currentTimeMillis() + (int) (Math.random() * 1000);
    }

    /**
     * The player's profile (profile.get) as analytics user traits.
     */
    public static void sendingSegmentUserInfo(Activity activity, JSONObject profile) {
        // optString gives "" and optBoolean gives false for missing keys, so absent profile fields
        // are sent as empty or false instead of being left out.
        HashMap<AnalyticsUtil.TRAITS, Object> traits = new HashMap<>();
        traits.put(AnalyticsUtil.TRAITS.FIRST_NAME, profile.optString("first_name"));
        traits.put(AnalyticsUtil.TRAITS.LAST_NAME, profile.optString("last_name"));
        traits.put(AnalyticsUtil.TRAITS.EMAIL, profile.optString("email"));
        traits.put(AnalyticsUtil.TRAITS.PHONE, profile.optString("mobile"));
        traits.put(AnalyticsUtil.TRAITS.GENDER, profile.optString("gender"));
        traits.put(AnalyticsUtil.TRAITS.CITY, profile.optString("city"));
        traits.put(AnalyticsUtil.TRAITS.STATE, profile.optString("state"));
        traits.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, profile.optBoolean("depositor"));
        AnalyticsUtil.identify(activity, traits);
    }

    public static String getEncoded64ImageStringFromBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // JPEG at quality 70 is lossy and drops transparency; NO_WRAP keeps the Base64 text on one
        // line.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
    }

    public static Bitmap getScreenShot(View view) {
        // Math.max(1, ...) stops createBitmap from throwing on a view that has not been laid out
        // (zero size); such a view gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Scales a bitmap down so that its longer side is at most 1024 pixels.
     */
    public static Bitmap downscaleToMaxAllowedDimension(Bitmap bitmap) {
        int max = 1024;
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= max) {
            return bitmap;
        }
        // For example, 4000x3000 gives a scale of 0.256 and a 1024x768 result. A bitmap already
        // within the limit is returned as it is, not copied.
        float scale = max / (float) longer;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static String convertUnixTimestampToReadableDateAndTimeFormatForDeposit(long milliseconds) {
        // A 12-hour clock with AM/PM, in the device's time zone.
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(milliseconds));
    }

    public static String convertMillistoDate(long milliseconds) {
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(milliseconds));
    }

    public static long convertDatetoMillis(String date) {
        try {
            // Returns midnight of that day in the device time zone. Unparseable text gives 0, but
            // a null date throws.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
