/*
 * Robolectric tests that open a game table from the lobby and let the StubServer's game play it
 * out. The tests read the score cards, the hand and the wallet as rounds pass. setUp seeds the
 * stub game's Random, pauses Choreographer frames and signs the demo user in through session S1.
 * Each test that finishes normally leaves its table. The helpers here find score card dialogs by
 * their views, because those dialogs come and go as rounds are dealt.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.follow;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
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
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // The fixed seed 7 makes every run deal the same cards, so the rounds that lead to a
        // rejoin or a last hand repeat each time.
        server.game.random = new Random(7);
        // Frames wait for the looper's clock: the score card's spinning timer would otherwise run
        // its frames, and with them its whole countdown, at once.
        ShadowChoreographer.setPaused(true);
        server.sessions.put("S1", server.findAccount(StubServer.DEMO_USER));
        ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", "S1").putString("userName", StubServer.DEMO_USER).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Picks the rummy type by the view id passed in, chooses two players and taps Play. It returns
     * the GameActivity the lobby starts.
     */
    private GameActivity openingTable(int rummyType) {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        click(lobby.findViewById(rummyType));
        click(lobby.findViewById(R.id.rb2Players));
        click(lobby.findViewById(R.id.btPlayGame));
        return follow(lobby, GameActivity.class);
    }

    private GameActivity openingPoolTable() {
        return openingTable(R.id.tvPoolRummy);
    }

    /**
     * Leaves the table, so that its socket closing with the stand-in does not reach the next test.
     */
    private static void leaving(GameActivity table) {
        click(table.findViewById(R.id.tvLeaveTable));
        waitFor(table::isFinishing);
    }

    /**
     * The score card of the game's last hand, which has no timer.
     */
    private static Dialog lastHand() {
        return com.alneren.Screens.shownDialog(dialog -> dialog.findViewById(R.id.ivTimerBg) != null
                && dialog.findViewById(R.id.ivTimerBg).getVisibility() == View.GONE);
    }

    /**
     * The score cards shown so far; each closes itself when its timer runs out and the next round
     * is dealt.
     */
    private static Dialog scoreCardOffering(String button) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View offer = dialog.findViewById(R.id.btSplit);
                // && binds tighter than ||. A null button therefore accepts any dialog that has
                // the split view, while a label requires that button to be visible and its text to
                // match exactly.
                if (offer != null && (button == null || offer.getVisibility() == View.VISIBLE
                        && button.equals(((TextView) dialog.findViewById(R.id.tv_split)).getText().toString()))) {
                    found[0] = dialog;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void playRoundsOnTheTableRejoinOnceAndLeave() {
        GameActivity table = openingPoolTable();
        LinearLayout hand = table.findViewById(R.id.llHand);
        // A dealt hand has 13 cards.
        waitFor(() -> hand.getChildCount() == 13);
        Dialog first = scoreCardOffering(null);
        // One score row per seat at the two-player table.
        assertEquals(2, ((LinearLayout) first.findViewById(R.id.llUserScores)).getChildCount());
        // Rounds go on until the player's total reaches 101 and a score card offers a rejoin.
        Dialog score = scoreCardOffering(table.getString(R.string.rejoin_caps));
        View rejoin = score.findViewById(R.id.btSplit);
        click(rejoin);
        // After the rejoin tap the button turns invisible, so it cannot be used twice.
        waitFor(() -> rejoin.getVisibility() == View.INVISIBLE);

        leaving(table);
    }

    @Test
    public void pointsCashRoundPaysTheWinnerWhatTheOthersLoseOnTheWallet() {
        GameActivity table = openingTable(R.id.tvPointRummy);
        LinearLayout hand = table.findViewById(R.id.llHand);
        waitFor(() -> hand.getChildCount() == 13);
        // The first card reads as a rank followed by a suit, or JKR for a joker.
        assertTrue(((TextView) hand.getChildAt(0)).getText().toString().matches("(A|[2-9]|10|J|Q|K)[♣♦♥♠]|JKR"));
        Dialog score = scoreCardOffering(null);
        assertEquals("Amount", ((TextView) score.findViewById(R.id.tvTotalScore)).getText().toString());
        LinearLayout rows = score.findViewById(R.id.llUserScores);
        String mine = ((TextView) rows.getChildAt(0).findViewById(R.id.tvTotalScore)).getText().toString();
        String theirs = ((TextView) rows.getChildAt(1).findViewById(R.id.tvTotalScore)).getText().toString();
        // Exactly one of the two amounts starts with "+". The failure message shows both.
        assertTrue(mine + " " + theirs, mine.startsWith("+") != theirs.startsWith("+"));
        // Equal magnitudes: "+40.00" for one side must pair with "-40.00" for the other.
        assertEquals(Double.parseDouble(mine.substring(1)), Double.parseDouble(theirs.substring(1)), 0.001);
        // parseDouble accepts the leading sign, so the wallet must be 500 plus the signed win or
        // loss.
        assertEquals(500 + Double.parseDouble(mine), server.findAccount(StubServer.DEMO_USER).cash, 0.001);
        leaving(table);
    }

    @Test
    public void poolGameEndsWhenOnePlayerIsLeft() {
        GameActivity table = openingPoolTable();
        LinearLayout rows = lastHand().findViewById(R.id.llUserScores);
        int under = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            // Counts players still below 101. A finished pool game leaves at most one.
            under += Integer.parseInt(((TextView) rows.getChildAt(i).findViewById(R.id.tvTotalScore)).getText().toString()) < 101 ? 1 : 0;
        }
        assertTrue(under <= 1);
        // The last hand offers no rejoin.
        assertEquals(View.INVISIBLE, lastHand().findViewById(R.id.btSplit).getVisibility());
        leaving(table);
    }

    @Test
    public void dealsGameEndsAfterItsDeals() {
        GameActivity table = openingTable(R.id.tvDealRummy);
        // The deals game's last score card shows 2 in tvGameId.
        assertEquals("2", ((TextView) lastHand().findViewById(R.id.tvGameId)).getText().toString());
        leaving(table);
    }

    @Test
    public void serverGoneShowsTheConnectionLostMessage() throws Exception {
        GameActivity table = openingPoolTable();
        LinearLayout hand = table.findViewById(R.id.llHand);
        waitFor(() -> hand.getChildCount() == 13);
        // Stopping the stub's game server cuts the table's connection, and the table then reports
        // it in a dialog.
        server.game.stop();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null
                && table.getString(R.string.connection_lost).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()));
    }
}
