/*
 * Tests launch the app through its launcher intent and check which screen the splash opens,
 * depending on the initial setup the StubServer serves: the entry screen, the maintenance screen,
 * or the walkthrough when onboarding is on. Each test edits server.initialSetup before launching,
 * so the splash reads the changed values. launchAndFollow checks that the launcher intent targets
 * SplashActivity, builds it, then sleeps briefly and idles the main looper until the splash starts
 * an activity or ten seconds pass. The last two tests also cover the compulsory update dialog,
 * whose download can fail, be retried, and then hand the file to an install intent.
 */
package com.alneren.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;

import com.alneren.R;
import com.alneren.Screens;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Starts the launcher the way the phone does and idles until it opens the next screen.
     */
    private Intent launchAndFollow() throws InterruptedException {
        // The generic type of getApplicationContext makes the context come back already typed as
        // the app's RummyApplication.
        RummyApplication app = ApplicationProvider.getApplicationContext();
        // Screens started before this launch are not what it opens.
        shadowOf(app).clearNextStartedActivities();
        // The intent comes from the package manager, so the next line checks that the manifest
        // declares the splash as the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // A wall-clock deadline of ten seconds is used because the splash waits on real responses
        // from the server.
        long end = System.currentTimeMillis() + 10000;
        Intent next;
        // peek leaves the started intent queued. Each pass sleeps so that background work can run,
        // then idles the main looper to run whatever that work posted.
        while ((next = shadowOf(splash).peekNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After the deadline, a null intent fails here with a readable message instead of a later
        // NullPointerException.
        assertTrue("the splash opened no screen", next != null);
        return next;
    }

    @Test
    public void versionCheckLeadsToTheEntryScreenWhichFetchesThePublicAddress() throws Exception {
        Intent next = launchAndFollow();
        assertEquals(UserEnterActivity.class.getName(), next.getComponent().getClassName());
        Activity entry = Robolectric.buildActivity(UserEnterActivity.class, next).setup().get();
        // The entry screen fetches the public address asynchronously, so the test polls
        // preferences; the empty default keeps the comparison false until the value is stored.
        Screens.waitFor(() -> "127.0.0.1".equals(entry.getSharedPreferences("App_Rummy_Pref", 0).getString("ipAddress", "")));
    }

    @Test
    public void maintenanceLeadsToTheMaintenanceScreen() throws Exception {
        // The maintenance flag sits inside the app_maintenance object and is set before the launch
        // reads it.
        server.initialSetup.getJSONObject("app_maintenance").put("isShowMaintenanceView", true);
        Intent next = launchAndFollow();
        assertEquals(MaintananceActivity.class.getName(), next.getComponent().getClassName());
        Activity maintenance = Robolectric.buildActivity(MaintananceActivity.class, next).setup().get();
        assertEquals("We are upgrading our servers. Please come back soon.",
                ((TextView) maintenance.findViewById(R.id.tvMessage)).getText().toString());
    }

    @Test
    public void firstRunWithOnboardingShowsTheWalkthroughThatLeadsToRegistration() throws Exception {
        // With onboarding enabled and a fresh install, the splash routes to the walkthrough
        // instead of the entry screen.
        server.initialSetup.put("is_onboarding_enable", true);
        Intent next = launchAndFollow();
        assertEquals(WalkthroughActivity.class.getName(), next.getComponent().getClassName());
        Activity walkthrough = Robolectric.buildActivity(WalkthroughActivity.class, next).setup().get();
        // performClick is called directly, and getNextStartedActivity then takes the intent off
        // the queue to build the entry screen.
        walkthrough.findViewById(R.id.imageView_register).performClick();
        Intent entry = shadowOf(walkthrough).getNextStartedActivity();
        Activity userEnter = Robolectric.buildActivity(UserEnterActivity.class, entry).setup().get();
        // Started through the walkthrough's register button, the entry screen goes straight on to
        // registration.
        assertEquals(RegisterActivity.class.getName(), shadowOf(userEnter).getNextStartedActivity().getComponent().getClassName());
        // Shown once only.
        assertEquals(UserEnterActivity.class.getName(), launchAndFollow().getComponent().getClassName());
    }

    @Test
    public void compulsoryUpdateIsOfferedWithoutCancel() throws Exception {
        // A server version of 99 together with the compulsory flag is the setup this test expects
        // to raise the update dialog.
        server.initialSetup.put("android_version", 99).put("is_compulsory_android", true);
        Intent next = launchAndFollow();
        Robolectric.buildActivity(UserEnterActivity.class, next).setup();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("A new version of Classic Rummy is available.",
                ((TextView) dialog.findViewById(R.id.tvMessage)).getText().toString());
        // With the Cancel button gone, the update dialog offers no way to skip the update.
        assertEquals(View.GONE, dialog.findViewById(R.id.btnCancel).getVisibility());
    }

    @Test
    public void updateDownloadInterruptedOffersARetryThenInstalls() throws Exception {
        server.initialSetup.put("android_version", 99).put("is_compulsory_android", true);
        UserEnterActivity entry = Robolectric.buildActivity(UserEnterActivity.class, launchAndFollow()).setup().get();
        // The update bytes are kept and the field cleared so that the first download fails; they
        // are put back before the retry.
        byte[] update = server.update;
        server.update = null;
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        // The latest dialog may have no tvMessage view, so that is checked before its text is
        // compared with the interrupted-download string.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null && entry.getString(R.string.download_interrupted)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()));
        server.update = update;
        // With the bytes restored, pressing OK on the interrupted-download dialog retries the
        // download.
        Screens.click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        List<Intent> started = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so every poll drains the queue
        // into `started`; without this, an intent seen in one poll would be lost to later checks.
        Screens.waitFor(() -> {
            for (Intent next; (next = shadowOf(entry).getNextStartedActivity()) != null; ) {
                started.add(next);
            }
            return started.stream().anyMatch(intent -> Intent.ACTION_VIEW.equals(intent.getAction()));
        });
        Intent install = started.stream().filter(intent -> Intent.ACTION_VIEW.equals(intent.getAction())).findFirst().get();
        // The install intent's data ends with the downloaded file's name.
        assertTrue(install.getData().toString().endsWith("classicrummy.apk"));
    }
}
