/*
 * Tests open the history reports with the demo account signed in against a StubServer and check
 * them by their row counts. report opens the reports screen, taps the given entry, follows it to
 * the history screen and presses Submit. rows reads the adapter's count and treats a missing
 * adapter as zero, so waitFor can poll before the first response arrives. The tests cover the
 * deposit and statement rows, the not-found alert for an empty range, and a pending withdrawal
 * flowed back from its report that raises the cash and adds a statement line.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.follow;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ReportsScreensTest {
    private StubServer server;
    private StubServer.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.findAccount(StubServer.DEMO_USER);
        Screens.signingIn(server, account).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * entry is the view id of an item on the reports screen, such as the deposit history or
     * account statement item.
     */
    private ReportsHistoryActivity report(int entry) {
        ReportsActivity reports = Robolectric.buildActivity(ReportsActivity.class).setup().get();
        click(reports.findViewById(entry));
        ReportsHistoryActivity report = follow(reports, ReportsHistoryActivity.class);
        // The range starts at today; the report waits for Submit.
        click(report.findViewById(R.id.ivSubmit));
        return report;
    }

    private static int rows(ReportsHistoryActivity report) {
        RecyclerView list = report.findViewById(R.id.rvHistoryList);
        // The adapter is set only once results come back, so a null adapter counts as no rows
        // instead of throwing.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void depositReportListsTodaysDepositsAndNothingForAnEmptyRange() {
        ReportsHistoryActivity report = report(R.id.llDepositHistory);
        waitFor(() -> rows(report) == 2);
        ((TextView) report.findViewById(R.id.atvFromDate)).setText("01/01/2020");
        ((TextView) report.findViewById(R.id.atvToDate)).setText("02/01/2020");
        // Submit has to be pressed again for the edited range to be requested.
        click(report.findViewById(R.id.ivSubmit));
        // An empty result is reported in a dialog, not as an empty list; the text is compared with
        // the app's own string resource.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && report.getString(R.string.history_not_found).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()));
    }

    @Test
    public void accountStatementShowsItsRows() {
        ReportsHistoryActivity report = report(R.id.llAccountStatement);
        waitFor(() -> rows(report) == 2);
    }

    @Test
    public void pendingWithdrawalIsFlowedBackFromTheReport() {
        ReportsHistoryActivity report = report(R.id.llWitthdrawalHistory);
        waitFor(() -> rows(report) == 1);
        RecyclerView list = report.findViewById(R.id.rvHistoryList);
        list.measure(0, 0);
        // Measuring and laying out the list creates its row views, so getChildAt(0) has a row to
        // click.
        list.layout(0, 0, 1000, 1000);
        // Clicking the pending row opens the flowback popup, which is then the latest dialog.
        click(list.getChildAt(0));
        Dialog popup = ShadowDialog.getLatestDialog();
        // 60 would leave 40, under the 100 minimum a withdrawal may keep.
        ((EditText) popup.findViewById(R.id.etAmount)).setText("60");
        click(popup.findViewById(R.id.ivSubmit));
        // The popup is still showing because the amount of 60 was refused.
        assertTrue(popup.isShowing());
        ((EditText) popup.findViewById(R.id.etAmount)).setText("100");
        click(popup.findViewById(R.id.ivSubmit));
        // The request completes asynchronously, so the test polls the server's account until its
        // cash reaches 600.
        waitFor(() -> account.cash == 600);
        // The statement gets the flowback's line after the seeded deposit and withdrawal.
        ReportsHistoryActivity statement = report(R.id.llAccountStatement);
        waitFor(() -> rows(statement) == 3);
    }
}
