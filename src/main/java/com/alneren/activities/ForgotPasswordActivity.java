/*
 * Asks for a mobile number, sends it as a forgot-password code request, and on success opens
 * MobileVerificationActivitySignUp with the account details the server returned. onCreate binds
 * the views and adds a text watcher that toggles the info and error hints. The proceed click
 * validates the field and calls sendingForgotPasswordRequest, which shows a progress dialog before
 * sending. onResponse and onFailure, the RetrofietListener callbacks, each dismiss that dialog;
 * onResponse acts only on the "forgotPassword" service type. A contact-support link opens the
 * phone dialer with a number read from shared preferences.
 */
package com.alneren.activities;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.api.forgotpassword.ForgotPasswordRequest;
import com.alneren.api.forgotpassword.ForgotPasswordRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.TextViewOutline;

import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity implements RetrofietListener {
    /**
     * ButterKnife.bind in onCreate fills these fields; they are null before that call.
     */
    @BindView(R.id.etMobile)
    AppCompatEditText etMobile;
    @BindView(R.id.tvMobileErrorText)
    TextView tvMobileErrorText;
    @BindView(R.id.tvMobileInfoText)
    TextView tvMobileInfoText;
    @BindView(R.id.tv_proceed)
    TextViewOutline tv_proceed;

    /**
     * Dialogs created once in onCreate and reused for every request and error.
     */
    MessageProgressDialog messageProgressDialog;
    MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forgot_password_layout);
        // Must come before settingFont and the text watcher, because both dereference the bound
        // fields.
        ButterKnife.bind(this);
        settingFont();

        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);


        // Keeps the hints in step with the field. Empty text hides both hints; any text shows the
        // info hint and clears an error left by an earlier proceed click.
        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int i1, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    tvMobileInfoText.setVisibility(View.GONE);
                    tvMobileErrorText.setVisibility(View.GONE);
                } else {
                    tvMobileInfoText.setVisibility(View.VISIBLE);
                    tvMobileErrorText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Applies the shared app typefaces: the header font for the title, the bold font for the body
     * texts and the input, and the button font for the proceed label.
     */
    private void settingFont() {
        Typeface appHeaderFont = AppCore.getAppHeaderFont(this);
        Typeface appFontBold = AppCore.getAppFontBold(this);
        Typeface buttonFont = AppCore.getButtonFont(this);

        TextView tvHeader = findViewById(R.id.tvHeader);
        TextView tvRetrieveText = findViewById(R.id.tvRetrieveText);
        TextView tvAssociated = findViewById(R.id.tvAssociated);
        TextView tvMobileInfoText_ = findViewById(R.id.tvMobileInfoText);
        TextView tvMobileErrorText_ = findViewById(R.id.tvMobileErrorText);



        etMobile.setTypeface(appFontBold);

        tv_proceed.setTypeface(buttonFont);

        tvHeader.setTypeface(appHeaderFont);
        tvRetrieveText.setTypeface(appFontBold);
        tvAssociated.setTypeface(appFontBold);
        tvMobileInfoText_.setTypeface(appFontBold);
        tvMobileErrorText_.setTypeface(appFontBold);

    }

    @OnClick(R.id.ivClosePopup)
    public void onivClosePopupClick() {
        finish();
    }

    /**
     * The empty check uses the untrimmed text while the request uses the trimmed text. For input "
     * 98 " the check passes and "98" is sent.
     */
    @OnClick(R.id.ivProceed)
    public void onivProceedClick() {

        if (etMobile.getText().toString().isEmpty()) {
            tvMobileInfoText.setVisibility(View.GONE);
            tvMobileErrorText.setVisibility(View.VISIBLE);
        } else {
            tvMobileErrorText.setVisibility(View.GONE);
            tvMobileInfoText.setVisibility(View.VISIBLE);


            sendingForgotPasswordRequest(etMobile.getText().toString().trim());

        }

    }

    @OnClick(R.id.tvContactSupportt)
    public void ontvContactSupportClick() {
        callCustomercare();
    }


    /**
     * Only replies tagged "forgotPassword" are handled. Any other reply is ignored and leaves the
     * progress dialog as it is.
     */
    @Override
    public void onResponse(JSONObject response, String serviceTypes) {
        Loggers.verbose("ForgotPasswordAPiResponse:" + response.toString());

        if (serviceTypes.equalsIgnoreCase("forgotPassword")) {
            messageProgressDialog.dismissProgress();

            try {

                // A reply without an "error" key counts as success. Each absent result field
                // becomes an empty string, while a missing "result" object throws and lands in the
                // outer catch, which shows the unexpected-error alert.
                if (!response.has("error")) {
                    JSONObject result = response.getJSONObject("result");

                    String mobile = (result.has("phone")) ? result.getString("phone") : "";
                    String email = (result.has("email")) ? result.getString("email") : "";
                    String account_id = (result.has("account_id")) ? result.getString("account_id") : "";
                    String username = (result.has("username")) ? result.getString("username") : "";
                    // This screen is finished before the verification screen starts. The extras
                    // carry the account details, and "from" marks the forgotpassword flow for the
                    // next screen.
                    finish();
                    try {
                        Intent intent = new Intent(ForgotPasswordActivity.this, MobileVerificationActivitySignUp.class);
                        Activity activity = ForgotPasswordActivity.this;
                        // Custom enter and exit animations, passed as the start options.
                        Bundle bundle = ActivityOptions.makeCustomAnimation(activity, R.anim.animation1, R.anim.animation2).toBundle();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("mobile", mobile);
                        intent.putExtra("email", email);
                        intent.putExtra("account_id", account_id);
                        intent.putExtra("username", username);
                        intent.putExtra("from", "forgotpassword");
                        ForgotPasswordActivity.this.startActivity(intent, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    tvMobileErrorText.setVisibility(View.GONE);
                } else {
                    // Server reported an error: show the error hint in place of the info hint.
                    tvMobileErrorText.setVisibility(View.VISIBLE);
                    tvMobileInfoText.setVisibility(View.GONE);
                }

            } catch (Exception e) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
                e.printStackTrace();
            }
        }
    }

    /**
     * Only logs and closes the progress dialog; the user sees no message from this path.
     */
    @Override
    public void onFailure(String serviceTypes, String responseMsg) {
        Loggers.verbose("ForgotPaswordActivity:" + responseMsg + ",," + serviceTypes);
        messageProgressDialog.dismissProgress();
    }

    /* sends the static api key and the mobile number to request a forgot password code */
    public void sendingForgotPasswordRequest(String numberStr) {
        // Builds the request by turning the default post template for send_forgot_password_code
        // into a string and reading it back as a ForgotPasswordRequest. Its params are then
        // replaced with the static API key and the number, in that order.
        ForgotPasswordRequest forgotPasswordRequest = new Gson().fromJson(PostDefaults.getDefaults("authentication.send_forgot_password_code").toString(), ForgotPasswordRequest.class);
        Object params[] = new Object[]{Constants.STATIC_API_KEY, numberStr};
        forgotPasswordRequest.setParams(params);
        // The log masks the API key as "***" and shows only the number.
        Loggers.verbose("VerifyOtpParams:" + new Gson().toJson(new Object[]{"***", numberStr}));
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));

        // Hands this activity, a RetrofietListener, to ForgotPasswordRetro together with the
        // request. The progress dialog shown above is dismissed only in onResponse for the
        // forgotPassword type or in onFailure.
        new ForgotPasswordRetro(this, forgotPasswordRequest).sendRequest();
    }

    public void callCustomercare() {
        // ACTION_DIAL opens the dialer with the number pre-filled and does not place the call. The
        // number comes from the "phone_number" entry of the App_Rummy_Pref preferences, read in
        // private mode.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getSharedPreferences("App_Rummy_Pref", 0).getString("phone_number", ""), null));
        // Starts the dialer only when some app can handle the intent; otherwise nothing happens
        // and no exception is thrown.
        if (intent.resolveActivity(getPackageManager()) != null) {
            ForgotPasswordActivity.this.startActivity(intent);
        }
    }
}
