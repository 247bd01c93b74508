/*
 * Receives Firebase Cloud Messaging data messages and turns them into system notifications, or
 * hands them to MoEngage. onMessageReceived copies the data map into a Bundle and routes it.
 * MoEngage payloads go to the MoEngage helper while the app is in the background, and otherwise go
 * through sendNotification like every other payload. sendNotification drops messages without a
 * usable "title" and then picks a picture, deep-link or plain notification by which keys the data
 * holds. The plain and deep-link builders share channel "101" and mostly differ in the tap intent.
 */
package com.alneren.gcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.moengage.firebase.MoEFireBaseHelper;
import com.moengage.pushbase.MoEPushHelper;
import com.alneren.R;
import com.alneren.activities.GameActivity;
import com.alneren.activities.LobbyActivity;
import com.alneren.activities.RummyApplication;
import com.alneren.activities.SplashActivity;
import com.alneren.activities.UserEnterActivity;
import com.alneren.asynctasks.GeneratePictureStyleNotification;
import com.alneren.utility.Loggers;

import java.util.Map;

import org.json.JSONObject;

public class CRFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Loggers.debug("FCM", "onMessageReceived()");
        Bundle bundle = new Bundle();
        // Every entry is copied as a string, so the builders can read "title", "header", "b", "l"
        // and "u" from one Bundle.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
            Loggers.error("FCM", "" + entry.getKey() + " " + entry.getValue());
        }
        Map<String, String> payload = remoteMessage.getData();
        MoEPushHelper pushHelper = MoEPushHelper.getInstance();
        if (pushHelper.isFromMoEngagePlatform(payload)) {
          // In the foreground the app builds the notification itself, storing "gcm_alert" under
          // "title" because sendNotification requires that key.
          if(RummyApplication.isAppForeground()){
              bundle.putString("title", payload.get("gcm_alert"));
              sendNotification(bundle,  "moengage");
          } else {
              MoEFireBaseHelper.Companion.getInstance().passPushPayload(getApplicationContext(), payload);
          }
        } else {
            sendNotification(bundle,  "pushwoosh");
        }
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
    }

    /**
     * A message is dropped when "title" is missing, empty, or the text "null" in any letter case.
     * After that, "b" wins over "l", so a payload holding both takes the picture path. Any
     * exception is caught and printed, so it never escapes the service.
     */
    private void sendNotification(Bundle data,  String source) {
        try {
            Loggers.error("Message From notification: " + data.getString("title"));
            if (data.getString("title") != null && data.getString("title").equalsIgnoreCase("null")) {
                return;
            } else if (data.getString("title") != null && data.getString("title").equalsIgnoreCase("")) {
                return;
            } else if (data.getString("title") == null) {
                return;
            }

            if (data.containsKey("b")){
                sendImageNotification(data);
            }else if (data.containsKey("l")){
                sendDeepLinkNotification(data);
            } else {
                sendPlainNotification(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendPlainNotification(Bundle data) {

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With CLEAR_TOP and SINGLE_TOP, an existing SplashActivity at the top gets the intent
        // through onNewIntent instead of a new instance.
        Intent intent = new Intent(RummyApplication.getAppContext(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent = PendingIntent.getActivity(RummyApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_MAX;
        // Channels exist only from Android O. Creating "101" again on every message keeps the
        // existing channel's importance and vibration, because the system then updates only its
        // name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("101", "Notification", importance);
            mChannel.setDescription("Game Notifications");
            mChannel.enableLights(true);
            // Waits 0 ms, vibrates 1000 ms, pauses 500 ms, then vibrates 1000 ms again.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        // "header" becomes the title and the required "title" becomes the body text; without a
        // header, the app name is shown.
        String title = data.getString("header");
        if (title == null || title.equalsIgnoreCase("")) {
            title = getString(R.string.app_name);
        }
        // The later setSmallIcon wins, so app_icon_np is the small icon. PRIORITY_MAX matters only
        // below Android O, where there are no channels.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "101")
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setSmallIcon(R.drawable.app_icon_np)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(data.getString("title"))
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.np_icon));
        }
        // The id is the current time truncated to int, so each message adds a notification instead
        // of replacing the last. Two posted in the same millisecond share an id, and the second
        // replaces the first.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    private void sendDeepLinkNotification(Bundle data) {
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Intent intent = null;
        boolean sessionBased = false;
        String promotionUrl = "";
        String uriType = "";
        try {
            // "u" must be JSON holding "sessionBased", "uriType" and "promotionUrl". If it is
            // missing or any of these cannot be read, the message falls back to a plain
            // notification.
            JSONObject wu = new JSONObject(data.getString("u"));
            sessionBased = wu.getBoolean("sessionBased");
            uriType = wu.getString("uriType");
            promotionUrl = wu.getString("promotionUrl");
        } catch (Exception e) {
            sendPlainNotification(data);
            return;
        }

        // UserEnterActivity is checked first: an empty back stack or an open UserEnterActivity
        // routes there even if GameActivity is also in the stack. Next comes GameActivity, and
        // LobbyActivity otherwise. Every target gets auto_login and the link type and URL.
        if (sessionBased) {
            if (RummyApplication.getInstance().getBackStack().isEmpty() || RummyApplication.getInstance().isActivityInStack(UserEnterActivity.class)) {
                intent = new Intent(RummyApplication.getAppContext(), UserEnterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            } else if (RummyApplication.getInstance().isActivityInStack(GameActivity.class)) {
                intent = new Intent(RummyApplication.getAppContext(), GameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                intent = new Intent(RummyApplication.getAppContext(), LobbyActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.putExtra("auto_login", true);
            intent.putExtra("uri_type", uriType);
            intent.putExtra("promotion_url", promotionUrl);
            intent.putExtra("from_notification", true);
        } else {
            // A running game only brings GameActivity forward, and the "l" link is not attached.
            // Otherwise "l" is opened as an ACTION_VIEW URI, resolved by the system to whatever
            // activity handles it.
            if (RummyApplication.getInstance().isActivityInStack(GameActivity.class)) {
                intent = new Intent(RummyApplication.getAppContext(), GameActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("from_notification", true);
            } else {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(data.getString("l")));
                intent.putExtra("from", "promotions");
                intent.putExtra("promotion_url", promotionUrl);
                intent.putExtra("from_notification", true);
                intent.putExtra("launch_splash", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, notifications whose intents target the same
        // activity and data share one PendingIntent. The newest extras then replace those of older
        // notifications still shown.
        PendingIntent contentIntent = PendingIntent.getActivity(RummyApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        int importance = NotificationManager.IMPORTANCE_MAX;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("101", "Notification", importance);
            mChannel.setDescription("Game Notifications");
            mChannel.enableLights(true);
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }
        String title = data.getString("header");
        if (title == null || title.equalsIgnoreCase("")) {
            title = getString(R.string.app_name);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "101")
                .setSmallIcon(R.drawable.app_icon_np)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.app_icon))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigTextStyle())
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentText(data.getString("title"))
                .setContentIntent(contentIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setColor(getResources().getColor(R.color.np_icon));
        }
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }

    /**
     * Uses the same header-or-app-name title rule, then passes the body, the "b" value and the
     * whole Bundle to GeneratePictureStyleNotification through execute().
     */
    private void sendImageNotification(Bundle data) {
        String title = data.getString("header");
        if (title == null || title.equalsIgnoreCase("")) {
            title = getString(R.string.app_name);
        }
        new GeneratePictureStyleNotification(RummyApplication.getAppContext(), title, data.getString("title"), data.getString("b"), data).execute();
    }
}
