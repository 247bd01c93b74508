/*
 * Sets up process-wide services when the app starts and tracks which activity is on screen so
 * other code can show dialogs over it. onCreate opens two preference files, subscribes to the
 * EventBus, and initialises sound, vibration, table tracking, push, chat, attribution and
 * marketing libraries. It then registers itself for activity lifecycle callbacks and counts
 * started activities. The first start runs onAppComesForeground, which restores a saved server-log
 * queue and starts SessionService. The last stop runs onAppGoesBackground, which saves that queue
 * and stops the service. The activity recorded by these callbacks hosts the alert, snackbar,
 * network and tourney-winner popups, and signal-strength events arriving over the EventBus show or
 * hide the no-network dialog.
 */
package com.alneren.activities;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.LifecycleObserver;
import androidx.multidex.MultiDex;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.material.snackbar.Snackbar;
import com.moengage.core.MoEngage;
import com.moengage.push.PushManager;
import com.pushwoosh.Pushwoosh;
import com.alneren.R;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.NetworkAlertDialogue;
import com.alneren.components.TourneyWinnerPopup;
import com.alneren.core.AppCore;
import com.alneren.core.ConnectionQuality;
import com.alneren.eventbus.SignalStrengthEvent;
import com.alneren.model.RunningTourneys;
import com.alneren.model.ServerLogger;
import com.alneren.model.TournamentData;
import com.alneren.model.TournyPassingData;
import com.alneren.services.SessionService;
import com.alneren.utility.AppSignatureHelper;
import com.alneren.utility.Loggers;
import com.alneren.utility.ManagingTables;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;
import com.alneren.utility.VibrationManager;
import com.zoho.commons.ChatComponent;
import com.zoho.commons.LauncherProperties;
import com.zoho.livechat.android.ZohoLiveChat;
import com.zoho.salesiqembed.ZohoSalesIQ;

import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * This class manages the lifeCycle of the application
 * at each and every interval and also manages the foreground and background methods.
 */
