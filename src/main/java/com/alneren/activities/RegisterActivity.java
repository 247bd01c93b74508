/*
 * Runs registration as a chain of server calls. The sign-up button validates locally and sends the
 * username check. Each successful reply in onResponse starts the next step: email, then mobile,
 * then the coupon if one is typed, and finally opens the OTP screen with the entered values. When
 * the mobile is verified, a RegisterEvent arrives on the main thread and signup is sent; its reply
 * opens the lobby. Social sign-in stores the provider and account and opens the mobile screen. A
 * later SocialRegisterEvent then sends the social login. The activity stays registered on EventBus
 * from creation to destruction. The progress dialog stays up across the chain until a reply ends
 * it.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alneren.R;
import com.alneren.api.emailexists.EmailExistsParams;
import com.alneren.api.emailexists.EmailExistsRequest;
import com.alneren.api.emailexists.EmailExistsRetro;
import com.alneren.api.mobileexists.MobileExistsParams;
import com.alneren.api.mobileexists.MobileExistsRequest;
import com.alneren.api.mobileexists.MobileExistsRetro;
import com.alneren.api.promotionverifycoupon.PromotionVerifyCouponParams;
import com.alneren.api.promotionverifycoupon.PromotionVerifyCouponRequest;
import com.alneren.api.promotionverifycoupon.PromotionVerifyCouponRetro;
import com.alneren.api.registrationcheckusernameavailability.RegistrationCheckUsernameAvailabilityParams;
import com.alneren.api.registrationcheckusernameavailability.RegistrationCheckUsernameAvailabilityRequest;
import com.alneren.api.registrationcheckusernameavailability.RegistrationCheckUsernameAvailabilityRetro;
import com.alneren.api.signup.SignupParams;
import com.alneren.api.signup.SignupRequest;
import com.alneren.api.signup.SignupRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.RegisterEvent;
import com.alneren.eventbus.SocialRegisterEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.signin.SocialSignIn;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Registration: user name, email, mobile and password (and a coupon), checked here and with the
 * server, then the mobile is verified by OTP (MobileVerificationActivitySignUp posts RegisterEvent
 * back here) and the account is created. Google and Facebook register through the social login
 * once their mobile is verified (SocialRegisterEvent).
 */
public class RegisterActivity extends AppCompatActivity implements RetrofietListener {

