/*
 * Fetches the remote initialsetup.json from the CDN base, spreads its settings into
 * SharedPreferences, and then notifies the screen that started the task. doInBackground only keeps
 * the raw response in version_json. onPostExecute parses it on the UI thread, writes each optional
 * section it finds, and finally calls back SplashActivity or MaintananceActivity. Sections are
 * written one after another with apply(). A JSONException midway therefore leaves earlier sections
 * saved and later ones unwritten before the error callback runs. Most values go to App_Rummy_Pref,
 * while the version and update-message fields go to Classic_Rummy_Pref.
 */
package com.alneren.asynctasks;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alneren.activities.MaintananceActivity;
import com.alneren.activities.SplashActivity;
import com.alneren.model.ServerLogger;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.CRHttpsConnection;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppVersionCheckTask extends AsyncTask<Void, Void, Void> {
    /**
     * Raw response body handed from the background thread to onPostExecute. It is logged as is and
     * also attached to the failure report.
     */
    private String version_json;
    private WeakReference<Context> weakContext;
    /**
     * Held strongly, unlike the activity, because AnalyticsUtil.init needs it. The application
     * object lives as long as the process, so holding it does not pin a screen.
     */
    private Application applicationReference;

    public AppVersionCheckTask(Context context, Application applicationContext) {
        weakContext = new WeakReference<>(context);
        this.applicationReference = applicationContext;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String version_url = Utils.getCDNUrl(weakContext.get()) + "mobility/static/initialsetup.json";
        // The network call runs off the UI thread. Parsing waits for onPostExecute, so preference
        // writes and activity callbacks happen on the main thread.
        version_json = new CRHttpsConnection(weakContext.get()).httpGet(version_url);

        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        Loggers.debug("AppUpdate", "onPostExecute() - version_json = " + version_json);
        // If the screen was collected while the request ran, nothing is parsed, stored or called
        // back.
        if (weakContext.get() == null) {
            return;
        }
        try {
            JSONObject jObj = new JSONObject(version_json);
            // These three keys are required: a missing one throws into the catch, so no section is
            // stored and the caller gets the error callback. Their values are persisted only
            // inside the app_Settings branch below.
            int updatedVersion = jObj.getInt("android_version");
            boolean isCompulsoryUpdate = jObj.getBoolean("is_compulsory_android");
            String updateMsg = jObj.getString("android_message");
            Loggers.debug("show_promotion:Promotion booleant:");
            String paytmCampId = "";
            // Defaults to an empty string when the key is absent, so the value written later
            // replaces any earlier one instead of keeping it.
            if (jObj.has("paytm_promo_camp_id")) {
                paytmCampId = jObj.getString("paytm_promo_camp_id");
            }

            if (jObj.has("base_nav_cdn_url")) {
                // This task's own request has already been made, so a base URL saved here can only
                // matter for later reads.
                SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                currencyPreferences.edit().putString("cdn_url", jObj.getString("base_nav_cdn_url")).apply();
            }

            if (jObj.has("free_paid_lp_url")) {
                SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                currencyPreferences.edit().putString("free_paid_url", jObj.getString("free_paid_lp_url")).apply();
            }

            if (jObj.has("app_Settings")) {
                // Inside this block the four promotion fields are mandatory. The withdrawal,
                // tourney, chat, message and notification keys are optional and only overwrite
                // earlier values when present.
                JSONObject appSettings = jObj.getJSONObject("app_Settings");
                Boolean showPromotion1 = appSettings.getBoolean("isShowPromotion");
                Boolean passSessionId1 = appSettings.getBoolean("isPassSessionId");
                String strUrl1 = appSettings.getString("promotionsURL");
                String phoneNumber1 = appSettings.getString("phoneNumber");
                SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                // Each optional value is committed with its own apply(), so writes happen in the
                // same order as the checks.
                if (appSettings.has("minWithdrawalLimit")) {
                    currencyPreferences.edit().putInt("minWithdrawalLimit", appSettings.getInt("minWithdrawalLimit")).apply();
                }
                if (appSettings.has("maxWithdrawalLimit")) {
                    currencyPreferences.edit().putInt("maxWithdrawalLimit", appSettings.getInt("maxWithdrawalLimit")).apply();
                }
                if (appSettings.has("doWithdrawTimeCheck")) {
                    currencyPreferences.edit().putBoolean("doWithdrawTimeCheck", appSettings.getBoolean("doWithdrawTimeCheck")).apply();
                }
                if (appSettings.has("withdrawalLimitTime")) {
                    currencyPreferences.edit().putInt("withdrawalLimitTime", appSettings.getInt("withdrawalLimitTime")).apply();
                }
                Loggers.info("show_promotion:Promotion booleant:" + showPromotion1);
                // Version data is written here, so a response without app_Settings leaves the
                // previously stored version and update message in place.
                weakContext.get().getSharedPreferences("Classic_Rummy_Pref", 0).edit()
                        .putInt("updatedAppVersion", updatedVersion)
                        .putBoolean("isCompulsoryUpdate", isCompulsoryUpdate)
                        .putString("updateMsg", updateMsg)
                        .putString("paytmPromoCampId", paytmCampId)
                        .apply();

                currencyPreferences.edit()
                        .putBoolean("shown_promotion", showPromotion1)
                        .putBoolean("pass_session_id", passSessionId1)
                        .putString("promotion_url", strUrl1)
                        .putString("phone_number", phoneNumber1)
                        .apply();
                if (appSettings.has("isShowNewTourney")) {
                    currencyPreferences.edit()
                            .putBoolean("isShowNewTourney", appSettings.getBoolean("isShowNewTourney"))
                            .apply();
                }
                if (appSettings.has("zohoChatVisibilityType")) {
                    currencyPreferences.edit()
                            .putInt("chat_for_all_users", appSettings.getInt("zohoChatVisibilityType"))
                            .apply();
                }

                if (appSettings.has("TourneyFinishedMessage")) {
                    currencyPreferences.edit()
                            .putString("tourneyCompletedMessage", appSettings.getString("TourneyFinishedMessage"))
                            .apply();
                }

                // Read with getString, so the count is stored as text even when the JSON holds a
                // number.
                if(appSettings.has("notificationCount")){
                    currencyPreferences.edit()
                            .putString("notificationCount", appSettings.getString("notificationCount"))
                            .apply();
                }
            }
            if (jObj.has("restricted_states")) {
                // Stored as serialized JSON text; readers must parse it again.
                JSONObject restricted_states = jObj.getJSONObject("restricted_states");
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putString("restricted_states", restricted_states.toString()).apply();
            }
            if (jObj.has("banner_settings")) {
                JSONObject banner_settings = jObj.getJSONObject("banner_settings");
                // When the flag is false or missing, neither the list nor the flag is written, so
                // values saved by an earlier run stay stored.
                if (banner_settings.has("isShowBannersAndroid")) {
                    if (banner_settings.getBoolean("isShowBannersAndroid")) {
                        SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                        currencyPreferences.edit()
                                .putString("bannersList", banner_settings.getJSONArray("banners").toString())
                                .apply();
                        currencyPreferences.edit()
                                .putBoolean("isBannersShouldShow", banner_settings.getBoolean("isShowBannersAndroid"))
                                .apply();
                    }
                }
            }
            if (jObj.has("special_offer")) {
                // All five fields are required once the section exists. One missing key throws
                // before this editor applies anything and aborts every later section.
                JSONObject special_offer = jObj.getJSONObject("special_offer");
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putString("special_offer_title", special_offer.getString("title"))
                        .putLong("special_offer_duration", special_offer.getLong("duration"))
                        .putLong("special_offer_countdown_duration", special_offer.getLong("countdown_duration"))
                        .putString("special_offer_instructions", special_offer.getString("special_offer_instructions"))
                        .putBoolean("is_show_special_offer", special_offer.getBoolean("is_show_special_offer"))
                        .apply();
            }

            if (jObj.has("bonus_info")) {
                // Both amounts are required ints; a non-numeric value throws and stops the
                // remaining sections.
                JSONObject bonus_info = jObj.getJSONObject("bonus_info");
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putInt("pending_wagered_amt", bonus_info.getInt("pending_wagered_amt"))
                        .putInt("pending_released_amt", bonus_info.getInt("pending_released_amt"))
                        .apply();
            }

            if (jObj.has("refer_a_friend")) {
                // Both texts are required once the section exists.
                JSONObject refer_a_friend = jObj.getJSONObject("refer_a_friend");
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putString("refer_a_friend_description", refer_a_friend.getString("refer_a_friend_description"))
                        .putString("refer_a_friend_shared_message", refer_a_friend.getString("refer_a_friend_shared_message"))
                        .apply();
            }

            if (jObj.has("support_data")) {
                JSONObject raiseTicketObject = jObj.getJSONObject("support_data");
                // The subcategory array and both mail ids are required. The departments and keys
                // objects are optional and are saved under the different names player_segments and
                // support_departments.
                JSONArray raiseTicketArray = raiseTicketObject.getJSONArray("raise_a_ticket_subcategory");
                SharedPreferences sharedPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                sharedPreferences.edit()
                        .putString("support_mail", raiseTicketObject.getString("support_mail_id"))
                        .putString("accounts_mail", raiseTicketObject.getString("accounts_mail_id"))
                        .putString("raise_a_ticket_subcategory", raiseTicketArray.toString())
                        .apply();
                if (raiseTicketObject.has("departments")) {
                    JSONObject raiseTicketSegmentObject = raiseTicketObject.getJSONObject("departments");
                    sharedPreferences.edit()
                            .putString("player_segments", raiseTicketSegmentObject.toString())
                            .apply();
                }
                if (raiseTicketObject.has("keys")) {
                    JSONObject raiseTicketKeysObject = raiseTicketObject.getJSONObject("keys");
                    sharedPreferences.edit()
                            .putString("support_departments", raiseTicketKeysObject.toString())
                            .apply();
                }
            }
            if (jObj.has("game_tips_updated")) {
                JSONObject game_tips_updated = jObj.getJSONObject("game_tips_updated");
                // All eight arrays must exist. A missing game mode or player count throws while
                // the chain is being built, so nothing from this block is applied.
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putString("game_tips_201_2_player", game_tips_updated.getJSONObject("201")
                                .getJSONArray("2_player").toString())
                        .putString("game_tips_201_6_player", game_tips_updated.getJSONObject("201")
                                .getJSONArray("6_player").toString())
                        .putString("game_tips_101_2_player", game_tips_updated.getJSONObject("101")
                                .getJSONArray("2_player").toString())
                        .putString("game_tips_101_6_player", game_tips_updated.getJSONObject("101")
                                .getJSONArray("6_player").toString())
                        .putString("game_tips_BO3", game_tips_updated.getJSONArray("best_of_2").toString())
                        .putString("game_tips_BO2", game_tips_updated.getJSONArray("best_of_3").toString())
                        .putString("game_tips_strikes_6", game_tips_updated.getJSONObject("strikes")
                                .getJSONArray("6_player").toString())
                        .putString("game_tips_strikes_2", game_tips_updated.getJSONObject("strikes")
                                .getJSONArray("2_player").toString())
                        .apply();
            }
            if (jObj.has("app_maintenance")) {
                JSONObject app_maintenance = jObj.getJSONObject("app_maintenance");
                // Both fields are required; the displayed text comes from androidMaintText.
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putBoolean("isShowMaintenanceView", app_maintenance.getBoolean("isShowMaintenanceView"))
                        .putString("MaintenanceText", app_maintenance.getString("androidMaintText"))
                        .apply();
            }
            if (jObj.has("registration_win_amount")) {
                SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                currencyPreferences.edit().putString("registration_win_amount", jObj.getString("registration_win_amount")).apply();
            }
            if (jObj.has("cra_config")) {
                JSONObject appTheme = jObj.getJSONObject("cra_config");
                // Analytics setup receives the raw cra_config object together with the application
                // reference held by this task.
                AnalyticsUtil.init(weakContext.get(), applicationReference, appTheme);
            }
            if (jObj.has("is_onboarding_enable")) {
                weakContext.get().getSharedPreferences("App_Rummy_Pref", 0).edit()
                        .putBoolean("onboarding_enabled", jObj.getBoolean("is_onboarding_enable"))
                        .apply();
            }
            if (jObj.has("isIDfyEnable")) {
                Boolean isIDfyEnable= jObj.getBoolean("isIDfyEnable");
                SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
            }
            if (jObj.has("isIDfyEnableNew")) {
                Boolean isIDfyEnable= jObj.getBoolean("isIDfyEnableNew");
                SharedPreferences currencyPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                currencyPreferences.edit()
                        .putBoolean("isIDfyEnable", isIDfyEnable)
                        .apply();
            }

            if (jObj.has("sound_count")) {
                SharedPreferences pref = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                pref.edit()
                        .putInt("sound_count", jObj.getInt("sound_count"))
                        .apply();
            }

            if (jObj.has("isCallNPS")) {
                SharedPreferences pref = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                pref.edit()
                        .putBoolean("feedback_popup", jObj.getBoolean("isCallNPS"))
                        .apply();
            }
            if (jObj.has("isCallNPS")) {
                SharedPreferences pref = weakContext.get().getSharedPreferences("App_Rummy_Pref", 0);
                pref.edit()
                        .putBoolean("feedback_popup", jObj.getBoolean("isCallNPS"))
                        .apply();
            }

            // On success, SplashActivity gets false with no exception and MaintananceActivity gets
            // its no-argument callback; any other context type receives nothing.
            if (weakContext.get() instanceof SplashActivity) {
                ((SplashActivity) weakContext.get()).callBackFromVersion(false, null);
            } else if (weakContext.get() instanceof MaintananceActivity) {
                ((MaintananceActivity) weakContext.get()).callBackFromVersion();
            }
            ServerLogger.getInstance().queueMsg(weakContext.get(), "AppUpdate", "app version api process completed.");

        } catch (JSONException e) {
            // Only JSON errors are caught here. The failure is reported with the raw response, and
            // then the same two screens are told, with SplashActivity receiving true and the
            // exception.
            e.printStackTrace();
            Utils.parseException(weakContext.get(), e, "app version api process failed = " + version_json);

            if (weakContext.get() instanceof SplashActivity) {
                ((SplashActivity) weakContext.get()).callBackFromVersion(true, e);
            } else if (weakContext.get() instanceof MaintananceActivity) {
                ((MaintananceActivity) weakContext.get()).callBackFromVersion();
            }
        }
    }
}
