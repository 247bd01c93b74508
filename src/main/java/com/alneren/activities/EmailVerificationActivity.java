/*
 * Lets the user confirm or change the account email, ask for a verification mail, and then waits
 * until the server reports the email as activated. On creation it binds the views, fills the field
 * from stored preferences, and sends a logic-execute request whose error reply turns edit mode
 * off. It also starts a one-thread poll that fetches the profile every three seconds until
 * "email_activated" is true. Each request is built from a PostDefaults template and sent through a
 * Retro class with this activity as listener, and replies come back to onResponse keyed by a class
 * name. Changing the address chains changeEmail, then profilesetproperties, then sendEmail, and
 * the poll finally shows the verified state and stops itself.
 */
package com.alneren.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.api.changeemail.ChangeEmailParams;
import com.alneren.api.changeemail.ChangeEmailRequest;
import com.alneren.api.changeemail.ChangeEmailRetro;
import com.alneren.api.logicexecute.LogicExecuteParameters;
import com.alneren.api.logicexecute.LogicExecuteParams;
import com.alneren.api.logicexecute.LogicExecuteRequest;
import com.alneren.api.logicexecute.LogicExecuteRetro;
import com.alneren.api.profile.ProfileRequest;
import com.alneren.api.profile.ProfileRequestRetro;
import com.alneren.api.profilesetproperties.ProfileSetEmailProperties;
import com.alneren.api.profilesetproperties.ProfileSetPropertiesParams;
import com.alneren.api.profilesetproperties.ProfileSetPropertiesRequest;
import com.alneren.api.profilesetproperties.ProfileSetPropertiesRetro;
import com.alneren.api.sendemail.SendEmailParams;
import com.alneren.api.sendemail.SendEmailRequest;
import com.alneren.api.sendemail.SendEmailRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.MobileEmailVerificationEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is the RetrofietListener for every request it starts, so all network replies return
 * through onResponse and onFailure.
 */
public class EmailVerificationActivity extends AppCompatActivity implements RetrofietListener {

    /**
     * Holds the session id, account id, stored email and the "email_activated" flag that the click
     * handlers, the poll and the replies all read and write.
     */
    private SharedPreferences sharedPreferences;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private Typeface boldFont;
    private Typeface headerFont;
    /**
     * Runs profileRequest on one thread. It is shut down in onDestroy, or earlier once
     * processProfileRequest sees the email activated.
     */
    private ScheduledExecutorService scheduledPool;
    /**
     * Comes from the "editMode" intent extra. While true, the field stays editable and the verify
     * button stays enabled after verification. It is cleared on successful activation or on a
     * logicexecute error.
     */
    private boolean editMode;

