/*
 * Routes app analytics events and user traits to several tracking destinations, each switched on
 * or off by a static flag. setup reads those flags from a remote configuration JSON and
 * initializes FirebaseTracker when its flag is on. track stamps the traits map with date, time and
 * type, then sends it to each named destination whose flag is on; trackFbPixel and the identify
 * overloads each feed a single tracker. onLogin keeps a private preferences file so that an
 * install event goes out once and an update event goes out whenever the app version changes. The
 * EVENTS and TRAITS enums supply the wire names through toString.
 */
package com.alneren.tracker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pushwoosh.Pushwoosh;
import com.pushwoosh.inapp.InAppManager;
import com.pushwoosh.tags.TagsBundle;
import com.alneren.utility.Utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All destination flags are static, so the singleton from getInstance and the static setup and
 * identify methods share one configuration.
 */
public class NewAnalytics {

    /**
     * Name of the preferences file onLogin uses to remember whether the install event was sent and
     * which app version was last seen.
     */
    private static String CRA_APP_STATUS = "CRA_APP_STATUS";
    private static String HAS_SENT_APP_INSTALL= "has_sent_app_install";
    private static String CURRENT_APP_VER= "current_app_ver";

    /**
     * Every flag starts true, so any call made before setup succeeds, or after setup fails,
     * reaches every destination.
     */
    private static boolean DESTINATION_FIREBASE_IS_ACTIVE = true;
    private static boolean DESTINATION_FACEBOOK_IS_ACTIVE = true;
    private static boolean DESTINATION_MOENGAGE_IS_ACTIVE = true;

    private static boolean DESTINATION_APPSFLYER_IS_ACTIVE = true;

    private static boolean DESTINATION_CRTRACKER_IS_ACTIVE = true;

    /**
     * Created lazily on the first getInstance call and then reused for every later call.
     */
    private static NewAnalytics newAnalytics;
    public static NewAnalytics getInstance() {
        if(newAnalytics==null) {
            newAnalytics = new NewAnalytics();
        }
        return newAnalytics;
    }

    /**
     * Expects the object at "destinations" to hold moengage, facebook, firebase, appsflyer and
     * crtracker objects, each with a boolean "behavior.active". All five destination objects are
     * looked up before any flag is assigned, so a missing destination key leaves every flag
     * unchanged. A missing "behavior" or "active" stops assignment partway: if only moengage lacks
     * it, facebook's flag is already set and the other three keep their earlier values. Any
     * JSONException is logged, and FirebaseTracker.init is then skipped.
     */
    public static void setup(Context context, JSONObject configurationJson) {
        try {
            JSONObject moEngage = configurationJson.getJSONObject("destinations").getJSONObject("moengage");
            JSONObject facebook = configurationJson.getJSONObject("destinations").getJSONObject("facebook");
            JSONObject firebase = configurationJson.getJSONObject("destinations").getJSONObject("firebase");

            JSONObject appsFlyer = configurationJson.getJSONObject("destinations").getJSONObject("appsflyer");
            JSONObject crTracker = configurationJson.getJSONObject("destinations").getJSONObject("crtracker");

            DESTINATION_FACEBOOK_IS_ACTIVE = facebook.getJSONObject("behavior").getBoolean("active");
            DESTINATION_MOENGAGE_IS_ACTIVE = moEngage.getJSONObject("behavior").getBoolean("active");
            DESTINATION_FIREBASE_IS_ACTIVE = firebase.getJSONObject("behavior").getBoolean("active");
            DESTINATION_APPSFLYER_IS_ACTIVE = appsFlyer.getJSONObject("behavior").getBoolean("active");
            DESTINATION_CRTRACKER_IS_ACTIVE = crTracker.getJSONObject("behavior").getBoolean("active");
            // Firebase is initialized only here, and only when its flag is true at the end of a
            // complete parse.
            if (DESTINATION_FIREBASE_IS_ACTIVE) {
                FirebaseTracker.init(context);
            }
        } catch (JSONException e) {
            Log.e("ANALYTICS","Error while parsing remote config json "+e);
        }
    }

    /**
     * Separate from track: the pixel event is sent through the given WebView, and only the
     * Facebook flag is checked.
     */
    public void trackFbPixel(Context context,EVENTS event,HashMap<TRAITS,Object>traits, WebView webView) {
        if (DESTINATION_FACEBOOK_IS_ACTIVE)
            FacebookPixelTracker.track(context, event.toString(), traits,webView);
    }

