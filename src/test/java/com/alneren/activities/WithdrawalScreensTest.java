/*
 * Robolectric tests cover the withdrawal screens with the demo account signed in. setUp stores a
 * 500.00 wallet, an activated mobile, a completed profile and approved KYC, so the lobby's
 * withdraw path reaches the funds screen. openingFunds walks lobby, choice dialog, conditions
 * screen and funds screen. addingAccount starts the add-account screen for a result and fills a
 * valid form, and the caller delivers that result. alertShows polls until an alert shows a given
 * message, and filteringOnly ticks one status box in the history filter popup. The tests cover an
 * OTP-confirmed withdrawal, amount limits, UPI row state, flowback, custom dates, account-form
 * checks, the KYC redirect and status filtering.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.follow;
import static com.alneren.Screens.nextStarted;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.Screens;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalScreensTest {
    private StubServer server;
    private StubServer.Account account;
    /**
     * prefs is kept so that a test can change a flag after setUp, as the KYC test does before
     * building its screen.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.findAccount(StubServer.DEMO_USER);
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        Screens.signingIn(server, account).putString("wallet_cash", "500.00")
                .putBoolean("mobile_activated", true).putBoolean("isProfileCompleted", true).putBoolean("kyc_approved", true).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void alertShows(String message) {
        // The latest dialog may be absent or lack a tvMessage view, so both are checked before its
        // text is compared; waitFor keeps polling until the message matches.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage) != null
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()));
    }

    /**
     * Asks the history for the statuses of that one box of its filter.
     */
    private static void filteringOnly(WithdrawalHistoryStatusActivity statuses, int box) {
        click(statuses.findViewById(R.id.ivFilter));
        // The filter opens as a PopupWindow and not a Dialog, so it is read from the application's
        // shadow.
        View filter = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getLatestPopupWindow().getContentView();
        // Every box, All included, is set, which leaves the given box ticked and all the others
        // cleared; an id not in this list leaves every box cleared.
        for (int each : new int[]{R.id.cbAll, R.id.cbPending, R.id.cbApproved, R.id.cbRejected, R.id.cbInprogress, R.id.cbFlowback, R.id.cbPendingWithBank}) {
            ((CheckBox) filter.findViewById(each)).setChecked(each == box);
        }
        // The popup's own ivFilter view applies the ticked boxes; it shares its id with the button
        // that opened the popup.
        click(filter.findViewById(R.id.ivFilter));
    }

    private WithdrawalFundsActivity openingFunds() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        click(lobby.findViewById(R.id.ivWithdrawals));
        // The choice dialog is confirmed with its default option, which leads to the conditions
        // screen; the status-filter test picks the history option first.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivProceed));
        WithdrawalVerificationActivity conditions = follow(lobby, WithdrawalVerificationActivity.class);
        // The WITHDRAW label shows that the stored KYC flag was honoured; the KYC test expects
        // COMPLETE KYC instead.
        assertEquals("WITHDRAW", ((TextView) conditions.findViewById(R.id.tv_UpdateBtn)).getText().toString());
        click(conditions.findViewById(R.id.rl_updateBtn));
        return follow(conditions, WithdrawalFundsActivity.class);
    }

    /**
     * started is a one-element array used as an out-parameter, so the caller gets the for-result
     * intent and can hand back the result itself.
     */
    private WithdrawalAddAccountActivity addingAccount(WithdrawalFundsActivity funds, ShadowActivity.IntentForResult[] started) {
        click(funds.findViewById(R.id.ivAddRequest));
        // The add-account screen is built from the intent the funds screen started for a result,
        // so it sees the same extras.
        started[0] = shadowOf(funds).getNextStartedActivityForResult();
        WithdrawalAddAccountActivity add = Robolectric.buildActivity(WithdrawalAddAccountActivity.class, started[0].intent).setup().get();
        ((EditText) add.findViewById(R.id.etAccountHolderName)).setText("Player One");
        ((EditText) add.findViewById(R.id.etEnterSavingsAccountNumber)).setText("123456789012");
        ((EditText) add.findViewById(R.id.etConfirmSavingsAccountNumber)).setText("123456789012");
        ((EditText) add.findViewById(R.id.etEnterIFSCCode)).setText("sbin0001234");
        ((EditText) add.findViewById(R.id.etEnterBranchCity)).setText("Pune");
        ((EditText) add.findViewById(R.id.etEnterBranchLocation)).setText("MG Road");
        Spinner banks = add.findViewById(R.id.spSelectBank);
        // The bank list loads asynchronously; the test waits for more than one entry and then
        // picks position 1.
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 1);
        banks.setSelection(1);
        return add;
    }

    @Test
    public void withdrawToANewBankAccountWithTheOtpTheServerSent() throws Exception {
        WithdrawalFundsActivity funds = openingFunds();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        WithdrawalAddAccountActivity add = addingAccount(funds, started);
        click(add.findViewById(R.id.ivProceed));
        // Robolectric does not pass results between separately built activities, so the add
        // screen's result code and intent are delivered to the funds screen by hand.
        shadowOf(funds).receiveResult(started[0].intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        assertEquals("123456789012", ((TextView) funds.findViewById(R.id.tvAccountNumber)).getText().toString());

        ((EditText) funds.findViewById(R.id.etWithdrawalAmount)).setText("300");
        ((CheckBox) funds.findViewById(R.id.cbTermsConditions)).setChecked(true);
        click(funds.findViewById(R.id.ivProceed));
        Dialog otp = ShadowDialog.getLatestDialog();
        click(otp.findViewById(R.id.ivGenerateOtp));
        waitFor(() -> server.sentCodes.containsKey(account.mobile));
        String code = server.sentCodes.get(account.mobile);
        ((EditText) otp.findViewById(R.id.etAccountHolderName)).setText(code.equals("111111") ? "222222" : "111111");
        click(otp.findViewById(R.id.ivValidateOtp));
        alertShows("incorrect value of otp");
        // The error alert is dismissed before the right code is entered again in the same OTP
        // dialog.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));

        ((EditText) otp.findViewById(R.id.etAccountHolderName)).setText(code);
        click(otp.findViewById(R.id.ivValidateOtp));
        alertShows(funds.getString(R.string.withdrawal_requested));
        // 500 minus the 300 withdrawn leaves 200 on the server's account; the delta of 0 requires
        // an exact match.
        assertEquals(200, account.cash, 0);
        // The IFSC was typed in lower case and is expected to be stored in upper case.
        assertEquals("SBIN0001234", account.bankAccounts.getJSONObject(0).getString("ifsc_code"));
    }

    @Test
    public void amountOutsideTheLimitsOrTheBalanceIsRefused() {
        WithdrawalFundsActivity funds = openingFunds();
        EditText amount = funds.findViewById(R.id.etWithdrawalAmount);
        amount.setText("50");
        click(funds.findViewById(R.id.ivProceed));
        // 50 is under the 200 minimum, and the message is formatted with the 200 and 50000 limits.
        alertShows(funds.getString(R.string.withdrawal_amount_constraint, 200, 50000));
        amount.setText("800");
        click(funds.findViewById(R.id.ivProceed));
        // 800 is within the limits but over the 500.00 balance, so the balance check is the one
        // that refuses it.
        alertShows(funds.getString(R.string.withdrawal_more_than_balance));
        amount.setText(".");
        click(funds.findViewById(R.id.ivProceed));
        // A lone "." is refused with the same limits message as an amount that is too small.
        alertShows(funds.getString(R.string.withdrawal_amount_constraint, 200, 50000));
    }

    @Test
    public void paytmRowIsActiveWhileItsUpiBeneficiaryIsNotRejected() throws Exception {
        RecyclerView rows = openingFunds().findViewById(R.id.rvWithdrawalRequestList);
        // The list is expected to hold three instruments, and row 2 is the UPI row that the
        // assertions read.
        waitFor(() -> rows.getAdapter().getItemCount() == 3);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(View.VISIBLE, rows.getChildAt(2).findViewById(R.id.rlActiveInstrument).getVisibility());
        // While the UPI entry is active, the row shows the account's mobile number.
        assertEquals(account.mobile, ((TextView) rows.getChildAt(2).findViewById(R.id.tvWdInstValueActive)).getText().toString());

        // The rows are fetched when the funds screen opens, so after the server's UPI status
        // changes the screens are walked again.
        account.upi.put("status", "rejected");
        RecyclerView again = openingFunds().findViewById(R.id.rvWithdrawalRequestList);
        waitFor(() -> again.getAdapter().getItemCount() == 3);
        again.measure(0, 0);
        again.layout(0, 0, 1000, 2000);
        assertEquals(View.GONE, again.getChildAt(2).findViewById(R.id.rlActiveInstrument).getVisibility());
        // With the UPI entry rejected, the active block is hidden and the link view is shown
        // instead.
        assertEquals(View.VISIBLE, again.getChildAt(2).findViewById(R.id.tvWdInstlink).getVisibility());
    }

    @Test
    public void flowbackTappedOnARowReturnsTheAmountAndIsFoundByItsFilter() {
        WithdrawalFlowbackActivity flowback = Robolectric.buildActivity(WithdrawalFlowbackActivity.class).setup().get();
        RecyclerView list = flowback.findViewById(R.id.rvWithdrawalFlowbackList);
        waitFor(() -> list.getAdapter() != null);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Tapping the row's request area changes the row, so the list is laid out again before its
        // Submit view is clicked.
        click(list.getChildAt(0).findViewById(R.id.rlFlowbackRequest));
        list.layout(0, 0, 1000, 2000);
        click(list.getChildAt(0).findViewById(R.id.ivSubmit));
        // The flowback is applied asynchronously, and the test polls until the account's cash
        // reaches 600.
        waitFor(() -> account.cash == 600);

        WithdrawalHistoryActivity history = Robolectric.buildActivity(WithdrawalHistoryActivity.class).setup().get();
        // Submit with the default range moves to the status list, which the filter is then applied
        // to.
        click(history.findViewById(R.id.ivSubmit));
        WithdrawalHistoryStatusActivity statuses = follow(history, WithdrawalHistoryStatusActivity.class);
        filteringOnly(statuses, R.id.cbFlowback);
        RecyclerView found = statuses.findViewById(R.id.rvWithdrawalHistoryStatusList);
        // Only the flowback box is ticked, and the filtered list should hold the one flowback just
        // made.
        waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 1);
    }

    @Test
    public void customRangeAsksForItsDatesFirst() {
        WithdrawalHistoryActivity history = Robolectric.buildActivity(WithdrawalHistoryActivity.class).setup().get();
        // Choosing the custom range and submitting without any dates should raise the From Date
        // alert.
        click(history.findViewById(R.id.rbCustom));
        click(history.findViewById(R.id.ivSubmit));
        alertShows("Please select From Date");
    }

    @Test
    public void bankAccountNeedsMatchingNumbersAndAValidIfsc() {
        WithdrawalFundsActivity funds = openingFunds();
        WithdrawalAddAccountActivity add = addingAccount(funds, new ShadowActivity.IntentForResult[1]);
        EditText confirm = add.findViewById(R.id.etConfirmSavingsAccountNumber);
        confirm.setText("123456789013");
        click(add.findViewById(R.id.ivProceed));
        // The mismatch is reported as an error on the confirm field, from the app's string
        // resource.
        assertEquals(add.getString(R.string.account_numbers_differ), confirm.getError().toString());
        confirm.setText("123456789012");
        EditText ifsc = add.findViewById(R.id.etEnterIFSCCode);
        // This IFSC has eight characters where the accepted one has eleven, and it is refused with
        // an error on its field.
        ifsc.setText("SBIN1234");
        click(add.findViewById(R.id.ivProceed));
        assertEquals(add.getString(R.string.ifsc_invalid), ifsc.getError().toString());
        // The screen stays open after the refused Submit.
        assertFalse(add.isFinishing());
        EditText name = add.findViewById(R.id.etAccountHolderName);
        name.setText("");
        // Proceed is enabled or disabled as the name text changes; an empty name disables it
        // straight away.
        assertFalse(add.findViewById(R.id.ivProceed).isEnabled());
        name.setText("Player One");
        assertTrue(add.findViewById(R.id.ivProceed).isEnabled());
    }

    @Test
    public void unfinishedKycLeadsToTheKycScreen() {
        // The flag is cleared before the conditions screen is built, because the screen reads it
        // when it is created.
        prefs.edit().putBoolean("kyc_approved", false).apply();
        WithdrawalVerificationActivity conditions = Robolectric.buildActivity(WithdrawalVerificationActivity.class).setup().get();
        assertEquals("COMPLETE KYC", ((TextView) conditions.findViewById(R.id.tv_UpdateBtn)).getText().toString());
        click(conditions.findViewById(R.id.rl_updateBtn));
        // nextStarted returns the intent the conditions screen started, whose target should be the
        // KYC upload screen.
        assertEquals(KycUploadActivity.class.getName(), nextStarted(conditions).getComponent().getClassName());
    }

    @Test
    public void historyStatusFilterAsksForTheTickedStatusesOnly() {
        LobbyActivity lobby = Robolectric.buildActivity(LobbyActivity.class).setup().get();
        click(lobby.findViewById(R.id.ivWithdrawals));
        // Picking the history option in the choice dialog sends Proceed to the history screen
        // instead of the funds screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rbWithdrawalHistory));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ivProceed));
        WithdrawalHistoryActivity history = follow(lobby, WithdrawalHistoryActivity.class);
        click(history.findViewById(R.id.ivSubmit));
        WithdrawalHistoryStatusActivity statuses = follow(history, WithdrawalHistoryStatusActivity.class);
        RecyclerView list = statuses.findViewById(R.id.rvWithdrawalHistoryStatusList);
        // Before filtering, the unfiltered list shows the account's single withdrawal.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The stand-in's one withdrawal is pending: only "approved" finds nothing.
        filteringOnly(statuses, R.id.cbApproved);
        // An empty filtered result is reported in an alert, not as an empty list.
        alertShows("No History Found!");
    }
}
