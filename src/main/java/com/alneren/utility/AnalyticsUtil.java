/*
 * Sends app analytics events and user attributes to the CRA tracker, to Firebase Analytics when
 * the remote config turns it on, and to an optional audit HTTP endpoint. init reads the remote
 * config and must run first, because it sets the static flags and the Firebase instance that every
 * later call checks; before that, Firebase and audit sends are skipped. Each track overload stamps
 * a date, a time and a fixed type onto a TRAITS map and re-keys it by each trait's wire name,
 * emptying the caller's map as it goes. It then hands a copy to Firebase and the re-keyed map to
 * CRA and audit. identify fans user attributes out the same way, and onLogin also reports a
 * one-time install or a version change, remembered in SharedPreferences.
 */
package com.alneren.utility;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.alneren.tracker.CRA;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses CRA (tracker) and Firebase as the destinations
 */
public class AnalyticsUtil {
    /**
     * One shared client for every audit post, so OkHttp can reuse its connection pool and threads
     * instead of building new ones per event.
     */
    private static OkHttpClient client = new OkHttpClient();

    /**
     * Set only by init when the remote config marks Firebase active; it stays null otherwise, and
     * every Firebase call checks it before use.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Log tag for all messages from this class, including those from the audit callbacks.
     */
    private static String TAG = "CRA";
    /**
     * Name of the SharedPreferences file that holds the install flag and the last seen app version
     * name used by trackAppInstall.
     */
    private static String CRA_APP_STATUS = "CRA_APP_STATUS";
    private static String HAS_SENT_APP_INSTALL = "has_sent_app_install";
    private static String CURRENT_APP_VER = "current_app_ver";

    /**
     * Read from the remote config key "audit" in init; while false, audit returns without building
     * or sending anything.
     */
    private static boolean AUDIT_ENABLED = false;

    /**
     * To keep track of which destinations are to be activated
     */
    private static boolean DESTINATION_FIREBASE_IS_ACTIVE = false;

    /**
     * Property and attribute keys. Each constant's toString returns the exact string sent to every
     * destination, so that string, not the constant name, is what the destinations see: ACCOUNT_ID
     * is sent as "accountId" and KYC_APPROVED as "KycVerified".
     */
    public enum TRAITS {
        ACCOUNT_ID("accountId"),
        ADDITIONAL_COUPON_CODE("additionalCouponCode"),
        ADDRESS("address"),
        AMOUNT("amount"),
        BET_AMOUNT("betAmount"),
        BIRTHDAY("birthday"),
        BUDDY_ACCOUNT_ID("buddyAccountId"),
        CITY("city"),
        COUNTRY("country"),
        COUPON_CODE("couponCode"),
        CREATED_AT("createdAt"),
        EMAIL("email"),
        EMAIL_ACTIVATED("emailActivated"),
        ERROR_DESC("errorDesc"),
        FIRST_DEPOSIT_TIME("firstDepositTime"),
        FIRST_NAME("firstName"),
        FROM_WHERE("fromWhere"),
        FULL_SITE_CODE("fullSiteCode"),
        GAME_MODE("gameMode"),
        GAME_TYPE("gameType"),
        GENDER("gender"),
        IN_HOUSE("inHouse"),
        IP_ADDRESS("ipAddress"),
        IS_APPROVED("isApproved"),
        KYC_APPROVED("KycVerified"),
        IS_DEPOSITOR("isDepositor"),
        IS_FIRST_TIME_DEPOSIT("isFirstTimeDeposit"),
        IS_FORCE_LEAVE("isForceLeave"),
        IS_UPLOADED("isUploaded"),
        KYC_UPLOADED("KycUploaded"),
        LAST_DEPOSIT_TIME("lastDepositTime"),
        LAST_LOGIN("lastLogin"),
        LAST_NAME("lastName"),
        LAST_WAGER_TIME("lastWagerTime"),
        LAST_WITHDRAW_TIME("lastWithdrawTime"),
        LEVEL_ID("levelId"),
        LOGIN_WITH("loginWith"),
        MOBILE_ACTIVATED("mobileActivated"),
        NAME("name"),
        NO_OF_SEATS("noOfSeats"),
        NUMBER_OF_DEPOSITS("numberOfDeposits"),
        NUMBER_OF_PAYOUTS("numberOfPayouts"),
        PAYMENT_GATEWAY("paymentGateway"),
        PAYMENT_METHOD("paymentMethod"),
        PHONE("phone"),
        PLATFORM_TYPE("platformType"),
        PLAYER_CATEGORY("playerCategory"),
        POSTAL_CODE("postalCode"),
        REJOIN_AMOUNT("rejoinAmount"),
        ROUND_ID("roundId"),
        STATE("state"),
        TABLE_ID("tableId"),
        TOTAL_DEPOSITS_CASH_INR("totalDepositsCashInr"),
        TOTAL_PAYOUTS_CASH_INR("totalPayoutsCashInr"),
        TOTAL_WINNINGS("totalWinnings"),
        TOURNAMENT_ID("tournamentId"),
        TRANSACTION_STATUS("transactionStatus"),
        TYPE("type"),
        UPLOAD_DOC("uploadDoc"),
        USER_AGENT("userAgent"),
        USER_NAME("userName"),
        WAGER_CATEGORY("wagerCategory"),
        WIN_AMOUNT("winAmount"),
        WITHDRAWAL_ID("withdrawalId"),
        SESSION_ID("sessionId"),
        CURRENCY("currency"),
        REVENUE("revenue"),
        TOURNEY_START_TIME("tourneyStartTime"),
        MOBILE_NUMBER("mobileNumber"),
        CUSTOMER_MOBILE("customerMobile"),
        CUSTOMER_EMAIL("customerEmail"),
        TRACKED_ON("trackedOn"),
        TRACKED_AT("trackedAt"),
        APP_VERSION("appVersion"),
        TOTAL_WITHDRAW_REQUESTED_COUNT("totalWithdrawRequestedCount"),
        TOTAL_WITHDRAW_FLOWBACK_COUNT("totalWithdrawFlowbackCount"),
        GEO_LOCATION("Geo_Location"),
        DOC_TYPE("documentType"),
        NEW_TABLE_PRECESSION("new_table_precession"),
        LEAVE_TYPE("leaveType"),
        LEFT_WHEN("leftWhen"),
        LIFETIME("Lifetime"),
        THEME_COLOR("ThemeColor");

