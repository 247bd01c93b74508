/*
 * Robolectric tests for sign-in, sign-up, password reset and social login, each run against its
 * own StubServer with nobody signed in. They type into fields, tap through Screens.click and
 * follow started activities with Screens.follow. They then check inline error texts, shown
 * dialogs, saved preferences, or the accounts and sentCodes on the server. enterOtp and shown are
 * the shared helpers.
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
import android.widget.EditText;
import android.widget.TextView;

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
public class AuthScreensTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A hidden error view counts as empty, so a message left behind in a GONE or INVISIBLE view is
     * not read.
     */
    private static String shown(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /**
     * Splits a four-character code across the four single-digit boxes; a shorter code throws from
     * substring.
     */
    private void enterOtp(MobileVerificationActivitySignUp otpScreen, String code) {
        type(otpScreen, R.id.atOne, code.substring(0, 1));
        type(otpScreen, R.id.atTwo, code.substring(1, 2));
        type(otpScreen, R.id.atThree, code.substring(2, 3));
        type(otpScreen, R.id.atFour, code.substring(3, 4));
        // The verify button ignores taps in the screen's first three seconds.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        click(otpScreen.findViewById(R.id.ivVerifyOtp));
    }

    @Test
    public void loginOpensTheLobbyWithTheSession() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.etUsreName, StubServer.DEMO_USER);
        type(login, R.id.etPassword, StubServer.DEMO_PASSWORD);
        click(login.findViewById(R.id.btnLogin));
        // Login is expected to open the lobby. The saved SessionID must then be one the server
        // knows, and the typed password is kept.
        follow(login, LobbyActivity.class);
        String sessionId = login.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("SessionID", "");
        assertTrue(server.sessions.containsKey(sessionId));
        assertEquals(StubServer.DEMO_PASSWORD, login.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("Password", ""));
    }

    @Test
    public void loginChecksItsFieldsAndShowsTheServersRefusal() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty form's two inline errors are checked without waiting, so they must appear as
        // soon as the button is tapped.
        click(login.findViewById(R.id.btnLogin));
        assertEquals(login.getString(R.string.enter_user_name), shown(login, R.id.tvUserNameErrorText));
        assertEquals(login.getString(R.string.enter_password), shown(login, R.id.tvPasswordErrorText));

        type(login, R.id.etUsreName, StubServer.DEMO_USER);
        type(login, R.id.etPassword, "wrong-one");
        click(login.findViewById(R.id.btnLogin));
        // The server's refusal arrives later, as the message of the latest dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString()
                        .equals("The entered Username or Password is incorrect."));
    }

    @Test
    public void registerTakesOnlyAKnownCouponVerifiesTheMobileByOtpAndCreatesTheAccount() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.etUsreName, "newplayer");
        type(register, R.id.etEmail, "new@cardgame.example");
        type(register, R.id.etMobile, "9123456780");
        type(register, R.id.etPassword, "Good@pass1");
        click(register.findViewById(R.id.tvCouponCode));
        type(register, R.id.etCouponCode, "NOSUCHCODE");
        // An unknown coupon keeps the form on screen with the server's coupon error. A listed one
        // leads to the OTP screen with is_coupon_applied set.
        click(register.findViewById(R.id.btnSignUp));
        waitFor(() -> !shown(register, R.id.tvCouponCodeErrorText).isEmpty());
        assertEquals("This coupon code is not valid.", shown(register, R.id.tvCouponCodeErrorText));
        type(register, R.id.etCouponCode, "welcome100");
        click(register.findViewById(R.id.btnSignUp));
        MobileVerificationActivitySignUp otpScreen = follow(register, MobileVerificationActivitySignUp.class);
        assertTrue(otpScreen.getIntent().getBooleanExtra("is_coupon_applied", false));
        // Reaching the OTP screen is expected to have sent a code to the typed mobile.
        waitFor(() -> server.sentCodes.containsKey("9123456780"));
        // A number that is taken is refused; Resend still sends to the number shown.
        click(otpScreen.findViewById(R.id.ivMobileEdit));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etMobile)).setText(server.findAccount(StubServer.DEMO_USER).mobile);
        click(edit.findViewById(R.id.ivProceed));
        waitFor(() -> "Mobile already exists".equals(((TextView) edit.findViewById(R.id.tvMobileErrorText)).getText().toString()));
        click(edit.findViewById(R.id.ivCross));
        // Clearing sentCodes first proves that Resend sends a new code, and to the original
        // number, after the edit was cancelled.
        server.sentCodes.clear();
        click(otpScreen.findViewById(R.id.tvResend));
        waitFor(() -> server.sentCodes.containsKey("9123456780"));
        enterOtp(otpScreen, server.sentCodes.get("9123456780"));
        // The lobby start is looked up on the register activity, not on the OTP screen. The new
        // account must hold the typed password and mobile.
        follow(register, LobbyActivity.class);
        StubServer.Account account = server.findAccount("newplayer");
        assertEquals("Good@pass1", account.password);
        assertEquals("9123456780", account.mobile);
    }

    @Test
    public void registerChecksItsFields() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Each field gets an invalid value at once: a two-letter user name, a malformed email and
        // a five-digit mobile must each show their own error.
        type(register, R.id.etUsreName, "ab");
        type(register, R.id.etEmail, "not-an-email");
        type(register, R.id.etMobile, "12345");
        type(register, R.id.etPassword, "abcdef");
        click(register.findViewById(R.id.btnSignUp));
        assertEquals(register.getString(R.string.user_name_rule), shown(register, R.id.tvUserNameErrorText));
        assertEquals(register.getString(R.string.enter_valid_email), shown(register, R.id.tvEmailErrorText));
        assertEquals(register.getString(R.string.enter_valid_mobile), shown(register, R.id.tvMobileErrorText));

        type(register, R.id.etUsreName, StubServer.DEMO_USER);
        type(register, R.id.etEmail, "x@cardgame.example");
        type(register, R.id.etMobile, "9000000001");
        // A password containing the user name is refused on the device, with no wait.
        type(register, R.id.etPassword, "a" + StubServer.DEMO_USER);
        click(register.findViewById(R.id.btnSignUp));
        assertEquals(register.getString(R.string.password_contain_username), shown(register, R.id.tvPasswordErrorText));

        type(register, R.id.etPassword, "Other@123");
        click(register.findViewById(R.id.btnSignUp));
        // With every local check passing, the taken demo user name is refused by the server, so
        // the test waits for the error.
        waitFor(() -> !shown(register, R.id.tvUserNameErrorText).isEmpty());
        assertEquals("This user name is already taken.", shown(register, R.id.tvUserNameErrorText));
    }

    @Test
    public void forgotPasswordResetsThroughTheOtp() throws Exception {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // The user name goes into the mobile field. The code is then read from sentCodes under the
        // demo account's mobile.
        type(forgot, R.id.etMobile, StubServer.DEMO_USER);
        click(forgot.findViewById(R.id.ivProceed));
        MobileVerificationActivitySignUp otpScreen = follow(forgot, MobileVerificationActivitySignUp.class);
        String code = server.sentCodes.get("9876543210");

        // Picks a code certain to differ from the one sent, so the first attempt is always wrong.
        enterOtp(otpScreen, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> !shown(otpScreen, R.id.otpErrorText).isEmpty());
        assertEquals("The code entered is incorrect.", shown(otpScreen, R.id.otpErrorText));

        enterOtp(otpScreen, code);
        // The right code must lead to the reset screen, and the new password must reach the server
        // account.
        ResetPasswordActivity reset = follow(otpScreen, ResetPasswordActivity.class);
        type(reset, R.id.etPassword, "Fresh@123");
        type(reset, R.id.etReEnterPassword, "Fresh@123");
        click(reset.findViewById(R.id.ivProceed));
        waitFor(() -> "Fresh@123".equals(server.findAccount(StubServer.DEMO_USER).password));
    }

    @Test
    public void notificationLogsTheRememberedPlayerInAgain() {
        // Remembered credentials plus auto_login must log in without the login screen, and the
        // next started activity must carry uri_type along.
        RummyApplication app = androidx.test.core.app.ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit().putBoolean("remember", true)
                .putString("enteredUserName", StubServer.DEMO_USER).putString("Password", StubServer.DEMO_PASSWORD).apply();
        android.content.Intent intent = new android.content.Intent(app, UserEnterActivity.class)
                .putExtra("auto_login", true).putExtra("uri_type", "promotions");
        UserEnterActivity entry = Robolectric.buildActivity(UserEnterActivity.class, intent).setup().get();
        assertEquals("promotions", com.alneren.Screens.nextStarted(entry).getStringExtra("uri_type"));
    }

    @Test
    public void socialLoginKeepsTheMobileItsOtpProved() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first social login has no mobile on file, so it must go through the mobile screen
        // and its OTP first.
        click(login.findViewById(R.id.ivGmail));
        MobileScreenActivitySocial mobileScreen = follow(login, MobileScreenActivitySocial.class);
        type(mobileScreen, R.id.etMobile, "9123400001");
        click(mobileScreen.findViewById(R.id.ivProceed));
        MobileVerificationActivitySignUp otpScreen = follow(mobileScreen, MobileVerificationActivitySignUp.class);
        waitFor(() -> server.sentCodes.containsKey("9123400001"));
        String code = server.sentCodes.get("9123400001");
        enterOtp(otpScreen, code.equals("0000") ? "1111" : "0000");
        waitFor(() -> !shown(otpScreen, R.id.otpErrorText).isEmpty());
        // Unlike password reset, this path reports a wrong code as Wrong OTP entered.
        assertEquals("Wrong OTP entered.", shown(otpScreen, R.id.otpErrorText));
        enterOtp(otpScreen, code);
        // The lobby is started from the login activity, and the server account found by the social
        // account's email must hold the verified mobile.
        follow(login, LobbyActivity.class);
        StubServer.Account account = server.findAccount(com.alneren.signin.SocialSignIn.account.email);
        assertEquals("9123400001", account.mobile);

        // The next Google login needs no mobile.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(again.findViewById(R.id.ivGmail));
        follow(again, LobbyActivity.class);
    }
}
