/*
 * Robolectric tests of the lobby against a StubServer, with the demo user signed in through
 * session S1 in both the app preferences and the stub's sessions. The lobby is built once per test
 * in setUp; the feedback test builds a second one. Tests tap lobby views and check the intents
 * started, the texts updated from server replies and the stub account's data. These cover the
 * wallet, notifications, tourneys, feedback and sessions.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.nextStarted;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LobbyActivityTest {
    private StubServer server;
    private LobbyActivity lobby;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // Both the preferences and the stub's session map must be set before the lobby is built,
        // so that it loads the demo account.
        prefs.edit().putString("SessionID", "S1").putString("userName", StubServer.DEMO_USER)
                .putString("accountID", "1").putBoolean("isLoggedIn", true).apply();
        server.sessions.put("S1", server.findAccount(StubServer.DEMO_USER));
        lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsTheWalletTheServerHoldsAndRefillsChips() {
        TextView cash = lobby.findViewById(R.id.tvRealChips);
        // The stub account's starting cash is shown with two decimals.
        waitFor(() -> cash.getText().toString().equals("500.00"));
        // Chips are lowered to 20, so the refill's 10000.00 can only come from the server's reply.
        server.findAccount(StubServer.DEMO_USER).chips = 20;
        click(lobby.findViewById(R.id.ivAddBonusChips));
        TextView chips = lobby.findViewById(R.id.tvFreeChips);
        waitFor(() -> chips.getText().toString().equals("10000.00"));
    }

    @Test
    public void menuEntryOpensItsPage() {
        click(lobby.findViewById(R.id.ivHowToPlay));
        Intent page = nextStarted(lobby);
        assertEquals(NavigationActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("howToPlay", page.getStringExtra("from"));
    }

    @Test
    public void playOpensATableOfTheChosenKind() {
        click(lobby.findViewById(R.id.tvPoolRummy));
        click(lobby.findViewById(R.id.rb2Players));
        click(lobby.findViewById(R.id.ivIncreaseValue));
        click(lobby.findViewById(R.id.btPlayGame));
        // The table intent carries the chosen game type, seat count and point value.
        Intent table = nextStarted(lobby);
        assertEquals(GameActivity.class.getName(), table.getComponent().getClassName());
        assertEquals("pool", table.getStringExtra("game_type"));
        assertEquals(2, table.getIntExtra("seats", 0));
        assertEquals(0.5, table.getDoubleExtra("point_value", 0), 0);
    }

    @Test
    public void notificationsAreListedReadAndClosed() throws Exception {
        TextView count = lobby.findViewById(R.id.tvNotiCount);
        waitFor(() -> count.getText().toString().equals("1"));
        click(lobby.findViewById(R.id.flNotification));
        RecyclerView list = lobby.findViewById(R.id.rvNotifications);
        // A RecyclerView creates child views only when laid out. Without this, getChildAt would
        // return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        assertEquals(2, list.getAdapter().getItemCount());
        // Opening the first notification marks it read, and the unread count drops to 0.
        click(list.getChildAt(0));
        waitFor(() -> count.getText().toString().equals("0"));
        // Closing the second one removes it, which leaves one item. The stub's first notification
        // is then marked Read.
        click(list.getChildAt(1).findViewById(R.id.ivNotClose));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("Read", server.findAccount(StubServer.DEMO_USER).notifications.getJSONObject(0).getString("notification_status"));
    }

    @Test
    public void tourneyRegisteredAndLeft() {
        // Opens the details of tourney 7 directly.
        lobby.openingTourneyDetails("7", "1");
        TextView status = lobby.findViewById(R.id.tvTournamentStatus);
        // The same button registers, then leaves. Each tap is checked in both the status text and
        // the stub's tourney list.
        click(lobby.findViewById(R.id.imgbtTournamentRegister));
        waitFor(() -> status.getText().toString().equals(lobby.getString(R.string.tourney_registered)));
        assertTrue(server.findAccount(StubServer.DEMO_USER).tourneys.contains("7"));
        click(lobby.findViewById(R.id.imgbtTournamentRegister));
        waitFor(() -> status.getText().toString().equals(lobby.getString(R.string.tourney_left)));
        assertFalse(server.findAccount(StubServer.DEMO_USER).tourneys.contains("7"));
    }

    @Test
    public void promotionsPageFromTheSettingOpensATourneyThroughTheBridge() {
        // Settings are fetched first, so the promotions popup loads the page those settings name.
        // That page is the stub's own URL.
        com.alneren.Screens.fetchingSettings();
        click(lobby.findViewById(R.id.ivPromotions));
        Dialog popup = com.alneren.Screens.shownDialog(dialog -> dialog.findViewById(R.id.info_webview) != null);
        com.alneren.example.PageWebView page = org.robolectric.shadow.api.Shadow.extract(popup.findViewById(R.id.info_webview));
        waitFor(() -> page.text().startsWith("Promotions"));
        assertTrue(page.getLastLoadedUrl().startsWith(server.getUrl()));
        // The page link goes through the app bridge, which shows tourney 7's details in the lobby
        // and closes the popup.
        assertTrue(page.click("Weekend Freeroll"));
        TextView tourney = lobby.findViewById(R.id.tvTourneyDetailId);
        waitFor(() -> tourney.getText().toString().equals(lobby.getString(R.string.tourney_id, "7")));
        waitFor(() -> !popup.isShowing());
    }

    @Test
    public void settingsKeepTheChosenSoundAndTheme() {
        click(lobby.findViewById(R.id.ivSettings));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.rbSoundOff));
        click(dialog.findViewById(R.id.rl_red));
        SharedPreferences app = lobby.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        assertFalse(app.getBoolean("isSoundEnabled", true));
        // The theme is stored under the user name followed by "_theme".
        assertEquals("red_theme", app.getString(prefs.getString("userName", "") + "_theme", ""));
    }

    @Test
    public void feedbackAskedByTheServerIsRatedWithReasonsAndKept() throws Exception {
        // The flag is set before a second lobby is built. The lobby from setUp was created without
        // it and shows no popup.
        lobby.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).edit().putBoolean("feedback_popup", true).apply();
        Robolectric.buildActivity(LobbyActivity.class).setup();
        Dialog popup = com.alneren.Screens.shownDialog(dialog -> dialog.findViewById(R.id.rvNumbersList) != null);
        RecyclerView numbers = popup.findViewById(R.id.rvNumbersList);
        numbers.measure(0, 0);
        // The list is laid out wide enough that item 8 has a view. That item gives a rating of 8,
        // as asserted below.
        numbers.layout(0, 0, 2000, 200);
        click(numbers.getChildAt(8));
        // The bottom button is tapped before and after ticking the support reason. The stored
        // feedback holds the rating and that reason's label.
        click(popup.findViewById(R.id.rlBottomLayout));
        click(popup.findViewById(R.id.cbSupport));
        click(popup.findViewById(R.id.rlBottomLayout));
        StubServer.Account account = server.findAccount(StubServer.DEMO_USER);
        waitFor(() -> account.feedback.length() == 1);
        assertEquals(8, account.feedback.getJSONObject(0).getInt("rating_score"));
        assertEquals(((TextView) popup.findViewById(R.id.cbSupport)).getText().toString(),
                account.feedback.getJSONObject(0).getJSONArray("selected").getString(0));
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToTheEntry() {
        // Logout starts UserEnterActivity, removes S1 from the stub's sessions and clears
        // SessionID in the preferences.
        click(lobby.findViewById(R.id.ivLogout));
        Intent entry = nextStarted(lobby);
        assertEquals(UserEnterActivity.class.getName(), entry.getComponent().getClassName());
        assertFalse(server.sessions.containsKey("S1"));
        assertEquals("", prefs.getString("SessionID", ""));
    }
}
