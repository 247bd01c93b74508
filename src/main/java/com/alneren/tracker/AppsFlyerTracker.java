/*
 * Forwards app analytics events to AppsFlyer. Each event is sent only if its type maps to a known
 * AppsFlyer name. `track` first looks up that name with `getEventName`; an unknown type yields the
 * string "null", which makes it return early. Otherwise it rekeys the trait map by each trait's
 * string form, has `DataMap.AppsFlyerData` build the final payload, sends it and logs it. Every
 * method is static, and the class keeps no state between calls.
 */
package com.alneren.tracker;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.alneren.utility.Loggers;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerTracker {
    private static final String TAG = "Appsflyer";
    public static final String REGISTRATION = "registration";
    public static final String DEPOSIT_SUCCESS = "DepositSuccess";
    public static final String WINNINGS = "Winnings";
    public static final String WAGERING = "Wagering";
    public static final String JOINED_GAMES = "JoinedGames";
    public static final String CASH_GAMES = "CashGames";
    public static final String FREE_GAMES = "FreeGames";
    public static final String CLAIMED_BONUS = "ClaimedBonus";
    public static final String RAKE = "rake";
    public static final String ACQUISITION = "Acquisition";
    public static final String PRO_LOGIN = "Pro_logins";
    public static final String FREE_LOGIN = "Free_logins";
    public static final String PLAYER_INFO = "PlayerInformation";
    public static final String LOBBY_JOIN = "lobbyJoin";
    public static final String FILTER_JOIN = "filterJoin";

    /**
     * The mapped name is used only to filter the event and to build the payload. AppsFlyer itself
     * receives the event's own `toString()` name, so a "Toss" event is sent as "Toss" with data
     * built for "Wagering".
     */
    public static void track(Context applicationContext, NewAnalytics.EVENTS event_name, HashMap<NewAnalytics.TRAITS, Object> event_map) {
        String eventName = getEventName(event_name.toString());
        // A case-insensitive match on "null" is how an unmapped event type is detected, since
        // `getEventName` returns that literal string as its fallback.
        if (eventName.equalsIgnoreCase("null")) {
            return;
        }
        Map<String, Object> eventValue = getMapFromHashmap(event_map);
        AppsFlyerLib.getInstance().trackEvent(applicationContext, event_name.toString(), DataMap.AppsFlyerData.getEventData(applicationContext, eventName, eventValue));
        // The payload is built a second time just for this log line, so the logged data comes from
        // a separate call to `getEventData`.
        Loggers.error("ANALYTICS",
                "AppsFlyer EventName : " + eventName + " **** and Final Data : "
                        + DataMap.AppsFlyerData.getEventData(applicationContext, eventName, eventValue));
    }

    /**
     * Several pairs of keys lead to the same name, so both old and new event type names still
     * reach one AppsFlyer event. For example, "Deposits" and "DepositSuccess" both give
     * "DepositSuccess".
     */
    private static String getEventName(String key) {
        String eventName;
        switch (key) {
            case "Registration": {
                eventName = REGISTRATION;
                break;
            }
            case "Deposits":
            case "DepositSuccess": {
                eventName = DEPOSIT_SUCCESS;
                break;
            }
            case "Toss":
            case "Wagering": {
                eventName = WAGERING;
                break;
            }
            case "GameJoin":
            case "JoinedGames": {
                eventName = JOINED_GAMES;
                break;
            }
            case "GameResult":
            case "Winnings": {
                eventName = WINNINGS;
                break;
            }
            case "RevenueEvent":
            case "rake": {
                eventName = RAKE;
                break;
            }
            case "CashGames": {
                eventName = CASH_GAMES;
                break;
            }
            case "FreeGames": {
                eventName = FREE_GAMES;
                break;
            }
            case "ClaimedBonus": {
                eventName = CLAIMED_BONUS;
                break;
            }
            case "Acquisition": {
                eventName = ACQUISITION;
                break;
            }
            // A "Login" event is always reported under the pro-login name.
            case "Login": {
                eventName = PRO_LOGIN;
                break;
            }
            case "PlayerInformation": {
                eventName = PLAYER_INFO;
                break;
            }
            case "lobbyJoin": {
                eventName = LOBBY_JOIN;
                break;
            }
            // This literal string, not a Java null, is the sentinel that `track` checks to drop
            // the event.
            default: {
                eventName = "null";
                break;
            }
        }
        return eventName;
    }

    // Converts trait keys to their string names for the AppsFlyer event values
    private static Map<String, Object> getMapFromHashmap(HashMap<NewAnalytics.TRAITS, Object> values) {
        Map<String, Object> eventValue = new HashMap<>();
        for (HashMap.Entry<NewAnalytics.TRAITS, Object> entry : values.entrySet()) {
            NewAnalytics.TRAITS key = entry.getKey();
            Object val = entry.getValue();
            // Null values are copied through unchanged, since `HashMap` allows them.
            eventValue.put(key.toString(), val);
        }
        return eventValue;
    }
}