        private final String traitName;

        TRAITS(String traitName) {
            this.traitName = traitName;
        }

        @Override
        public String toString() {
            return traitName;
        }
    }

    /**
     * Sends AppInstall once and AppUpdate once per version change. On the first call the flag is
     * unset, so the caller's props go out with AppInstall, and both the flag and the current
     * version name are stored. Later calls compare the stored version with the current one: stored
     * "1.2" and current "1.3" sends AppUpdate and stores "1.3", and the next call at "1.3" sends
     * nothing.
     */
    private static void trackAppInstall(Context context, HashMap<TRAITS, Object> eventProps) {
        // Mode 0 is Context.MODE_PRIVATE.
        SharedPreferences prefs = context.getSharedPreferences(CRA_APP_STATUS, 0);
        String currAppVer = Utils.getAppVersionName();
        if (!prefs.getBoolean(HAS_SENT_APP_INSTALL, false)) {
            // track empties eventProps while converting them, so the caller's map is consumed
            // here.
            track(context, EVENTS.APP_INSTALL, eventProps);
            prefs.edit().putBoolean(HAS_SENT_APP_INSTALL, true).apply();
            prefs.edit().putString(CURRENT_APP_VER, currAppVer).apply();
        } else {
            // compare current build with previous build
            String prevAppVer = prefs.getString(CURRENT_APP_VER, "");
            // if build changes send appUpdate event
            if (!prevAppVer.equals(currAppVer)) {
                // The update branch uses the overload without props, so the caller's eventProps
                // are neither sent nor cleared in this case.
                track(context, EVENTS.APP_UPDATE);
                prefs.edit().putString(CURRENT_APP_VER, currAppVer).apply();
            }
        }
    }

