/*
 * Reports a named event, such as one of the string constants below, through SendingEventRetro, but
 * only once the app has set an is_ucid_there flag in the "App_Rummy_Pref" preferences. The request
 * starts from the defaults for "affiliate.track_link", parsed with Gson, and is filled with the
 * stored ucid, IP address and advertising id, the static API key and a JSON device description.
 */
package com.alneren.utility;

import android.content.Context;

import com.google.gson.Gson;
import com.alneren.api.sendingevent.SendingEventParams;
import com.alneren.api.sendingevent.SendingEventRequest;
import com.alneren.api.sendingevent.SendingEventRetro;
import com.alneren.core.Constants;
import com.alneren.jsons.PostDefaults;

import org.json.JSONException;
import org.json.JSONObject;

public class EventsUtil {
    public static final String INSTALL = "install";
    public static final String REGISTRATION = "registration";
    public static final String LOGIN = "login";
    public static final String DEPOSIT = "Deposits";
    public static final String PLAYER_INFO = "PlayerInformation";
    public static final String WINNINGS = "Winnings";
    public static final String CLAIMED_BONUS = "ClaimedBonus";
    public static final String WAGERING = "Wagering";
    public static final String RAKE = "rake";
    public static final String PRO_LOGIN = "Pro_logins";
    public static final String FREE_LOGIN = "Free_logins";
    public static final String ACQUISITION = "Acquisition";
    public static final String CASH_GAMES = "CashGames";
    public static final String FREE_GAMES = "FreeGames";
    public static final String JOINED_GAMES = "JoinedGames";

    public static final String FILTER_JOIN = "filterJoin";
    public static final String LOBBY_JOIN = "lobbyJoin";

    public static void sendingEvent(Context context, String event) {
        // Returns before any request is built until the flag is true, so events sent earlier are
        // dropped.
        if (!context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getBoolean("is_ucid_there", false))
            return;
        SendingEventRequest sendingEventRequest = new Gson().fromJson(PostDefaults.getDefaults("affiliate.track_link").toString(), SendingEventRequest.class);
        SendingEventParams sendingEventParams = new SendingEventParams();
        sendingEventParams.setUser_agent(Utils.getUserAgent());
        // Missing preference values are sent as empty strings instead of failing.
        sendingEventParams.setUcid(context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("ucid", ""));
        sendingEventParams.setIp_address(context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("ipAddress", ""));
        sendingEventParams.setApiKey(Constants.STATIC_API_KEY);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device_id", Utils.getDeviceId());
            jsonObject.put("platform", Utils.getPlatform());
            jsonObject.put("os_version", Utils.getOsVersion());
            jsonObject.put("app_version", Utils.getAppVersion());
            jsonObject.put("package_name", context.getPackageName());
            jsonObject.put("advertising_id", context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("advertising_id", ""));
            jsonObject.put("device_type", Utils.getDeviceType());
            jsonObject.put("installation_time", Utils.getInstallationTime());
            jsonObject.put("uuid", Utils.getUUID());
        } catch (JSONException e) {
            // A failed put is only printed; device_info still carries the fields added before it.
            e.printStackTrace();
        }

        // Device info travels as one JSON string inside the params, not as a nested object.
        sendingEventParams.setDevice_info(jsonObject.toString());

        sendingEventParams.setEvent(event);
        sendingEventRequest.setParams(sendingEventParams);

        SendingEventRetro sendingEventRetro = new SendingEventRetro(context, sendingEventRequest);
        // SendingEventRetro does the sending; this method returns nothing and reports no outcome.
        sendingEventRetro.sendRequest();
    }
}
