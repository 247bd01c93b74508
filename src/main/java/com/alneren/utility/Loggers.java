/*
 * Wraps android.util.Log so that each message is written only when the master switch
 * ENABLE_LOGGERS and the flag for its level are both true. One-argument overloads log under the
 * fixed TAG. Two-argument ones take a caller tag, usually one of the constants here, which other
 * utilities pass to group their entries.
 */
package com.alneren.utility;

import android.util.Log;

public class Loggers {
    /**
     * Public so other code can turn all logging on or off; static booleans start false, so nothing
     * is logged until it is set.
     */
    public static boolean ENABLE_LOGGERS;
    private static boolean ENABLE_VERBOSE;
    private static boolean ENABLE_DEBUG;
    private static boolean ENABLE_INFO;
    private static boolean ENABLE_ERRORS;

    /**
     * Tag used by every one-argument method.
     */
    private static String TAG = "Classic Rummy";


    public static final String GAME_TAG = "Game";
    public static final String WALLET_TAG = "Wallet";
    public static final String SOUND_TAG = "SOUND";
    public static final String BK_TAG = "BK";
    public static final String GOOGLE_TAG = "GOOGLE_TAG";
    public static final String FACEBOOK_TAG = "FACEBOOK_TAG";
    public static final String TRUECALLER_TAG = "TrueCaller";
    public static final String NETWORK_TAG = "Network";
    public static final String APP_UPDATE_TAG = "AppUpdate";
    public static final String FCM_TAG = "FCM";
    public static final String SHOW_PROMOTION = "show_promotion";
    public static final String STORAGE_PERMISSION = "storage_permission";
    public static final String SOUNDS_DOWNLOAD_TAG = "SoundsDownload";
    public static final String SHOW_BONUS = "show_bonus";
    public static final String SOCIAL_LOGIN = "SOCIAL_LOGIN";
    public static final String TRACKING = "tracking";
    public static final String ASSETS_TAG = "ASSETS";
    public static final String KYC_IDFY_TAG = "KYC_IDFY";
    public static final String LOBBY_TAG = "Lobby";
    public static final String WEB_SOCKET_TAG = "WebSocket";
    public static final String LOCATION_TAG = "LocationTag";
    public static final String PG_TAG = "PAYMENT_GATEWAY";
    public static final String SIGNAL_STRENGTH_TAG = "SignalStrength";
    public static final String SERVER_LOGGER_TAG = "ServerLogger";
    public static final String ZOHO_TAG = "ZohoDesk\u00a0v1.0.1";
    public static final String BANNER_TAG = "BANNER";

    /**
     * Both gates are checked inside each call, so the caller still builds the message string even
     * when nothing is written.
     */
    public static void verbose(String msg) {
        if (ENABLE_LOGGERS && ENABLE_VERBOSE) {
            Log.v(TAG, msg);
        }
    }

    public static void debug(String tag, String message) {
        if (ENABLE_LOGGERS && ENABLE_DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void debug(String msg) {
        if (ENABLE_LOGGERS && ENABLE_DEBUG) {
            Log.d(TAG, msg);
        }
    }

    public static void info(String msg) {
        if (ENABLE_LOGGERS && ENABLE_INFO) {
            Log.i(TAG, msg);
        }
    }

    public static void error(String msg) {
        if (ENABLE_LOGGERS && ENABLE_ERRORS) {
            Log.e(TAG, msg);
        }
    }

    /**
     * The tag goes straight to Log.e; e.g. error("url", ...) logs under the tag "url" rather than
     * TAG.
     */
    public static void error(String tag, String message) {
        if (ENABLE_LOGGERS && ENABLE_ERRORS) {
            Log.e(tag, message);
        }
    }
}