public class RummyApplication extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private static RummyApplication rInstance;

    /**
     * Weak reference to the application context, set once in onCreate and read by getInstance and
     * getAppContext; both return nothing useful before onCreate has run.
     */
    private static WeakReference<Context> weakContext;

    /**
     * Both flags are rewritten on every start and stop; appInForeground is static so
     * isAppForeground can be read without an instance.
     */
    private boolean appInBackground = true;
    private static boolean appInForeground = false;
    /**
     * Set on every start and resume and never cleared in these callbacks, so after the last stop
     * it still points at the activity that was last shown.
     */
    private Activity mCurrentActivity = null;
    /**
     * Display density read in onCreate, for example 2.0 on a 320 dpi screen, so code elsewhere can
     * convert dp to pixels.
     */
    public static float scale;
    private String senderId = "YOUR_SENDER_ID";
    /**
     * Number of started minus stopped activities; 0 means nothing is visible, and the step from 0
     * to 1 and back drives the foreground and background hooks.
     */
    private int activityCount;
    private static final String PRIMARY_CHANNEL = "PRIMARY_CHANNEL";
    private SharedPreferences sharedPreferences;
    private SharedPreferences appPreferences;
    private Handler handler = new Handler();
    private MessageAlertDialog messageAlertDialog;
    /**
     * Classes of activities created and not yet destroyed, in creation order; a class appears once
     * per live instance.
     */
    private List<Class> backStack = new ArrayList<>();
    private Snackbar snackbar;
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Gate for setInstallData: it starts at 0 and is incremented on the first call, so conversion
     * data is appended only once per process.
     */
    public static int sessionCount;
    public static String InstallConversionData = "";
    public static final boolean IS_SEGMENT_IS_ENABLED = true;


    /*Icons Added For 'MoEngage' Notifications*/
    public static final int MOENGAGE_APP_ICON_SMALL = R.drawable.app_icon_np;
    public static final int MOENGAGE_APP_ICON_LARGE = R.drawable.app_icon;

    /*MoEngage APP_ID*/
    public static final String MOENGAGE_APP_ID = "YOUR_MOENGAGE_APP_ID";

    /**
     * Keys passed to ZohoSalesIQ.init in onCreate.
     */
    public static final String ZOHO_SI_APP_KEY = "YOUR_ZOHO_SI_APP_KEY";
    public static final String ZOHO_SI_ACCESS_KEY = "YOUR_ZOHO_SI_ACCESS_KEY";

    @Override
    public void onCreate() {
        super.onCreate();
        String locSharedPrefs = "Classic_Rummy_Pref";
        String appSharedPrefs = "App_Rummy_Pref";
        // Needed for onSignalStrengthEvent to receive events; the only unregister is in
        // onAppRemovedFromRecentsList.
        EventBus.getDefault().register(this);
        // sharedPreferences holds session data and the last signal strength and is wiped on logout
        // or maintenance; appPreferences holds the saved server-log queue and survives those
        // wipes.
        sharedPreferences = getSharedPreferences(locSharedPrefs, MODE_PRIVATE);
        appPreferences = getSharedPreferences(appSharedPrefs, MODE_PRIVATE);

        // The builder enables no detections, so this installs an empty VM policy that replaces any
        // previous one.
        StrictMode.VmPolicy vmPolicy = new StrictMode.VmPolicy.Builder()
                .build();
        StrictMode.setVmPolicy(vmPolicy);

        // The signature lookup is used only for logging; any exception is printed and swallowed so
        // startup continues.
        try {
            AppSignatureHelper appSignatureHelper = new AppSignatureHelper(this);
            appSignatureHelper.getAppSignatures();
            Loggers.verbose("AppSignature:" + appSignatureHelper.getAppSignatures());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Must come before setupAppsFlyer and the density read, because both go through
        // getAppContext.
        weakContext = new WeakReference<>(getApplicationContext());
        setupAppsFlyer();
        registerActivityLifecycleCallbacks(this);
        scale = getAppContext().getResources().getDisplayMetrics().density;
        // The sound pool is loaded once per process here and released in
        // onAppRemovedFromRecentsList.
        SoundPoolManager.getInstance().load(this);

        VibrationManager.getInstance().init(this);
        ManagingTables.getInstance().init();

        Pushwoosh.getInstance().registerForPushNotifications();
        // Notification channels exist only from API 26, which is why registerChannel carries the
        // matching RequiresApi annotation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerChannel();
        }


        /*Zoho SI (Chat)*/
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Chat starts with its launcher hidden, and feedback, rating and pre-chat form turned off;
        // handlingChatIcon later toggles the icon per activity.
        ZohoSalesIQ.init(this, ZOHO_SI_APP_KEY, ZOHO_SI_ACCESS_KEY);
        ZohoSalesIQ.showLauncher(false);
        ZohoLiveChat.Chat.setVisibility(ChatComponent.feedback, false);
        ZohoLiveChat.Chat.setVisibility(ChatComponent.rating, false);
        ZohoLiveChat.Chat.setVisibility(ChatComponent.prechatForm, false);
        LauncherProperties lp = new LauncherProperties(1);
        lp.setIcon(getResources().getDrawable(R.drawable.ic_chat));
        ZohoSalesIQ.setLauncherProperties(lp);


        // Loggers.ENABLE_LOGGERS selects a builder that also sets a verbose log level and keeps
        // logs in signed builds; icons and MiPush settings are the same in both branches.
        MoEngage.initialise(Loggers.ENABLE_LOGGERS ? new MoEngage.Builder(this, MOENGAGE_APP_ID)
                .setLogLevel(5)
                .setNotificationSmallIcon(MOENGAGE_APP_ICON_SMALL)
                .setNotificationLargeIcon(MOENGAGE_APP_ICON_LARGE)
                .enableLogsForSignedBuild()
                .configureMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY", true)
                .build() : new MoEngage.Builder(this, MOENGAGE_APP_ID)
                .setNotificationSmallIcon(MOENGAGE_APP_ICON_SMALL)
                .setNotificationLargeIcon(MOENGAGE_APP_ICON_LARGE)
                .configureMiPush("YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY", true)
                .build());

        // Each new push token is forwarded to AppsFlyer as its uninstall-tracking token.
        PushManager.getInstance().setTokenObserver(new PushManager.OnTokenReceivedListener() {
            @Override
            public void onTokenReceived(String token) {
                Loggers.debug("FCM", "onNewToken() token " + token);
                AppsFlyerLib.getInstance().updateServerUninstallToken(getAppContext(),
                        token);
            }
        });

    }

    /**
     * Hashes each signing certificate of the named package with SHA-256 and logs it as Base64
     * (flag 0 is Base64.DEFAULT, which ends with a newline); lookup and digest errors are
     * swallowed silently.
     */
    private void generateHashKey() {
        try {
            PackageInfo info;
            info = getPackageManager().getPackageInfo("com.alneren.classicrummy", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md;
                md = MessageDigest.getInstance("SHA-256");
                md.update(signature.toByteArray());
                String something = Base64.encodeToString(md.digest(), 0);
                Log.d("KeyHash:", something);
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time the SDKs are initialised.
        MultiDex.install(this);
    }

    /**
     * Creates the default notification channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void registerChannel() {
        // The same resource string serves as channel id and visible name; IMPORTANCE_MIN and
        // VISIBILITY_SECRET keep these notifications quiet and off the lock screen, and calling
        // this again with an existing id does not reset the importance.
        NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                getString(R.string.default_notification_channel_id), NotificationManager.IMPORTANCE_MIN);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    public static RummyApplication getInstance() {
        // The cast holds because an Application's application context is the Application itself.
        return (RummyApplication) RummyApplication.weakContext.get();
    }

    public static Context getAppContext() {
        return weakContext.get();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // Paired with the remove in onActivityDestroyed to keep backStack equal to the set of live
        // activities.
        backStack.add(activity.getClass());
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

        Loggers.error("activityLifecycle==Started=" + appInBackground + "==" + activity.getLocalClassName());

        // Example: A starts (count 1, foreground hook runs), B starts (2), A stops (1), B stops
        // (0, background hook runs); switching screens therefore never fires either hook.
        mCurrentActivity = activity;
        activityCount++;
        if (activityCount != 0) {
            appInBackground = false;
            appInForeground = true;
        } else {
            appInBackground = true;
            appInForeground = false;
        }
        if (activityCount == 1) {
            onAppComesForeground(activity);
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        Loggers.error("activityLifecycle==Resumed=" + appInBackground + "==" + activity.getLocalClassName());
        mCurrentActivity = activity;
        // Resume, not start, drives the chat icon so it updates each time an activity returns to
        // the front.
        handlingChatIcon(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        Loggers.error("activityLifecycle==Paused=" + appInBackground + "==" + activity.getLocalClassName());
    }

    private void handlingChatIcon(Activity activity) {
        String activityName = activity.getLocalClassName();
        // Case-insensitive match against the full class name string; only that screen shows the
        // chat launcher, every other resumed activity hides it.
        if (activityName.equalsIgnoreCase("com.alneren.activities.SupportWindow")) {
            Utils.showingChatIcon(true, this);
        } else {
            Utils.showingChatIcon(false, this);
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Mirrors onActivityStarted; the background work runs only when the last visible activity
        // stops.
        activityCount--;
        if (activityCount == 0) {
            appInBackground = true;
            appInForeground = false;
            Loggers.error("activityLifecycle==Stopped=" + appInBackground + "==" + activity.getLocalClassName());
        } else {
            appInBackground = false;
            appInForeground = true;
        }
        if (activityCount == 0) {
            onAppGoesBackground();
        }

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        Loggers.error("activityLifecycle==Destroyed=" + appInBackground + "==" + activity.getLocalClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // List.remove drops only the first equal entry, so with two live instances of one class
        // the class stays listed until both are destroyed.
        backStack.remove(activity.getClass());
    }


    public boolean isAppInBackground() {
        return appInBackground;
    }

    public static boolean isAppForeground() {
        return appInForeground;
    }


    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    /**
     * Shows a one-button alert over the current activity, or for type "maintenance" skips the
     * dialog and moves straight to the maintenance screen. It does nothing when no activity is
     * known, when an alert is already showing, or on the splash, login, register or maintenance
     * screens. Because of that last check a maintenance message cannot restart the maintenance
     * screen it is already on.
     */
    public void showAlertPopup(String message, @NonNull final String type) {
        if (mCurrentActivity == null) {
            return;
        }
        if (messageAlertDialog != null && messageAlertDialog.isShowing()) {
            return;
        }
        if (mCurrentActivity instanceof SplashActivity) {
            return;
        }
        if (mCurrentActivity instanceof LoginActivity) {
            return;
        }
        if (mCurrentActivity instanceof RegisterActivity) {
            return;
        }
        if (mCurrentActivity instanceof MaintananceActivity) {
            return;
        }
        if (!type.equalsIgnoreCase("maintenance")) {
            messageAlertDialog = new MessageAlertDialog(mCurrentActivity);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getResources().getString(R.string.ok), new MessageAlertDialog.OkButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    messageAlertDialog.dismissAlert();
                    // Only a "logout" alert does work on OK: it wipes session preferences and
                    // releases the tournament and table singletons before sending the user to
                    // UserEnterActivity.
                    if (type.equalsIgnoreCase("logout")) {
                        sharedPreferences.edit().clear().apply();
                        TournamentData.getInstance().release();
                        RunningTourneys.getInstance().release();
                        TournyPassingData.getInstance().release();
                        ManagingTables.getInstance().release();
                        Intent intent = new Intent(RummyApplication.this, UserEnterActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from
                        // the application context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getAppContext().startActivity(intent);
                        getCurrentActivity().finish();
                        SoundPoolManager.getInstance().play(RummyApplication.this, 18);
                    }
                }
            });

        } else if (type.equalsIgnoreCase("maintenance")) {
            // Same cleanup as logout, but run at once with no dialog or user confirmation.
            sharedPreferences.edit().clear().apply();
            TournamentData.getInstance().release();
            RunningTourneys.getInstance().release();
            TournyPassingData.getInstance().release();
            ManagingTables.getInstance().release();

            Intent intent = new Intent(RummyApplication.this, MaintananceActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getAppContext().startActivity(intent);
            getCurrentActivity().finish();
            SoundPoolManager.getInstance().play(RummyApplication.this, 18);
        }
    }


    /**
     * Method that shows the snackBar over all the activities
     * Currently added to show the notification messages
     * silently which comes from MoEngage
     */
    public void showSnackbar(final String notiTitle, String referredFrom) {//From = "" , "moengage"
        // Shows a banner at the top of the current activity for 10000 ms (Snackbar accepts a
        // custom duration in milliseconds). The text is trimmed before display, and no activity
        // means no banner.
        if (mCurrentActivity == null) {
            return;
        }
        Snackbar snackbar = Snackbar.make(mCurrentActivity.getWindow().getDecorView().getRootView(), "", 10000);
        Snackbar.SnackbarLayout snackbarlayout = (Snackbar.SnackbarLayout) snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarlayout.getLayoutParams();
        // Top gravity moves the snackbar from its default bottom position.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        snackbarlayout.setLayoutParams(params);
        /*Hidden because the default text appears behind the custom view*/
        TextView tv = snackbarlayout.findViewById(R.id.snackbar_text);
        tv.setVisibility(View.INVISIBLE);
        LayoutInflater mInflater = LayoutInflater.from(mCurrentActivity);
        View snackView = mInflater.inflate(R.layout.banner_layout, null);
        RelativeLayout bannerLayout = snackView.findViewById(R.id.banner_bg_ll);
        RelativeLayout cancelTv = snackView.findViewById(R.id.banner_iv);
        TextView tvBanner = snackView.findViewById(R.id.banner_tv);
        TextView tvnot = snackView.findViewById(R.id.tv_dismiss);
        Typeface materialdesignicons_font1 = AppCore.getAppHeaderFont(mCurrentActivity.getBaseContext());
        tvnot.setTypeface(materialdesignicons_font1);
        Typeface materialdesignicons_font2 = AppCore.getAppFontBold(mCurrentActivity.getBaseContext());
        tvBanner.setTypeface(materialdesignicons_font2);
        tvBanner.setText(notiTitle.trim());
        tvBanner.setTextColor(Color.WHITE);
        // Landscape keeps 150 px side and top padding; portrait replaces it with 10 px sides and
        // 175 px top.
        snackbarlayout.setPadding(150, 150, 150, 0);
        snackbarlayout.setBackgroundColor(getResources().getColor(R.color.color_transparent1));
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            snackbarlayout.setPadding(10, 175, 10, 0);
        }
        // Index 0 puts the banner under the hidden default children of the snackbar layout.
        snackbarlayout.addView(snackView, 0);
        // The banner is suppressed in GameActivity and DepositWebActivity; in LobbyActivity a
        // "moengage" message is handed to the lobby's own view instead; everywhere else the
        // snackbar is shown.
        if (mCurrentActivity instanceof GameActivity) {
            snackbar.dismiss();
        } else if (mCurrentActivity instanceof LobbyActivity && referredFrom.equalsIgnoreCase("moengage")) {
            ((LobbyActivity) mCurrentActivity).addingNotificationView(notiTitle);
        } else if (mCurrentActivity instanceof DepositWebActivity) {
            snackbar.dismiss();
        } else {
            snackbar.show();
        }
        cancelTv.setOnClickListener(v -> snackbar.dismiss());
    }

    public void onAppComesForeground(Activity activity) {
        Loggers.error("App Status", "APP_STATUS App comes foreground Application");
        // Restores the queue saved by onAppGoesBackground: "a~b" becomes ["a", "b"], and an empty
        // saved string gives an empty array, so the queue starts empty.
        String arr[] = TextUtils.split(appPreferences.getString("server_logger", ""), "~");
        List<String> list = Arrays.asList(arr);
        // Copied into an ArrayList because Arrays.asList returns a fixed-size list that the queue
        // could not grow.
        ServerLogger.getInstance().setQueue(new ArrayList<>(list));
        ServerLogger.getInstance().queueMsg(this, "App Status", "App Foreground");

        // SessionService starts one second later on the main-thread handler; any exception from
        // startService is printed and swallowed.
        this.handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    RummyApplication.this.startService(new Intent(RummyApplication.getAppContext(),
                            SessionService.class));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, 1000);
        try {
            AudioManager manager =
                    (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (manager != null) {
                // The system stream is muted while the app is in the foreground and unmuted in
                // onAppGoesBackground.
                manager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAppGoesBackground() {
        Loggers.error("App Status", "APP_STATUS App goes background Application");
        // The background message is queued first so that it is part of the snapshot saved below.
        ServerLogger.getInstance().queueMsg(this, "App Status", "App Background");
        appPreferences.edit().putString("server_logger", "").apply();
        // The clone is a snapshot taken before clearQueue empties the live queue. Entries are
        // joined with "~", so a message that itself contains "~" comes back as two entries.
        ArrayList<String> qList = (ArrayList<String>) ServerLogger.getInstance().getQueue().clone();
        appPreferences.edit().putString("server_logger",
                TextUtils.join("~", qList)).apply();
        ServerLogger.getInstance().clearQueue();

        // Stops the service started in onAppComesForeground.
        stopService(new Intent(RummyApplication.this, SessionService.class));
        try {
            AudioManager manager =
                    (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (manager != null) {
                manager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onAppRemovedFromRecentsList() {
        Loggers.error("App Status", "APP_STATUS App Killed from recent apps Application");
        // Undoes the EventBus registration, the service and the sound pool set up earlier, after
        // queuing a final status message.
        EventBus.getDefault().unregister(this);
        stopService(new Intent(RummyApplication.this, SessionService.class));
        ServerLogger.getInstance().queueMsg(this, "App Status", "App Removed From Recents List");
        SoundPoolManager.getInstance().release();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }


    /*
     * Frees memory when the system reports memory pressure or the UI is no longer visible.
     */
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Determine which life cycle or system event was raised.
        switch (level) {

//		   Release any UI objects that currently hold memory.
//		   The user interface has moved to the background.
            case TRIM_MEMORY_UI_HIDDEN:
                Utils.freeMemory();
                break;

//		   Release any memory that your app doesn't need to run.
//		   The device is running low on memory while the app is running.
            case TRIM_MEMORY_RUNNING_MODERATE:
            case TRIM_MEMORY_RUNNING_LOW:
            case TRIM_MEMORY_RUNNING_CRITICAL:
                Utils.freeMemory();
                break;

//		   Release any memory that your app doesn't need to run.
//		   The app is in the background list of processes.
            case TRIM_MEMORY_BACKGROUND:
                Utils.freeMemory();
                break;

        }
    }

    private void setupAppsFlyer() {
        Loggers.error("apps flyer called");
        // On success every attribute is logged and the map goes to setInstallData; the failure and
        // app-open callbacks only log.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            /* Returns the attribution data. */
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet())
                    Loggers.debug("AppUpdate", "attribute: onInstallConversionDataLoaded " + attrName + " = " + conversionData.get(attrName));
                RummyApplication.setInstallData(conversionData);
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                Loggers.debug("AppUpdate", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet())
                    Loggers.debug("AppUpdate", "attribute: onAppOpenAttribution " + attrName + " = " + conversionData.get(attrName));

            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                Loggers.debug("AppUpdate", "error onAttributionFailure : " + errorMessage);
            }
        };
        // Debug logging is switched on regardless of Loggers.ENABLE_LOGGERS.
        AppsFlyerLib.getInstance().setDebugLog(true);
        // Needs weakContext to be set, which is why onCreate assigns it before calling this
        // method.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, this.getAppContext());
        AppsFlyerLib.getInstance().startTracking(this);
        AppsFlyerLib.getInstance().setOutOfStore("standalone");
    }

    public static void setInstallData(Map<String, Object> conversionData) {
        // Only the first call in a process appends text; a missing key prints as "null", for
        // example "Media Source: null".
        if (sessionCount == 0) {
            String dateTimeString =
                    "Install Type: " + conversionData.get("af_status") + "\n"
                            + "Media Source: " + conversionData.get("media_source") + "\n"
                            + "Install Time(GMT): " + conversionData.get("install_time") + "\n"
                            + "Click Time(GMT): " + conversionData.get("click_time") + "\n"
                            + "Is First Launch: " + conversionData.get("is_first_launch") + "\n";
            InstallConversionData += dateTimeString;
            sessionCount++;
        }
    }

    public boolean isActivityInStack(Class activity) {
        // Matches by class, so this is true while any instance of that activity class is alive.
        return backStack.contains(activity);
    }

    public List<Class> getBackStack() {
        // Returns the live list, not a copy, so callers that modify it change what the lifecycle
        // tracking sees.
        return backStack;
    }

    /**
     * Runs on the main thread because it may show or dismiss dialogs. Events are ignored while no
     * activity is known or while the lobby or game is in front. Otherwise it acts only when the
     * strength differs from the stored value (default GOOD). Example: stored GOOD and POOR
     * arrives: POOR is stored and any open no-network dialog is hidden. CLOSE then shows the
     * dialog, and a second CLOSE changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignalStrengthEvent(SignalStrengthEvent signalStrengthEvent) {
        if (mCurrentActivity == null) {
            return;
        }
        if (getInstance().getCurrentActivity() instanceof LobbyActivity || getInstance().getCurrentActivity() instanceof GameActivity) {
            return;
        }
        String signalStrength = signalStrengthEvent.getSignalStrength();
        // Because only changes pass this check, repeated CLOSE events cannot stack several
        // dialogs.
        if (!sharedPreferences.getString("signal_strength", ConnectionQuality.GOOD).equalsIgnoreCase(signalStrength)) {
            sharedPreferences.edit().putString("signal_strength", signalStrength).apply();
            if (sharedPreferences.getString("signal_strength", ConnectionQuality.GOOD).equalsIgnoreCase(ConnectionQuality.GOOD)) {
                hideNoNetworkDialog();
            } else if (sharedPreferences.getString("signal_strength", ConnectionQuality.GOOD).equalsIgnoreCase(ConnectionQuality.MODERATE)) {
                hideNoNetworkDialog();
            } else if (sharedPreferences.getString("signal_strength", ConnectionQuality.GOOD).equalsIgnoreCase(ConnectionQuality.POOR)) {
                hideNoNetworkDialog();
            } else if (sharedPreferences.getString("signal_strength", ConnectionQuality.GOOD).equalsIgnoreCase(ConnectionQuality.CLOSE)) {
                showNoNetworkDialog();
            }
        }
    }

    private NetworkAlertDialogue noNetworkDialog;

    private void showNoNetworkDialog() {
        // A new dialog is built on each call, and the field keeps only the latest one for
        // hideNoNetworkDialog.
        noNetworkDialog = new NetworkAlertDialogue(mCurrentActivity);
        noNetworkDialog.showAlertMessage();
    }

    private void hideNoNetworkDialog() {
        // Safe to call with no dialog or an already dismissed one; it then does nothing.
        if (noNetworkDialog != null && noNetworkDialog.isShowing()) {
            noNetworkDialog.dismissAlert();
        }
    }

    private TourneyWinnerPopup tourneyWinnerPopup;

    public void showTourneyWinnerDialog(String tourName, int rank, String prize) {
        if (mCurrentActivity == null) {
            return;
        }
        // Any earlier winner popup is dismissed first, so at most one is open at a time.
        if (tourneyWinnerPopup != null) {
            tourneyWinnerPopup.dismissAlert();
            tourneyWinnerPopup = null;
        }
        tourneyWinnerPopup = new TourneyWinnerPopup(mCurrentActivity, tourName, rank, prize);
        tourneyWinnerPopup.showAlertMessage();
    }

}
