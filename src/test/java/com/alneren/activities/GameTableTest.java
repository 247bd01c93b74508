package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.follow;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class GameTableTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        server.game.random = new Random(7);
        server.sessions.put("S1", server.findAccount(StubServer.DEMO_USER));
        ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", "S1").putString("userName", StubServer.DEMO_USER).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private GameActivity openingPoolTable() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        click(lobby.findViewById(R.id.tvPoolRummy));
        click(lobby.findViewById(R.id.rb2Players));
        click(lobby.findViewById(R.id.btPlayGame));
        return follow(lobby, GameActivity.class);
    }

    /**
     * The score cards shown so far; each closes itself when its timer runs out and the next round
     * is dealt.
     */
    private static Dialog scoreCardOffering(String button) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View offer = dialog.findViewById(R.id.btSplit);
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
        waitFor(() -> hand.getChildCount() == 13);
        Dialog first = scoreCardOffering(null);
        assertEquals(2, ((LinearLayout) first.findViewById(R.id.llUserScores)).getChildCount());
        // Rounds go on until the player's total reaches 101 and a score card offers a rejoin.
        Dialog score = scoreCardOffering(table.getString(R.string.rejoin_caps));
        View rejoin = score.findViewById(R.id.btSplit);
        click(rejoin);
        waitFor(() -> rejoin.getVisibility() == View.INVISIBLE);

        click(table.findViewById(R.id.tvLeaveTable));
        waitFor(table::isFinishing);
    }

    @Test
    public void serverGoneShowsTheConnectionLostMessage() throws Exception {
        GameActivity table = openingPoolTable();
        LinearLayout hand = table.findViewById(R.id.llHand);
        waitFor(() -> hand.getChildCount() == 13);
        server.game.stop();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null
                && table.getString(R.string.connection_lost).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()));
    }
}
