/*
 * Builds per-event analytics payloads from values the app keeps in two SharedPreferences files,
 * "Classic_Rummy_Pref" for account and profile data and "App_Rummy_Pref" for device network and
 * location data. Each of the three nested classes has one static getEventData that picks a set of
 * fields with a switch on the event. FacebookPixelData returns a new JSON string, while
 * MoengageData and AppsFlyerData write into the map the caller passes and return that same map. No
 * state is kept between calls: every call re-reads the preferences, so the output reflects
 * whatever was stored last. Many events parse the stored accountID as an int, so those need a
 * numeric accountID saved before they fire.
 */
package com.alneren.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneren.R;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Has no fields or instance methods; all use goes through the static getEventData methods of its
 * three nested classes.
 */
public class DataMap {

    /**
     * Turns an event name into a flat JSON object string carrying the player's stored email and
     * mobile, plus an amount for the money events.
     */
    public static class FacebookPixelData {

        /**
         * Returns "" for any event name without a case, so callers get an empty string rather than
         * null for unsupported events. The map is read only for the three amount-bearing events;
         * for "registration" it is never touched, so a null map passes there but throws
         * NullPointerException in the other three.
         */
        public static String getEventData(Context context, String event_name, HashMap<NewAnalytics.TRAITS, Object> map) {
            // Mode 0 is Context.MODE_PRIVATE. This is the same file the other two classes read as
            // Auth_Pref, so account data saved there feeds all three payload formats.
            SharedPreferences Auth_Pref = context.getSharedPreferences("Classic_Rummy_Pref", 0);
            String data = "";
            // Missing keys fall back to empty strings, so the JSON still carries "email" and
            // "mobile" fields, just empty, before the player has stored them.
            String email = Auth_Pref.getString("email", "");
            String mobile = Auth_Pref.getString("mobile", "");
            // Logged at error level on every call, before the event name is checked.
            Loggers.error("ANALYTICS", "EMail = " + email + " Mobile Number = " + mobile);
            // A String switch compares with equals, so matching is case-sensitive: "Acquisition"
            // and "DepositSuccess" are capitalised while "registration" and "rake" are not, the
            // same spellings the AppsFlyerData switch uses. A null event_name throws
            // NullPointerException here.
            switch (event_name) {
                case "registration":
                    // Example: with email "" and mobile "12345" the result is
                    // {"type":"registration","email":"","mobile":"12345"}.
                    data = "{\"type\":\"registration\",\"email\":\"" + email + "\",\"mobile\":\"" + mobile + "\"}";
                    break;
                case "rake":
                    // The amount goes in through string concatenation, so whatever object sits
                    // under FBPIXEL_AMOUNT is rendered with toString inside quotes: 250 gives
                    // "amount":"250", and a missing key gives "amount":"null".
                    data = "{\"type\":\"rake\",\"email\":\"" + email + "\",\"mobile\":\"" + mobile + "\",\"amount\":\"" + map.get(NewAnalytics.TRAITS.FBPIXEL_AMOUNT) + "\"}";
                    break;
                case "Acquisition":
                    // Acquisition is reported as the player's first deposit
                    data = "{\"type\":\"deposit_success\",\"email\":\"" + email + "\",\"mobile\":\"" + mobile + "\",\"first_deposit\":\"true\",\"value\":\"" + map.get(NewAnalytics.TRAITS.FBPIXEL_AMOUNT) + "\",\"currency\":\"INR\"}";
                    break;
                case "DepositSuccess":
                    // Same shape as the Acquisition payload except first_deposit is "false".
                    // Deposit events put the amount under "value", not under "amount" as the rake
                    // payload does, and fix the currency to INR.
                    data = "{\"type\":\"deposit_success\",\"email\":\"" + email + "\",\"mobile\":\"" + mobile + "\",\"first_deposit\":\"false\",\"value\":\"" + map.get(NewAnalytics.TRAITS.FBPIXEL_AMOUNT) + "\",\"currency\":\"INR\"}";
                    break;
            }
            // Still "" when no case matched.
            return data;
        }
    }

