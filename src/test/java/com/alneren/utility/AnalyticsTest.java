/*
 * Checks that tapping the Reports screen's deposit-history row is logged to MoEngage with the
 * account id and to the Facebook logger, using the app's shipped analytics config. SplashActivity
 * is set up first, with a StubServer running, before the reports screen is built.
 */
package com.alneren.utility;

import static com.alneren.Screens.click;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.activities.ReportsActivity;
import com.alneren.activities.SplashActivity;
import com.alneren.stubserver.StubServer;
import com.moe.pushlibrary.MoEHelper;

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
    public void userActionReachesMoEngageAndFacebookWithTheShippedConfig() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The account id is stored as the string "42", while the MoEngage attribute is expected as
        // the number 42.
        context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit().putString("accountID", "42").apply();
        Robolectric.buildActivity(SplashActivity.class).setup();
        MoEHelper moEngage = MoEHelper.getInstance(context);
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        // Each poll clears the recorded events and clicks again, so the event found and the
        // properties at its index come from the same click.
        waitFor(() -> {
            moEngage.events.clear();
            moEngage.eventProperties.clear();
            click(reports.findViewById(R.id.llDepositHistory));
            return moEngage.events.contains("Reports_Deposit_History");
        });
        assertEquals(42, moEngage.eventProperties.get(moEngage.events.indexOf("Reports_Deposit_History")).attributes.get("accountId"));
        // The Facebook event is checked through log lines under the tag CRA that start with the
        // Facebook prefix and the event name.
        assertTrue(org.robolectric.shadows.ShadowLog.getLogsForTag("CRA").stream()
                .anyMatch(log -> log.msg.startsWith("[Facebook] Event: Reports_Deposit_History ")));
    }
}
