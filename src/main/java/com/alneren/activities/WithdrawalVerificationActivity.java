/*
 * Shows how far the player is through the steps needed before withdrawing, and sends them on to
 * the next step. stage() turns the stored flags into 0, 1 or 2. onResume redraws the title,
 * button, progress bar and icons from that value each time the screen returns. The button opens
 * the screen for the first unfinished step.
 */
package com.alneren.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.utility.SoundPoolManager;

/**
 * The withdrawal path in three stages (profile with mobile, KYC, withdraw), drawn from the flags in
 * "Classic_Rummy_Pref" as Withdrawal_Conditions_Popup draws them; the button leads to the first
 * unfinished stage, and once all are done to WithdrawalFundsActivity.
 */
public class WithdrawalVerificationActivity extends AppCompatActivity {
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_stepwise_verification);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        findViewById(R.id.ivClosePopup).setOnClickListener(v -> {
            SoundPoolManager.getInstance().play(this, 3);
            finish();
        });
        findViewById(R.id.rl_updateBtn).setOnClickListener(v -> goingToStage());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume, so flags set on a step's screen show as soon as the player
        // comes back. The stage indexes the progress values 8, 50 and 92.
        int stage = stage();
        ((TextView) findViewById(R.id.tv_title)).setText(stage == 2 ? R.string.withdraw_funds : R.string.complete_the_steps_to_withdraw);
        ((TextView) findViewById(R.id.tv_UpdateBtn)).setText(stage == 2 ? R.string.withdraw_caps
                : stage == 1 ? R.string.complete_kyc_caps : R.string.update_profile_caps);
        ((ProgressBar) findViewById(R.id.progress_bar)).setProgress(new int[]{8, 50, 92}[stage]);
        // Icons of finished steps are dimmed: the profile icon from stage 1 on, the KYC icon only
        // at stage 2.
        findViewById(R.id.iv_profile).setAlpha(stage > 0 ? 0.3f : 1f);
        findViewById(R.id.iv_kyc).setAlpha(stage > 1 ? 0.3f : 1f);
    }

    /**
     * 0 while the mobile or the profile is not done, 1 while KYC is not approved, 2 when all are.
     */
    private int stage() {
        if (!sharedPreferences.getBoolean("mobile_activated", false) || !sharedPreferences.getBoolean("isProfileCompleted", false)) {
            return 0;
        }
        // Reached only with mobile and profile both done; KYC then decides between 1 and 2.
        return sharedPreferences.getBoolean("kyc_approved", false) ? 2 : 1;
    }

    private void goingToStage() {
        SoundPoolManager.getInstance().play(this, 2);
        Intent intent;
        // The mobile flag is checked on its own first, which splits stage 0. An inactive mobile
        // goes to verification, while an active mobile with an incomplete profile goes to the
        // profile screen.
        if (!sharedPreferences.getBoolean("mobile_activated", false)) {
            intent = new Intent(this, VerifyDetailsActivity.class).putExtra("fromWhere", "withdrawal_mobile_verify_condition");
        } else if (stage() == 0) {
            intent = new Intent(this, MyProfileActivity.class).putExtra("fromWhere", "withdrawal_profile_verify_condition");
        } else if (stage() == 1) {
            intent = new Intent(this, KycUploadActivity.class).putExtra("fromWhere", "withdrawal_kyc_verify_condition");
        } else {
            intent = new Intent(this, WithdrawalFundsActivity.class);
        }
        // This screen stays in the back stack, so returning to it runs onResume and recomputes the
        // stage.
        startActivity(intent);
    }
}
