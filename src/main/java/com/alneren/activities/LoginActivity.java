/*
 * Lets a player log in with a user name (or mobile) and password, or through a social provider,
 * and on success stores the session and opens the lobby. Form login checks both fields and sends a
 * login request. A social sign-in first asks the server whether a mobile number is required, then
 * either opens the mobile screen or logs in at once. Every reply comes back through onResponse or
 * onFailure, where onResponse routes on the tag ("mobilerequired", "login",
 * "authenticationsociallogin"). The socialProvider and socialAccount fields, set in the sign-in
 * callback, are the state shared by onResponse and onSocialLoginEvent. The static openingLobby
 * checks whether its caller is a RegisterActivity, so that screen can end in it too.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alneren.R;
import com.alneren.api.authenticationsociallogin.AuthenticationSocialLoginParams;
import com.alneren.api.authenticationsociallogin.AuthenticationSocialLoginRequest;
import com.alneren.api.authenticationsociallogin.AuthenticationSocialLoginRetro;
import com.alneren.api.login.LoginParams;
import com.alneren.api.login.LoginRequest;
import com.alneren.api.login.LoginRequestRetro;
import com.alneren.api.mobilerequired.MobileRequiredParams;
import com.alneren.api.mobilerequired.MobileRequiredRequest;
import com.alneren.api.mobilerequired.MobileRequiredRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.SocialLoginEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.signin.SocialSignIn;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Login with user name (or mobile) and password, or through Google, Facebook or Truecaller. A
 * social account without a mobile number first verifies one (MobileScreenActivitySocial, then
 * MobileVerificationActivitySignUp, which posts SocialLoginEvent back here).
 */
public class LoginActivity extends AppCompatActivity implements RetrofietListener {

