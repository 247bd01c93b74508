/*
 * Robolectric tests that drive the account screens against a StubServer started for each test with
 * a signed-in demo account. They then check the server-side account, the Classic_Rummy_Pref
 * preferences or the next started activity. Helpers type into fields by view id and read the
 * message of a showing alert, which is told apart from other dialogs by its btnOk button. Waits go
 * through Screens.waitFor because the screens get their answers asynchronously.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.nextStarted;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private StubServer server;
    private StubServer.Account account;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.findAccount(StubServer.DEMO_USER);
        prefs = ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // Seeds the preferences the screens read for the signed-in player, credentials plus the
        // account's own mobile and email. They are applied before any activity is built.
        Screens.signingIn(server, account)
                .putString("userName", StubServer.DEMO_USER).putString("Password", StubServer.DEMO_PASSWORD)
                .putString("mobile", account.mobile).putString("email", account.email).apply();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp; each test starts its own.
        server.stop();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The message of the alert on screen (progress dialogs aside).
     */
    private static Dialog alert() {
        // The loop keeps the last matching dialog in shown order, so when several alerts are open
        // the most recently shown one wins.
        Dialog shown = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.btnOk) != null) {
                shown = dialog;
            }
        }
        return shown;
    }

    private static String dialogMessage() {
        // Returns an empty string when no alert is showing. assertEquals on the message then fails
        // with a readable difference instead of a NullPointerException.
        return alert() == null ? "" : ((TextView) alert().findViewById(R.id.tvMessage)).getText().toString();
    }

    @Test
    public void myAccountLeadsToEachAccountScreen() {
        Activity myAccount = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
        click(myAccount.findViewById(R.id.llChangePassword));
        assertEquals(ChangePasswordActivity.class.getName(), nextStarted(myAccount).getComponent().getClassName());
        // Opened from the deposit screen, the activity is expected to start its next screen at
        // once, with from set to rgLimits.
        Intent deposit = new Intent(ApplicationProvider.getApplicationContext(), MyAccountActivity.class).putExtra("from", "DepositScreen");
        Activity fromDeposit = Robolectric.buildActivity(MyAccountActivity.class, deposit).setup().get();
        assertEquals("rgLimits", nextStarted(fromDeposit).getStringExtra("from"));
    }

    @Test
    public void profileFromTheServerIsEditedAndSavedBack() throws Exception {
        MyProfileActivity profile = Robolectric.buildActivity(MyProfileActivity.class).setup().get();
        // The profile arrives from the server asynchronously, so the test waits for the first name
        // and the state spinner before editing.
        waitFor(() -> "Player".equals(((EditText) profile.findViewById(R.id.etFirstName)).getText().toString()));
        android.widget.Spinner state = profile.findViewById(R.id.spState);
        waitFor(() -> "Karnataka".equals(state.getSelectedItem()));
        assertEquals("Bengaluru", ((EditText) profile.findViewById(R.id.etCity)).getText().toString());
        // A blank first name must be refused on the first page with the full-name message.
        type(profile, R.id.etFirstName, "");
        click(profile.findViewById(R.id.ivNext));
        assertEquals(profile.getString(R.string.enter_full_name), dialogMessage());
        type(profile, R.id.etFirstName, "Asha");
        type(profile, R.id.etLastName, "Rao");
        click(profile.findViewById(R.id.rbFemale));
        // Opens the date-of-birth picker and confirms it before moving on to the second page.
        click(profile.findViewById(R.id.tvDateOfBirth));
        click(profile.findViewById(R.id.ivOk));
        click(profile.findViewById(R.id.ivNext));
        type(profile, R.id.etAddress, "12 MG Road");
        type(profile, R.id.etCity, "Kochi");
        state.setSelection(((android.widget.ArrayAdapter<String>) state.getAdapter()).getPosition("Kerala"));
        // A five-digit postal code is expected to be refused; the six-digit one that follows
        // passes.
        type(profile, R.id.etPostalCode, "68201");
        click(profile.findViewById(R.id.ivSave));
        assertEquals(profile.getString(R.string.enter_valid_pincode), dialogMessage());
        type(profile, R.id.etPostalCode, "682011");
        click(profile.findViewById(R.id.ivSave));
        // Saving posts to the server. The test waits until the account's city changes, then checks
        // the other saved fields.
        waitFor(() -> "Kochi".equals(account.profile.optString("city")));
        assertEquals("Asha", account.profile.getString("first_name"));
        assertEquals("Kerala", account.profile.getString("state"));
    }

    @Test
    public void passwordChangeChecksTheOldOneAndThePolicy() {
        Activity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // A wrong current password must leave the stored password unchanged.
        type(change, R.id.etCurrentPassword, "not-mine");
        type(change, R.id.etNewPassword, "Better@12");
        type(change, R.id.etConfirmPassword, "Better@12");
        click(change.findViewById(R.id.btnSubmit));
        assertEquals(StubServer.DEMO_PASSWORD, account.password);

        type(change, R.id.etCurrentPassword, StubServer.DEMO_PASSWORD);
        // The right current password with a mismatched confirmation must also change nothing.
        type(change, R.id.etConfirmPassword, "Other@123");
        click(change.findViewById(R.id.btnSubmit));
        assertEquals(StubServer.DEMO_PASSWORD, account.password);

        // Only a matching pair together with the right current password changes the password, both
        // on the server and in the saved Password preference.
        type(change, R.id.etConfirmPassword, "Better@12");
        click(change.findViewById(R.id.btnSubmit));
        waitFor(() -> "Better@12".equals(account.password));
        assertEquals("Better@12", prefs.getString("Password", ""));
    }

    @Test
    public void emailIsVerifiedThroughTheMailedLink() {
        // Marks the account's email unverified before the screen loads.
        account.emailActivated = false;
        Activity email = Robolectric.buildActivity(EmailVerificationActivity.class).setup().get();
        type(email, R.id.tvEmail, "not-an-email");
        click(email.findViewById(R.id.ivVerifyEmail));
        // A malformed address must be rejected before any code is sent.
        assertTrue(server.sentCodes.isEmpty());

        type(email, R.id.tvEmail, "asha@cardgame.example");
        click(email.findViewById(R.id.ivVerifyEmail));
        waitFor(() -> server.sentCodes.containsKey("asha@cardgame.example"));
        // Confirming on the server with a wrong code fails and the mailed code succeeds. After
        // that the app is expected to store the activation and the new address in its preferences.
        assertFalse(server.confirmEmail("asha@cardgame.example", "wrong"));
        assertTrue(server.confirmEmail("asha@cardgame.example", server.sentCodes.get("asha@cardgame.example")));
        waitFor(() -> prefs.getBoolean("email_activated", false));
        assertEquals("asha@cardgame.example", prefs.getString("email", ""));
    }

    /**
     * Waits until no dialog is showing, which these tests take to mean the screen's server calls
     * have finished.
     */
    private static void waitForReplies() {
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    @Test
    public void verifiedMobileMayChangeUntilTheKycIsApproved() {
        Intent edit = new Intent(ApplicationProvider.getApplicationContext(), MobileVerificationActivity.class).putExtra("editMode", true);
        // The same edit-mode intent is used twice. With the KYC passed the mobile field must be
        // locked; with it pending the field must be editable.
        prefs.edit().putBoolean("mobile_activated", true).apply();
        account.kycStatus = "pass";
        Activity locked = Robolectric.buildActivity(MobileVerificationActivity.class, edit).setup().get();
        waitForReplies();
        assertFalse(locked.findViewById(R.id.tvMobileNumber).isEnabled());
        account.kycStatus = "pending";
        Activity open = Robolectric.buildActivity(MobileVerificationActivity.class, edit).setup().get();
        waitForReplies();
        assertTrue(open.findViewById(R.id.tvMobileNumber).isEnabled());
    }

    @Test
    public void mobileIsVerifiedWithTheCodeSent() {
        Intent edit = new Intent(ApplicationProvider.getApplicationContext(), MobileVerificationActivity.class).putExtra("editMode", true);
        Activity mobile = Robolectric.buildActivity(MobileVerificationActivity.class, edit).setup().get();
        type(mobile, R.id.tvMobileNumber, "9988776655");
        click(mobile.findViewById(R.id.ivSendOtp));
        // The test waits both for the code to reach the server's sentCodes and for the OTP entry
        // row to appear.
        waitFor(() -> server.sentCodes.containsKey("9988776655"));
        waitFor(() -> mobile.findViewById(R.id.llEnterOtp).isShown());

        // A code of zeros is expected to bring the wrong-OTP alert, which is dismissed through its
        // OK button before the next attempt.
        type(mobile, R.id.tvEnterOtp, "000000");
        click(mobile.findViewById(R.id.ivVerifyOtp));
        waitFor(() -> dialogMessage().equals("wrong otp entered"));
        click(alert().findViewById(R.id.btnOk));

        type(mobile, R.id.tvEnterOtp, server.sentCodes.get("9988776655"));
        click(mobile.findViewById(R.id.ivVerifyOtp));
        // The right code brings a confirmation. After OK, the account's mobile is updated and
        // marked activated.
        waitFor(() -> dialogMessage().startsWith("Your mobile number 9988776655"));
        click(alert().findViewById(R.id.btnOk));
        waitFor(() -> "9988776655".equals(account.mobile));
        assertTrue(account.mobileActivated);
    }

    @Test
    public void mobileNumberDialogueHearsItsOwnReply() {
        Activity host = Robolectric.buildActivity(VerifyDetailsActivity.class).setup().get();
        com.alneren.components.MobileNumberEditDialogue dialogue = new com.alneren.components.MobileNumberEditDialogue(host);
        dialogue.showAlertMessage();
        // The dialogue is shown directly over a host activity, and idling the looper lets it
        // appear so getLatestDialog finds it.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etMobile)).setText(account.mobile);
        click(dialog.findViewById(R.id.ivProceed));
        TextView error = dialog.findViewById(R.id.tvMobileErrorText);
        waitFor(() -> error.getText().toString().equals("Mobile already exists"));
        ((EditText) dialog.findViewById(R.id.etMobile)).setText("9000011111");
        click(dialog.findViewById(R.id.ivProceed));
        waitFor(() -> !dialogue.isShowing());
    }

    @Test
    public void faqOpensItsSections() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        click(faq.findViewById(R.id.tvWithdrawalFAQ));
        // wvNavigation is read straight from the activity; the withdrawal link must load the page
        // at its withdrawals anchor.
        assertTrue(shadowOf(faq.wvNavigation).getLastLoadedUrl().endsWith("#withdrawals"));
    }
}
