/*
 * Builds and posts a big-picture push notification. doInBackground downloads the image at imageUrl
 * into a Bitmap, and onPostExecute decides which screen a tap should open and then posts the
 * notification. The tap target comes from a JSON string in the bundle under "u" plus a link under
 * "l", checked against the activity back stack kept by RummyApplication. Any exception while
 * reading them falls back to opening SplashActivity. The execute parameters are ignored; all
 * inputs come from the constructor.
 */
package com.alneren.asynctasks;

import android.app.Notification;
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

import com.alneren.R;
import com.alneren.activities.GameActivity;
import com.alneren.activities.LobbyActivity;
import com.alneren.activities.RummyApplication;
import com.alneren.activities.SplashActivity;
import com.alneren.activities.UserEnterActivity;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class GeneratePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {
    private String title, message, imageUrl;
    private Bundle bundle;
    /**
     * Weak so a pending image download does not keep the caller's context alive.
     */
    private WeakReference<Context> mContext;

    public GeneratePictureStyleNotification(Context context, String title, String message, String imageUrl, Bundle bundle) {
        mContext = new WeakReference<>(context);
        this.title = title;
        this.message = message;
        this.imageUrl = imageUrl;
        this.bundle = bundle;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        InputStream in = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(this.imageUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            in = connection.getInputStream();
            // Returns null on any failure, including a stream BitmapFactory cannot decode; the
            // notification is still posted afterwards.
            Bitmap myBitmap = BitmapFactory.decodeStream(in);
            return myBitmap;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        super.onPostExecute(result);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String promotionUrl;
        Boolean sessionBased;
        String uriType;
        Intent intent;
        try {
            // "u" must be a JSON object with sessionBased, uriType and promotionUrl. A missing
            // field or an unparsable value throws and sends the flow to the SplashActivity
            // fallback.
            JSONObject extraObj = new JSONObject(bundle.getString("u"));
            sessionBased = extraObj.getBoolean("sessionBased");
            uriType = extraObj.getString("uriType");
            promotionUrl = extraObj.getString("promotionUrl");

            if (sessionBased) {
                // Session-based taps go to UserEnterActivity if no activities are tracked or it is
                // already on the stack. They go to the running game if one is open, and to the
                // lobby otherwise. Every branch carries auto_login and the promotion details.
                if (RummyApplication.getInstance().getBackStack().isEmpty() || RummyApplication.getInstance().isActivityInStack(UserEnterActivity.class)) {
                    intent = new Intent(RummyApplication.getAppContext(), UserEnterActivity.class);
                    // NEW_TASK with CLEAR_TASK starts a fresh task, so the chosen screen becomes
                    // the only one on the stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else if (RummyApplication.getInstance().isActivityInStack(GameActivity.class)) {
                    intent = new Intent(RummyApplication.getAppContext(), GameActivity.class);
                    // There is no NEW_TASK here, so the existing game screen is brought forward
                    // and the activities above it are cleared, instead of starting a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                } else {
                    intent = new Intent(RummyApplication.getAppContext(), LobbyActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
                intent.putExtra("auto_login", true);
                intent.putExtra("uri_type", uriType);
                intent.putExtra("promotion_url", promotionUrl);
                intent.putExtra("from_notification", true);
            } else {
                // Without a session an open game takes priority; otherwise the link in "l" is
                // opened as a view intent marked to launch the splash screen.
                if (RummyApplication.getInstance().isActivityInStack(GameActivity.class)) {
                    intent = new Intent(RummyApplication.getAppContext(), GameActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("from_notification", true);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(bundle.getString("l")));
                    intent.putExtra("from", "promotions");
                    intent.putExtra("promotion_url", promotionUrl);
                    intent.putExtra("from_notification", true);
                    intent.putExtra("launch_splash", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                }
            }
        } catch (Exception e) {
            intent = new Intent(mContext.get(), SplashActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        // Using the current time as the request code keeps each notification's PendingIntent
        // distinct, so FLAG_UPDATE_CURRENT does not overwrite the extras of an earlier
        // notification.
        PendingIntent pendingIntent = PendingIntent.getActivity(mContext.get(), (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager notificationManager = (NotificationManager) mContext.get().getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // This id must match the channel id passed to the builder below; registering a channel
            // that already exists leaves its importance unchanged.
            final String CHANNEL_ID = "101";// The id of the channel.
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "Notification", importance);
            mChannel.setDescription("Game Notifications");
            mChannel.enableLights(true);
            // The pattern reads as off 0 ms, on 1000 ms, off 500 ms, on 1000 ms.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            notificationManager.createNotificationChannel(mChannel);
        }

        // Creating notification
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(mContext.get(), "101")
                .setSmallIcon(R.drawable.app_icon_np)
                .setLargeIcon(BitmapFactory.decodeResource(mContext.get().getResources(), R.drawable.app_icon))
                .setContentTitle(title)
                .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(result))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_MAX);

        // The accent colour tints the small icon on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(mContext.get().getResources().getColor(R.color.np_icon));
        }

        Notification notification = notificationBuilder.build();
        // Casting the millisecond clock to int keeps only its low 32 bits, but successive calls
        // almost always differ. Each notification is therefore shown separately instead of
        // replacing the previous one.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