    /**
     * Bound by ButterKnife.bind in onCreate; like every bound field it is null before that call.
     * Its trimmed text is read again when the login reply arrives.
     */
    @BindView(R.id.etUsreName)
    AppCompatEditText etUserName;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.tvForgot)
    TextView tvForgot;
    @BindView(R.id.cbRemember)
    CheckBox cbRemember;
    @BindView(R.id.tvUserNameErrorText)
    TextView tvUserNameErrorText;
    @BindView(R.id.tvPasswordErrorText)
    TextView tvPasswordErrorText;
    @BindView(R.id.tv_loginandplay)
    TextViewOutline tv_loginandplay;
    @BindView(R.id.tv_register)
    TextViewOutline tv_register;

    /**
     * Opened on Classic_Rummy_Pref, the same file openingLobby writes; remember, enteredUserName
     * and Password are read from it here.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Shown before each request and dismissed first thing in both onResponse and onFailure.
     */
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * The social account being logged in, kept while its mobile number is verified.
     */
    private SocialSignIn.SocialAccount socialAccount;
    /**
     * Provider string from the sign-in callback; in onResponse, the GOOGLE constant gives login
     * type 1 and any other provider gives 2.
     */
    private String socialProvider;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run before settingFont and the prefill below, which use the bound views.
        ButterKnife.bind(this);
        Utils.setupUI(this, findViewById(R.id.mainLayout));
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        // Needed so onSocialLoginEvent receives events; the onDestroy unregister pairs with it.
        EventBus.getDefault().register(this);
        settingFont();
        // The prefilled values are whatever openingLobby stored at the last login; after a social
        // login, Password holds "" and enteredUserName holds the reply's username.
        if (sharedPreferences.getBoolean("remember", false)) {
            etUserName.setText(sharedPreferences.getString("enteredUserName", ""));
            etPassword.setText(sharedPreferences.getString("Password", ""));
            cbRemember.setChecked(true);
        }
        // The error labels start hidden; only onbtnLoginClick shows them.
        tvUserNameErrorText.setVisibility(View.GONE);
        tvPasswordErrorText.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void settingFont() {
        Typeface fontBold = AppCore.getAppFontBold(this);
        Typeface buttonFont = AppCore.getButtonFont(this);
        etUserName.setTypeface(fontBold);
        etPassword.setTypeface(fontBold);
        tvForgot.setTypeface(fontBold);
        cbRemember.setTypeface(fontBold);
        tvUserNameErrorText.setTypeface(fontBold);
        tvPasswordErrorText.setTypeface(fontBold);
        tv_loginandplay.setTypeface(buttonFont);
        tv_register.setTypeface(buttonFont);
    }

    @OnTextChanged(R.id.etUsreName)
    public void onetUsreNameTextChanged() {
        tvUserNameErrorText.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etPassword)
    public void onetPasswordTextChanged() {
        tvPasswordErrorText.setVisibility(View.GONE);
    }

    @OnCheckedChanged(R.id.cbRemember)
    public void oncbRememberChanged() {
        // Saved at once on each toggle. The credential keys are written only by openingLobby, so
        // unchecking stops the prefill without removing them.
        sharedPreferences.edit().putBoolean("remember", cbRemember.isChecked()).apply();
    }

    @OnClick(R.id.tvForgot)
    public void ontvForgotClick() {
        SoundPoolManager.getInstance().play(this, 2);
        openScreen(new Intent(this, ForgotPasswordActivity.class));
    }

    @OnClick(R.id.btnRegister)
    public void ontvNewUserClick() {
        SoundPoolManager.getInstance().play(this, 2);
        openScreen(new Intent(this, RegisterActivity.class));
        // Finishing takes this screen off the back stack; the forgot-password path keeps it.
        finish();
    }

    @OnClick(R.id.tvTermsAndConditions)
    public void ontvTermsAndConditionsClick() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("from", "tandc");
        openScreen(intent);
    }

    @OnClick(R.id.btnLogin)
    public void onbtnLoginClick() {
        SoundPoolManager.getInstance().play(this, 2);
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.LOGIN_BTN_CLICKED);
        // The user name is trimmed but the password is not. Both checks always run, so empty user
        // name and empty password show both labels and send nothing.
        String userName = etUserName.getText().toString().trim();
        String password = etPassword.getText().toString();
        boolean valid = true;
        if (userName.isEmpty()) {
            tvUserNameErrorText.setText(R.string.enter_user_name);
            tvUserNameErrorText.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (password.isEmpty()) {
            tvPasswordErrorText.setText(R.string.enter_password);
            tvPasswordErrorText.setVisibility(View.VISIBLE);
            valid = false;
        }
        if (valid) {
            sendingLoginRequest(userName, password);
        }
    }

    @OnClick(R.id.ivGmail)
    public void onivGmailClick() {
        socialSignIn(SocialSignIn.GOOGLE);
    }

    @OnClick(R.id.ivFacebook)
    public void onivFacebookClick() {
        socialSignIn(SocialSignIn.FACEBOOK);
    }

    @OnClick(R.id.tvTrueCaller)
    public void ontvTrueCallerClick() {
        socialSignIn(SocialSignIn.TRUECALLER);
    }

    private void openScreen(Intent intent) {
        // Applies the same pair of enter and exit animations that openingLobby uses.
        Bundle animate = ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle();
        startActivity(intent, animate);
    }

    private void sendingLoginRequest(String userName, String password) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // The body starts from the "authentication.login" defaults, parsed by Gson into
        // LoginRequest; only params are then filled in. This activity is passed as the listener.
        LoginRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.login").toString(), LoginRequest.class);
        LoginParams params = new LoginParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setUsername(userName);
        params.setPassword(password);
        request.setParams(params);
        new LoginRequestRetro(this, request).sendRequest();
    }

    private void socialSignIn(String provider) {
        SoundPoolManager.getInstance().play(this, 2);
        // The provider and account are stored before the request, because the reply and a later
        // SocialLoginEvent both read them.
        SocialSignIn.signIn(this, provider, (signedInWith, account) -> {
            socialProvider = signedInWith;
            socialAccount = account;
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            MobileRequiredRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.is_mobile_required").toString(), MobileRequiredRequest.class);
            MobileRequiredParams params = new MobileRequiredParams();
            params.setApiKey(Constants.STATIC_API_KEY);
            // Only the account's email goes into the mobile-required check.
            params.setEmail(account.email);
            request.setParams(params);
            new MobileRequiredRetro(this, request).sendRequest();
        });
    }

    /**
     * Logs a signed-in social account in with its verified mobile; the host gets the reply. Login
     * and register both end a social sign-in here.
     */
    static void sendingSocialLoginRequest(Context host, String provider, SocialSignIn.SocialAccount account, String mobile, String otp) {
        // mobile and otp come from verification; when no verification is needed, onResponse passes
        // the account's own mobile and an empty otp.
        AuthenticationSocialLoginRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.social_login").toString(), AuthenticationSocialLoginRequest.class);
        AuthenticationSocialLoginParams params = new AuthenticationSocialLoginParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setProvider(provider);
        params.setSocial_id(account.id);
        params.setEmail(account.email);
        params.setName(account.name);
        params.setMobile(mobile);
        params.setOtp(otp);
        request.setParams(params);
        new AuthenticationSocialLoginRetro(host, request).sendRequest();
    }

    /*Posted by MobileVerificationActivitySignUp once the social account's mobile is verified*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocialLoginEvent(SocialLoginEvent event) {
        // An event that arrives when no social sign-in started in this instance is ignored,
        // because socialAccount is still null.
        if (socialAccount != null) {
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            sendingSocialLoginRequest(this, socialProvider, socialAccount, event.getMobile(), event.getOtp());
        }
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        // Dismissed before any branch, so no reply path leaves the progress showing.
        messageProgressDialog.dismissProgress();
        try {
            // An error object wins over any result: its message is shown, and nothing is stored or
            // opened.
            if (jsonObject.has("error")) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), jsonObject.getJSONObject("error").getString("message"));
                return;
            }
            JSONObject result = jsonObject.getJSONObject("result");
            if (tag.equalsIgnoreCase("mobilerequired")) {
                // The mobile screen opens only when the server requires a mobile and the account
                // has none. Example: is_mobile_required true with mobile "" opens the screen, but
                // is_mobile_required true with a mobile already present logs in directly with that
                // mobile and otp "".
                if (result.optBoolean("is_mobile_required") && socialAccount.mobile.isEmpty()) {
                    Intent intent = new Intent(this, MobileScreenActivitySocial.class);
                    intent.putExtra("from", "fromsociallogin");
                    openScreen(intent);
                } else {
                    messageProgressDialog.showProgress(getString(R.string.please_wait));
                    sendingSocialLoginRequest(this, socialProvider, socialAccount, socialAccount.mobile, "");
                }
            } else if (tag.equalsIgnoreCase("login")) {
                // The form is read again at reply time, and these values become enteredUserName
                // and Password with login type 0.
                loggedIn(result, etUserName.getText().toString().trim(), etPassword.getText().toString(), 0);
            } else if (tag.equalsIgnoreCase("authenticationsociallogin")) {
                loggedIn(result, result.getString("username"), "", socialProvider.equals(SocialSignIn.GOOGLE) ? 1 : 2);
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
        }
    }

    /**
     * Stores what the other screens read about the player and opens the lobby.
     */
    private void loggedIn(JSONObject result, String enteredUserName, String password, int loginType) throws Exception {
        // Finished after the lobby intent is started.
        openingLobby(this, result, enteredUserName, password, loginType);
        finish();
    }

    /**
     * After a login or a sign-up: keeps the session and the player's details in Classic_Rummy_Pref
     * and opens the lobby in a new task, with the extras the screen was opened with (the
     * restricted region's KYC first when the reply asks for it with show_kyc_popup).
     */
    static void openingLobby(AppCompatActivity activity, JSONObject result, String enteredUserName, String password, int loginType) throws Exception {
        // session_id, account_id and username use getString, so a missing one throws before apply
        // and nothing is stored. The other keys use opt reads, which fall back to "" or false.
        activity.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", result.getString("session_id"))
                .putString("accountID", result.getString("account_id"))
                .putString("userName", result.getString("username"))
                .putString("email", result.optString("email"))
                .putString("mobile", result.optString("mobile"))
                .putBoolean("email_activated", result.optBoolean("email_activated"))
                .putBoolean("mobile_activated", result.optBoolean("mobile_activated"))
                .putString("fullSiteCode", result.optString("full_site_code"))
                .putString("site_code", result.optString("site_code"))
                .putBoolean("is_depositor", result.optBoolean("depositor"))
                .putString("enteredUserName", enteredUserName)
                .putString("Password", password)
                .putInt("isLoginType", loginType)
                .putBoolean("isLoggedIn", true)
                .putBoolean("forbidden", result.optBoolean("forbidden"))
                .putString("banned_state", result.optString("banned_state"))
                .putBoolean("show_kyc_popup", result.optBoolean("show_kyc_popup"))
                .apply();
        Loggers.debug("Login", "logged in " + result.getString("username"));
        HashMap<AnalyticsUtil.TRAITS, Object> traits = new HashMap<>();
        traits.put(AnalyticsUtil.TRAITS.LOGIN_WITH, loginType);
        // account_id is read as an int here. The preferences were already applied above, so a
        // non-numeric id throws after they are saved.
        AnalyticsUtil.onLogin(activity, activity, result.getInt("account_id"), traits);
        // The show_kyc_popup flag decides both the target screen and the extras added below.
        boolean restricted = result.optBoolean("show_kyc_popup");
        Intent intent = new Intent(activity, restricted ? RestrictedRegionKycActivity.class : LobbyActivity.class);
        // A notification's uri_type and promotion_url go on to the lobby.
        if (activity.getIntent().getExtras() != null) {
            intent.putExtras(activity.getIntent().getExtras());
        }
        if (restricted) {
            // A player of a restricted region whom the server asks for its KYC sees it first.
            intent.putExtra("from", activity instanceof RegisterActivity ? "register" : "login").putExtra("go_to_lobby", true);
        }
        // NEW_TASK with CLEAR_TASK removes every earlier activity, so back from the lobby does not
        // return to login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent, ActivityOptions.makeCustomAnimation(activity, R.anim.animation1, R.anim.animation2).toBundle());
    }

    @Override
    public void onFailure(String message, String tag) {
        // A null message falls back to the generic alert text.
        messageProgressDialog.dismissProgress();
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), message == null ? getString(R.string.unexpected_error_alert) : message);
    }
}
