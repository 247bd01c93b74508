/*
 * Runs two periodic background tasks for as long as the service lives. Every 60 seconds, if the
 * network is up and the user is logged in, it asks the server for session details through
 * SessionRetro and handles the reply in onResponse. An expired session opens a logout popup,
 * maintenance opens an alert, and returned flags are saved to shared preferences. Every 10 seconds
 * it times a download from the CDN, rates the connection as POOR, MODERATE, GOOD or CLOSE, and
 * posts that rating on the EventBus. For each task, a sent-flag stops a new request from starting
 * while an earlier one is still pending.
 */
package com.alneren.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.google.gson.Gson;
import com.alneren.activities.RummyApplication;
import com.alneren.api.session.SessionParams;
import com.alneren.api.session.SessionRequest;
import com.alneren.api.session.SessionRetro;
import com.alneren.core.ConnectionQuality;
import com.alneren.core.Constants;
import com.alneren.eventbus.SignalStrengthEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.ServerLogger;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.io.IOException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SessionService extends Service implements RetrofietListener{

    private SharedPreferences sharedPreferences;
    /**
     * Each executor has a single thread, so runs of the same task never overlap each other.
     */
    private ScheduledExecutorService sessionRequestExecutor, signalRequestExecutor;
    /**
     * These flags are set on the executor threads and cleared in network callbacks; each stays
     * true until its request either answers or fails.
     */
    private boolean isSessionRequestSent = false, isSignalRequestSent = false;
    private OkHttpClient mOkHttpClient;
    private SharedPreferences appSharedPreferences;
    /**
     * Upper bounds in the kbps scale: a measured rate up to 150 rates POOR, up to 550 rates
     * MODERATE, and anything above that rates GOOD.
     */
    private int POOR_BANDWIDTH = 150,  // in kbps
            MODERATE_BANDWIDTH = 550, // in kbps
            GOOD_BANDWIDTH = 2000; // in kbps

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        // The default Service.onStartCommand calls onStart, so the log line in onStart is written
        // from here.
        super.onStartCommand(intent, flags, startId);

        // checkSignalStrength depends on this client, which is replaced on every start command;
        // the first signal check runs one second after onCreate.
        mOkHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        // START_STICKY asks the system to recreate the service after it is killed, and to call
        // this method again, possibly with a null intent.
        return START_STICKY;
    }

    /**
     * Runs on the executor thread. isSessionRequestSent stops a new request while one is pending;
     * a "session" reply or a failure clears it.
     */
    private Runnable sessionRequest = new Runnable() {

        public void run() {
            // All three checks must pass; a request that is still pending skips this tick instead
            // of queuing a second one.
            if (Utils.internetConnectionAvailable(SessionService.this) && sharedPreferences.getBoolean("isLoggedIn", false) && !isSessionRequestSent) {
                isSessionRequestSent = true;
                sendingSessionRequest();
            }
        }
    };

    /**
     * When the network is down, each run posts CLOSE right away with no request; otherwise it
     * measures the speed unless an earlier measurement is still pending.
     */
    private Runnable signalRequest = new Runnable() {

        public void run() {
            if (Utils.internetConnectionAvailable(SessionService.this)) {
                try {
                    if (!isSignalRequestSent) {
                        // The flag is set before the asynchronous call starts, and only the OkHttp
                        // callbacks in checkSignalStrength clear it.
                        isSignalRequestSent = true;
                        Loggers.debug("SignalStrength", "signalRequest - run() - checkSignalStrength()");
                        checkSignalStrength();
                    } else {
                        Loggers.debug("SignalStrength", "signalRequest - run() - Request is in progress");
                    }
                } catch (Exception e) {
                    Loggers.debug("SignalStrength", "signalRequest - run() - Exception: " + e.getMessage());
                }
            } else {
                Loggers.debug("SignalStrength", "signalRequest - run() - internetConnectionAvailable() FALSE");
                sendSignalStrengthEvent(ConnectionQuality.CLOSE);
            }

        }
    };
    @Override
    public void onCreate() {
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        // Session checks start one second after creation; scheduleWithFixedDelay waits 60 seconds
        // after each run ends before the next one starts.
        sessionRequestExecutor = Executors.newScheduledThreadPool(1);
        sessionRequestExecutor.scheduleWithFixedDelay(sessionRequest, 1, 60, TimeUnit.SECONDS);

        signalRequestExecutor = Executors.newScheduledThreadPool(1);
        // Signal checks repeat 10 seconds after each run ends; the run only enqueues the call, so
        // the delay does not include the download time.
        signalRequestExecutor.scheduleWithFixedDelay(signalRequest, 1, 10, TimeUnit.SECONDS);
    }

    @Override
    public void onDestroy() {
        // shutdown stops any further scheduled runs but does not interrupt a run or a network call
        // already in progress.
        sessionRequestExecutor.shutdown();
        signalRequestExecutor.shutdown();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind to this service; it runs only as a started
        // service.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        Loggers.error("Service started by user.");
    }

    private void sendingSessionRequest() {
        // Starts from the default JSON body for the get_session_details method, then fills in the
        // API key and the stored session id.
        SessionRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.get_session_details").toString(), SessionRequest.class);
        SessionParams params = new SessionParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        request.setParams(params);
        // The "session" tag is how onResponse and onFailure recognise this reply; this service is
        // passed in as the listener.
        new SessionRetro(SessionService.this, request, "session").sendRequest();
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        if(tag.equalsIgnoreCase("session")){
            try{
                // Cleared before any parsing, so a JSONException later in this block cannot leave
                // the flag stuck and block every future session check.
                isSessionRequestSent = false;
                if(jsonObject.has("error")){
                    // getString throws if "exception" is missing; the catch below swallows it.
                    // Error values other than the two handled here are ignored.
                    if (jsonObject.getJSONObject("error").getString("exception").equalsIgnoreCase("InvalidSession")) {
                        showSessionExpiryPopup();
                    } else if(jsonObject.getJSONObject("error").getString("exception").equalsIgnoreCase("AppMaintenanceKey")){
                        ServerLogger.getInstance().queueMsg(getApplicationContext(),"AppUpdate", "App is in maintenance");
                        RummyApplication.getInstance().showAlertPopup("", "maintenance");
                    }

                } else if(jsonObject.has("result")){
                    // Each flag is written only when the result contains it, so a missing key
                    // leaves the previously stored value unchanged.
                    JSONObject result = jsonObject.getJSONObject("result");
                    if(result.has("location_fetched"))
                        appSharedPreferences.edit().putBoolean("isLocationPermissionThere", result.getBoolean("location_fetched")).apply();
                    if(result.has("forbidden"))
                        sharedPreferences.edit().putBoolean("forbidden", result.getBoolean("forbidden")).apply();
                    if(result.has("banned_state"))
                        sharedPreferences.edit().putString("banned_state", result.getString("banned_state")).apply();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String failure, String tag) {
        // Clears the flag for any failure so that the next 60-second tick can try again.
        isSessionRequestSent = false;
    }

    private void showSessionExpiryPopup() {
        // The popup is shown only when the app is in the foreground and has a current activity;
        // otherwise the expired session is not reported on this tick.
        if (!RummyApplication.getInstance().isAppInBackground()) {
            if(RummyApplication.getInstance().getCurrentActivity() != null) {
                // The response may arrive off the main thread, so the popup is posted to the main
                // looper and shown on the UI thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        RummyApplication.getInstance().showAlertPopup("This Session has expired!\n\nYour gaming session has expired because of inactivity, or you have logged into classic rummy account from another device.\nPlease login to your account again.", "logout");
                    }
                });
            }
        }
    }

    private void checkSignalStrength() {

        Request.Builder builder = new Request.Builder()
                .url(Utils.getCDNUrl(this) + "mobility/static/banners/nw_test.png");
        final Request request = builder.build();

        // The start time is taken just before enqueueing, so the measured time includes queueing,
        // connecting and waiting for the response.
        final long startTime = System.currentTimeMillis();

        mOkHttpClient.newCall(request).enqueue(new Callback() {


            @Override
            public void onFailure(Call call, IOException e) {
                Loggers.debug("SignalStrength", "checkSignalStrength() - onFailure()");
                sendSignalStrengthEvent(ConnectionQuality.CLOSE);
                isSignalRequestSent = false;
            }
            @Override
            public void onResponse(Call call, Response response) {
                long endTime = System.currentTimeMillis();
                // The body is never read, so the timing ends when the response headers arrive;
                // closing releases the connection. Any HTTP status, including an error code, is
                // rated as a response.
                response.close();
                long timeTakenMillis = endTime - startTime;
                double timeTakenInSecs = timeTakenMillis / 1000d; // Time Taken in secs
                // Rate equals 1024 divided by the seconds taken: 0.5 s gives 2048 (GOOD), 2 s
                // gives 512 (MODERATE), and 8 s gives 128 (POOR).
                int kilobytePerSec = (int) Math.round(1024 / timeTakenInSecs);

                Loggers.debug("SignalStrength", "onResponse() - Time taken in secs: " + timeTakenInSecs);
                Loggers.debug("SignalStrength", "onResponse() - Kb per sec: " + kilobytePerSec);

                if (kilobytePerSec <= POOR_BANDWIDTH) {
                    sendSignalStrengthEvent(ConnectionQuality.POOR);
                } else if (kilobytePerSec <= MODERATE_BANDWIDTH) {
                    sendSignalStrengthEvent(ConnectionQuality.MODERATE);
                } else {
                    sendSignalStrengthEvent(ConnectionQuality.GOOD);
                }
                // Cleared only after the event is posted, so the next 10-second tick can start a
                // new measurement.
                isSignalRequestSent = false;
            }
        });
    }

    private void sendSignalStrengthEvent(String signalStrength) {
        // Posts to the default EventBus, so the rating reaches every registered
        // SignalStrengthEvent subscriber.
        EventBus.getDefault().post(new SignalStrengthEvent(signalStrength));
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Called when the user removes the app's task from the recents list; the application is
        // notified before the default handling runs.
        RummyApplication.getInstance().onAppRemovedFromRecentsList();
        super.onTaskRemoved(rootIntent);
    }
}