    /**
     * Mirrors an event or attribute change to the audit endpoint as JSON with eventName, eventType
     * and properties, only while AUDIT_ENABLED is true. The post is queued asynchronously on
     * OkHttp's threads, so the caller never waits, and failures show up only in the log.
     */
    private static void audit(String event, String type, Map properties) {
        if (AUDIT_ENABLED) {
            JSONObject body = new JSONObject();
            try {
                body.put("eventName", event);
                body.put("eventType", type);
                body.put("properties", new JSONObject(properties));
            } catch (JSONException e) {
                // If building the body fails, the request is still sent, carrying whichever fields
                // were added before the exception.
                Log.e(TAG, "[Audit] Failure while building body");
            }
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody bdy = RequestBody.create(JSON, body.toString());
            Request request = new Request.Builder()
                    .url("https://analytics.cardgame-stats.example:3002/api/android")
                    .post(bdy)
                    .build();
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Log.e(TAG, "[Audit] Failure");
                }

                @Override
                public void onResponse(Call call, Response response) {
                    // Only a successful HTTP status counts; other codes log the same failure
                    // message as a network error.
                    if(response.isSuccessful()) {
                        Log.i(TAG, "[Audit] [" + type + "] " + event + ": " + properties);
                    } else {
                        Log.e(TAG, "[Audit] Failure");
                    }
                    // Closing the response releases its body and connection back to the shared
                    // client; it runs on both branches.
                    response.close();
                }
            });
        }
    }

    /* Supported event names */
    public enum EVENTS {
        REGISTRATION("Registration"),
        LOGIN("Login"),
        KYC_DOC_UPLOAD("KycDocUpload"),
        DEPOSIT_PAGE_VIEWED("DepositPageViewed"),
        DEPOSIT_INITIATED("DepositInitiated"),
        DEPOSIT_SUCCESS("DepositSuccess"),
        DEPOSIT_FAILED("DepositFailed"),
        DEPOSIT_PENDING("DepositPending"),
        WITHDRAW("Withdraw"),
        GAME_JOIN("GameJoin"),
        GAME_LEAVE("GameLeave"),
        TOURNEY_REGISTERED("TourneyRegistered"),
        TOURNEY_PLAYED("TourneyPlayed"),
        TOURNEY_REJOINED("TourneyRejoined"),
        TOURNEY_UNREGISTERED("TourneyUnregistered"),
        GAME_RESULT("GameResult"),
        REVENUE_EVENT("RevenueEvent"),
        CAMERA_VIEWED("CameraViewed"),
        GALLERY_VIEWED("GalleryViewed"),
        PROMOTION_BANNER_CLICKED("PromotionBannerClicked"),
        ERROR_IN_REGISTER_FORM("ErrorInRegisterForm"),
        LOGIN_BTN_CLICKED("LoginBtnClicked"),
        FORGOT_PASSWORD_CLICKED("ForgotPasswordClicked"),
        TEXT_ME_LINK_CLICKED("TextMeLinkClicked"),
        TEXT_ME_LINK_ERROR_OCCURRED("TextMeLinkErrorOccurred"),
        TEXT_ME_LINK_SUCCESS("TextMeLinkSuccess"),
        REFER_FRIEND_LOGIN("ReferFriendLogin"),
        REFER_NOW_EVENT("ReferNowEvent"),
        MOBILE_DOWNLOAD_APP_EVENT("MobileDownloadAppEvent"),
        MOBILE_LOGIN_EVENT("MobileLoginEvent"),
        APP_INSTALL("AppInstall"),
        APP_UPDATE("AppUpdate"),

        /* USER FLOW */
        CLICK_ON_OPEN("Click_on_Open"),
        CLICK_ON_REGISTER("Click_on_Register"),
        AUTO_OTP_AUTHENTICATION("Auto_OTP_authentication"),
        MANUAL_OTP_AUTHENTICATION("Manual_OTP_authentication"),
        CLICK_ON_RESEND("Clicks_on_Resend"),
        REGISTER_FORM("Register_form"),
        LOBBY_CASH_GAMES("Lobby_Cash_Games"),

        ALLOW_MEDIA_FILES("Allow_MediaFiles"),
        ALLOW_LOCATION("Allow_Location"),

        GAME_LOBBY("Game_Lobby"),
        PLAY_NOW("Play_Now"),
        GAME_ADDCASH("Game_Addcash"),

        TOSS("Toss"),
        FIRST_DROP("First_Drop"),
        MIDDLE_DROP("Middle_Drop"),

        /* Profile Menu Item Page CTA */
        MY_PROFILE("MyProfile"),
        WITHDRAWAL_PROFILE_UPDATE("Withdrawal_profile_update"),
        KYC_PROFILE("KYC_Profile"),
        UPDATE_PROFILE_PAGE_1("Update_profilePage_1"),
        UPDATE_PROFILE_PAGE_2("Update_profilePage_2"),

        /* KYC flow*/
        KYC_CTA("kyc_cta"),
        KYC_CHOOSE_DOC_TYPE("kyc_chooseDocumentType"),
        KYC_DOC_SUBMIT("kyc_DocumentSubmit"),
        KYC_SUCCL_UPLOAD("kyc_SuccessfulUpload"),

        /* How to Play CTA */
        HOW_TO_PLAY("How_to_play"),
        SELECT_LANGUAGE("SelectLanguage"),
        HOW_TO_PLAY_BASICS("HowToPlay_basics"),
        HOW_TO_PLAY_POOLS("HowToPlay_Pools"),
        HOW_TO_PLAY_DEALS("HowToPlay_Deals"),
        HOW_TO_PLAY_STRIKES("HowToPlay_Strikes"),

        /* RAF CTA */
        RAF_CTA("RAF_CTA"),
        RAF_CALCULATE_CTA("RAF_Calculate_Cta"),
        RAF_YOURREF_CTA("RAF_YourRef_CTA"),
        RAF_TANDC_CTA("RAF_T&C_Cta"),
        RAF_REFERNOW("RAF_ReferNow"),

        /* ADD_CASH */
        ADD_CASH("Add_cash"),

        /* Switch Tables Events*/
        SWITCH_TABLE_RECOMMENDATION("SwitchTable_Recomendations"),
        SWITCH_TABLE_RECOMMENDATION_ACCEPTED("Recomendation_Accpeted"),
        ST_USER_REDIRECTED("User_Directed_to_the_new_table"),

        /* Withdrawals Menu tab events*/
        WITHDRAWALS_MENU("Withdrawals_Menu"),
        WITHDRAWALS_PROFILE("Withdrawals_Profile"),
        WITHDRAWALS_CASHIER("Withdrawals_Cashier"),

        /* REPORTS MENU EVENT*/
        REPORTS_DEPOSIT_HISTORY("Reports_Deposit_History"),
        REPORTS_WITHDRAWAL_HISTORY("Reports_withdrawal_History"),
        REPORTS_BONUS_HISTORY("Reports_Bonus_History"),
        REPORTS_POKER_HISTORY("Reports_Poker_Games_History"),

        /* Support SCREEN */
        SUPPORT("Support"),
        SUPPORT_RAISE_TICKET("Support_RaiseATicket"),
        SUPPORT_FAQ("Support_FAQ"),
        SUPPORT_CALL("Support_Call"),

        /* PRACTICE GAMES */
        LOBBY_PRACTICE_GAMES("Lobby_Practice_Games"),

        /* PRACTICE CLASSIC FORMAT */
        LOBBY_PRACTICE_POOL("Lobby_Practice_Pool"),
        LOBBY_PRACTICE_DEALS("Lobby_Practice_Deals"),

        /* PRACTICE POINT RUMMY */
        LOBBY_PRACTICE_POINTS("Lobby_Practice_Points"),

        /* TOURNEY */
        LOBBY_TOURNEY_GAMES("Lobby_Tourney_Games"),
        TOURNEY_LEADERBOARD("Tourney_Leaderboard"),
        TOURNEY_TICKETS("Tourney_Tickets"),

        /* TABLE THEMES COLOR */
        TABLE_THEMES_COLOR("TableThemes_Color"),
        LOBBY_POKER("Lobby_Poker");
        /**
         * The event name sent to Firebase, CRA and audit, returned by toString; for example
         * CLICK_ON_RESEND is sent as "Clicks_on_Resend".
         */
        private final String eventName;

        EVENTS(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public String toString() {
            return eventName;
        }
    }

    /**
     * Starts CRA first, then reads the remote config. "audit" sets AUDIT_ENABLED, and
     * destinations.firebase.behavior.active sets DESTINATION_FIREBASE_IS_ACTIVE and, when true,
     * creates the Firebase instance. A missing key or wrong type throws JSONException, which is
     * only logged. Values read before the failure keep their new settings and later ones keep
     * their old settings, so a config without "audit" leaves Firebase as it was, which is off on
     * the first init.
     */
    public static void init(Context context, Application app, JSONObject remoteConfig) {
        CRA.init(context, app, remoteConfig, false);

        try {
            AUDIT_ENABLED = remoteConfig.getBoolean("audit");
            Log.i(TAG, "[Audit] Enabled");
            /* Parse flag to be used by the destination code that needs to run */
            if(remoteConfig.getJSONObject("destinations").has("firebase") &&
                    (DESTINATION_FIREBASE_IS_ACTIVE = remoteConfig.getJSONObject("destinations")
                                .getJSONObject("firebase")
                                .getJSONObject("behavior")
                                .getBoolean("active"))) {

                /* Initialize Firebase */
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            }
        } catch (JSONException ex) {
            Log.e(TAG, "Error while parsing remote config json " + ex);
        }
    }

    /**
     * Stamps the current local date ("dd/MM/yyyy") and time ("HH:mm:ss", e.g. 14:05:09) as
     * trackedOn and trackedAt, plus type "pro", overwriting any caller values under those keys. It
     * then re-keys the map by each trait's wire name, which leaves the caller's map empty, so that
     * map must not be reused for another call.
     */
    public static void track(Context context, EVENTS event, HashMap<TRAITS, Object> eventProps) {
        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayDateStr = mdformat.format(todayDate);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = timeFormat.format(todayDate);

        eventProps.put(TRAITS.TRACKED_ON, todayDateStr);
        eventProps.put(TRAITS.TRACKED_AT, time);
        eventProps.put(TRAITS.TYPE, "pro");

        // Firebase gets a copy of this map because getBundleFromMap empties whatever it is given;
        // CRA and audit then still receive this map full.
        HashMap props = new HashMap<String, Object>();
        Iterator<Map.Entry<TRAITS, Object>> it = eventProps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<TRAITS, Object> pair = it.next();
            props.put(pair.getKey().toString(), pair.getValue());
            // Removing through the iterator is what empties eventProps for the caller without a
            // ConcurrentModificationException.
            it.remove();
        }

        /* Firebase */
        trackingToFireBase(event, new HashMap(props));
        /* CRA */
        CRA.track(context, event.toString(), props);
        /* Audit */
        audit(event.toString(), "TRACK", props);
    }

    /**
     * Same flow as the EVENTS overload, for event names given as plain strings; the string is
     * passed unchanged to all three destinations.
     */
    public static void track(Context context, String eventName, HashMap<TRAITS, Object> eventProps) {
        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayDateStr = mdformat.format(todayDate);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = timeFormat.format(todayDate);

        eventProps.put(TRAITS.TRACKED_ON, todayDateStr);
        eventProps.put(TRAITS.TRACKED_AT, time);
        eventProps.put(TRAITS.TYPE, "pro");

        HashMap props = new HashMap<String, Object>();
        Iterator<Map.Entry<TRAITS, Object>> it = eventProps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<TRAITS, Object> pair = it.next();
            // For each key, String.valueOf yields the same wire name as toString.
            props.put(String.valueOf((Object) pair.getKey()), pair.getValue());
            it.remove();
        }

        /* Firebase */
        trackingToFireBase(eventName, new HashMap(props));
        /* CRA */
        CRA.track(context, eventName.toString(), props);
        /* Audit */
        audit(eventName.toString(), "TRACK", props);
    }

    /**
     * Sends an event carrying only the three stamped properties; the map is created here, so
     * nothing of the caller's is consumed.
     */
    public static void track(Context context, EVENTS eventName) {
        HashMap<TRAITS, Object> eventProps = new HashMap<>();

        Date todayDate = Calendar.getInstance().getTime();
        SimpleDateFormat mdformat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String todayDateStr = mdformat.format(todayDate);

        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String time = timeFormat.format(todayDate);

        eventProps.put(TRAITS.TRACKED_ON, todayDateStr);
        eventProps.put(TRAITS.TRACKED_AT, time);
        eventProps.put(TRAITS.TYPE, "pro");

        HashMap props = new HashMap<String, Object>();
        Iterator<Map.Entry<TRAITS, Object>> it = eventProps.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<TRAITS, Object> pair = it.next();
            props.put(pair.getKey().toString(), pair.getValue());
            it.remove();
        }

        /* Firebase */
        trackingToFireBase(eventName, new HashMap(props));
        /* CRA */
        CRA.track(context, eventName.toString(), props);
        /* Audit */
        audit(eventName.toString(), "TRACK", props);
    }

    /**
     * Delegates to Utils.getIMEI and reads or changes no state of this class.
     */
    public static String getAnonymousId(Activity activity) {
        return Utils.getIMEI(activity);
    }

    /**
     * Passes the loginWith code to CRA, then runs the install/update check, which sends and
     * empties eventProps only on the first-install branch.
     */
    public static void onLogin(Context context, Activity activity, int loginWith, HashMap<TRAITS, Object> eventProps) {
        CRA.onLogin(context, loginWith);
        trackAppInstall(context, eventProps);
    }

    /**
     * Sets one string user attribute on CRA and records it in audit with an empty event name and
     * type USER_ATTRIBUTE. Only the ACCOUNT_ID trait also goes to Firebase, where it becomes the
     * user id.
     */
    public static void identify(Context context, TRAITS trait, String propValue) {
        /* CRA */
        CRA.identify(context, trait.toString(), propValue);

        /* FireBase */
        if (trait.equals(TRAITS.ACCOUNT_ID)) {
            identifyingInFireBase(propValue);
        }
        /* Audit */
        Map map = new HashMap<String, String>();
        map.put(trait.toString(), propValue);
        audit("", "USER_ATTRIBUTE", map);
    }

    /**
     * Boolean attributes go to CRA and audit only; this overload does not update Firebase.
     */
    public static void identify(Context context, TRAITS trait, boolean propValue) {
        /* CRA */
        CRA.identify(context, trait.toString(), propValue);
        /* Audit */
        Map map = new HashMap<String, Boolean>();
        map.put(trait.toString(), propValue);
        audit("", "USER_ATTRIBUTE", map);
    }

    /**
     * Same as the boolean overload for int values; e.g. NUMBER_OF_DEPOSITS set to 3 is audited
     * under the key "numberOfDeposits" with value 3.
     */
    public static void identify(Context context, TRAITS trait, int propValue) {
        /* CRA */
        CRA.identify(context, trait.toString(), propValue);
        /* Audit */
        Map map = new HashMap<String, Integer>();
        map.put(trait.toString(), propValue);
        audit("", "USER_ATTRIBUTE", map);
    }

    /**
     * Sets several attributes in one CRA call, keyed by wire names; like track, it empties the
     * caller's map while converting it.
     */
    public static void identify(Context context, Map<TRAITS, Object> traits) {
        /*
        CRA
        The user attributes are provided as a map of objects
         */
        Map props = new HashMap<String, Object>();
        Iterator<Map.Entry<TRAITS, Object>> it = traits.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<TRAITS, Object> pair = it.next();
            props.put(pair.getKey().toString(), pair.getValue());
            it.remove();
        }

        CRA.identify(context, props);
        /*
        Audit
         */
        audit("", "USER_ATTRIBUTE", props);
    }

    /**
     * Logs the event in Firebase only when init enabled the destination and created the instance;
     * otherwise the call does nothing and leaves the passed map untouched. Keys are turned into
     * strings with toString, so a map keyed by TRAITS and one already keyed by wire names give the
     * same bundle keys.
     */
    public static void trackingToFireBase(EVENTS eventName, HashMap<TRAITS, Object> fireBaseObject) {
        if (DESTINATION_FIREBASE_IS_ACTIVE && mFirebaseAnalytics != null) {
            Bundle bundle = getBundleFromMap(fireBaseObject);
            mFirebaseAnalytics.logEvent(eventName.toString(), bundle);
        }
    }

    /**
     * String-named variant with the same guards, for names given as plain strings.
     */
    public static void trackingToFireBase(String eventName, HashMap<TRAITS, Object> fireBaseObject) {
        if (DESTINATION_FIREBASE_IS_ACTIVE && mFirebaseAnalytics != null) {
            Bundle bundle = getBundleFromMap(fireBaseObject);
            mFirebaseAnalytics.logEvent(eventName.toString(), bundle);
        }
    }

    /**
     * Copies the map into a Bundle, keeping Integer values as ints and storing every other value
     * as its string form, e.g. true becomes "true" and 12.5 becomes "12.5". Entries are removed as
     * they are copied, so the passed map ends empty; a null map gives an empty bundle.
     */
    private static Bundle getBundleFromMap(HashMap fireBaseObject) {
        Bundle bundle = new Bundle();
        if (fireBaseObject == null) {
            return bundle;
        }
        Iterator it = fireBaseObject.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            String key = pair.getKey().toString();

            if (pair.getValue() instanceof Integer) {
                bundle.putInt(key, (int) pair.getValue());
            } else {
                bundle.putString(key, pair.getValue().toString());
            }

            it.remove(); // avoids a ConcurrentModificationException
        }
        return bundle;
    }

    /**
     * Sets the Firebase user id under the same guards as event logging, so it does nothing before
     * init or while Firebase is off.
     */
    private static void identifyingInFireBase(String accountId) {
        if (DESTINATION_FIREBASE_IS_ACTIVE && mFirebaseAnalytics != null) {
            mFirebaseAnalytics.setUserId(accountId);
        }
    }
}