    @BindView(R.id.tvEmail)
    AppCompatEditText tvEmail;
    @BindView(R.id.ivVerifyEmail)
    RelativeLayout ivVerifyEmail;
    @BindView(R.id.ivReVerifyEmail)
    RelativeLayout ivReVerifyEmail;
    @BindView(R.id.tv_sendemailtext)
    TextViewOutline tv_sendemailtext;
    @BindView(R.id.tv_resendemailtext)
    TextViewOutline tv_resendemailtext;
    @BindView(R.id.tvEmailVerifyText)
    TextView tvEmailVerifyText;
    private Typeface buttonFont;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_verification_layout);
        Bundle data = getIntent().getExtras();
        if (data != null) {
            editMode = data.getBoolean("editMode", false);
        }
        // Binding must come before init and populateView, because both touch the bound views.
        ButterKnife.bind(this);
        init();
        populateView();
        scheduledPool = Executors.newScheduledThreadPool(1);
        // The first tick runs one second after start. Each later tick starts three seconds after
        // the previous one ends, so slow ticks never overlap. run() executes on the pool's thread,
        // not the main thread.
        scheduledPool.scheduleWithFixedDelay(profileRequest, 1, 3, TimeUnit.SECONDS);
        Utils.setupUI(EmailVerificationActivity.this, (RelativeLayout) findViewById(R.id.mainLayout));
        // Shows the progress dialog, which the logicexecute reply dismisses.
        sendingLogicExecuteRequest();
        disableAutofill();
    }

    private void disableAutofill() {
        try {
            // Autofill control exists only from API 26. Excluding the decor view with its
            // descendants covers every field in the window. Any exception is only printed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    private void init() {
        // Every method here uses this store except callCustomercare, which opens a different one.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(EmailVerificationActivity.this);
        messageAlertDialog = new MessageAlertDialog(EmailVerificationActivity.this);
        boldFont = AppCore.getAppFontBold(this);
        headerFont= AppCore.getAppHeaderFont(this);
        buttonFont= AppCore.getButtonFont(this);
        tv_resendemailtext.setTypeface(buttonFont);
        tv_sendemailtext.setTypeface(buttonFont);
    }

    private void populateView() {
        tvEmail.setTypeface(boldFont);
        tvEmailVerifyText.setTypeface(boldFont);

        // With the empty default, the check passes and the field is set to "". Only a stored
        // literal "null" (any case) leaves the field untouched and editable.
        String email = sharedPreferences.getString("email", "");
        if (!email.equalsIgnoreCase("null")) {
            tvEmail.setText(email);
            // Outside edit mode, the stored address is locked.
            if (!editMode) {
                tvEmail.setEnabled(false);
            }
        }
        if (sharedPreferences.getBoolean("email_activated", false)) {
            emailVerified();
        }
    }

    /**
     * Shows the verified state. It hides the resend button, and outside edit mode it dims the
     * verify button to 30% alpha and disables it.
     */
    private void emailVerified() {
        ivReVerifyEmail.setVisibility(View.GONE);
        if (!editMode) {
            ivVerifyEmail.setAlpha(0.3f);
            ivVerifyEmail.setEnabled(false);
        }
        Drawable verifiedIcon = getResources().getDrawable(R.drawable.verified_icon);
        // setCompoundDrawables draws using each drawable's bounds, so the bounds are set to the
        // intrinsic size first.
        verifiedIcon.setBounds(new Rect(0, 0, verifiedIcon.getIntrinsicWidth(), verifiedIcon.getIntrinsicHeight()));

        Drawable emailicon = getResources().getDrawable(R.drawable.email_icon_s);
        emailicon.setBounds(new Rect(0, 0, emailicon.getIntrinsicWidth(), emailicon.getIntrinsicHeight()));
        // Email icon on the left, verified tick on the right.
        tvEmail.setCompoundDrawables(emailicon, null, verifiedIcon, null);
        if (!editMode) {
            tvEmail.setEnabled(false);
        }
    }

    @OnClick(R.id.ivVerifyEmail)
    public void onivVerifyEmailClick() {
        // Plays the click sound before validation, so invalid input still makes a sound.
        SoundPoolManager.getInstance().play(this, 2);
        if (validateEmail()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            if (getEmail().equalsIgnoreCase(sharedPreferences.getString("email", ""))) {
                sendEmailRequest();
            } else {
                changeEmailRequest();
            }
        }
    }

    @OnClick(R.id.ivReVerifyEmail)
    public void onivReVerifyEmailClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (validateEmail()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            if (getEmail().equalsIgnoreCase(sharedPreferences.getString("email", ""))) {
                sendEmailRequest();
            } else {
                changeEmailRequest();
            }
        }
    }

    /**
     * Empty or malformed input puts the error icon on the right and drops the left email icon,
     * then returns false before any progress dialog or request. ontvEmailTextChanged restores the
     * icons on the next edit.
     */
    private boolean validateEmail() {
        if (getEmail().isEmpty()) {
            Drawable emailError = getResources().getDrawable(R.drawable.edittxt_error_icon);
            emailError.setBounds(new Rect(0, 0, emailError.getIntrinsicWidth(), emailError.getIntrinsicHeight()));
            tvEmail.setCompoundDrawables(null, null, emailError, null);
            return false;
        } else {
            if (!Utils.isValidEmail(getEmail())) {
                Drawable emailError = getResources().getDrawable(R.drawable.edittxt_error_icon);
                emailError.setBounds(new Rect(0, 0, emailError.getIntrinsicWidth(), emailError.getIntrinsicHeight()));
                tvEmail.setCompoundDrawables(null, null, emailError, null);
                return false;
            } else {
                return true;
            }
        }
    }

    public void sendEmailRequest() {
        Gson gson = new Gson();
        // The template is parsed into the request object, then its params are replaced with the
        // api key, the session id and the activation type "email".
        String postRequest = PostDefaults.getDefaults("profile.get_activation_code").toString();
        SendEmailRequest sendEmailRequest = gson.fromJson(postRequest, SendEmailRequest.class);
        SendEmailParams sendEmailParams = new SendEmailParams();
        sendEmailParams.setApiKey(Constants.STATIC_API_KEY);
        sendEmailParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        sendEmailParams.setActivationType("email");
        sendEmailRequest.setParams(sendEmailParams);
        SendEmailRetro sendEmailRetro = new SendEmailRetro(this, sendEmailRequest);
        sendEmailRetro.sendRequest();
    }

    public void changeEmailRequest() {
        Gson gson = new Gson();
        String postRequest = PostDefaults.getDefaults("profile.set").toString();
        ChangeEmailRequest changeEmailRequest = gson.fromJson(postRequest, ChangeEmailRequest.class);
        ChangeEmailParams changeEmailParams = new ChangeEmailParams();
        changeEmailParams.setApiKey(Constants.STATIC_API_KEY);
        changeEmailParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        // The address is sent lowercased here, while sendingProfileSetPropertiesRequest sends the
        // trimmed text as typed.
        changeEmailParams.setEmail(getEmail().toLowerCase());
        changeEmailRequest.setParams(changeEmailParams);
        ChangeEmailRetro changeEmailRetro = new ChangeEmailRetro(this, changeEmailRequest);
        changeEmailRetro.sendRequest();
    }

    public void sendingProfileRequest() {
        Gson gson = new Gson();
        String postRequest = PostDefaults.getDefaults("profile.get").toString();
        ProfileRequest profileRequest = gson.fromJson(postRequest, ProfileRequest.class);
        // This request takes positional params, api key then session id, instead of a params
        // object.
        Object[] apiParams = new Object[]{
                Constants.STATIC_API_KEY,
                sharedPreferences.getString("SessionID", "")
        };
        profileRequest.setParams(apiParams);
        ProfileRequestRetro profileRequestRetro = new ProfileRequestRetro(EmailVerificationActivity.this, profileRequest);
        profileRequestRetro.sendRequest();
    }

    public void sendingProfileSetPropertiesRequest() {
        Gson gson = new Gson();
        String postRequest = PostDefaults.getDefaults("profile.set_properties").toString();
        ProfileSetPropertiesRequest profileSetPropertiesRequest = gson.fromJson(postRequest, ProfileSetPropertiesRequest.class);
        ProfileSetPropertiesParams profileSetPropertiesParams = new ProfileSetPropertiesParams();
        profileSetPropertiesParams.setApiKey(Constants.STATIC_API_KEY);
        profileSetPropertiesParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        ProfileSetEmailProperties properties = new ProfileSetEmailProperties();
        // A successful reply to this request makes onResponse call sendEmailRequest, which is the
        // last step of the change chain.
        properties.setEmail(getEmail());
        profileSetPropertiesParams.setProperties(properties);
        profileSetPropertiesRequest.setParams(profileSetPropertiesParams);
        ProfileSetPropertiesRetro profileSetPropertiesRetro = new ProfileSetPropertiesRetro(EmailVerificationActivity.this, profileSetPropertiesRequest);
        profileSetPropertiesRetro.sendRequest();
    }

    // Polls the profile until the email is reported as activated.
    private Runnable profileRequest = new Runnable() {
        @Override
        public void run() {
            // The flag is read fresh on each tick. processProfileRequest sets it from the server,
            // and successful sendEmail and changeEmail replies reset it to false. A tick therefore
            // sends a profile request only while it is false.
            boolean emailActivated = sharedPreferences.getBoolean("email_activated", false);
            if (!emailActivated) {
                sendingProfileRequest();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops future ticks. Calling it again after processProfileRequest already shut the pool
        // down has no effect.
        scheduledPool.shutdown();
    }

    /**
     * Dispatches on className ignoring case. Names that match no branch are ignored. Every
     * exception is caught and printed, so a malformed reply only logs and may leave the progress
     * dialog open.
     */
    @Override
    public void onResponse(JSONObject object, String className) {
        if (className.equalsIgnoreCase("sendEmail")) {
            try {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                if (!object.has("error")) {
                    // Marks the address as not yet activated, so the poll keeps asking the
                    // profile. It then swaps verify for resend and confirms with the currently
                    // typed address.
                    sharedPreferences.edit().putBoolean("email_activated", false).apply();
                    ivVerifyEmail.setVisibility(View.GONE);
                    ivReVerifyEmail.setVisibility(View.VISIBLE);
                    messageAlertDialog.showAlertMessageWithLogo("", String.format(getString(R.string.email_verification_link_send_confirmation), getEmail()));
                } else {
                    // Error replies carry an "error" object whose "message" is shown as is.
                    JSONObject jsonObject = object.getJSONObject("error");
                    String message = jsonObject.getString("message");
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (className.equalsIgnoreCase("changeEmail")) {
            try {
                if (!object.has("error")) {
                    // On success the stored email becomes the server's profile_now.email, which
                    // may differ from the typed text. Analytics traits are updated, the hint text
                    // is shown, and the progress dialog stays open because the chain continues
                    // with set_properties.
                    sharedPreferences.edit().putBoolean("email_activated", false).apply();
                    JSONObject jsonObject = object.getJSONObject("result");
                    JSONObject profile_now = jsonObject.getJSONObject("profile_now");
                    sharedPreferences.edit().putString("email", profile_now.getString("email")).apply();
                    AnalyticsUtil.identify(this, AnalyticsUtil.TRAITS.EMAIL, profile_now.getString("email"));
                    AnalyticsUtil.identify(this, AnalyticsUtil.TRAITS.CUSTOMER_EMAIL, profile_now.getString("email"));
                    AnalyticsUtil.identify(this, AnalyticsUtil.TRAITS.EMAIL_ACTIVATED, false);
                    tvEmailVerifyText.setVisibility(View.VISIBLE);
                    sendingProfileSetPropertiesRequest();
                } else {
                    tvEmailVerifyText.setVisibility(View.GONE);
                    JSONObject jsonObject = object.getJSONObject("error");
                    String message = jsonObject.getString("message");
                    // This one server message, compared ignoring case, is replaced by a fixed text
                    // pointing to support. Any other message is shown unchanged.
                    if (message.equalsIgnoreCase("Email already exists")) {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        String email_already_exists = "Email already exists - Contact Support for details.";
                        messageAlertDialog.showAlertMessageWithLogo(getResources().getString(R.string.app_name),email_already_exists);
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (className.equalsIgnoreCase("profile")) {

            try {
                // Every successful profile reply dismisses the progress dialog, whichever request
                // showed it. Error replies are ignored, and the next tick simply retries.
                if (!object.has("error")) {
                    messageProgressDialog.dismissProgress();
                    processProfileRequest(object.getJSONObject("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (className.equalsIgnoreCase("profilesetproperties")) {
            try {
                if (!object.has("error")) {
                    // The dialog stays open until the sendEmail reply dismisses it.
                    sendEmailRequest();
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    JSONObject jsonObject = object.getJSONObject("error");
                    String message = jsonObject.getString("message");
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (className.equalsIgnoreCase("logicexecute")) {
            try {
                messageProgressDialog.dismissProgress();
                // An error reply forces view mode and repopulates, locking the field to the stored
                // address. A success leaves editMode as the intent set it.
                if (object.has("error")) {
                    editMode = false;
                    populateView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String className, String message) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * Copies the profile into preferences in a single batch. A missing key makes getString or
     * getBoolean throw before apply, so then none of the batch is stored. The server's "depositor"
     * is stored as "is_depositor".
     */
    private void processProfileRequest(JSONObject resultObject) throws JSONException {
        sharedPreferences.edit()
                .putString("original_account_id", resultObject.getString("original_account_id"))
                .putString("site_code", resultObject.getString("site_code"))
                .putBoolean("is_acquired", resultObject.getBoolean("is_acquired"))
                .putString("first_name", resultObject.getString("first_name"))
                .putString("last_name", resultObject.getString("last_name"))
                .putString("state", resultObject.getString("state"))
                .putString("email", resultObject.getString("email"))
                .putString("address", resultObject.getString("address"))
                .putString("gender", resultObject.getString("gender"))
                .putString("city", resultObject.getString("city"))
                .putString("postal_code", resultObject.getString("postal_code"))
                .putString("mobile", resultObject.getString("mobile"))
                .putString("country", resultObject.getString("country"))
                .putBoolean("bonus_enabled", resultObject.getBoolean("bonus_enabled"))
                .putBoolean("email_activated", resultObject.getBoolean("email_activated"))
                .putBoolean("mobile_activated", resultObject.getBoolean("mobile_activated"))
                .putBoolean("chat_enabled", resultObject.getBoolean("chat_enabled"))
                .putBoolean("is_depositor", resultObject.getBoolean("depositor"))
                .apply();
        if (!resultObject.isNull("date_of_birth")) {
            String dateOfBirth = resultObject.getString("date_of_birth");
            // The server sends seconds. For example, 1000000000 becomes 1000000000000 ms before
            // Utils.convertMillistoDate formats it.
            dateOfBirth = Utils.convertMillistoDate(Long.parseLong(dateOfBirth) * 1000);
            sharedPreferences.edit().putString("date_of_birth", dateOfBirth).apply();
        }
        if (!resultObject.isNull("last_login")) {
            String lastLogin = resultObject.getString("last_login");
            lastLogin = Utils.convertMillistoDate(Long.parseLong(lastLogin) * 1000);
            sharedPreferences.edit().putString("last_login", lastLogin).apply();
        }
        // apply updates the in-memory preferences at once, so this read already sees the new flag.
        if (sharedPreferences.getBoolean("email_activated", false)) {
            String message = "";
            // The message is chosen before editMode is cleared. It is the edited text with the
            // address in edit mode, and the verified text otherwise.
            if (editMode) {
                message = String.format(getString(R.string.email_edited_successfully), sharedPreferences.getString("email", ""));
            } else {
                message = String.format(getString(R.string.email_verified_successfully));
            }
            editMode = false;
            AnalyticsUtil.identify(this, AnalyticsUtil.TRAITS.EMAIL_ACTIVATED, true);
            emailVerified();
            // Stops the poll, so no further profile requests are sent from this screen.
            scheduledPool.shutdown();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
            messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    // Tapping OK posts the event. Nothing here finishes the activity.
                    EventBus.getDefault().post(new MobileEmailVerificationEvent(0));
                }
            });
        }
    }

    @OnTextChanged(R.id.tvEmail)
    public void ontvEmailTextChanged() {
        String email = sharedPreferences.getString("email", "");
        boolean emailVerified = sharedPreferences.getBoolean("email_activated", false);
        Drawable verifiedIcon = getResources().getDrawable(R.drawable.verified_icon);
        verifiedIcon.setBounds(new Rect(0, 0, verifiedIcon.getIntrinsicWidth(), verifiedIcon.getIntrinsicHeight()));

        Drawable emailicon = getResources().getDrawable(R.drawable.email_icon_s);
        emailicon.setBounds(new Rect(0, 0, emailicon.getIntrinsicWidth(), emailicon.getIntrinsicHeight()));
        if (emailVerified && email.equalsIgnoreCase(getEmail())) {
            ivVerifyEmail.setAlpha(0.3f);
            ivVerifyEmail.setEnabled(false);

            tvEmail.setCompoundDrawables(emailicon, null, verifiedIcon, null);
        } else {
            ivVerifyEmail.setAlpha(1.0f);
            ivVerifyEmail.setEnabled(true);
            tvEmail.setCompoundDrawables(emailicon, null, null, null);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Immersive sticky full-screen is applied again each time the window regains focus, so
            // the system bars stay hidden after focus returns.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
        }
    }

    public void sendingLogicExecuteRequest() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        Gson gson = new Gson();
        String postRequest = PostDefaults.getDefaults("logic.execute").toString();
        LogicExecuteRequest logicExecuteRequest = gson.fromJson(postRequest, LogicExecuteRequest.class);
        LogicExecuteParams logicExecuteParams = new LogicExecuteParams();
        logicExecuteParams.setApiKey(Constants.STATIC_API_KEY);
        LogicExecuteParameters logicExecuteParameters = new LogicExecuteParameters();
        // The request carries the stored "accountID" and the field name "email". The server's
        // reply decides whether edit mode survives.
        logicExecuteParameters.setAccountId(sharedPreferences.getString("accountID", ""));
        logicExecuteParameters.setFieldName("email");
        logicExecuteParams.setParameters(logicExecuteParameters);
        logicExecuteRequest.setParams(logicExecuteParams);
        LogicExecuteRetro logicExecuteRetro = new LogicExecuteRetro(this, logicExecuteRequest);
        logicExecuteRetro.sendRequest();
    }

    private String getEmail() {
        // Leading and trailing spaces are dropped, and every comparison and request here uses this
        // value.
        return tvEmail.getText().toString().trim();
    }

    public void callCustomercare(View view) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts(
                "tel", getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).getString("phone_number", ""), null));
        // Starts the dialer only if some activity can handle the intent, so none is started
        // otherwise.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

}