    @BindView(R.id.etUsreName)
    AppCompatEditText etUserName;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.etCouponCode)
    AppCompatEditText etCouponCode;
    @BindView(R.id.btnSignUp)
    RelativeLayout btnSignUp;
    @BindView(R.id.tvTandC)
    CheckBox tvTandC;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.tvCouponCode)
    TextView tvCouponCode;
    @BindView(R.id.tvWelcome)
    TextView tvWelcome;
    @BindView(R.id.tvOr)
    TextView tvOr;
    @BindView(R.id.tvTermsAndConditions)
    TextView tvTermsAndConditions;
    @BindView(R.id.tvEmailErrorText)
    TextView tvEmailErrorText;
    @BindView(R.id.tvMobileErrorText)
    TextView tvMobileErrorText;
    @BindView(R.id.tvUserNameErrorText)
    TextView tvUserNameErrorText;
    @BindView(R.id.tvPasswordErrorText)
    TextView tvPasswordErrorText;
    @BindView(R.id.tvCouponCodeErrorText)
    TextView tvCouponCodeErrorText;
    @BindView(R.id.tv_regandplay)
    TextViewOutline tv_regandplay;
    @BindView(R.id.tv_login)
    TextViewOutline tv_login;

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private SharedPreferences appSharedPreferences;
    /**
     * Set only by the social sign-in callback. A SocialRegisterEvent that arrives while it is null
     * is ignored.
     */
    private SocialSignIn.SocialAccount socialAccount;
    private String socialProvider;
    /**
     * True only after the server accepted the coupon. Any edit to the coupon field clears it.
     */
    private boolean isCouponApplied;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        Utils.setupUI(this, findViewById(R.id.mainLayout));
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        // Registered until onDestroy, so events posted while this screen sits behind the OTP
        // screen still reach it.
        EventBus.getDefault().register(this);
        settingFont();
        // Falls back to 10000 when the preference is absent.
        tvWelcome.setText(getString(R.string.registrion_wim_amount, appSharedPreferences.getString("registration_win_amount", "10000")));
        // The binding attaches no click to the sign-up button.
        btnSignUp.setOnClickListener(v -> onbtnSignUpClick());
        // All field errors start hidden. Typing in a field hides its error again.
        for (TextView error : new TextView[]{tvUserNameErrorText, tvEmailErrorText, tvMobileErrorText, tvPasswordErrorText, tvCouponCodeErrorText}) {
            error.setVisibility(View.GONE);
        }
        // The coupon field starts hidden; the coupon label toggles it.
        etCouponCode.setVisibility(View.GONE);
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.REGISTER_FORM);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void settingFont() {
        Typeface headerFont = AppCore.getAppHeaderFont(this);
        Typeface fontBold = AppCore.getAppFontBold(this);
        Typeface buttonFont = AppCore.getButtonFont(this);
        tvWelcome.setTypeface(headerFont);
        for (TextView view : new TextView[]{etUserName, etEmail, etMobile, etPassword, etCouponCode, tvTandC, text2,
                tvCouponCode, tvOr, tvTermsAndConditions, tvEmailErrorText, tvMobileErrorText, tvUserNameErrorText,
                tvPasswordErrorText, tvCouponCodeErrorText}) {
            view.setTypeface(fontBold);
        }
        tv_regandplay.setTypeface(buttonFont);
        tv_login.setTypeface(buttonFont);
    }

    @OnTextChanged(R.id.etUsreName)
    public void onetUsreNameTextChanged() {
        tvUserNameErrorText.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etEmail)
    public void onetEmailTextChanged() {
        tvEmailErrorText.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etMobile)
    public void onetMobileTextChanged() {
        tvMobileErrorText.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etPassword)
    public void onetPasswordTextChanged() {
        tvPasswordErrorText.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etCouponCode)
    public void onetCouponCodeTextChanged() {
        tvCouponCodeErrorText.setVisibility(View.GONE);
        // Clearing the flag sends a changed code through verification again.
        isCouponApplied = false;
    }

    @OnCheckedChanged(R.id.tvTandC)
    public void ontvTandCChanged() {
        // Only dims the button. The checkbox itself is enforced in onbtnSignUpClick.
        btnSignUp.setAlpha(tvTandC.isChecked() ? 1f : 0.5f);
    }

    @OnClick(R.id.text2)
    public void ontext2Click() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("from", "tandc");
        openScreen(intent);
    }

    @OnClick(R.id.tvCouponCode)
    public void onTvCouponCodeClick() {
        // Hiding the field keeps its text. A non-empty code is still verified on sign-up.
        etCouponCode.setVisibility(etCouponCode.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.ivLogin)
    public void onivExistingUserClick() {
        SoundPoolManager.getInstance().play(this, 2);
        openScreen(new Intent(this, LoginActivity.class));
        // Closes registration so Back from login does not return here.
        finish();
    }

    @OnClick(R.id.ivGmail)
    public void onivGoogleClick() {
        socialRegister(SocialSignIn.GOOGLE);
    }

    @OnClick(R.id.ivFacebook)
    public void onivFacebookClick() {
        socialRegister(SocialSignIn.FACEBOOK);
    }

    @OnClick(R.id.ivPasswordInfo)
    public void onivPasswordInfoClick() {
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // Html.fromHtml strips the markup, so the dialog gets plain text.
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), Html.fromHtml(getString(R.string.password_policy_txt)).toString());
    }

    private void openScreen(Intent intent) {
        startActivity(intent, ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle());
    }

    private String text(TextView view) {
        // Trims surrounding spaces. The password is read directly instead, so its spaces count.
        return view.getText().toString().trim();
    }

    private boolean showError(TextView errorText, int message) {
        errorText.setText(message);
        errorText.setVisibility(View.VISIBLE);
        return false;
    }

    /**
     * The form's own rules; each field shows its first broken rule.
     */
    private boolean validateForm() {
        // Every field is checked even after one fails, so all errors show together.
        boolean valid = true;
        String userName = text(etUserName);
        if (userName.isEmpty()) {
            valid = showError(tvUserNameErrorText, R.string.enter_user_name);
        } else if (!userName.matches("[A-Za-z0-9_]{4,15}")) {
            valid = showError(tvUserNameErrorText, R.string.user_name_rule);
        }
        if (text(etEmail).isEmpty()) {
            valid = showError(tvEmailErrorText, R.string.enter_email);
        } else if (!Utils.isValidEmail(text(etEmail))) {
            valid = showError(tvEmailErrorText, R.string.enter_valid_email);
        }
        if (text(etMobile).isEmpty()) {
            valid = showError(tvMobileErrorText, R.string.enter_mobile);
        } else if (!text(etMobile).matches("[6-9][0-9]{9}")) {
            valid = showError(tvMobileErrorText, R.string.enter_valid_mobile);
        }
        String password = etPassword.getText().toString();
        // Length is counted untrimmed, so 6 to 14 characters including spaces are accepted.
        if (password.length() < 6) {
            valid = showError(tvPasswordErrorText, R.string.password_length_minimum);
        } else if (password.length() > 14) {
            valid = showError(tvPasswordErrorText, R.string.password_length_maximum);
        } else if (!userName.isEmpty() && password.toLowerCase().contains(userName.toLowerCase())) {
            valid = showError(tvPasswordErrorText, R.string.password_contain_username);
        }
        return valid;
    }

    public void onbtnSignUpClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (!validateForm()) {
            AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.ERROR_IN_REGISTER_FORM);
            return;
        }
        // Checked only after the form passes, so field errors show first.
        if (!tvTandC.isChecked()) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.accept_tandc));
            return;
        }
        // This progress dialog stays open through the username, email, mobile and coupon checks.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        RegistrationCheckUsernameAvailabilityRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.check_username_availability").toString(), RegistrationCheckUsernameAvailabilityRequest.class);
        RegistrationCheckUsernameAvailabilityParams params = new RegistrationCheckUsernameAvailabilityParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setUsername(text(etUserName));
        request.setParams(params);
        // The reply comes back to onResponse tagged registrationcheckusernameavailability, which
        // sends the email check.
        new RegistrationCheckUsernameAvailabilityRetro(this, request).sendRequest();
    }

    private void sendingEmailExistsRequest() {
        // Sent only after the username check succeeded; its reply is tagged emailexists.
        EmailExistsRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.check_email_availability").toString(), EmailExistsRequest.class);
        EmailExistsParams params = new EmailExistsParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setEmail(text(etEmail));
        request.setParams(params);
        new EmailExistsRetro(this, request).sendRequest();
    }

    private void sendingMobileExistsRequest() {
        // Sent only after the email check succeeded; its reply is tagged mobileexists.
        MobileExistsRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.check_mobile_availability").toString(), MobileExistsRequest.class);
        MobileExistsParams params = new MobileExistsParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setMobile(text(etMobile));
        request.setParams(params);
        new MobileExistsRetro(this, request).sendRequest();
    }

    private void sendingCouponRequest() {
        // Sent only when a coupon is typed. Its success sets isCouponApplied before the OTP screen
        // opens.
        PromotionVerifyCouponRequest request = new Gson().fromJson(PostDefaults.getDefaults("promotion.verify_coupon").toString(), PromotionVerifyCouponRequest.class);
        PromotionVerifyCouponParams params = new PromotionVerifyCouponParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setCoupon_code(text(etCouponCode));
        params.setPlatform(Utils.getPlatform());
        params.setOperating_system(Utils.getOsVersion());
        request.setParams(params);
        new PromotionVerifyCouponRetro(this, request).sendRequest();
    }

    private void openingOtpScreen() {
        // Ends the progress dialog held since the username check.
        messageProgressDialog.dismissProgress();
        Intent intent = new Intent(this, MobileVerificationActivitySignUp.class);
        intent.putExtra("from", "fromnormalregistration");
        intent.putExtra("mobile", text(etMobile));
        intent.putExtra("email", text(etEmail));
        intent.putExtra("username", text(etUserName));
        // The code is passed only when the server has accepted it. Otherwise an empty code and
        // false are sent.
        intent.putExtra("coupon_code", isCouponApplied ? text(etCouponCode) : "");
        intent.putExtra("is_coupon_applied", isCouponApplied);
        openScreen(intent);
    }

    private void socialRegister(String provider) {
        SoundPoolManager.getInstance().play(this, 2);
        // The callback runs only after a successful provider sign-in. The mobile screen then
        // collects the number for the later SocialRegisterEvent.
        SocialSignIn.signIn(this, provider, (signedInWith, account) -> {
            socialProvider = signedInWith;
            socialAccount = account;
            Intent intent = new Intent(this, MobileScreenActivitySocial.class);
            intent.putExtra("from", "fromsocialregister");
            openScreen(intent);
        });
    }

    /*Posted by MobileVerificationActivitySignUp once the mobile is verified*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        // Username, email and password are re-read from this form, still alive behind the OTP
        // screen. Mobile, OTP and coupon come from the event.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        SignupRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.signup").toString(), SignupRequest.class);
        SignupParams params = new SignupParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setUsername(text(etUserName));
        params.setEmail(text(etEmail));
        params.setMobile(event.getMobile());
        params.setPassword(etPassword.getText().toString());
        params.setOtp(event.getOtp());
        params.setCoupon_code(event.isCouponApplied() ? event.getCouponCode() : "");
        request.setParams(params);
        new SignupRetro(this, request).sendRequest();
    }

    /*Posted by MobileVerificationActivitySignUp once the social account's mobile is verified*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSocialRegisterEvent(SocialRegisterEvent event) {
        // Only a social sign-in started here should be completed.
        if (socialAccount == null) {
            return;
        }
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // Its reply reaches onResponse under the authenticationsociallogin tag.
        LoginActivity.sendingSocialLoginRequest(this, socialProvider, socialAccount, event.getMobile(), event.getOtp());
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        try {
            // A server error goes to the matching field's error text when the tag names a field
            // check; otherwise it goes to a dialog. The chain stops there.
            if (jsonObject.has("error")) {
                messageProgressDialog.dismissProgress();
                String message = jsonObject.getJSONObject("error").getString("message");
                if (tag.equalsIgnoreCase("registrationcheckusernameavailability")) {
                    tvUserNameErrorText.setText(message);
                    tvUserNameErrorText.setVisibility(View.VISIBLE);
                } else if (tag.equalsIgnoreCase("emailexists")) {
                    tvEmailErrorText.setText(message);
                    tvEmailErrorText.setVisibility(View.VISIBLE);
                } else if (tag.equalsIgnoreCase("mobileexists")) {
                    tvMobileErrorText.setText(message);
                    tvMobileErrorText.setVisibility(View.VISIBLE);
                } else if (tag.equalsIgnoreCase("promotionverifycoupon")) {
                    tvCouponCodeErrorText.setText(message);
                    tvCouponCodeErrorText.setVisibility(View.VISIBLE);
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), message);
                }
                return;
            }
            // Each successful check starts the next one, so the order is username, email, mobile,
            // then the optional coupon.
            if (tag.equalsIgnoreCase("registrationcheckusernameavailability")) {
                sendingEmailExistsRequest();
            } else if (tag.equalsIgnoreCase("emailexists")) {
                sendingMobileExistsRequest();
            } else if (tag.equalsIgnoreCase("mobileexists")) {
                // Tests the text, not visibility, so a hidden but filled coupon field is still
                // verified.
                if (text(etCouponCode).isEmpty()) {
                    openingOtpScreen();
                } else {
                    sendingCouponRequest();
                }
            } else if (tag.equalsIgnoreCase("promotionverifycoupon")) {
                isCouponApplied = true;
                openingOtpScreen();
            } else if (tag.equalsIgnoreCase("signup")) {
                messageProgressDialog.dismissProgress();
                AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.REGISTRATION);
                // Passes the typed username and password with 0. The social path passes 1 for
                // Google and 2 for any other provider.
                LoginActivity.openingLobby(this, jsonObject.getJSONObject("result"), text(etUserName), etPassword.getText().toString(), 0);
                finish();
            } else if (tag.equalsIgnoreCase("authenticationsociallogin")) {
                messageProgressDialog.dismissProgress();
                JSONObject result = jsonObject.getJSONObject("result");
                LoginActivity.openingLobby(this, result, result.getString("username"), "", socialProvider.equals(SocialSignIn.GOOGLE) ? 1 : 2);
                finish();
            }
        } catch (Exception e) {
            // Any parse failure ends the progress dialog and shows a generic error.
            e.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        messageProgressDialog.dismissProgress();
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // A null failure message is replaced by the generic unexpected-error text.
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), message == null ? getString(R.string.unexpected_error_alert) : message);
    }
}
