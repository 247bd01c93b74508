package com.alneren.utility;

import static com.alneren.Screens.click;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.activities.ReportsActivity;
import com.alneren.activities.SplashActivity;
import com.alneren.stubserver.StubServer;
import com.moe.pushlibrary.MoEHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void eventListedForMoEngageReachesItWithItsProperties() throws Exception {
        JSONObject active = new JSONObject().put("behavior", new JSONObject().put("active", true));
        server.initialSetup.put("cra_config", new JSONObject().put("version", "1").put("audit", false)
                .put("destinations", new JSONObject().put("moengage", active)
                        .put("facebook", new JSONObject().put("identity", new JSONObject().put("appId", "1")).put("behavior", new JSONObject().put("active", false))))
                .put("events", new JSONObject().put("Reports_Deposit_History", new JSONObject().put("destinations", new JSONArray().put("moengage")))));
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit().putString("accountID", "42").apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MoEHelper moEngage = MoEHelper.getInstance(context);
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        waitFor(() -> {
            moEngage.events.clear();
            moEngage.eventProperties.clear();
            click(reports.findViewById(R.id.llDepositHistory));
            return moEngage.events.contains("Reports_Deposit_History");
        });
        assertEquals(42, moEngage.eventProperties.get(moEngage.events.indexOf("Reports_Deposit_History")).attributes.get("accountId"));
    }
}
