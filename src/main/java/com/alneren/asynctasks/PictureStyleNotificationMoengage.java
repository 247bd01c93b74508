/*
 * Downloads a notification image off the main thread, then posts a big-picture notification once
 * the download finishes. doInBackground fetches and decodes the bitmap from the URL given to the
 * constructor. It returns null on any failure. onPostExecute then runs on the main thread, creates
 * channel "101" on Android O and later, builds the notification with the bitmap, title, message
 * and the pending intent, and posts it.
 */
package com.alneren.asynctasks;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.alneren.R;
import com.alneren.activities.RummyApplication;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class PictureStyleNotificationMoengage extends AsyncTask<String, Void, Bitmap> {

    /**
     * Held weakly so that a pending download does not keep an activity alive; onPostExecute falls
     * back to the application context if it has been collected.
     */
    private WeakReference<Context> mContext;
    private String title, message, imageUrl;
    private Bundle bundle;
    private Intent intent;

    public PictureStyleNotificationMoengage(Context context, String title, String message, String imageUrl, Bundle bundle, Intent intent) {
        this.mContext = new WeakReference<>(context);
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.bundle = bundle;
        this.intent = intent;

    }

    @Override
    protected Bitmap doInBackground(String... strings) {
        // The varargs passed to execute are ignored; the image always comes from imageUrl.
        try {

            URL url = new URL(this.imageUrl);

            // The connection is wrapped by Firebase Performance so the request is recorded, then
            // cast back to HttpURLConnection.
            HttpURLConnection connection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(url.openConnection()) ;
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                // The nested finally blocks close the stream and then disconnect, whether decoding
                // succeeds or throws.
                try {
                    return BitmapFactory.decodeStream(input);
                } finally {
                    input.close();
                }
            } finally {
                connection.disconnect();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // With request code 0 and FLAG_UPDATE_CURRENT, each new notification updates the extras of
        // the same pending intent rather than creating a separate one.
        PendingIntent pendingNotificationIntent = PendingIntent.getActivity(RummyApplication.getAppContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Context context = mContext.get();
        if (context == null) {
            context = RummyApplication.getAppContext();
        }
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from Android O; creating the channel each time keeps
        // "101" available before the builder below uses it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "101";
            String channelDescription = "Game Notifications";
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, "Notification", importance);
            notificationChannel.setDescription(channelDescription);
            notificationChannel.enableLights(true);
            // Vibration pattern: start at once, vibrate 1000 ms, pause 500 ms, vibrate 1000 ms.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.enableVibration(true);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The channel id must match the "101" created above, so that on O and later the
        // notification uses that channel's importance, lights and vibration.
        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(context, "101")
                .setSmallIcon(R.drawable.app_icon_np).setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                .setAutoCancel(true).setSound(alarmSound).setContentText(message)
                .setContentIntent(pendingNotificationIntent).setWhen(System.currentTimeMillis()).setPriority(NotificationCompat.PRIORITY_MAX);

        // Accent colour for the small icon, applied only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int color = context.getResources().getColor(R.color.np_icon);
            noBuilder.setColor(color);
        }
        // The current time cast to int is the notification id, so successive posts get different
        // ids and appear as separate notifications rather than replacing each other.
        mNotificationManager.notify((int) System.currentTimeMillis(), noBuilder.build());
    }


}