    /**
     * The caller's traits map is changed in place, so the three added keys stay in it after the
     * call. Destination keys are matched exactly and are case-sensitive. Unknown keys fall through
     * the switch and are ignored, and a repeated key sends the event again.
     */
    public void track(Context context,EVENTS event,HashMap<TRAITS,Object> traits, String[] destinations) {
        Date c = Calendar.getInstance().getTime();
        // Both formatters use the default locale and the device clock, so trackedOn follows a
        // day/month/four-digit-year pattern and trackedAt a 24-hour clock.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        SimpleDateFormat tf = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        String formattedDate = df.format(c);
        String formattedTime = tf.format(c);
        traits.put(TRAITS.TRACKED_ON,formattedDate);
        traits.put(TRAITS.TRACKED_AT,formattedTime);
        // Each tracked event is marked with type "pro", overwriting any TYPE value the caller put
        // in.
        traits.put(TRAITS.TYPE,"pro");

        for (String destinationKey: destinations) {
            switch (destinationKey) {
                // AppsFlyerTracker, FirebaseTracker and CRTracker receive the EVENTS constant
                // itself, while MoEngageTracker receives its wire name from toString.
                case "appsflyer":
                    if (DESTINATION_APPSFLYER_IS_ACTIVE) {
                        AppsFlyerTracker.track(context, event, traits);
                    }
                    break;
                case "moengage":
                    if (DESTINATION_MOENGAGE_IS_ACTIVE)
                        MoEngageTracker.track(context, event.toString(), traits);
                    break;
                case "firebase":
                    if (DESTINATION_FIREBASE_IS_ACTIVE) {
                        FirebaseTracker.track(context, event, traits);
                    }
                    break;

                case "crtracker":
                    if (DESTINATION_CRTRACKER_IS_ACTIVE)
                        CRTracker.track(context, event, traits);
                    break;
            }
        }

    }

