/*
 * One Robolectric test drives the support window against a StubServer. setUp registers session S1
 * on the server for the demo account, stores the same session id and an email in the app's
 * preferences, and fetches settings. The test picks a subcategory, checks that a short description
 * is refused with an alert, then checks that a long one reaches the server with its text and type.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SupportScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The key S1 has to match the SessionID written to preferences below, or the server would
        // not link requests to the demo account.
        server.sessions.put("S1", server.findAccount(StubServer.DEMO_USER));
        Context context = ApplicationProvider.getApplicationContext();
        context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", "S1").putString("email", "player1@cardgame.example").apply();
        com.alneren.Screens.fetchingSettings();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * An empty string is returned when there is no dialog or no message view, so assertEquals
     * fails with a readable difference instead of a NullPointerException.
     */
    private static String lastMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(R.id.tvMessage);
        return message == null ? "" : message.getText().toString();
    }

    @Test
    public void ticketIsCheckedAndRaised() {
        SupportWindow support = Robolectric.buildActivity(SupportWindow.class).setup().get();
        // Idling the main looper lets the window finish its start-up work before the spinner
        // selection is made.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ((Spinner) support.findViewById(R.id.spTicketSubCategory)).setSelection(1);
        ((EditText) support.findViewById(R.id.etDescription)).setText("too short");
        click(support.findViewById(R.id.ivSubmit));
        // "too short" has 9 characters, under the 25 that the alert asks for, so nothing is sent.
        assertEquals("Minimum characters should be 25", lastMessage());

        ((EditText) support.findViewById(R.id.etDescription)).setText("My deposit of Rs. 500 is not in my balance yet.");
        click(support.findViewById(R.id.ivSubmit));
        // The submit is asynchronous; the test polls until the server has recorded exactly one
        // request.
        waitFor(() -> server.tickets.size() == 1);
        assertTrue(server.tickets.get(0).optString("message").contains("My deposit of Rs. 500"));
        // The type that was sent comes from the subcategory selected at position 1.
        assertEquals("Deposit", server.tickets.get(0).optString("type"));
    }
}
