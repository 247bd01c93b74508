/*
 * Shows the stored mobile number and email, each with its verified state, and opens the matching
 * verification screen. Verified states come from shared preferences. When a
 * MobileEmailVerificationEvent arrives, the labels are refreshed by re-reading those preferences.
 * The fromWhere extra is forwarded to the verification screens. When it names the withdrawal
 * mobile condition, the mobile screen opens at once.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.core.AppCore;
import com.alneren.eventbus.MobileEmailVerificationEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The player's mobile number and email with whether each is verified; each leads to its
 * verification screen (changing a verified one). From the withdrawal conditions it goes straight
 * to the mobile.
 */
public class VerifyDetailsActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    /**
     * Arrives in the launching intent; it can be null when this screen is opened without it.
     */
    private String fromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_details);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        fromWhere = getIntent().getStringExtra("fromWhere");
        // Registration is paired with the unregister in onDestroy, so events can refresh the
        // labels for as long as this screen exists.
        EventBus.getDefault().register(this);
        ((TextView) findViewById(R.id.tvVerifyDetails)).setTypeface(AppCore.getAppHeaderFont(this));
        findViewById(R.id.ivClosePopup).setOnClickListener(v -> finish());
        findViewById(R.id.ivVerifyMobile).setOnClickListener(v -> openingVerification(MobileVerificationActivity.class, "mobile_activated"));
        findViewById(R.id.ivVerifyEmail).setOnClickListener(v -> openingVerification(EmailVerificationActivity.class, "email_activated"));
        populateView();
        // equalsIgnoreCase on a null fromWhere returns false, so this branch runs only when the
        // extra matches.
        if ("withdrawal_mobile_verify_condition".equalsIgnoreCase(fromWhere)) {
            openingVerification(MobileVerificationActivity.class, "mobile_activated");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops the bus from delivering events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void populateView() {
        // Missing values show as empty text marked not verified.
        showing(R.id.tvMobile, R.id.tvMobileStatus, sharedPreferences.getString("mobile", ""), sharedPreferences.getBoolean("mobile_activated", false));
        showing(R.id.tvEmail, R.id.tvEmailStatus, sharedPreferences.getString("email", ""), sharedPreferences.getBoolean("email_activated", false));
    }

    private void showing(int valueId, int statusId, String value, boolean verified) {
        ((TextView) findViewById(valueId)).setText(value);
        ((TextView) findViewById(statusId)).setText(verified ? R.string.verified : R.string.not_verified);
    }

    /**
     * A verified value is changed (editMode), an unverified one verified.
     */
    private void openingVerification(Class<?> screen, String verifiedKey) {
        Intent intent = new Intent(this, screen);
        // For example, mobile_activated true opens the mobile screen with editMode true, to change
        // the number instead of verifying it.
        intent.putExtra("editMode", sharedPreferences.getBoolean(verifiedKey, false));
        if (fromWhere != null) {
            intent.putExtra("fromWhere", fromWhere);
        }
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMobileEmailVerificationEvent(MobileEmailVerificationEvent event) {
        // The event's contents are not read; the labels are rebuilt from preferences.
        populateView();
    }
}
