/*
 * Collects a new password twice and submits it with a reset code and account id taken from the
 * launching intent. Setup binds the views, then installs a whitespace-stripping input filter and
 * touch listeners that toggle masking when the right-hand eye icon is tapped. Tapping proceed
 * validates both fields in turn, shows a progress dialog and sends the request. The reply arrives
 * in onResponse, which either opens a success dialog or shows the server's error message. The two
 * isShow flags are shared by the eye toggles and the text-change handlers, which both pick the
 * icon.
 */
package com.alneren.activities;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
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
import com.alneren.api.resetpassword.ResetPasswordParams;
import com.alneren.api.resetpassword.ResetPasswordRequest;
import com.alneren.api.resetpassword.ResetPasswordRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

import org.json.JSONObject;

public class ResetPasswordActivity extends AppCompatActivity implements RetrofietListener {
    @BindView(R.id.etPassword)
    AppCompatEditText etPassword;
    @BindView(R.id.tvEnterPasswordErrorText)
    TextView tvEnterPasswordErrorText;


    @BindView(R.id.etReEnterPassword)
    AppCompatEditText etReEnterPassword;
    @BindView(R.id.tvReEnterPasswordErrorText)
    TextView tvReEnterPasswordErrorText;


    @BindView(R.id.ivProceed)
    RelativeLayout ivProceed;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Loaded in init() and applied to the labels, both fields and the proceed text.
     */
    private Typeface headerFont, buttonFont, boldFont;

    /**
     * True means the field is masked and a tap on the eye reveals it; each eye handler flips its
     * own flag.
     */
    private boolean isShowNewPassword = true, isShowReEnterPassword = true;

    /**
     * Read from the intent extras in onCreate; the empty-string defaults apply only when a bundle
     * exists, otherwise these stay null.
     */
    String code, accountId, userName;

    @BindView(R.id.tv_proceedtext)
    TextViewOutline tv_proceedtext;

