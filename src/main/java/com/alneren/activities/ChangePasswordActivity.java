/*
 * Lets a signed-in user change their password through a dialog-style screen with three masked
 * fields. Submitting runs three local checks in a fixed order and shows one alert for the first
 * failure. Only when all pass does it show a progress dialog and send a request built from a
 * default JSON template plus the session id, old password and new password. The result comes back
 * through the RetrofietListener callbacks. On success the new password replaces the locally stored
 * one that the current-password check compares against. Shared state is the preferences file, the
 * two dialogs, the three bound fields and one visibility flag per field.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.alneren.api.changepassword.ChangePasswordParams;
import com.alneren.api.changepassword.ChangePasswordRequest;
import com.alneren.api.changepassword.ChangePasswordRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;

import org.json.JSONObject;

/**
 * Implements RetrofietListener so the request object created in sendingChangePwdRequest can report
 * back through onResponse or onFailure on this same instance.
 */
public class ChangePasswordActivity extends AppCompatActivity implements RetrofietListener {
    /**
     * Read for "userName" in onCreate, for "SessionID" when sending, and for "Password" when
     * validating. "Password" is written back after a successful change.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Shown only after all validation passes, and dismissed on every path of onResponse for the
     * "changePwd" type and in onFailure.
     */
    private MessageProgressDialog messageProgressDialog;
    /**
     * One dialog instance is reused for every alert on this screen, so each caller hides its
     * cancel button before showing a message.
     */
    private MessageAlertDialog messageAlertDialog;
    @BindView(R.id.etCurrentPassword)
    AppCompatEditText etCurrentPassword;
    @BindView(R.id.etNewPassword)
    AppCompatEditText etNewPassword;
    @BindView(R.id.etConfirmPassword)
    AppCompatEditText etConfirmPassword;
    @BindView(R.id.tv_submit)
    TextViewOutline tv_submit;
    @BindView(R.id.btnSubmit)
    RelativeLayout btnSubmit;
    @BindView(R.id.tvChangePassword)
    TextView tvChangePassword;
    @BindView(R.id.ivClosePopup)
    ImageView ivClosePopup;
    /**
     * Each flag is true while the matching field is masked by these handlers, meaning the next eye
     * tap will reveal it. The text-change handlers read the same flags to choose which eye icon to
     * draw.
     */
    private boolean isShowCurrPassword = true, isShowNewPassword = true, isShowConfPassword = true;
    /**
     * Captured once in onCreate and used by validateNewPassword to reject new passwords that
     * contain it.
     */
    private String mUserName;
    // strips whitespace from typed or pasted text
    InputFilter filter = new InputFilter() {

        // Always returns a String, so every edit is replaced by its non-whitespace characters. For
        // example, pasting "ab c" inserts "abc", and typing a single space inserts "" and so drops
        // the keystroke.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String filtered = "";
            for (int i = start; i < end; i++) {
                char character = source.charAt(i);
                if (!Character.isWhitespace(character)) {
                    filtered += character;
                }
            }

            return filtered;
        }

    };
    @BindView(R.id.ivPasswordInfo)
    ImageView ivPasswordInfo;

    /**
     * Treats a finger lifted inside the rightmost strip, as wide as the right compound drawable,
     * as a tap on the eye icon. For example, with a 600px field and a 48px icon, any x of 552 or
     * more toggles visibility. Returning true there consumes the event, and any other touch falls
     * through to normal editing.
     */
    private View.OnTouchListener currentPwdVisibilityListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Index 2 of getCompoundDrawables is the right-hand drawable, the slot where the
                // eye and error icons are set in this class.
                if (event.getX() >= (etCurrentPassword.getWidth() - etCurrentPassword.getCompoundDrawables()[2].getBounds().width())) {
                    SoundPoolManager.getInstance().play(ChangePasswordActivity.this, 2);
                    onivCurrPasswordEyeClick();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Same right-edge hit test as the current-password listener, applied to the new-password field
     * and its toggle.
     */
    private View.OnTouchListener newPwdVisibilityListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (etNewPassword.getWidth() - etNewPassword.getCompoundDrawables()[2].getBounds().width())) {
                    SoundPoolManager.getInstance().play(ChangePasswordActivity.this, 2);
                    onivNewPasswordEyeClick();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Same right-edge hit test again, here for the confirm-password field.
     */
    private View.OnTouchListener confPwdVisibilityListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (event.getX() >= (etConfirmPassword.getWidth() - etConfirmPassword.getCompoundDrawables()[2].getBounds().width())) {
                    SoundPoolManager.getInstance().play(ChangePasswordActivity.this, 2);
                    onivConfPasswordEyeClick();
                    return true;
                }
            }
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Binding must follow setContentView and come before settingFont and the listener setup
        // below, because all of them use the bound views.
        ButterKnife.bind(this);
        settingFont();
        messageProgressDialog = new MessageProgressDialog(ChangePasswordActivity.this);
        messageAlertDialog = new MessageAlertDialog(ChangePasswordActivity.this);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        mUserName = sharedPreferences.getString("userName", "");
        Utils.setupUI(ChangePasswordActivity.this, (RelativeLayout) findViewById(R.id.mainLayout));
        // setFilters replaces the field's whole filter array, so the whitespace filter becomes the
        // only input filter on each of the three fields.
        etCurrentPassword.setFilters(new InputFilter[]{filter});
        etNewPassword.setFilters(new InputFilter[]{filter});
        etConfirmPassword.setFilters(new InputFilter[]{filter});

        // Installed after binding so the listeners' width and drawable lookups refer to bound
        // fields.
        etCurrentPassword.setOnTouchListener(currentPwdVisibilityListener);
        etNewPassword.setOnTouchListener(newPwdVisibilityListener);
        etConfirmPassword.setOnTouchListener(confPwdVisibilityListener);
    }

    @OnClick(R.id.ivPasswordInfo)
    public void onivPasswordInfoClick() {
        SoundPoolManager.getInstance().play(this, 18);
        try {
            Intent privacyPolicyIntent = new Intent(ChangePasswordActivity.this, NavigationActivity.class);
            ActivityOptions activity = ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2);
            Bundle bundle = activity.toBundle();
            privacyPolicyIntent.putExtra("from", "passwdPolicy");
            startActivity(privacyPolicyIntent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivClosePopup)
    public void onivClosePopupClick() {
        finish();
    }

    /**
     * The checks run in order: current, new, confirm. Each returns early, so at most one alert
     * appears per tap. The progress dialog and the network request start only after all three
     * succeed.
     */
    @OnClick(R.id.btnSubmit)
    public void onbtnSubmitClick() {
        SoundPoolManager.getInstance().play(ChangePasswordActivity.this, 2);
        if (!validateCurrPassword()) return;
        if (!validateNewPassword()) return;
        if (!validateConfPassword()) return;
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        sendingChangePwdRequest();

    }

    //request to change password
    private void sendingChangePwdRequest() {
        // Starts from the default request JSON registered under "authentication.change_password"
        // and deserialises it with Gson. Only the params are then overwritten, so any other fields
        // come from that template.
        ChangePasswordRequest changepwd = new Gson().fromJson(PostDefaults.getDefaults("authentication.change_password").toString(), ChangePasswordRequest.class);
        ChangePasswordParams params = new ChangePasswordParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        // An absent "SessionID" preference sends an empty string instead of failing locally.
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        params.setOld_password(etCurrentPassword.getText().toString());
        params.setNew_password(etNewPassword.getText().toString());
        changepwd.setParams(params);
        ChangePasswordRetro changePasswordRetro = new ChangePasswordRetro(ChangePasswordActivity.this,
                changepwd);
        // The reply arrives asynchronously in onResponse or onFailure. The progress dialog stays
        // up until one of them runs.
        changePasswordRetro.sendRequest();
    }

    //setting the application fonts
    private void settingFont() {
        // Bold app font for the inputs and title, and a separate button font for the submit label.
        Typeface mDefaultFont = AppCore.getAppFontBold(ChangePasswordActivity.this);
        AppCore.getAppHeaderFont(ChangePasswordActivity.this);
        Typeface buttonFont = AppCore.getButtonFont(ChangePasswordActivity.this);
        etCurrentPassword.setTypeface(mDefaultFont);
        etConfirmPassword.setTypeface(mDefaultFont);
        etNewPassword.setTypeface(mDefaultFont);
        tvChangePassword.setTypeface(mDefaultFont);
        tv_submit.setTypeface(buttonFont);
    }

    /**
     * Checks emptiness first, then an exact, case-sensitive match against the locally stored
     * "Password". If nothing is stored, the comparison is against "" and any non-empty entry
     * fails. Each failure puts the error icon in the right-hand slot, which the text-change
     * handler swaps back to an eye icon on the next edit.
     */
    private boolean validateCurrPassword() {
        if (etCurrentPassword.getText().toString().isEmpty()) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            // Bounds must be set explicitly because setCompoundDrawables, unlike the
            // intrinsic-bounds variant, draws using the drawable's current bounds.
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etCurrentPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "Please enter Current Password");
            return false;
        }
        if (!etCurrentPassword.getText().toString().equals(sharedPreferences.getString("Password", ""))) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etCurrentPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "The current password you entered was wrong.");
            // The OK action clears the wrong entry so the user retypes it. Clearing also fires the
            // text-change handler, which restores the eye icon.
            messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    etCurrentPassword.setText("");
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Applies the rules in order: non-empty, at least 6 characters, at most 14 characters, and not
     * containing the stored user name (String.contains, case-sensitive). For example, a
     * 5-character entry fails the minimum, exactly 6 or exactly 14 passes the length checks, and
     * 15 fails the maximum.
     */
    private boolean validateNewPassword() {
        if (etNewPassword.getText().toString().isEmpty()) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "Please enter New Password");
            return false;
        } else if (etNewPassword.getText().toString().length() < 6) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.password_length_minimum));
            return false;
        } else if (etNewPassword.getText().toString().length() > 14) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.password_length_maximum));
            return false;
        } else if (etNewPassword.getText().toString().contains(mUserName)) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.password_contain_username));
            return false;
        }
        return true;
    }

    /**
     * Requires a non-empty confirmation that equals the new-password text exactly. Length and
     * content rules are not rechecked here because validateNewPassword already ran on the same
     * field.
     */
    private boolean validateConfPassword() {
        if (etConfirmPassword.getText().toString().isEmpty()) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etConfirmPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "Please enter Confirm Password");
            return false;
        } else if (!etConfirmPassword.getText().toString().equals(etNewPassword.getText().toString())) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etConfirmPassword.setCompoundDrawables(null, null, errorIcon, null);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "The new password and confirm password are not same.");
            // On OK only the confirmation field is cleared. The new-password field keeps its text.
            messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                @Override
                public void onOkClicked(View v) {
                    etConfirmPassword.setText("");
                }
            });
            return false;
        }
        return true;
    }

    //triggered when change current password visibility is clicked
    public void onivCurrPasswordEyeClick() {
        if (isShowCurrPassword) {
            etCurrentPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility_off);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etCurrentPassword.setCompoundDrawables(null, null, errorIcon, null);
            isShowCurrPassword = false;
        } else {
            etCurrentPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etCurrentPassword.setCompoundDrawables(null, null, errorIcon, null);
            isShowCurrPassword = true;
        }
    }

    //triggered when the text is changed from the edit text
    @OnTextChanged(R.id.etCurrentPassword)
    public void onetCurrentPasswordTextChanged() {
        if (isShowCurrPassword) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etCurrentPassword.setCompoundDrawables(null, null, errorIcon, null);
        } else {
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility_off);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etCurrentPassword.setCompoundDrawables(null, null, errorIcon, null);
        }
    }

    //tiggered when the new password visibility  is clicked
    public void onivNewPasswordEyeClick() {
        if (isShowNewPassword) {
            etNewPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility_off);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
            isShowNewPassword = false;
        } else {
            etNewPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
            isShowNewPassword = true;
        }
    }

    //triggered when the text is changed from the edit text
    @OnTextChanged(R.id.etNewPassword)
    public void onetNewPasswordTextChanged() {
        if (isShowNewPassword) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
        } else {
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility_off);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etNewPassword.setCompoundDrawables(null, null, errorIcon, null);
        }
    }

    //triggered when the confirm password visibility  is clicked
    public void onivConfPasswordEyeClick() {
        if (isShowConfPassword) {
            etConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility_off);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etConfirmPassword.setCompoundDrawables(null, null, errorIcon, null);
            isShowConfPassword = false;
        } else {
            etConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etConfirmPassword.setCompoundDrawables(null, null, errorIcon, null);
            isShowConfPassword = true;
        }
    }

    //triggered when the text is changed from the edit text
    @OnTextChanged(R.id.etConfirmPassword)
    public void onetConfirmPasswordTextChanged() {
        if (isShowConfPassword) {
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etConfirmPassword.setCompoundDrawables(null, null, errorIcon, null);
        } else {
            Drawable errorIcon = getResources().getDrawable(R.drawable.passwd_visibility_off);
            errorIcon.setBounds(new Rect(0, 0, errorIcon.getIntrinsicWidth(), errorIcon.getIntrinsicHeight()));
            etConfirmPassword.setCompoundDrawables(null, null, errorIcon, null);
        }
    }

    @Override
    public void onResponse(JSONObject response, String type) {
        Loggers.verbose("Changepassword response:" + type + "," + response.toString());
        if (type.equalsIgnoreCase("changePwd")) {
            try {
                if (!response.has("error")) {
                    messageProgressDialog.dismissProgress();
                    // Stores the new-password text as it reads when the reply arrives, so the next
                    // visit's current-password check compares against it.
                    sharedPreferences.edit().putString("Password", etNewPassword.getText().toString()).apply();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    sharedPreferences.edit().putString("Password", etNewPassword.getText().toString()).apply();
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), "Your password has been changed successfully.");
                    // The listener is attached after the alert is shown, and tapping OK closes the
                    // whole screen.
                    messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                        @Override
                        public void onOkClicked(View v) {
                            finish();
                        }
                    });
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    // getString on an "error" that is a JSON object returns its JSON text, which
                    // will not equal "InvalidAttribute". Such replies therefore take the else
                    // branch. A plain-string error other than "InvalidAttribute" makes
                    // getJSONObject throw, and the catch then shows the generic alert.
                    if (response.has("error") && response.getString("error").equalsIgnoreCase("InvalidAttribute"))
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), "Your password must differ from last 3 passwords.");
                    else
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message").trim().replaceAll("\\s{2,}", " "));
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
            }
        }
    }

    @Override
    public void onFailure(String type, String error) {
        messageProgressDialog.dismissProgress();
    }
}