    /**
     * Enriches a trait map with profile, device and location values chosen per event type.
     */
    public static class MoengageData {

        /**
         * Writes into the caller's map and returns that same instance, so the caller's map changes
         * even if the return value is ignored. A trait the caller already set is overwritten
         * whenever the event's case puts the same trait. Event types with no case leave the map as
         * passed.
         */
        public static HashMap<NewAnalytics.TRAITS, Object> getEventData(Context context, NewAnalytics.EVENTS event_name, HashMap<NewAnalytics.TRAITS, Object> map) {
            // event_name.toString() throws NullPointerException on a null event, before any
            // preference is read.
            Loggers.error("ANALYTICS", "Moengage Event name = " + event_name.toString());
            // Auth_Pref holds account and profile values such as accountID, userName, mobile and
            // the KYC and depositor flags. App_Pref holds ipAddress and locationState. Both are
            // re-read on every call.
            SharedPreferences Auth_Pref = context.getSharedPreferences("Classic_Rummy_Pref", 0);
            SharedPreferences App_Pref = context.getSharedPreferences("App_Rummy_Pref", 0);

            // Stacked case labels share the block that follows, and every block ends in break, so
            // no group falls into the next.
            switch (event_name) {
                case GAME_LOBBY:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // Guarded parse: when accountID is unset or empty, ACCOUNT_ID is simply left
                    // out instead of throwing. A stored value that is not a whole number still
                    // throws NumberFormatException from Integer.parseInt.
                    if (!Auth_Pref.getString("accountID", "").equalsIgnoreCase("")) {
                        map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt(Auth_Pref.getString("accountID", "")));
                    }
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    // Double.parseDouble needs a numeric profile string: "1500.50" becomes 1500.5,
                    // and anything non-numeric throws NumberFormatException. Other events store
                    // the same profile value as the raw string, so TOTAL_DEPOSITS_CASH_INR is a
                    // Double only for GAME_LOBBY.
                    map.put(NewAnalytics.TRAITS.TOTAL_DEPOSITS_CASH_INR, Double.parseDouble(Utils.getPlayerProfileValue(context, "totalDepositsCashInr")));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.KYC_APPROVED, Auth_Pref.getBoolean("kyc_approved", false));
                    // KYC_UPLOADED is the negation of show_kyc_popup. With that key absent it
                    // reads false, so the trait reports true until the popup flag is stored as
                    // true.
                    map.put(NewAnalytics.TRAITS.KYC_UPLOADED, !Auth_Pref.getBoolean("show_kyc_popup", false));
                    break;
                case PLAY_NOW:
                case GAME_ADDCASH:
                    // is_depositor defaults to true here, so a player with no stored flag is
                    // counted as a depositor. Several later groups default it to false, so the
                    // same missing flag reports differently per event.
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", true));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    break;
                case REVENUE_EVENT:
                    // Unguarded parse: an empty or missing accountID makes Integer.parseInt throw
                    // NumberFormatException, which leaves the method with any puts made earlier in
                    // the same case already applied. Every case that parses accountID with an
                    // empty default has this requirement. Here the parse comes first, so the map
                    // is untouched.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.CURRENCY, "INR");
                    break;
                case GAME_LEAVE:
                    // Same guard as GAME_LOBBY: GAME_LEAVE adds nothing when accountID is empty.
                    if (!Auth_Pref.getString("accountID", "").equalsIgnoreCase("")) {
                        map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt(Auth_Pref.getString("accountID", "")));
                    }
                    break;
                case ADDCASH_RESTICTIONREGION:
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    // LOCATION_CONSENT is filled from the stored "state" string, the same key the
                    // KYC and withdrawal groups send as STATE.
                    map.put(NewAnalytics.TRAITS.LOCATION_CONSENT, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // ACCOUNT_ID is put last in this group, so if the parse throws, the seven
                    // traits above are already written to the caller's map.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    break;
                case APP_INSTALL:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    // TYPE is the fixed string "pro" for APP_INSTALL, REGISTRATION and LOGIN.
                    map.put(NewAnalytics.TRAITS.TYPE, "pro");
                    map.put(NewAnalytics.TRAITS.CUSTOMER_MOBILE, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.CUSTOMER_EMAIL, Auth_Pref.getString("email", ""));
                    break;
                case REGISTRATION:
                    // Here ACCOUNT_ID is the raw String, empty if unset, rather than an Integer.
                    // KYC_PROFILE, FREE_GAMES, CASH_GAMES, PLAYER_INFO and LOGIN do the same, so
                    // consumers receive either type depending on the event.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Auth_Pref.getString("accountID", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    // The mobile number goes under both MOBILE_NUMBER and CUSTOMER_MOBILE.
                    map.put(NewAnalytics.TRAITS.CUSTOMER_MOBILE, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.EMAIL, Auth_Pref.getString("email", ""));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.TYPE, "pro");
                    break;
                case REGISTRATION_EDIT_MOBILE:
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    break;
                case REGISTRATION_CANCEL:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // The "00" default means a missing key parses to 0, giving ACCOUNT_ID 0
                    // instead of an exception. A key that exists but holds "" still throws,
                    // because getString returns the default only when the key is absent.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                // Both WELCOME_ events share one trait set, with ACCOUNT_ID falling back to 0 when
                // the key is absent.
                case WELCOME_CLOSE:
                case WELCOME_ADDCASH:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                case STATEUPDATE_OK:
                case LOCATION_CONFIRM:
                    // ACCOUNT_ID is written first in this group, so a stored empty accountID
                    // throws before any of the group's traits are added.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                case KYC_PROFILE:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Auth_Pref.getString("accountID", ""));
                    // KYC_PROFILE defaults is_depositor to true and the category to "default".
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", true));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    break;
                case DEPOSIT_PAGE_VIEWED:
                case WITHDRAW:
                    // The user name goes under NAME here, not USER_NAME.
                    map.put(NewAnalytics.TRAITS.NAME, Auth_Pref.getString("userName", ""));
                    if (!Auth_Pref.getString("accountID", "").equalsIgnoreCase("")) {
                        map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt(Auth_Pref.getString("accountID", "")));
                    }
                    break;
                case REGISTER_FORM:
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    break;
                // No account traits here, only app version, device id, IP and site code, so this
                // event never parses accountID.
                case REGISTER_CONTINUE:
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                case LOBBY_CASH_GAMES:
                case ALLOW_MEDIA_FILES:
                case ALLOW_LOCATION:
                    // LOBBY_CASH_GAMES shares one set with the two permission events. The
                    // SESSION_ID added below is removed only from the logged copy at the end, not
                    // from the returned map.
                    map.put(NewAnalytics.TRAITS.LOCATION_CONSENT, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.SESSION_ID, Auth_Pref.getString("SessionID", ""));
                    break;
                case CLICK_ON_RESEND:
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    break;
                case RAKE:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.CURRENCY, "INR");
                    break;
                case JOINED_GAMES:
                case TOURNEY_PLAYED:
                case TOURNEY_UNREGISTERED:
                case TOURNEY_REJOINED:
                case TOURNEY_REGISTERED:
                case GAME_RESULT:
                case SWITCH_TABLE_RECOMMENDATION_ACCEPTED:
                case ST_USER_REDIRECTED:
                case GAME_JOIN:
                    // Each of these nine events gets only ACCOUNT_ID, as an Integer. The parse is
                    // the group's only step, so an empty accountID throws with the map untouched.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    break;
                case NOTIFICATIONS:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.SESSION_ID, Auth_Pref.getString("SessionID", ""));
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    break;
                case DEPOSIT_RETRY:
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.LOCATION_CONSENT, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.SESSION_ID, Auth_Pref.getString("SessionID", ""));
                    break;
                // These seven events send the widest common set, twelve traits, with ACCOUNT_ID
                // defaulting to 0 when the key is absent.
                case SETTINGS:
                case ADDCASH_500:
                case ADDCASH_1000:
                case ADDCASH_2000:
                case ADDCASH_5000:
                case ADDCASH_OFFERS:
                case ADDCASH_AUTOCOUPONAPPLIED:
                    map.put(NewAnalytics.TRAITS.MOBILE_NUMBER, Auth_Pref.getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.SESSION_ID, Auth_Pref.getString("SessionID", ""));
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.LOCATION_CONSENT, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                // Same four device and site traits as REGISTRATION_EDIT_MOBILE, with no account
                // data.
                case AUTO_OTP_AUTHENTICATION:
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    break;

                // Same traits as the SETTINGS group except MOBILE_NUMBER.
                case MANUAL_OTP_AUTHENTICATION:
                case EDIT_MOBILE_PROCEED:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.SESSION_ID, Auth_Pref.getString("SessionID", ""));
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.LOCATION_CONSENT, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                // Sends the user name but no ACCOUNT_ID, so this event never parses accountID.
                case REGISTRATION_PROCEED:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                case SWITCH_TABLE_RECOMMENDATION:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    // GAME_MODE is the fixed string "real".
                    map.put(NewAnalytics.TRAITS.GAME_MODE, "real");
                    break;
                case KYC_DOC_UPLOAD:
                case UPDATE_PROFILE_PAGE_1:
                case UPDATE_PROFILE_PAGE_2:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", true));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    // PLAYER_CATEGORY defaults to "" here rather than "default", so an unset
                    // category reads differently between event groups.
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", ""));
                    break;
                case KYC_CHOOSE_DOC_TYPE:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // PLATFORM_TYPE is the literal "Android" in every group that sets it.
                    map.put(NewAnalytics.TRAITS.PLATFORM_TYPE, "Android");
                    map.put(NewAnalytics.TRAITS.GENDER, Auth_Pref.getString("gender", ""));
                    map.put(NewAnalytics.TRAITS.STATE, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.COUNTRY, Auth_Pref.getString("country", ""));
                    map.put(NewAnalytics.TRAITS.POSTAL_CODE, Auth_Pref.getString("postal_code", ""));
                    break;
                case KYC_CTA:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.PLATFORM_TYPE, "Android");
                    break;
                case KYC_DOC_SUBMIT:
                case KYC_SUCCL_UPLOAD:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.PLATFORM_TYPE, "Android");
                    map.put(NewAnalytics.TRAITS.FIRST_NAME, Auth_Pref.getString("first_name", ""));
                    map.put(NewAnalytics.TRAITS.LAST_NAME, Auth_Pref.getString("last_name", ""));
                    map.put(NewAnalytics.TRAITS.GENDER, Auth_Pref.getString("gender", ""));
                    map.put(NewAnalytics.TRAITS.STATE, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.COUNTRY, Auth_Pref.getString("country", ""));
                    map.put(NewAnalytics.TRAITS.POSTAL_CODE, Auth_Pref.getString("postal_code", ""));
                    // KYC_APPROVED defaults to true for these two events but to false in
                    // GAME_LOBBY, the withdrawal groups and the help group, so an unset flag
                    // reports approved only here.
                    map.put(NewAnalytics.TRAITS.KYC_APPROVED, Auth_Pref.getBoolean("kyc_approved", true));
                    map.put(NewAnalytics.TRAITS.KYC_UPLOADED, !Auth_Pref.getBoolean("show_kyc_popup", false));
                    map.put(NewAnalytics.TRAITS.BIRTHDAY, Auth_Pref.getString("date_of_birth", ""));
                    break;
                case WITHDRAWALS_MENU:
                case WITHDRAWALS_PROFILE:
                case WITHDRAWALS_CASHIER:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.PLATFORM_TYPE, "Android");
                    map.put(NewAnalytics.TRAITS.STATE, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.FIRST_NAME, Auth_Pref.getString("first_name", ""));
                    map.put(NewAnalytics.TRAITS.LAST_NAME, Auth_Pref.getString("last_name", ""));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.KYC_APPROVED, Auth_Pref.getBoolean("kyc_approved", false));
                    break;
                case REPORTS_DEPOSIT_HISTORY:
                case REPORTS_WITHDRAWAL_HISTORY:
                case REPORTS_BONUS_HISTORY:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.PLATFORM_TYPE, "Android");
                    map.put(NewAnalytics.TRAITS.STATE, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.FIRST_NAME, Auth_Pref.getString("first_name", ""));
                    map.put(NewAnalytics.TRAITS.LAST_NAME, Auth_Pref.getString("last_name", ""));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    // The four profile totals are stored as the raw strings from
                    // Utils.getPlayerProfileValue, unparsed, unlike GAME_LOBBY's Double and
                    // Lobby_AddCash's Integer.
                    map.put(NewAnalytics.TRAITS.NUMBER_OF_DEPOSITS, Utils.getPlayerProfileValue(context, "totalDeposits"));
                    map.put(NewAnalytics.TRAITS.TOTAL_DEPOSITS_CASH_INR, Utils.getPlayerProfileValue(context, "totalDepositsCashInr"));
                    map.put(NewAnalytics.TRAITS.NUMBER_OF_PAYOUTS, Utils.getPlayerProfileValue(context, "totalPayouts"));
                    map.put(NewAnalytics.TRAITS.TOTAL_PAYOUTS_CASH_INR, Utils.getPlayerProfileValue(context, "totalPayoutsCashInr"));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", ""));
                    break;
                case MY_PROFILE:
                case WITHDRAWAL_PROFILE_UPDATE:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt(Auth_Pref.getString("accountID", "")));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    break;

                case SUPPORT:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    break;

                // Adds the two KYC flags to the SUPPORT trait set; the how-to-play detail and
                // language events below do not.
                case HOW_TO_PLAY:
                case SUPPORT_RAISE_TICKET:
                case SUPPORT_FAQ:
                case SUPPORT_CALL:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.KYC_APPROVED, Auth_Pref.getBoolean("kyc_approved", false));
                    map.put(NewAnalytics.TRAITS.KYC_UPLOADED, !Auth_Pref.getBoolean("show_kyc_popup", false));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));

                    break;
                case HOW_TO_PLAY_BASICS:
                case HOW_TO_PLAY_POOLS:
                case HOW_TO_PLAY_DEALS:
                case HOW_TO_PLAY_STRIKES:
                case SELECT_LANGUAGE:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt(Auth_Pref.getString("accountID", "")));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    break;
                case LOBBY_TOURNEY_GAMES:
                case TOURNEY_LEADERBOARD:
                case TOURNEY_TICKETS:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // The "00" default yields 0 for a missing key, as in the other "00" groups.
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.GEO_LOCATION, App_Pref.getString("locationState", ""));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    break;
                // The report events' traits without PLATFORM_TYPE, FIRST_NAME and LAST_NAME, with
                // the profile totals again kept as strings.
                case LOBBY_PRACTICE_GAMES:
                case LOBBY_PRACTICE_POOL:
                case LOBBY_PRACTICE_DEALS:
                case LOBBY_PRACTICE_POINTS:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.STATE, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    map.put(NewAnalytics.TRAITS.NUMBER_OF_DEPOSITS, Utils.getPlayerProfileValue(context, "totalDeposits"));
                    map.put(NewAnalytics.TRAITS.TOTAL_DEPOSITS_CASH_INR, Utils.getPlayerProfileValue(context, "totalDepositsCashInr"));
                    map.put(NewAnalytics.TRAITS.NUMBER_OF_PAYOUTS, Utils.getPlayerProfileValue(context, "totalPayouts"));
                    map.put(NewAnalytics.TRAITS.TOTAL_PAYOUTS_CASH_INR, Utils.getPlayerProfileValue(context, "totalPayoutsCashInr"));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", ""));
                    break;
                case Lobby_AddCash:
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.APP_VERSION, Utils.getAppVersionName());
                    map.put(NewAnalytics.TRAITS.LOCATION_CONSENT, Auth_Pref.getString("state", ""));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", "00"))));
                    // Integer.parseInt needs totalDeposits to be a whole-number string: "3" gives
                    // 3, while "3.0" or "" throws NumberFormatException, after the five traits
                    // above are already written.
                    map.put(NewAnalytics.TRAITS.NUMBER_OF_DEPOSITS, Integer.parseInt(Utils.getPlayerProfileValue(context, "totalDeposits")));
                    map.put(NewAnalytics.TRAITS.LAST_DEPOSIT_TIME, Utils.getPlayerProfileValue(context, "lastDepositTime"));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    // IS_FIRST_TIME_DEPOSIT is the negation of is_depositor, so a player not
                    // flagged as a depositor, or with no flag, reports true.
                    map.put(NewAnalytics.TRAITS.IS_FIRST_TIME_DEPOSIT, !Auth_Pref.getBoolean("is_depositor", false));
                    break;
                case RAF_CTA:
                case RAF_YOURREF_CTA:
                case RAF_REFERNOW:
                case RAF_TANDC_CTA:
                    // Reads Classic_Rummy_Pref directly instead of through Auth_Pref. It is the
                    // same file, so the values match those the other groups read.
                    map.put(NewAnalytics.TRAITS.USER_NAME, context.getSharedPreferences("Classic_Rummy_Pref", 0).getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((context.getSharedPreferences("Classic_Rummy_Pref", 0).getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.GENDER, context.getSharedPreferences("Classic_Rummy_Pref", 0).getString("gender", ""));
                    map.put(NewAnalytics.TRAITS.CUSTOMER_MOBILE, context.getSharedPreferences("Classic_Rummy_Pref", 0).getString("mobile", ""));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, context.getSharedPreferences("Classic_Rummy_Pref", 0).getString("playerCategory", ""));
                    break;
                case TABLE_THEMES_COLOR:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.PLAYER_CATEGORY, Auth_Pref.getString("playerCategory", "default"));
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", false));
                    break;
                case ACQUISITION:
                case DEPOSIT_INITIATED:
                case DEPOSIT_SUCCESS:
                case DEPOSIT_FAILED:
                case DEPOSIT_PENDING:
                    // The user name is sent twice, under NAME and USER_NAME.
                    map.put(NewAnalytics.TRAITS.NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // The stored email is used only if it is non-empty and not the text "null" in
                    // any letter case. Otherwise both email traits get a fixed fallback address,
                    // so for these five events EMAIL and CUSTOMER_EMAIL are set whenever the
                    // ACCOUNT_ID parse above succeeds.
                    if (!Auth_Pref.getString("email", "").isEmpty() && !Auth_Pref.getString("email", "").equalsIgnoreCase("null")) {
                        map.put(NewAnalytics.TRAITS.EMAIL, Auth_Pref.getString("email", ""));
                        map.put(NewAnalytics.TRAITS.CUSTOMER_EMAIL, Auth_Pref.getString("email", ""));
                    } else {
                        map.put(NewAnalytics.TRAITS.EMAIL, "info@company.example");
                        map.put(NewAnalytics.TRAITS.CUSTOMER_EMAIL, "info@company.example");
                    }
                    break;
                case FREE_GAMES:
                case CASH_GAMES:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Auth_Pref.getString("accountID", ""));
                    // Here IS_FIRST_TIME_DEPOSIT is the is_depositor flag itself as an int, 1 when
                    // true and 0 otherwise, not the negated boolean Lobby_AddCash sends.
                    map.put(NewAnalytics.TRAITS.IS_FIRST_TIME_DEPOSIT, Auth_Pref.getBoolean("is_depositor", false) ? 1 : 0);
                    break;
                case PLAYER_INFO:
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Auth_Pref.getString("accountID", ""));
                    break;
                case LOGIN:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Auth_Pref.getString("accountID", ""));
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    // System.getProperty returns the runtime's http.agent value, or null when it
                    // is unset, and a null is stored as the value.
                    map.put(NewAnalytics.TRAITS.USER_AGENT, System.getProperty("http.agent"));
                    map.put(NewAnalytics.TRAITS.LOGIN_WITH, "Username");
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    map.put(NewAnalytics.TRAITS.TYPE, "pro");
                    map.put(NewAnalytics.TRAITS.USER_NAME, Auth_Pref.getString("userName", ""));
                    // Players on the store build's site code are flagged as free app users
                    if (Auth_Pref.getString("fullSiteCode", "").equalsIgnoreCase(context.getString(R.string.platstore_app_fullsitecode))) {
                        map.put(NewAnalytics.TRAITS.FREE_APP_USER, "Yes");
                    } else {
                        map.put(NewAnalytics.TRAITS.FREE_APP_USER, "No");
                    }
                    break;
                case CONTINUE_WITH:
                case None_of_the_Above:
                    // Device id, IP and site code only, with no account traits.
                    map.put(NewAnalytics.TRAITS.DEVICE_ID, Utils.getDeviceId());
                    map.put(NewAnalytics.TRAITS.IP_ADDRESS, App_Pref.getString("ipAddress", ""));
                    map.put(NewAnalytics.TRAITS.FULL_SITE_CODE, Auth_Pref.getString("fullSiteCode", ""));
                    break;
                case TOSS:
                case WAGERING:
                case FIRST_DROP:
                case MIDDLE_DROP:
                    map.put(NewAnalytics.TRAITS.ACCOUNT_ID, Integer.parseInt((Auth_Pref.getString("accountID", ""))));
                    // is_depositor defaults to true for these four events.
                    map.put(NewAnalytics.TRAITS.IS_DEPOSITOR, Auth_Pref.getBoolean("is_depositor", true));
                    map.put(NewAnalytics.TRAITS.LIFETIME, Utils.getLifetimeDays(context));
                    break;
                // Events without a case reach here and leave the map as passed.
                default:
                    break;
            }
            // The session id is left out of the logged copy
            HashMap<NewAnalytics.TRAITS, Object> loggedData = map == null ? null : new HashMap<>(map);
            if (loggedData != null) {
                loggedData.remove(NewAnalytics.TRAITS.SESSION_ID);
            }
            Loggers.error("ANALYTICS", "Moengage final data = " + loggedData);
            // Returns the caller's instance, including SESSION_ID if a case added it.
            return map;
        }

    }

    /**
     * Adds string-keyed player fields to a map for a named event, using plain string keys rather
     * than traits.
     */
    public static class AppsFlyerData {

        /**
         * Like MoengageData, fills the caller's map in place and returns it, and a name with no
         * case returns the map as passed. Matching on s is case-sensitive. A null s still prints
         * in the first log line, because string concatenation accepts null, then throws
         * NullPointerException at the switch.
         */
        public static Map<String, Object> getEventData(Context context, String s, Map<String, Object> map) {
            Loggers.error("ANALYTICS", "Appsflyer common data= " + s + " --- " + map);
            SharedPreferences Auth_Pref = context.getSharedPreferences("Classic_Rummy_Pref", 0);
            SharedPreferences App_Pref = context.getSharedPreferences("App_Rummy_Pref", 0);

            switch (s) {
                case "registration":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    // player_account_id is the stored String, not parsed, so an empty accountID
                    // gives "" here instead of an exception. The same holds in every case of this
                    // class.
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    map.put("email", Auth_Pref.getString("email", ""));
                    map.put("full_site_code", Auth_Pref.getString("fullSiteCode", ""));
                    map.put("imei", Utils.getIMEI());
                    Loggers.error("ANALYTICS", "Registration extra data= " + map);
                    break;
                case "Pro_logins":
                case "Free_logins":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    map.put("email", Auth_Pref.getString("email", ""));
                    map.put("full_site_code", Auth_Pref.getString("fullSiteCode", ""));
                    map.put("session_id", Auth_Pref.getString("SessionID", ""));
                    map.put("ip_address", App_Pref.getString("ipAddress", ""));
                    // forbidden and remember_login are booleans that read false when never stored.
                    map.put("forbidden", Auth_Pref.getBoolean("forbidden", false));
                    map.put("remember_login", Auth_Pref.getBoolean("remember", false));
                    map.put("imei", Utils.getIMEI());
                    // The session id is left out of the logged copy
                    Map<String, Object> loggedData = new HashMap<>(map);
                    loggedData.remove("session_id");
                    Loggers.error("ANALYTICS", "Logins extra data= " + loggedData);
                    break;
                case "GameResult":
                case "ClaimedBonus":
                case "Toss":
                case "GameJoin":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    // first_time_deposit carries the stored is_depositor boolean directly,
                    // defaulting to false. The depositor key in other groups carries the same flag
                    // as 1 or 0.
                    map.put("first_time_deposit", Auth_Pref.getBoolean("is_depositor", false));
                    map.put("imei", Utils.getIMEI());
                    Loggers.error("ANALYTICS", "Game result extra data= " + map);
                    break;

                case "DepositSuccess":
                case "Acquisition":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    // no_of_seats takes the value the caller put under the NO_OF_SEATS trait's
                    // name. Otherwise it is null.
                    map.put("no_of_seats", map.get(NewAnalytics.TRAITS.NO_OF_SEATS.toString()));
                    map.put("first_time_deposit", Auth_Pref.getBoolean("is_depositor", false));
                    // Currency is fixed to INR for deposit and wagering events.
                    map.put("af_currency", "INR");
                    map.put("imei", Utils.getIMEI());
                    Loggers.error("ANALYTICS", "Deposits extra data= " + map);
                    break;
                case "Wagering":
                case "Winnings":
                case "JoinedGames":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    map.put("af_currency", "INR");
                    // depositor is 1 when is_depositor is true and 0 otherwise, including when the
                    // flag was never stored.
                    map.put("depositor", Auth_Pref.getBoolean("is_depositor", false) ? 1 : 0);
                    map.put("imei", Utils.getIMEI());
                    Loggers.error("ANALYTICS", "Wagering extra data= " + map);
                    break;
                case "FreeGames":
                case "CashGames":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    // No imei is added for these two events, unlike the other game groups.
                    map.put("first_time_deposit", Auth_Pref.getBoolean("is_depositor", false));
                    Loggers.error("ANALYTICS", "Free Games extra data= " + map);
                    break;
                case "PlayerInformation":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    Loggers.error("ANALYTICS", "PlayerInformation extra data= " + map);
                    break;
                case "filterJoin":
                case "lobbyJoin":
                case "RevenueEvent":
                // These four events log nothing beyond the line at entry.
                case "rake":
                    map.put("player_alias", Auth_Pref.getString("userName", ""));
                    map.put("player_account_id", Auth_Pref.getString("accountID", ""));
                    map.put("depositor", Auth_Pref.getBoolean("is_depositor", false) ? 1 : 0);
                    map.put("imei", Utils.getIMEI());
                    break;

            }

            // The same map instance that was passed in, changed in place.
            return map;
        }


    }
}
