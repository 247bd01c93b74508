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
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.activities.LobbyActivity;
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
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SessionService.class.getName(), start.getComponent().getClassName());
        server.sessions.remove("S1");
        ServiceController<SessionService> service = Robolectric.buildService(SessionService.class, start).create().startCommand(0, 1);
        try {
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString().contains("session has expired"));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
            assertEquals(UserEnterActivity.class.getName(), nextStarted(lobby).getComponent().getClassName());
            assertEquals("", prefs.getString("SessionID", ""));
        } finally {
            service.destroy();
        }
    }
}
