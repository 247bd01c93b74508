/*
 * Exposes Android navigation and deposit or withdrawal reporting to React Native JavaScript under
 * the module name "StartActivity". Most methods build an Intent and start an activity from the
 * React context, some with custom animations and a "from" extra. startActivityForResult stores a
 * Promise per request code in mPromises. onActivityResult resolves and removes that Promise, and
 * it is called only because initialize registers this module as a listener. The payment callbacks
 * turn the JavaScript map into JSON with convertMapToJson, then post EventBus events, read shared
 * preferences and send AppsFlyer and analytics events.
 */
package com.alneren.reactnative_native_modules.native_navigation;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;

import com.appsflyer.AppsFlyerLib;
import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.activities.DepositWebActivity;
import com.alneren.activities.MyAccountActivity;
import com.alneren.activities.NavigationPortraitActivity;
import com.alneren.activities.ReportsHistoryActivity;
import com.alneren.activities.RummyApplication;
import com.alneren.eventbus.DepositEvent;
import com.alneren.eventbus.WithDrawalSuccessEvent;
import com.alneren.model.ServerLogger;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class StartActivityModule extends ReactContextBaseJavaModule implements ActivityEventListener {

    /**
     * Set to true on a successful deposit callback and never reset by this class.
     */
    private boolean isSuccessCame = false;
    /**
     * Pending promises keyed by request code; each entry lives from startActivityForResult until
     * the matching onActivityResult removes it.
     */
    final SparseArray<Promise> mPromises = new SparseArray<>();

    public StartActivityModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "StartActivity";
    }

    @Nullable
    @Override
    public Map<String, Object> getConstants() {
        final Map<String, Object> constants = new HashMap<>();
        // Exposed so JavaScript can compare the resultCode from startActivityForResult against the
        // platform values without hard-coding them.
        constants.put("OK", Activity.RESULT_OK);
        constants.put("CANCELED", Activity.RESULT_CANCELED);
        return constants;
    }

    @Override
    public void initialize() {
        super.initialize();
        // Without this registration onActivityResult is never called and promises from
        // startActivityForResult stay pending.
        getReactApplicationContext().addActivityEventListener(this);
    }

    @Override
    public void onCatalystInstanceDestroy() {
        super.onCatalystInstanceDestroy();
        // Unregisters on bridge teardown so the application context stops holding this module as a
        // listener.
        getReactApplicationContext().removeActivityEventListener(this);
    }

    @ReactMethod
    public void startActivity(String name, ReadableMap params) {
        Activity activity = getReactApplicationContext().getCurrentActivity();
        // With no current activity the call is dropped without any signal, unlike
        // startActivityForResult, which rejects.
        if (activity == null) {
            return;
        }
        // The name is used as an intent action, so it opens whichever activity declares that
        // action; the JavaScript params become extras via Arguments.toBundle.
        Intent intent = new Intent(name);
        intent.putExtras(Arguments.toBundle(params));
        activity.startActivity(intent);
    }

    @ReactMethod
    public void navigateToTandC() {
        ReactApplicationContext reactContext = getReactApplicationContext();
        Intent intent = new Intent(reactContext, NavigationPortraitActivity.class);
        // Needed because the start happens from the application context rather than an activity,
        // and Android refuses such starts without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle options = ActivityOptions.makeCustomAnimation(reactContext, R.anim.animation1, R.anim.animation2).toBundle();
        intent.putExtra("from", "tandc");
        reactContext.startActivity(intent, options);
    }

    /**
     * Recursively copies a React Native map into a JSONObject, storing null as JSONObject.NULL and
     * nested maps as nested objects. Every number is read as a double, so an integer such as 500
     * is held as the double 500.0.
     */
    private static JSONObject convertMapToJson(ReadableMap readableMap) throws JSONException {
        JSONObject object = new JSONObject();
        ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (readableMap.getType(key)) {
                case Null:
                    object.put(key, JSONObject.NULL);
                    break;
                case Boolean:
                    object.put(key, readableMap.getBoolean(key));
                    break;
                case Number:
                    object.put(key, readableMap.getDouble(key));
                    break;
                case String:
                    object.put(key, readableMap.getString(key));
                    break;
                case Map:
                    object.put(key, convertMapToJson(readableMap.getMap(key)));
                    break;
            }
        }
        return object;
    }

    @ReactMethod
    public void navigateToNativeDeposit(ReadableMap readableMap) throws JSONException {
        System.out.println("readableMap ....");
        System.out.println(readableMap);

        // Serialized so the whole payload travels as one String extra, "data", to
        // DepositWebActivity.
        JSONObject json = convertMapToJson(readableMap);

        ReactApplicationContext reactContext = getReactApplicationContext();
        Intent intent = new Intent(reactContext, DepositWebActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle options = ActivityOptions.makeCustomAnimation(reactContext, R.anim.animation1, R.anim.animation2).toBundle();
        System.out.println("object");
        System.out.print(json);
        intent.putExtra("data", json.toString());
        reactContext.startActivity(intent, options);
        // The calling activity is finished only after the deposit screen has been started, so the
        // user is moved on rather than back to it.
        endActivity();
    }

    @ReactMethod
    public void sendingTransactionStatus(ReadableMap readableMap) throws JSONException {
        // The whole payload is logged locally and queued to the server logger before any field is
        // read, so even a malformed callback leaves a record.
        JSONObject json = convertMapToJson(readableMap);
        Loggers.error("PAYMENT_GATEWAY", json.toString());

        ReactApplicationContext reactContext = getReactApplicationContext();
        ServerLogger.getInstance().queueMsg(reactContext, "PAYMENT_GATEWAY", "Call back from react native: " + json.toString());
        //Session ID to be passed to Analytics util
        SharedPreferences sharedPref = reactContext.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // A missing transaction_status, amount, payment_gateway, payment_method or ftd makes
        // getString throw JSONException, and the catch below swallows it, which stops all
        // remaining reporting for this call.
        try {
            if (json.getString("transaction_status").equalsIgnoreCase("success")) {
                isSuccessCame = true;
                // is_depositor is read before it is set to true below, so DepositEvent tells
                // whether the player had deposited before this success: the first success posts
                // false and later ones post true.
                if (sharedPref.getBoolean("is_depositor", false)) {
                    EventBus.getDefault().post(new DepositEvent(true));
                } else {
                    EventBus.getDefault().post(new DepositEvent(false));
                }
                sharedPref.edit().putBoolean("is_depositor", true).apply();
                Map<String, Object> eventValues = new HashMap<>();
                eventValues.put("player_alias", sharedPref.getString("userName", ""));
                eventValues.put("player_account_id", sharedPref.getString("accountID", ""));

                if (json.has("additional_coupon") && json.getString("additional_coupon") != null & !json.getString("additional_coupon").equalsIgnoreCase("")) {
                    eventValues.put("additional_coupon", json.getString("additional_coupon"));
                }

                if (json.has("coupon_code") && json.getString("coupon_code") != null & !json.getString("coupon_code").equalsIgnoreCase("")) {
                    eventValues.put("coupon_code", json.getString("coupon_code"));
                }

                // The currency code is fixed, and the amount is forwarded exactly as the payload
                // gives it.
                eventValues.put("af_currency", "INR");
                eventValues.put("af_revenue", json.getString("amount"));
                eventValues.put("payment_gateway", json.getString("payment_gateway"));
                eventValues.put("payment_method", json.getString("payment_method"));
                if (json.has("transaction_id")) {
                    eventValues.put("transaction_id", json.getString("transaction_id"));
                }
                eventValues.put("imei", Utils.getIMEI(RummyApplication.getInstance().getCurrentActivity()));

                // A first-time deposit is sent to AppsFlyer twice, once here as "Acquisition" and
                // again below as "Deposits", both with first_time_deposit true. When ftd is
                // anything else, only "Deposits" is sent, without that key.
                if (json.getString("ftd").equalsIgnoreCase("yes")) {
                    eventValues.put("first_time_deposit", true);
                    Loggers.error("PAYMENT_GATEWAY", "createAFFirstTimeDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
                    AppsFlyerLib.getInstance().trackEvent(reactContext, "Acquisition", eventValues);
                }

                Loggers.error("PAYMENT_GATEWAY", "createAFDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
                AppsFlyerLib.getInstance().trackEvent(reactContext, "Deposits", eventValues);
            }
            // Traits are built for every status, not only success, and the status checks below
            // then route them to a single analytics event.
            HashMap<AnalyticsUtil.TRAITS, Object> eventTraits = new HashMap<AnalyticsUtil.TRAITS, Object>();
            eventTraits.put(AnalyticsUtil.TRAITS.SESSION_ID, sharedPref.getString("SessionID", ""));
            eventTraits.put(AnalyticsUtil.TRAITS.NAME, sharedPref.getString("userName", ""));
            eventTraits.put(AnalyticsUtil.TRAITS.CURRENCY, json.getString("amount"));
            eventTraits.put(AnalyticsUtil.TRAITS.USER_NAME, sharedPref.getString("userName", ""));
            // If accountID is missing or not numeric, parseInt throws NumberFormatException and
            // the catch skips every analytics event for this call.
            eventTraits.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPref.getString("accountID", "")));
            eventTraits.put(AnalyticsUtil.TRAITS.AMOUNT, json.getString("amount"));

            if (json.has("coupon_code") && json.getString("coupon_code") != null & !json.getString("coupon_code").equalsIgnoreCase("")) {
                eventTraits.put(AnalyticsUtil.TRAITS.COUPON_CODE, json.getString("coupon_code"));
            }

            // The stored email may be empty or the literal string "null"; in both cases a fixed
            // fallback address is sent instead.
            if (sharedPref.getString("email", "").isEmpty() || sharedPref.getString("email", "").equalsIgnoreCase("null")) {
                eventTraits.put(AnalyticsUtil.TRAITS.EMAIL, "player@mail.example");
                eventTraits.put(AnalyticsUtil.TRAITS.CUSTOMER_EMAIL, "player@mail.example");
            } else {
                eventTraits.put(AnalyticsUtil.TRAITS.EMAIL, sharedPref.getString("email", ""));
                eventTraits.put(AnalyticsUtil.TRAITS.CUSTOMER_EMAIL, sharedPref.getString("email", ""));
            }
            if (json.has("additional_coupon") && json.getString("additional_coupon") != null & !json.getString("additional_coupon").equalsIgnoreCase("")) {
                eventTraits.put(AnalyticsUtil.TRAITS.ADDITIONAL_COUPON_CODE, json.getString("additional_coupon"));
            }
            eventTraits.put(AnalyticsUtil.TRAITS.PAYMENT_GATEWAY, json.getString("payment_gateway"));
            eventTraits.put(AnalyticsUtil.TRAITS.PAYMENT_METHOD, json.getString("payment_method"));
            if (json.getString("ftd").equalsIgnoreCase("yes")) {
                eventTraits.put(AnalyticsUtil.TRAITS.IS_FIRST_TIME_DEPOSIT, true);
            }else{
                eventTraits.put(AnalyticsUtil.TRAITS.IS_FIRST_TIME_DEPOSIT, false);
            }

            // Statuses are compared without regard to case, and initiate, success, error and
            // pending each send one event, with error_desc added for error and pending when
            // present. Any other status sends nothing. For example, status "pending" with ftd "no"
            // sends DEPOSIT_PENDING with IS_FIRST_TIME_DEPOSIT false and no AppsFlyer event.
            if (json.getString("transaction_status").equalsIgnoreCase("initiate")) {
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_INITIATED, eventTraits);
            } else if (json.getString("transaction_status").equalsIgnoreCase("success")) {
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_SUCCESS, eventTraits);
            } else if (json.getString("transaction_status").equalsIgnoreCase("error")) {
                if (json.has("error_desc")) {
                    eventTraits.put(AnalyticsUtil.TRAITS.ERROR_DESC, json.getString("error_desc"));
                }
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_FAILED, eventTraits);
            } else if (json.getString("transaction_status").equalsIgnoreCase("pending")) {
                if (json.has("error_desc")) {
                    eventTraits.put(AnalyticsUtil.TRAITS.ERROR_DESC, json.getString("error_desc"));
                }
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_PENDING, eventTraits);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void sendingEventsData(ReadableMap readableMap) throws JSONException {
        try {
            JSONObject json = convertMapToJson(readableMap);
            Loggers.error("PAYMENT_GATEWAY", json.toString());
            Gson gson = new Gson();
            // Gson parses into a plain HashMap, so JSON numbers arrive as Double and nested
            // objects arrive as maps.
            HashMap jsonMap = gson.fromJson(json.toString(), HashMap.class);
            // A missing event_Name gives null here, and the next line then throws
            // NullPointerException, which the catch swallows, so no event is tracked.
            String eventName = (String) jsonMap.get("event_Name");
            if(eventName.equalsIgnoreCase("Payout_Request_Success")){
                // The trait keys are enum values put into a map whose other keys are strings, so
                // the map passed to track mixes both key types.
                jsonMap.put(AnalyticsUtil.TRAITS.FIRST_NAME,getReactApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("first_name",""));
                jsonMap.put(AnalyticsUtil.TRAITS.LAST_NAME,getReactApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("last_name",""));
             }else if(eventName.equalsIgnoreCase("Payout_Flowback")){
                jsonMap.put(AnalyticsUtil.TRAITS.FIRST_NAME,getReactApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("first_name",""));
                jsonMap.put(AnalyticsUtil.TRAITS.LAST_NAME,getReactApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("last_name",""));
                jsonMap.put(AnalyticsUtil.TRAITS.STATE,getReactApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("state",""));
                // Payout_Flowback also carries the state and the account lifetime in days, on top
                // of the names that Payout_Request_Success adds.
                jsonMap.put(AnalyticsUtil.TRAITS.LIFETIME,Utils.getLifetimeDays(getReactApplicationContext()));
            }
            // Removed so the name is passed only as the event name and not repeated as a property.
            jsonMap.remove("event_Name");
            AnalyticsUtil.track(getReactApplicationContext(), eventName,jsonMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void endActivity() {
        Activity activity = getCurrentActivity();
        // With no current activity this does nothing.
        if (activity != null) {
            activity.finish();
        }
    }

    @ReactMethod
    public void navigateToMyAccount(ReadableMap params) {
        ReactApplicationContext reactContext = getReactApplicationContext();
        Intent intent = new Intent(reactContext, MyAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Passes the JavaScript params straight through as extras and, unlike the other navigators
        // here, uses the default transition.
        intent.putExtras(Arguments.toBundle(params));
        reactContext.startActivity(intent);
    }

    @ReactMethod
    public void startActivityForResult(int code, String name, ReadableMap params, Promise promise) {
        Activity activity = getReactApplicationContext().getCurrentActivity();
        if (activity == null) {
            // Rejects rather than returning quietly, so a JavaScript caller awaiting the promise
            // gets an error.
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        Intent intent = new Intent(name);
        intent.putExtras(Arguments.toBundle(params));
        activity.startActivityForResult(intent, code);
        // Stored after launching and keyed by the request code; a second call with the same code
        // before a result replaces the earlier promise.
        mPromises.put(code, promise);
    }

    @ReactMethod
    public void resolveActivity(String name, Promise promise) {
        Activity activity = getReactApplicationContext().getCurrentActivity();
        if (activity == null) {
            promise.reject("E_NO_ACTIVITY", "No current activity");
            return;
        }
        Intent defaultIntent = new Intent(name);
        // Asks the package manager which activity would handle the action, without starting it.
        ComponentName component = defaultIntent.resolveActivity(activity.getPackageManager());
        if (component == null) {
            // Resolves with null rather than rejecting, so JavaScript can treat "no handler" as a
            // normal answer.
            promise.resolve(null);
            return;
        }
        WritableMap map = new WritableNativeMap();
        map.putString("class", component.getClassName());
        map.putString("package", component.getPackageName());
        promise.resolve(map);
    }

    @ReactMethod
    public void navigateToReports() {
        ReactApplicationContext reactContext = getReactApplicationContext();
        Intent intent = new Intent(reactContext, ReportsHistoryActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle options = ActivityOptions.makeCustomAnimation(reactContext, R.anim.animation1, R.anim.animation2).toBundle();
        intent.putExtra("from", "Withdrawal History");
        reactContext.startActivity(intent, options);
    }

    @ReactMethod
    public void withdrawalRequestSucessfullySubmitted(String netAmount) {
        // Notifies subscribers of WithDrawalSuccessEvent, passing the net amount string as
        // received from JavaScript, unparsed.
        EventBus.getDefault().post(new WithDrawalSuccessEvent(true, netAmount));
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Results for request codes that this module did not start find no promise and are
        // ignored.
        Promise promise = mPromises.get(requestCode);
        if (promise != null) {
            // Removed before resolving, so each promise settles at most once even if the same code
            // returns again.
            mPromises.remove(requestCode);
            WritableMap map = new WritableNativeMap();
            map.putInt("resultCode", resultCode);
            // A cancelled activity may return no result intent
            WritableMap responseMap = Arguments.makeNativeMap(data != null ? data.getExtras() : null);
            map.putMap("data", responseMap);
            promise.resolve(map);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @ReactMethod
    public void navigateToRgLimitVC() {
        ReactApplicationContext reactContext = getReactApplicationContext();
        Intent intent = new Intent(reactContext, MyAccountActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle options = ActivityOptions.makeCustomAnimation(reactContext, R.anim.animation1, R.anim.animation2).toBundle();
        // Opens the same MyAccountActivity as navigateToMyAccount, but with a fixed "from" of
        // DepositScreen and the custom animation instead of passed-in params.
        intent.putExtra("from", "DepositScreen");
        reactContext.startActivity(intent, options);
    }
}
