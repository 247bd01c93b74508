/*
 * Checks how SessionService reacts when the StubServer ends the session, reports maintenance, or
 * when no network is available. setUp marks the app as logged in with session S1 in
 * Classic_Rummy_Pref and registers S1 for the demo account on the server, so each test starts from
 * a valid session and breaks one thing. Each test sets up a screen first, then runs the service,
 * waits for the alert or the next started activity, and destroys the service in finally.
 */
package com.alneren.services;

import static com.alneren.Screens.click;
import static com.alneren.Screens.nextStarted;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.activities.LobbyActivity;
import com.alneren.activities.MaintananceActivity;
import com.alneren.activities.ReportsActivity;
import com.alneren.activities.UserEnterActivity;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SessionServiceTest {
    private StubServer server;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        prefs.edit().putString("SessionID", "S1").putBoolean("isLoggedIn", true).apply();
        server.sessions.put("S1", server.findAccount(StubServer.DEMO_USER));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void sessionEndedOnTheServerShowsTheLogoutAlertAndLeadsToTheEntry() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        Application app = ApplicationProvider.getApplicationContext();
        // The lobby starts SessionService itself. Its start Intent is captured so the service
        // under test can be created with that same Intent.
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SessionService.class.getName(), start.getComponent().getClassName());
        // Removing S1 only after the lobby is up means the session ends on the server while the
        // app still holds it.
        server.sessions.remove("S1");
        // Runs the service's start path with the captured Intent, using flags 0 and start id 1.
        ServiceController<SessionService> service = Robolectric.buildService(SessionService.class, start).create().startCommand(0, 1);
        try {
            // Polls until a showing dialog's message contains "session has expired", because the
            // alert appears asynchronously.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString().contains("session has expired"));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
            // Tapping OK must lead from the lobby to UserEnterActivity and clear the saved
            // SessionID to an empty string.
            assertEquals(UserEnterActivity.class.getName(), nextStarted(lobby).getComponent().getClassName());
            assertEquals("", prefs.getString("SessionID", ""));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void maintenanceOnTheServerOpensTheMaintenanceScreen() {
        server.maintenance = true;
        Robolectric.buildActivity(LobbyActivity.class).setup();
        Application app = ApplicationProvider.getApplicationContext();
        ServiceController<SessionService> service = Robolectric.buildService(SessionService.class).create();
        try {
            boolean[] opened = new boolean[1];
            waitFor(() -> {
                // Drains every activity started so far in the app, because the maintenance screen
                // may not be the first one. The array keeps a match found in an earlier poll.
                for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                    opened[0] |= next.getComponent().getClassName().equals(MaintananceActivity.class.getName());
                }
                return opened[0];
            });
            assertEquals("", prefs.getString("SessionID", ""));
        } finally {
            service.destroy();
        }
    }

    @Test
    public void lostNetworkShowsTheNoNetworkAlert() {
        ReportsActivity screen = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        // A null active network makes the device look offline to the service.
        shadowOf(screen.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        ServiceController<SessionService> service = Robolectric.buildService(SessionService.class).create();
        try {
            // tvMessage is checked for null before the cast because the latest dialog may be one
            // without that view.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()
                    .equals(screen.getString(R.string.no_network_alert)));
        } finally {
            service.destroy();
        }
    }
}