    /**
     * The success dialog built by resetPasswordView, kept so dismissAlert can close it.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password_layout);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            code = bundle.getString("code", "");
            accountId = bundle.getString("account_id", "");
            userName = bundle.getString("username", "");
        }
        // Binding must come before init() and the filter and listener setup, because those use the
        // @BindView fields, which are null until bound.
        ButterKnife.bind(this);
        init();
        // The filter keeps no state, so one instance serves both fields.
        etPassword.setFilters(new InputFilter[]{filter});
        etReEnterPassword.setFilters(new InputFilter[]{filter});
        etPassword.setOnTouchListener(etPwdVisibilityListener);
        etReEnterPassword.setOnTouchListener(reEnterPwdVisibilityListener);
    }

    private void init() {
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        headerFont = AppCore.getAppHeaderFont(this);
        boldFont = AppCore.getAppFontBold(this);
        buttonFont = AppCore.getButtonFont(this);
        ((TextView) findViewById(R.id.tvEnterPassword)).setTypeface(headerFont);
        ((TextView) findViewById(R.id.tvReEnterPassword)).setTypeface(headerFont);
        etPassword.setTypeface(boldFont);
        etReEnterPassword.setTypeface(boldFont);
        tv_proceedtext.setTypeface(buttonFont);
    }

    /**
     * Restricting the whitespace for editText
     */
    InputFilter filter = new InputFilter() {
        // Returns the inserted range with every whitespace character removed. For example, pasting
        // "ab c" inserts "abc", and typing a lone space inserts nothing. A non-null return always
        // replaces the input, even when nothing was removed.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String checkedString = "";
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isWhitespace(c))
                    checkedString += c;
            }
            return checkedString;
        }
    };

    /**
     * New Password visibility listener for
     * show/hide option
     */
    private View.OnTouchListener etPwdVisibilityListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            // Only the finger-up event is tested, and a tap counts when its x lies within the
            // right drawable's width of the field's right edge. For example, a 600-px field with a
            // 48-px icon toggles on x ≥ 552. Returning true consumes that tap so it doesn't move
            // the cursor, and other touches fall through to normal editing.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // index 2 is the right-hand compound drawable (the eye icon)
                if (event.getX() >= (etPassword.getWidth() - etPassword.getCompoundDrawables()[2].getBounds().width())) {
                    SoundPoolManager.getInstance().play(ResetPasswordActivity.this, 2);
                    onivNewPasswordEyeClick();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Re-enter Password visibility listener for
     * show/hide option
     */
    private View.OnTouchListener reEnterPwdVisibilityListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            v.performClick();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Same hit test as for the new-password field, applied to the confirmation field
                // and its own toggle; it needs a right-hand drawable to be set.
                if (event.getX() >= (etReEnterPassword.getWidth() - etReEnterPassword.getCompoundDrawables()[2].getBounds().width())) {
                    SoundPoolManager.getInstance().play(ResetPasswordActivity.this, 2);
                    onivReEnterPasswordEyeClick();
                    return true;
                }
            }
            return false;
        }
    };

    /**
     * Validation stops at the first failing field, so only one error line shows at a time. The
     * progress dialog shown here is dismissed in onResponse or onFailure.
     */
    @OnClick(R.id.ivProceed)
    public void onivProceedClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (!validateNewPassword()) {
            return;
        }
        if (!validateReEnterPassword()) {
            return;
        }

        messageProgressDialog.showProgress(getString(R.string.please_wait));
        sendingResetPwdRequest();
    }

    /**
     * Checks run in order, and the first failure fills the error line under the field: empty,
     * shorter than 6, longer than 14, then containing userName. A 5-character password gets the
     * minimum-length message even if it also contains the user name. Lengths 6 through 14 pass the
     * length checks.
     */
    private boolean validateNewPassword() {
        if (etPassword.getText().toString().isEmpty()) {
            tvEnterPasswordErrorText.setVisibility(View.VISIBLE);
            tvEnterPasswordErrorText.setText("Please enter Confirm Password");
            return false;
        } else if (etPassword.getText().toString().length() < 6) {
            tvEnterPasswordErrorText.setVisibility(View.VISIBLE);
            tvEnterPasswordErrorText.setText(getString(R.string.password_length_minimum));
            return false;
        } else if (etPassword.getText().toString().length() > 14) {
            tvEnterPasswordErrorText.setVisibility(View.VISIBLE);
            tvEnterPasswordErrorText.setText(getString(R.string.password_length_maximum));
            return false;
        } else if (etPassword.getText().toString().contains(userName)) {
            tvEnterPasswordErrorText.setVisibility(View.VISIBLE);
            tvEnterPasswordErrorText.setText(getString(R.string.password_contain_username));
            return false;
        }
        return true;
    }

    /**
     * Runs only after the first field passes, and compares the two texts exactly, case included.
     */
    private boolean validateReEnterPassword() {
        if (etReEnterPassword.getText().toString().isEmpty()) {
            tvReEnterPasswordErrorText.setVisibility(View.VISIBLE);
            tvReEnterPasswordErrorText.setText("Please enter Confirm Password");
            return false;
        } else if (!etPassword.getText().toString().equals(etReEnterPassword.getText().toString())) {
            tvReEnterPasswordErrorText.setVisibility(View.VISIBLE);
            tvReEnterPasswordErrorText.setText("Passwords do not match");
            return false;
        }
        return true;
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        Loggers.verbose("PasswordChangedSuccessfully" + tag + response.toString());
        if (tag.equalsIgnoreCase("resetpassword")) {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            try {
                if (!response.has("error")) {
                    resetPasswordView();
                } else {
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (Exception exe) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
                exe.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String tag, String msg) {
        messageProgressDialog.dismissProgress();
    }

    @OnTextChanged(R.id.etPassword)
    public void onetPasswordTextChanged() {
        if (isShowNewPassword) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.iv_show_active);
            // setCompoundDrawables draws a drawable only within its bounds, so each icon is first
            // sized to its intrinsic width and height.
            drawable1.setBounds(new Rect(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()));
            etPassword.setCompoundDrawables(null, null, drawable1, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_hide);
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            etPassword.setCompoundDrawables(null, null, drawable, null);
        }
        if (etPassword.getText().toString().isEmpty()) {
            Drawable drawable2 = getResources().getDrawable(R.drawable.iv_show_inactive);
            drawable2.setBounds(new Rect(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight()));
            etPassword.setCompoundDrawables(null, null, drawable2, null);
        }

        tvEnterPasswordErrorText.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.etReEnterPassword)
    public void onetReEnterPasswordTextChanged() {
        if (isShowReEnterPassword) {
            Drawable drawable1 = getResources().getDrawable(R.drawable.iv_show_active);
            drawable1.setBounds(new Rect(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()));
            etReEnterPassword.setCompoundDrawables(null, null, drawable1, null);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.iv_hide);
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            etReEnterPassword.setCompoundDrawables(null, null, drawable, null);
        }
        if (etReEnterPassword.getText().toString().isEmpty()) {
            Drawable drawable2 = getResources().getDrawable(R.drawable.iv_show_inactive);
            drawable2.setBounds(new Rect(0, 0, drawable2.getIntrinsicWidth(), drawable2.getIntrinsicHeight()));
            etReEnterPassword.setCompoundDrawables(null, null, drawable2, null);
        }

        tvReEnterPasswordErrorText.setVisibility(View.GONE);
    }

    /**
     * Switches between revealed text with the hide icon and masked text with the show-active icon,
     * and flips the flag to match. Because the text-change handler reads the same flag, the next
     * edit keeps the icon consistent with the masking.
     */
    public void onivNewPasswordEyeClick() {
        if (isShowNewPassword) {
            etPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Drawable drawable = getResources().getDrawable(R.drawable.iv_hide);
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            etPassword.setCompoundDrawables(null, null, drawable, null);
            isShowNewPassword = false;
        } else {
            etPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Drawable drawable1 = getResources().getDrawable(R.drawable.iv_show_active);
            drawable1.setBounds(new Rect(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()));
            etPassword.setCompoundDrawables(null, null, drawable1, null);
            isShowNewPassword = true;
        }
    }

    /**
     * Mirror of onivNewPasswordEyeClick for the confirmation field and its flag.
     */
    public void onivReEnterPasswordEyeClick() {
        if (isShowReEnterPassword) {
            etReEnterPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            Drawable drawable = getResources().getDrawable(R.drawable.iv_hide);
            drawable.setBounds(new Rect(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
            etReEnterPassword.setCompoundDrawables(null, null, drawable, null);
            isShowReEnterPassword = false;
        } else {
            etReEnterPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            Drawable drawable1 = getResources().getDrawable(R.drawable.iv_show_active);
            drawable1.setBounds(new Rect(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight()));
            etReEnterPassword.setCompoundDrawables(null, null, drawable1, null);
            isShowReEnterPassword = true;
        }
    }

    private void sendingResetPwdRequest() {
        // Starts from the default "authentication.reset_password" body held by PostDefaults,
        // converted to JSON text and mapped onto ResetPasswordRequest by Gson. The params are then
        // filled in and attached. accountId must hold a decimal number, because Long.parseLong
        // throws NumberFormatException otherwise. The reply comes back through this activity's
        // onResponse or onFailure.
        ResetPasswordRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.reset_password").toString(), ResetPasswordRequest.class);
        ResetPasswordParams params = new ResetPasswordParams();
        params.setApi_key(Constants.STATIC_API_KEY);
        params.setAccount_id(Long.parseLong(accountId));
        params.setCode(code);
        params.setNew_password(etPassword.getText().toString());

        request.setParams(params);

        new ResetPasswordRetro(ResetPasswordActivity.this, request).sendRequest();
    }

    private void resetPasswordView() {
        // Builds the success dialog from a custom layout on a transparent window and makes it
        // non-cancelable, so the login text is its only way out. Tapping it closes the dialog and
        // finishes this activity.
        AlertDialog.Builder builder = new AlertDialog.Builder(ResetPasswordActivity.this, R.style.PauseDialog);
        LinearLayout ll = (LinearLayout) LayoutInflater.from(ResetPasswordActivity.this).
                inflate(R.layout.reset_password_successfully_layout, null);

        Typeface mFont = AppCore.getAppFont(ResetPasswordActivity.this);
        Typeface headerFont = AppCore.getAppHeaderFont(ResetPasswordActivity.this);

        ((TextView) ll.findViewById(R.id.txtMessage)).setTypeface(headerFont);

        TextView txtLogin = ll.findViewById(R.id.txtLogin);
        txtLogin.setTypeface(mFont);
        txtLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlert();
                finish();
            }
        });
        alertDialog = builder.create();
        // Window settings are applied after create(), once the dialog's window exists.
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setView(ll);
        alertDialog.show();
    }

    private void dismissAlert() {
        // Does nothing if the dialog was never built or is already closed.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }
}