    /**
     * Reads userName and accountID from the named preferences file and pushes them to Crashlytics
     * and Pushwoosh. A missing userName becomes "", and a missing accountID becomes "" for
     * Crashlytics and the login_event bundle but "0" for the Pushwoosh calls.
     */
    public void sendingDataToOtherParties(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // The Crashlytics step is wrapped on its own, so an exception there is printed and the
        // Pushwoosh calls still run.
        try{
            FirebaseCrashlytics mFirebaseCrashlytics = FirebaseCrashlytics.getInstance();
            if (mFirebaseCrashlytics != null) {
                mFirebaseCrashlytics.setCustomKey("userName", sharedPreferences.getString("userName",""));
                mFirebaseCrashlytics.setUserId(sharedPreferences.getString("accountID",""));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        TagsBundle inAppBundle = new TagsBundle.Builder()
                .putString("alias", sharedPreferences.getString("userName",""))
                .putString("account_id", sharedPreferences.getString("accountID",""))
                .putDate("date", new Date())
                .putString("device", Build.MODEL)
                .putString("os","android")
                .build();
        // The login_event in-app event goes out before the account ID is parsed below, so it is
        // posted even if that parse throws.
        InAppManager.getInstance().postEvent("login_event", inAppBundle);
        TagsBundle.Builder builder = new TagsBundle.Builder();
        // Integer.parseInt throws NumberFormatException when the stored accountID is not a plain
        // integer, for example "" or "A12". That exception leaves the method before the tags, user
        // ID and final event are sent. A missing accountID takes the "0" default and gives 0.
        builder.putInt("accountID", Integer.parseInt(sharedPreferences.getString("accountID","0")));
        builder.putString("alias", sharedPreferences.getString("userName",""));
        Pushwoosh.getInstance().setTags(builder.build());
        Pushwoosh.getInstance().setUserId("" + sharedPreferences.getString("accountID","0"));
        // Posts an in-app event whose name is the account ID string itself, for example "4521",
        // with no attributes.
        InAppManager.getInstance().postEvent("" + sharedPreferences.getString("accountID","0"));
    }

    /**
     * The MoEngage login call depends only on its own flag and runs before the install and update
     * check. The trackThisEvent map is passed to track, so it comes back with trackedOn, trackedAt
     * and type added.
     */
    public void onLogin(Context context,int isLoggedIn, HashMap<TRAITS, Object> trackThisEvent) {
        if (DESTINATION_MOENGAGE_IS_ACTIVE)
            MoEngageTracker.onLogin(context,isLoggedIn);

        SharedPreferences sharedPreferences = context.getSharedPreferences(CRA_APP_STATUS, Context.MODE_PRIVATE);
        String current_app_version = Utils.getAppVersionName();
        boolean has_sent_app_install = sharedPreferences.getBoolean(HAS_SENT_APP_INSTALL,false);
        // Worked case: if the stored version is "1.2" and the app now reports "1.3", AppUpdate is
        // sent and "1.3" is stored. The next login with "1.3" sends nothing.
        if(has_sent_app_install) {
            String last_app_version = sharedPreferences.getString(CURRENT_APP_VER,"");
            if(!last_app_version.equals(current_app_version)) {
                track(context,EVENTS.APP_UPDATE,trackThisEvent, new String[]{"moengage","firebase","crtracker"});
                sharedPreferences.edit().putString(CURRENT_APP_VER,current_app_version).apply();
            }
        } else {
            // On first login, or after the preferences are cleared, AppInstall is sent once, then
            // the flag and the current version are stored. Because of this, the next login with
            // the same version does not also send AppUpdate.
            track(context,EVENTS.APP_INSTALL,trackThisEvent, new String[]{"moengage","firebase","crtracker"});
            sharedPreferences.edit().putBoolean(HAS_SENT_APP_INSTALL,true).apply();
            sharedPreferences.edit().putString(CURRENT_APP_VER,current_app_version).apply();
        }

    }

    /**
     * Each constant carries the exact event name the destinations receive through toString. For
     * example, FBPIXEL_DEPOSIT_SUCCESS is sent as "deposit_success", not as the constant name.
     */
    public enum EVENTS{
        REGISTRATION("Registration"), CONTINUE_WITH("Continue_with"), None_of_the_Above("None_of_the_Above"), LOGIN("Login"),
        PRO_LOGIN("Pro_logins"), FREE_LOGIN("Free_logins"), KYC_DOC_UPLOAD("KycDocUpload"), DEPOSIT_PAGE_VIEWED("DepositPageViewed"),
        DEPOSIT_INITIATED("DepositInitiated"), DEPOSIT_SUCCESS("DepositSuccess"),
        DEPOSIT_FAILED("DepositFailed"), DEPOSIT_PENDING("DepositPending"), FBPIXEL_DEPOSIT_SUCCESS("deposit_success"),
        WITHDRAW("Withdraw"), GAME_JOIN("GameJoin"), GAME_LEAVE("GameLeave"), TOURNEY_REGISTERED("TourneyRegistered"), TOURNEY_PLAYED("TourneyPlayed"),
        TOURNEY_REJOINED("TourneyRejoined"), TOURNEY_UNREGISTERED("TourneyUnregistered"), GAME_RESULT("GameResult"), REVENUE_EVENT("RevenueEvent"),
        CAMERA_VIEWED("CameraViewed"), GALLERY_VIEWED("GalleryViewed"), PROMOTION_BANNER_CLICKED("PromotionBannerClicked"), ERROR_IN_REGISTER_FORM("ErrorInRegisterForm"),
        LOGIN_BTN_CLICKED("LoginBtnClicked"), FORGOT_PASSWORD_CLICKED("ForgotPasswordClicked"), TEXT_ME_LINK_CLICKED("TextMeLinkClicked"),
        TEXT_ME_LINK_ERROR_OCCURRED("TextMeLinkErrorOccurred"), TEXT_ME_LINK_SUCCESS("TextMeLinkSuccess"), REFER_FRIEND_LOGIN("ReferFriendLogin"),
        REFER_NOW_EVENT("ReferNowEvent"),MOBILE_DOWNLOAD_APP_EVENT("MobileDownloadAppEvent"), MOBILE_LOGIN_EVENT("MobileLoginEvent"), APP_INSTALL("AppInstall"),
        APP_UPDATE("AppUpdate"),CLICK_ON_OPEN("Click_on_Open"),DEPOSIT_RETRY("Deposit_retry"),REGISTER_CONTINUE("Register_Continue"),
        ADDCASH_RESTICTIONREGION("AddCash_Restrictedregion"),AUTO_OTP_AUTHENTICATION("Auto_OTP_authentication"),
        MANUAL_OTP_AUTHENTICATION("Manual_OTP_authentication"),REGISTRATION_EDIT_MOBILE("Registration_Edit_mobile"),
        EDIT_MOBILE_PROCEED("Edit_mobile_Proceed"),NOTIFICATIONS("Notifications"),SETTINGS("Settings"),ADDCASH_500("AddCash_500"),
        ADDCASH_1000("AddCash_1000"),ADDCASH_2000("AddCash_2000"),ADDCASH_5000("AddCash_5000"),ADDCASH_OFFERS("AddCash_offers"),
        ADDCASH_AUTOCOUPONAPPLIED("AddCash_autocouponApplied"),STATEUPDATE_OK("stateUpdate_ok"),REGISTRATION_CANCEL("Registration_Cancel"),
        REGISTRATION_PROCEED("Register_Proceed"),WELCOME_CLOSE("Welcome_Close"),WELCOME_ADDCASH("Welcome_AddCash"),
        LOCATION_CONFIRM("Location_Confirm"),CLICK_ON_RESEND("Clicks_on_Resend"),REGISTER_FORM("Register_form"),
        LOBBY_CASH_GAMES("Lobby_Cash_Games"),ALLOW_MEDIA_FILES("Allow_MediaFiles"),ALLOW_LOCATION("Allow_Location"),
        GAME_LOBBY("Game_Lobby"),PLAY_NOW("Play_Now"),GAME_ADDCASH("Game_Addcash"),TOSS("Toss"),FIRST_DROP("First_Drop"),
        MIDDLE_DROP("Middle_Drop"),MY_PROFILE("MyProfile") ,WITHDRAWAL_PROFILE_UPDATE("Withdrawal_profile_update"),
        KYC_PROFILE("KYC_Profile"),UPDATE_PROFILE_PAGE_1("Update_profilePage_1"),UPDATE_PROFILE_PAGE_2("Update_profilePage_2"),
        KYC_CTA("kyc_cta"),KYC_CHOOSE_DOC_TYPE("kyc_chooseDocumentType"),KYC_DOC_SUBMIT("kyc_DocumentSubmit"),
        KYC_SUCCL_UPLOAD("kyc_SuccessfulUpload"),HOW_TO_PLAY("How_to_play"),SELECT_LANGUAGE("SelectLanguage"),
        HOW_TO_PLAY_BASICS("HowToPlay_basics"),HOW_TO_PLAY_POOLS("HowToPlay_Pools"),HOW_TO_PLAY_DEALS("HowToPlay_Deals"),
        HOW_TO_PLAY_STRIKES("HowToPlay_Strikes"),RAF_CTA("RAF_CTA"),RAF_CALCULATE_CTA("RAF_Calculate_Cta"),
        RAF_YOURREF_CTA("RAF_YourRef_CTA"),RAF_TANDC_CTA("RAF_T&C_Cta"),RAF_REFERNOW("RAF_ReferNow"),
        Lobby_AddCash("Lobby_AddCash"),SWITCH_TABLE_RECOMMENDATION("SwitchTable_Recomendations"),
        SWITCH_TABLE_RECOMMENDATION_ACCEPTED("Recomendation_Accpeted"),ST_USER_REDIRECTED("User_Directed_to_the_new_table"),
        WITHDRAWALS_MENU("Withdrawals_Menu"),WITHDRAWALS_PROFILE("Withdrawals_Profile"),WITHDRAWALS_CASHIER("Withdrawals_Cashier"),
        REPORTS_DEPOSIT_HISTORY("Reports_Deposit_History"),REPORTS_WITHDRAWAL_HISTORY("Reports_withdrawal_History"),
        REPORTS_BONUS_HISTORY("Reports_Bonus_History"),REPORTS_POKER_HISTORY("Reports_Poker_Games_History"),SUPPORT("Support"),
        SUPPORT_RAISE_TICKET("Support_RaiseATicket"),SUPPORT_FAQ("Support_FAQ"),SUPPORT_CALL("Support_Call"),
        LOBBY_PRACTICE_GAMES("Lobby_Practice_Games"),LOBBY_PRACTICE_POOL("Lobby_Practice_Pool"),LOBBY_PRACTICE_DEALS("Lobby_Practice_Deals"),
        LOBBY_PRACTICE_POINTS("Lobby_Practice_Points"),LOBBY_TOURNEY_GAMES("Lobby_Tourney_Games"),TOURNEY_LEADERBOARD("Tourney_Leaderboard"),
        TOURNEY_TICKETS("Tourney_Tickets"),TABLE_THEMES_COLOR("TableThemes_Color"),ACQUISITION("Acquisition"),
        CLAIMED_BONUS("ClaimedBonus"),CASH_GAMES("CashGames"),FREE_GAMES("FreeGames"),PLAYER_INFO("PlayerInformation"),
        DEPOSIT("Deposits"),JOINED_GAMES("JoinedGames"),WAGERING("Wagering"),RAKE("rake"),WINNINGS("Winnings"),LOBBY_JOIN("lobbyJoin"),FILTER_JOIN("filterJoin");

        private final String eventName;
        EVENTS(String eventName){this.eventName = eventName;}
        @Override
        public String toString() {
            return eventName;
        }

    }

    /**
     * Each constant's toString gives the key used in outgoing trait maps. Some constants share a
     * key: AMOUNT and FBPIXEL_AMOUNT both map to "amount". FULLSITECODE and FULL_SITE_CODE differ
     * ("full_site_code" and "fullSiteCode").
     */
    public enum TRAITS {
        PLAYER_ALIAS("player_alias"),PLAYER_ACCOUNTID("player_account_id"),IMEI("imei"),FULLSITECODE("full_site_code"),
        EMAIL("email"),LOCATION_CONSENT("LOCATION_CONSENT"),ACCOUNT_ID("accountId"),ADDITIONAL_COUPON_CODE("additionalCouponCode"),
        ADDRESS("address"),AMOUNT("amount"),BET_AMOUNT("betAmount"),BIRTHDAY("birthday"),BUDDY_ACCOUNT_ID("buddyAccountId"),
        CITY("city"),COUNTRY("country"),COUPON_CODE("couponCode"),CREATED_AT("createdAt"),EMAIL_ACTIVATED("emailActivated"),
        ERROR_DESC("errorDesc"),FIRST_DEPOSIT_TIME("firstDepositTime"),FIRST_NAME("firstName"),FROM_WHERE("fromWhere"),
        FULL_SITE_CODE("fullSiteCode"),GAME_MODE("gameMode"),GAME_TYPE("gameType"),GENDER("gender"),IN_HOUSE("inHouse"),
        IP_ADDRESS("ipAddress"),IS_APPROVED("isApproved"), DEVICE_ID("deviceId"),KYC_APPROVED("KycVerified"),
        IS_DEPOSITOR("isDepositor"),IS_FIRST_TIME_DEPOSIT("isFirstTimeDeposit"),IS_FORCE_LEAVE("isForceLeave"),IS_UPLOADED("isUploaded"),
        KYC_UPLOADED("KycUploaded"),LAST_DEPOSIT_TIME("lastDepositTime"),LAST_LOGIN("lastLogin"),LAST_NAME("lastName"),
        LAST_WAGER_TIME("lastWagerTime"),LAST_WITHDRAW_TIME("lastWithdrawTime"),LEVEL_ID("levelId"),LOGIN_WITH("loginWith"),
        MOBILE_ACTIVATED("mobileActivated"),NAME("name"),NO_OF_SEATS("noOfSeats"),NUMBER_OF_DEPOSITS("numberOfDeposits"),
        NUMBER_OF_PAYOUTS("numberOfPayouts"),PAYMENT_GATEWAY("paymentGateway"),PAYMENT_METHOD("paymentMethod"),PHONE("phone"),
        PLATFORM_TYPE("platformType"),PLAYER_CATEGORY("playerCategory"),POSTAL_CODE("postalCode"),REJOIN_AMOUNT("rejoinAmount"),
        ROUND_ID("roundId"),STATE("state"),TABLE_ID("tableId"),TOTAL_DEPOSITS_CASH_INR("totalDepositsCashInr"),
        TOTAL_PAYOUTS_CASH_INR("totalPayoutsCashInr"),TOTAL_WINNINGS("totalWinnings"),TOURNAMENT_ID("tournamentId"),
        TRANSACTION_STATUS("transactionStatus"),TYPE("type"),UPLOAD_DOC("uploadDoc"),USER_AGENT("userAgent"),
        USER_NAME("userName"),WAGER_CATEGORY("wagerCategory"),WIN_AMOUNT("winAmount"),WITHDRAWAL_ID("withdrawalId"),
        SESSION_ID("sessionId"),CURRENCY("currency"),REVENUE("revenue"),TOURNEY_START_TIME("tourneyStartTime"),
        MOBILE_NUMBER("mobileNumber"),CUSTOMER_MOBILE("customerMobile"),CUSTOMER_EMAIL("customerEmail"),
        TRACKED_ON("trackedOn"),TRACKED_AT("trackedAt"),
        APP_VERSION("appVersion"),TOTAL_WITHDRAW_REQUESTED_COUNT("totalWithdrawRequestedCount"),TOTAL_WITHDRAW_FLOWBACK_COUNT("totalWithdrawFlowbackCount"),
        GEO_LOCATION("Geo_Location"),DOC_TYPE("documentType"),NEW_TABLE_PRECESSION("new_table_precession"),LEAVE_TYPE("leaveType"),
        LEFT_WHEN("leftWhen"),LIFETIME("Lifetime"),THEME_COLOR("ThemeColor"),
    //AppsFlyer Traits
        AF_ADDITIONAL_COUPON("additional_coupon"),AF_COUPON_CODE("coupon_code"),AF_PAYMENT_GATEWAY("payment_gateway"),
        AF_PAYMENT_METHOD("payment_method"),AF_TRANSACTION_ID("transaction_id"),AF_FTD("first_time_deposit"),
        AF_CURRENCY("af_currency"),AF_REVENUE("af_revenue"),AF_NO_OF_SEATS("no_of_seats"),AF_TABLE_ID("table_id"),
        AF_ROUND_ID("round_id"),AF_CURRENCY_TYPE("currency_type"),AF_GAME_TYPE("game_type"),AF_GAME_CATEGORY("game_category"),
        FREE_APP_USER("FreeAppUser"),FBPIXEL_MOBILE("mobile"),FBPIXEL_AMOUNT("amount");

        private final String traitName;
        TRAITS(String traitName){this.traitName = traitName;}
        @Override
        public String toString() {
            return traitName;
        }
    }

    /**
     * Identify a user
     * @param userTraits map of user traits; entries are removed once copied
     */
    public static void identify(Context context, Map<TRAITS, Object> userTraits) {
        // Builds a string-keyed copy for MoEngageTracker. Two enum keys with the same wire name
        // collapse into one entry, and the value seen later in iteration wins. For example,
        // AMOUNT=100 and FBPIXEL_AMOUNT=200 give a single "amount" holding whichever came last.
        Map<String, Object> traits = new HashMap<String,Object>();
        Iterator it = userTraits.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry keyValuePair = (Map.Entry)it.next();
            TRAITS key = (TRAITS) keyValuePair.getKey();
            Object value = keyValuePair.getValue();
            traits.put(key.toString(),value);
            // Removing through the iterator empties the caller's map by the end of the loop. The
            // map must therefore support removal; an unmodifiable map throws
            // UnsupportedOperationException on the first entry. A null key would fail at
            // key.toString() before anything is sent.
            it.remove();
        }
        MoEngageTracker.identify(context, traits);
    }

    /**
     * Used for identifying a single trait
     * @param trait trait key
     * @param value trait value
     */
    public static void identify(Context context, TRAITS trait, String value) {
        // Only ACCOUNT_ID is also sent to FirebaseTracker; every trait, including ACCOUNT_ID, then
        // goes to MoEngageTracker under its wire name. Neither call checks a destination flag.
        if(trait.equals(TRAITS.ACCOUNT_ID)) FirebaseTracker.identifyingInFireBase(value);
        Map<String, Object> traits = new HashMap<String,Object>();
        traits.put(trait.toString(),value);
        MoEngageTracker.identify(context, trait.toString(), value);
    }
    /**
     * The boolean overload sends the trait only to MoEngageTracker, under the trait's wire name.
     */
    public static void identify(Context context, TRAITS trait, boolean value) {
        MoEngageTracker.identify(context, trait.toString(), value);
        Map<String, Object> traits = new HashMap<String,Object>();
        traits.put(trait.toString(),value);
    }
}
