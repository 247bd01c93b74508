/*
 * Robolectric tests that drive the deposit screens against a StubServer: the add-cash screen, the
 * web cashier and the responsible-gaming limits page. Each test checks both what the screen shows
 * and what the stub account now holds (deposits, cash, limits). setUp starts the stub, signs the
 * demo account in and keeps the static HyperServices.processAnswer, so a test that replaces it
 * gets it back in tearDown before the server stops. Server replies arrive asynchronously, so tests
 * poll with waitFor rather than asserting straight after a tap. The assertions take the demo
 * account's starting cash to be 500.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.Screens;
import com.alneren.stubserver.StubServer;

import in.juspay.services.HyperServices;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DepositScreensTest {
    private StubServer server;
    private StubServer.Account account;
    /**
     * processAnswer is static, so a replacement set by one test would carry into every later test
     * unless this saved value is put back.
     */
    private HyperServices.Answer unpaid;

    @Before
    public void setUp() throws Exception {
        // Captured before any test runs, so tearDown restores the value the suite started with.
        unpaid = HyperServices.processAnswer;
        server = StubServer.start();
        account = server.findAccount(StubServer.DEMO_USER);
        // signingIn hands back the preference editor; mobile and email are added to it before
        // apply() writes them for the screens to read.
        Screens.signingIn(server, account)
                .putString("mobile", account.mobile).putString("email", account.email).apply();
    }

    @After
    public void tearDown() {
        HyperServices.processAnswer = unpaid;
        server.stop();
    }

    /**
     * Opens add-cash, picks the preset amount2 and taps proceed. The activity is returned so
     * callers can keep waiting on its views.
     */
    private AddCashDepositActivity paying() {
        AddCashDepositActivity addCash = Robolectric.buildActivity(AddCashDepositActivity.class).setup().get();
        // Proceed is enabled only after the screen finishes loading, so the taps below happen on a
        // ready screen.
        waitFor(() -> addCash.findViewById(R.id.rl_proceedtoPay).isEnabled());
        click(addCash.findViewById(R.id.amount2));
        click(addCash.findViewById(R.id.rl_proceedtoPay));
        return addCash;
    }

    @Test
    public void paymentThatNeverCompletesEndsPending() {
        // Counting first lets the test expect exactly one new deposit record, not just any record.
        int depositsBefore = account.deposits.length();
        AddCashDepositActivity addCash = paying();
        // With the default processAnswer the payment never reports completion, so the screen falls
        // back to its failure layout showing the pending text.
        waitFor(() -> addCash.findViewById(R.id.svFailureScreen).getVisibility() == View.VISIBLE);
        assertEquals(addCash.getString(R.string.transaction_pending), ((TextView) addCash.findViewById(R.id.tvFailureText)).getText().toString());
        // The server still records the deposit, but cash stays at the starting 500 because nothing
        // was credited.
        waitFor(() -> account.deposits.length() == depositsBefore + 1);
        assertEquals(500.0, account.cash, 0);
    }

    @Test
    public void chargedPaymentIsCredited() {
        // A "charged" answer makes the payment succeed. tearDown restores the default.
        HyperServices.processAnswer = request -> new JSONObject().put("status", "charged");
        int depositsBefore = account.deposits.length();
        paying();
        waitFor(() -> account.deposits.length() == depositsBefore + 1);
        JSONObject deposit = account.deposits.optJSONObject(depositsBefore);
        assertEquals("success", deposit.optString("status"));
        // Cash must equal the starting 500 plus the credited Cash_INR; a 100 deposit, for example,
        // must leave 600.
        assertEquals(500 + deposit.optJSONObject("deposited_amount").optDouble("Cash_INR"), account.cash, 0);
    }

    @Test
    public void amountOutOfBoundsBlocksPayingAndOnlyAValidCouponApplies() throws Exception {
        // A fresh account with its own session S2, written into the preferences the app reads, so
        // the coupon test does not run on the demo account.
        StubServer.Account newcomer = server.addAccount("newcomer", "Secret@123", "new@cardgame.example", "9000000001");
        server.sessions.put("S2", newcomer);
        ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", "S2").putString("accountID", String.valueOf(newcomer.id)).apply();
        AddCashDepositActivity addCash = Robolectric.buildActivity(AddCashDepositActivity.class).setup().get();
        waitFor(() -> addCash.findViewById(R.id.rl_proceedtoPay).isEnabled());
        EditText amount = addCash.findViewById(R.id.ed_enterAmount);
        // 20001 is outside the accepted range: the amount error shows and proceed turns disabled.
        // Typing 500 enables it again.
        amount.setText("20001");
        assertEquals(View.VISIBLE, addCash.findViewById(R.id.tvAmountError).getVisibility());
        assertFalse(addCash.findViewById(R.id.rl_proceedtoPay).isEnabled());
        amount.setText("500");
        assertTrue(addCash.findViewById(R.id.rl_proceedtoPay).isEnabled());

        // The first tap runs the location, KYC and limit checks and loads the offers.
        click(addCash.findViewById(R.id.rl_proceedtoPay));
        // The offer count only appears once the checks started by the tap below have finished.
        waitFor(() -> "1 Offers".equals(((TextView) addCash.findViewById(R.id.tv_NumberofpromoOffers)).getText().toString()));
        click(addCash.findViewById(R.id.tvApplyCoupon));
        // The coupon sheet is picked out by its entry row being visible.
        Dialog sheet = Screens.shownDialog(dialog -> dialog.findViewById(R.id.etCouponCode) != null
                && dialog.findViewById(R.id.llCouponEntry).getVisibility() == View.VISIBLE);
        ((EditText) sheet.findViewById(R.id.etCouponCode)).setText("NOSUCHCODE");
        // An unknown code must leave the sheet open and show coupon_invalid in its error view.
        click(sheet.findViewById(R.id.btApplyCoupon));
        TextView error = sheet.findViewById(R.id.tvCouponError);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(addCash.getString(R.string.coupon_invalid), error.getText().toString());
        ((EditText) sheet.findViewById(R.id.etCouponCode)).setText("WELCOME100");
        click(sheet.findViewById(R.id.btApplyCoupon));
        // A valid code shows up as the applied code in the sheet. The screen behind it updates its
        // banner and bonus line.
        waitFor(() -> "WELCOME100".equals(((TextView) sheet.findViewById(R.id.tvAppliedCode)).getText().toString()));
        // 100% of the 500 as cash bonus.
        assertEquals("WELCOME100 coupon applied!", ((TextView) addCash.findViewById(R.id.tvAppliedCoupon)).getText().toString());
        assertEquals("+ Rs.500", ((TextView) addCash.findViewById(R.id.tvCashBonusValue)).getText().toString());
    }

    /**
     * The stub's depositType decides which cashier the app opens; "web" sends DepositActivity to
     * DepositWebActivity.
     */
    @Test
    public void webCashierOpensWhenTheServerPicksItAndReportsTheDeposit() throws Exception {
        server.depositType = "web";
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        // follow returns the activity started next from deposit.
        DepositWebActivity cashier = Screens.follow(deposit, DepositWebActivity.class);
        WebView page = cashier.findViewById(R.id.wvNavigation);
        // The page's JavaScript bridge is registered under "Android". The test holds it only as an
        // Object, so it calls showToast by reflection with a success payload, as the page would.
        Object bridge = shadowOf(page).getJavascriptInterface("Android");
        bridge.getClass().getMethod("showToast", String.class).invoke(bridge, "{\"transaction_status\":\"success\"}");
        assertTrue(cashier.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getBoolean("is_depositor", false));
    }

    @Test
    public void cashierPageRecordsAnUnpaidDepositAndTellsTheApp() throws Exception {
        server.depositType = "web";
        DepositActivity deposit = Robolectric.buildActivity(DepositActivity.class).setup().get();
        DepositWebActivity cashier = Screens.follow(deposit, DepositWebActivity.class);
        // Shadow.extract yields the PageWebView shadow, which renders the stub's pages and lets
        // the test type into and click them by label.
        com.alneren.example.PageWebView page = org.robolectric.shadow.api.Shadow.extract(cashier.findViewById(R.id.wvNavigation));
        waitFor(() -> page.text().startsWith("Add Cash"));
        page.type("Amount", "300");
        page.click("Add Cash");
        waitFor(() -> page.text().startsWith("Deposit Pending"));
        // The newest deposit is the one the page submitted. It is pending for 300, and cash is
        // still 500.
        JSONObject recorded = account.deposits.getJSONObject(account.deposits.length() - 1);
        assertEquals("pending", recorded.getString("status"));
        assertEquals(300, recorded.getJSONObject("deposited_amount").getDouble("Cash_INR"), 0);
        assertEquals(500.0, account.cash, 0);
        // The page handed the pending status to the app's bridge, which marks no deposit made.
        waitFor(() -> !cashier.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getBoolean("is_depositor", true));
    }

    /**
     * Fills the limits form with the demo credentials and both limits, then submits it.
     */
    private static void savingLimits(com.alneren.example.PageWebView page, String weekly, String monthly) {
        page.type("User name", StubServer.DEMO_USER);
        page.type("Password", StubServer.DEMO_PASSWORD);
        page.type("Weekly limit", weekly);
        page.type("Monthly limit", monthly);
        page.click("Save limits");
    }

    @Test
    public void limitsSetOnTheResponsibleGamingPageAreKept() {
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), NavigationActivity.class).putExtra("from", "rgLimits");
        NavigationActivity limits = Robolectric.buildActivity(NavigationActivity.class, open).setup().get();
        com.alneren.example.PageWebView page = org.robolectric.shadow.api.Shadow.extract(limits.findViewById(R.id.wvNavigation));
        waitFor(() -> page.text().startsWith("Responsible Gaming"));
        // A weekly limit of 20000 above the monthly 10000 is refused with a message. 2000 against
        // 10000 is then accepted.
        savingLimits(page, "20000", "10000");
        waitFor(() -> page.text().contains("the weekly one no more than the monthly one"));
        savingLimits(page, "2000", "10000");
        // The stub account is updated asynchronously, so the test waits for the weekly value
        // before checking the monthly one.
        waitFor(() -> account.weeklyLimit == 2000);
        assertEquals(10000, account.monthlyLimit);
    }

    /**
     * Timestamped now, in seconds, so the successful deposit falls in the current week.
     */
    private void depositedThisWeek(int amount) throws Exception {
        account.deposits.put(new JSONObject().put("status", "success").put("datetime", System.currentTimeMillis() / 1000)
                .put("deposited_amount", new JSONObject().put("Cash_INR", amount)));
    }

    @Test
    public void weeklyLimitReachedStopsAddCashAndLeadsToTheLimits() throws Exception {
        // 30000 already deposited this week exceeds the 25000 weekly limit that the sheet's
        // message names.
        depositedThisWeek(30000);
        AddCashDepositActivity addCash = paying();
        // The sheet is identified by rg_weekly_reached formatted with 25000.
        Dialog sheet = Screens.shownDialog(dialog -> dialog.findViewById(R.id.tvSheetMessage) != null
                && ((TextView) dialog.findViewById(R.id.tvSheetMessage)).getText().toString()
                .equals(addCash.getString(R.string.rg_weekly_reached, "25000")));
        click(sheet.findViewById(R.id.btSheetAction));
        // The sheet's action opens MyAccountActivity with from set to DepositScreen.
        Intent next = Screens.nextStarted(addCash);
        assertEquals(MyAccountActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("DepositScreen", next.getStringExtra("from"));
    }

    @Test
    public void weeklyLimitReachedWhileAwayShowsTheLimitsScreenOnReturn() throws Exception {
        // The controller is kept so the test can pause and resume the cashier later.
        ActivityController<DepositWebActivity> controller = Robolectric.buildActivity(DepositWebActivity.class).setup();
        DepositWebActivity cashier = controller.get();
        // Waits for the dialog shown on opening to close before the deposit is added.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Deposited elsewhere, then back on the cashier page.
        depositedThisWeek(30000);
        // Pausing and resuming makes the cashier check again on return, now seeing the new
        // deposit.
        controller.pause().resume();
        waitFor(() -> cashier.findViewById(R.id.layoutRgLimitsPopup).getVisibility() == View.VISIBLE);
        assertEquals("Ouch ! You have reached your maximum weekly limit of Rs. 25000",
                ((TextView) cashier.findViewById(R.id.normal_text)).getText().toString());

        // The popup's button leads to RgLimitsActivity, whose text starts with the 25000 weekly
        // limit.
        click(cashier.findViewById(R.id.btnfeedback));
        RgLimitsActivity limits = Screens.follow(cashier, RgLimitsActivity.class);
        assertTrue(((TextView) limits.findViewById(R.id.tvLimits)).getText().toString().startsWith("Weekly limit: 25000\n"));
    }
}
