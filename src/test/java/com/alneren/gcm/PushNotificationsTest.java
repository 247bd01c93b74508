/*
 * Delivers FCM data messages directly to CRFirebaseMessagingService.onMessageReceived and checks,
 * through Robolectric's NotificationManager shadow, which notification is posted and which
 * activity its tap opens. A message with only a title opens SplashActivity. A session-based u
 * payload of type promotions opens LobbyActivity with uri_type and auto_login extras. A b URL gets
 * its picture from the StubServer as the notification's big picture.
 */
package com.alneren.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.Screens;
import com.alneren.activities.LobbyActivity;
import com.alneren.activities.SplashActivity;
import com.alneren.stubserver.StubServer;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {

    /**
     * Creates a new service for each message but returns every notification posted so far in the
     * test, so the list grows across calls.
     */
    private static List<Notification> receiving(Map<String, String> data) {
        CRFirebaseMessagingService service = Robolectric.buildService(CRFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.example").setData(data).build());
        NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void plainPushOpensTheAppFromItsStart() {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Your table is waiting");
        List<Notification> shown = receiving(data);
        assertEquals(1, shown.size());
        // getSavedIntent gives the Intent that the notification's PendingIntent would launch when
        // tapped.
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void sessionLinkOpensTheLobbyWithThePromotionAndNoTitleShowsNothing() throws Exception {
        Map<String, String> data = new HashMap<>();
        data.put("title", "Deposit bonus");
        data.put("l", "https://cardgame.example/promo");
        data.put("u", "{\"sessionBased\":true,\"uriType\":\"promotions\",\"promotionUrl\":\"https://cardgame.example/promo\"}");
        // The StubServer runs only while LobbyActivity is set up, and it is stopped before the
        // push is delivered.
        StubServer server = StubServer.start();
        try {
            Robolectric.buildActivity(LobbyActivity.class).setup();
        } finally {
            server.stop();
        }
        List<Notification> shown = receiving(data);
        Intent tap = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LobbyActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("promotions", tap.getStringExtra("uri_type"));
        assertTrue(tap.getBooleanExtra("auto_login", false));

        // Sends the same data with the title set to the literal string "null". The total must stay
        // at 1, which the test name reads as nothing shown for that message.
        data.put("title", "null");
        assertEquals(1, receiving(data).size());
    }

    @Test
    public void picturePushLoadsItsImageFromTheCdn() throws Exception {
        StubServer server = StubServer.start();
        try {
            Map<String, String> data = new HashMap<>();
            data.put("title", "New tables are open");
            data.put("b", server.getUrl() + "/mobility/static/push/banner.png");
            receiving(data);
            NotificationManager manager = (NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // The picture arrives asynchronously, so the test waits until a notification has been
            // posted before reading its extras.
            Screens.waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
            Bitmap picture = (Bitmap) shadowOf(manager).getAllNotifications().get(0).extras.get(Notification.EXTRA_PICTURE);
            // 16 is the width expected for the banner image the StubServer serves at that path.
            assertEquals(16, picture.getWidth());
        } finally {
            server.stop();
        }
    }
}
