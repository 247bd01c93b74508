package com.alneren;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.asynctasks.AppVersionCheckTask;
import com.alneren.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/**
 * Runs screens the way the app joins them: opens what an activity started and lets the main
 * looper (and its clock) run while the stand-in server answers.
 */
public class Screens {

    public static void waitFor(BooleanSupplier condition) {
        // Counted, not timed: under Robolectric the clocks and sleeps of this code are the
        // looper's, which idling moves on; parking really waits, so 2000 turns give the stand-ins
        // 10 s or more.
        for (int turn = 0; turn < 2000 && !condition.getAsBoolean(); turn++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(5_000_000);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Signs the account in as the app keeps it: a session on the stand-in, the session and the
     * account's id in the preferences. Further preferences go on the returned editor.
     */
    public static SharedPreferences.Editor signingIn(StubServer server, StubServer.Account account) {
        server.sessions.put("S1", account);
        return ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", "S1").putString("accountID", String.valueOf(account.id));
    }

    /**
     * Runs the version check the splash starts, which keeps the CDN's settings (support
     * categories, refer-a-friend texts, ...), and waits for it.
     */
    public static void fetchingSettings() {
        Context context = ApplicationProvider.getApplicationContext();
        new AppVersionCheckTask(context, ApplicationProvider.getApplicationContext()).execute();
        waitFor(() -> context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).contains("raise_a_ticket_subcategory"));
    }

    /**
     * Waits for a showing dialog that matches, and returns it.
     */
    public static Dialog shownDialog(Predicate<Dialog> matches) {
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing() && matches.test(dialog)) {
                    shown[0] = dialog;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /**
     * Clicks, then lets the main looper run: ButterKnife's debounce takes clicks again only after
     * that.
     */
    public static void click(android.view.View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Opens the screen the activity started next, checking it is the expected one.
     */
    public static <T extends Activity> T follow(Activity activity, Class<T> expected) {
        Intent intent = nextStarted(activity);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
