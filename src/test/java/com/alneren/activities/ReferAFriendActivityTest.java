/*
 * Robolectric tests drive the refer-a-friend screen against a local StubServer. setUp starts the
 * server, signs in the demo account, opens the reports screen and follows its refer-a-friend entry
 * into `refer`, and tearDown stops the server. One test lets the lobby fetch settings until a
 * referral code is stored, then checks that a new referral screen shows the code and copies a
 * share text to the clipboard. The other two tests step the earnings calculator and sort the
 * referrals list.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.follow;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.Screens;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReferAFriendActivityTest {
    private StubServer server;
    private ReferAFriendActivity refer;

    @Before
    public void setUp() throws Exception {
        // The server has to exist before signing in, because signingIn is given both the server
        // and an account looked up on it.
        server = StubServer.start();
        StubServer.Account account = server.findAccount(StubServer.DEMO_USER);
        // Nothing set up by signingIn takes effect until apply() is called on what it returns.
        Screens.signingIn(server, account).apply();
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        click(reports.findViewById(R.id.llReferAFriendReport));
        // follow is handed the screen that was clicked and the class that screen is expected to
        // have started.
        refer = follow(reports, ReferAFriendActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void codeKeptAfterLoginIsShownAndShared() {
        // The referral code reaches preferences only through the lobby's settings fetch, so
        // settings are fetched and a lobby is built first.
        Screens.fetchingSettings();
        Robolectric.buildActivity(LobbyActivity.class).setup();
        // `refer` was created before the code existed, so it only supplies a context here; waitFor
        // polls until the key is present.
        waitFor(() -> refer.getSharedPreferences("Classic_Rummy_Pref", 0).contains("referral_code"));
        // A new referral screen is built after the wait so that it reads the stored code when it
        // is created.
        ReferAFriendActivity shown = Robolectric.buildActivity(ReferAFriendActivity.class).setup().get();
        assertEquals("PLAYER11001", ((TextView) shown.findViewById(R.id.tvReferInvitecode)).getText().toString());
        // Tapping the code copies the share text, and the clipboard's first item is then read
        // back.
        click(shown.findViewById(R.id.tvReferInvitecode));
        String shared = ((android.content.ClipboardManager) shown.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
                .getPrimaryClip().getItemAt(0).getText().toString();
        // Both the code followed by a space and a link query that carries it are required; passing
        // the whole text as the message makes a failure show it.
        assertTrue(shared, shared.contains("referral code PLAYER11001 ") && shared.contains("code=PLAYER11001&name="));
    }

    @Test
    public void calculatorEarnsHalfOfWhatTheFriendsDeposit() {
        // The calculator starts from its default inputs, and each later click steps one input; the
        // expected strings carry the rupee sign and grouping comma of the screen's formatting.
        click(refer.findViewById(R.id.ivCalculate));
        TextView earned = refer.findViewById(R.id.tvAmount);
        assertEquals("₹50", earned.getText().toString());
        click(refer.findViewById(R.id.ivReferralCountIncreaseValue));
        click(refer.findViewById(R.id.ivAverageDepositIncreaseValue));
        assertEquals("₹1,250", earned.getText().toString());
        click(refer.findViewById(R.id.ivReferralCountDecreaseValue));
        click(refer.findViewById(R.id.ivReferralCountDecreaseValue));
        assertEquals("₹250", earned.getText().toString());
    }

    @Test
    public void referralsAreListedByNameAndSortedByCash() {
        click(refer.findViewById(R.id.ivYourReferrals));
        View panel = refer.findViewById(R.id.rlReferalLayout);
        waitFor(() -> panel.getVisibility() == View.VISIBLE);
        assertEquals("₹750.0", ((TextView) refer.findViewById(R.id.tvTotalEarningsValue)).getText().toString());
        RecyclerView list = refer.findViewById(R.id.rvReferalStatistics);
        // A RecyclerView binds no child views until it is measured and laid out, so without these
        // two calls getChildAt would return null.
        list.measure(0, 0);
        list.layout(0, 0, 800, 1200);
        assertEquals("ravi88", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // After the sort, a second layout rebinds the children so that row 0 reflects the new
        // order.
        click(refer.findViewById(R.id.ivCCE));
        list.layout(0, 0, 800, 1200);
        assertEquals("Anita", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        // The second row after the sort shows a dash in place of a bonus amount.
        assertEquals("-", ((TextView) list.getChildAt(1).findViewById(R.id.tvBonusEarned)).getText().toString());
    }
}
