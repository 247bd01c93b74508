/*
 * Shows a stepwise dialog that gates withdrawal behind three stored flags in the
 * "Classic_Rummy_Pref" preferences: mobile_activated, isProfileCompleted and kyc_approved. The
 * constructor reads the flags once to choose the title, button text, step icons, round markers and
 * progress value. The button handler re-reads the same flags on each click. It routes to mobile
 * verification, the profile screen or KYC upload for the first false flag, or to goToReactView
 * when all three are true. goToReactView packs session, profile and withdrawal-limit values from
 * both preference files into intent extras and launches ActivityOne.
 */
package com.alneren.components;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.alneren.R;
import com.alneren.activities.ActivityOne;
import com.alneren.activities.KycUploadActivity;
import com.alneren.activities.MyProfileActivity;
import com.alneren.activities.VerifyDetailsActivity;
import com.alneren.activities.WithdrawalVerificationActivity;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

public class Withdrawal_Conditions_Popup {

    /**
     * Needed to read preferences and resources, inflate the layout, start every target activity
     * and play sounds.
     */
    private Context context;
    private AlertDialog dialog;
    /**
     * sharedPreferences holds the user, session and step flags; appsharedPreferences holds
     * withdrawal limits and a per-user click marker.
     */
    private SharedPreferences sharedPreferences, appsharedPreferences;
    private LinearLayout viewRoot;

    public Withdrawal_Conditions_Popup(final Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appsharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);

        Typeface tf = AppCore.getAppHeaderFont(context);
        Typeface tf2 = AppCore.getAppFont(context);
        Typeface tf3 = AppCore.getButtonFont(context);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PauseDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the root's own layout params are not applied; the dialog
        // decides the size.
        viewRoot = (LinearLayout) inflater.inflate(R.layout.activity_withdrawal_stepwise_verification, null);

        TextViewOutline tvUpdateBtn = (TextViewOutline) viewRoot.findViewById(R.id.tv_UpdateBtn);
        TextView tvTitle = (TextView) viewRoot.findViewById(R.id.tv_title);
        ImageView ivClosePopup = (ImageView) viewRoot.findViewById(R.id.ivClosePopup);
        AppCompatImageView ivkyc = (AppCompatImageView) viewRoot.findViewById(R.id.iv_kyc);
        AppCompatImageView ivprofile = (AppCompatImageView) viewRoot.findViewById(R.id.iv_profile);
        AppCompatImageView ivwithdrawal = (AppCompatImageView) viewRoot.findViewById(R.id.iv_withdrawal);
        AppCompatImageView ivLeftRoundSet = (AppCompatImageView) viewRoot.findViewById(R.id.iv_left_round);
        AppCompatImageView ivMiddleRoundSet = (AppCompatImageView) viewRoot.findViewById(R.id.iv_middle_round);
        AppCompatImageView ivRightRoundSet = (AppCompatImageView) viewRoot.findViewById(R.id.iv_right_round);
        RelativeLayout rlUpdateBtn = (RelativeLayout) viewRoot.findViewById(R.id.rl_updateBtn);

        ProgressBar progressBar = (ProgressBar) viewRoot.findViewById(R.id.progress_bar);
        TextView tvProfile = (TextView) viewRoot.findViewById(R.id.tv_profile);
        TextView tvkyc = (TextView) viewRoot.findViewById(R.id.tv_kyc);
        TextView tvwithdrawal = (TextView) viewRoot.findViewById(R.id.tv_withdrawal);
        TextView tvProfileBold = (TextView) viewRoot.findViewById(R.id.tv_profilee);
        TextView tvkycBold = (TextView) viewRoot.findViewById(R.id.tv_kycc);
        TextView tvwithdrawalBold = (TextView) viewRoot.findViewById(R.id.tv_withdrawall);

        tvTitle.setTypeface(tf);
        tvUpdateBtn.setTypeface(tf3);
        tvkycBold.setTypeface(tf2);
        tvProfileBold.setTypeface(tf2);
        tvwithdrawalBold.setTypeface(tf2);
        tvkyc.setTypeface(tf);
        tvProfile.setTypeface(tf);
        tvwithdrawal.setTypeface(tf);

        dialog = alertDialogBuilder.create();

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // AlertDialog.setView spacing is in pixels, so the view sits 100 px in from the left and
        // right edges of the dialog area.
        dialog.setView(viewRoot, 100, 0, 100, 0);

        // The flags are tested in the same order as in the click handler: mobile, then profile,
        // then KYC, and the first false flag decides the state shown. Missing keys default to
        // false, so preferences with no stored flags land in the last else branch.
        if (sharedPreferences.getBoolean("mobile_activated", false)) {
            //profile Step is completed
            if (sharedPreferences.getBoolean("isProfileCompleted", false)) {
                //if kyc steps is completed user can proceed for withdraw
                if (sharedPreferences.getBoolean("kyc_approved", false)) {
                    // All three steps are done: the button reads withdraw, the left and middle
                    // round markers show ticks, the right marker is green, and the withdrawal icon
                    // uses its ongoing image.
                    tvUpdateBtn.setText(context.getResources().getString(R.string.withdraw_caps));
                    tvTitle.setText(context.getResources().getString(R.string.withdraw_funds));
                    ivLeftRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_tick_round));
                    ivMiddleRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_tick_round));
                    ivRightRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_green_round));
                    ivprofile.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_complete_profile));
                    ivkyc.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_kyc));
                    ivwithdrawal.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_exclusion_ongoing));
                    // Fades the profile and KYC icons and both of their labels to 30% opacity,
                    // leaving the withdrawal step at full opacity.
                    ivprofile.setAlpha(0.3f);
                    ivkyc.setAlpha(0.3f);
                    tvProfile.setAlpha(0.3f);
                    tvkyc.setAlpha(0.3f);
                    tvProfileBold.setAlpha(0.3f);
                    tvkycBold.setAlpha(0.3f);
                    // Progress is set to 92, against 50 and 8 in the other states.
                    progressBar.setProgress(92);
                }
                //user need to complete the kyc steps for user can proceed for withdraw.
                else {
                    // Mobile and profile are done but KYC is not: the left marker shows a tick,
                    // the middle one is green, the right one is blank, and only the profile icon
                    // and labels are faded.
                    tvUpdateBtn.setText(context.getResources().getString(R.string.complete_kyc_caps));
                    tvTitle.setText(context.getResources().getString(R.string.complete_the_steps_to_withdraw));
                    ivLeftRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_tick_round));
                    ivMiddleRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_green_round));
                    ivRightRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_blank_round));
                    ivprofile.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_complete_profile));
                    ivkyc.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_kyc_ongoing));
                    ivwithdrawal.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_exclusion));
                    ivprofile.setAlpha(0.3f);
                    tvProfile.setAlpha(0.3f);
                    tvProfileBold.setAlpha(0.3f);
                    progressBar.setProgress(50);
                }
            }
            //update the profile Step, Steps are not completed for user can't proceed for withdraw
            else {
                // Profile is incomplete: the left marker is green, the other two are blank, and no
                // view is faded.
                tvUpdateBtn.setText(context.getResources().getString(R.string.update_profile_caps));
                tvTitle.setText(context.getResources().getString(R.string.complete_the_steps_to_withdraw));
                ivLeftRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_green_round));
                ivMiddleRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_blank_round));
                ivRightRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_blank_round));
                ivprofile.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_complete_profile_ongoing));
                ivkyc.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_kyc));
                ivwithdrawal.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_exclusion));
                progressBar.setProgress(8);
            }
        }
        //update the mobile Step, Steps are not completed for user can't proceed for withdraw
        else {
            // This produces exactly the same text, images and progress of 8 as the
            // profile-incomplete branch. Only the click handler tells the two apart, sending this
            // case to VerifyDetailsActivity instead of MyProfileActivity.
            tvUpdateBtn.setText(context.getResources().getString(R.string.update_profile_caps));
            tvTitle.setText(context.getResources().getString(R.string.complete_the_steps_to_withdraw));
            ivLeftRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_green_round));
            ivMiddleRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_blank_round));
            ivRightRoundSet.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_blank_round));
            ivprofile.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_complete_profile_ongoing));
            ivkyc.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_kyc));
            ivwithdrawal.setImageDrawable(context.getResources().getDrawable(R.drawable.iv_withdrawal_exclusion));
            progressBar.setProgress(8);
        }

        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolManager.getInstance().play(context, 3);
                dismissAlert();
            }
        });
        rlUpdateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read again on each click rather than reused from the constructor.
                // If they change after construction, the click follows the new values while the
                // visuals stay as they were built.
                if (sharedPreferences.getBoolean("mobile_activated", false)) {
                    if (sharedPreferences.getBoolean("isProfileCompleted", false)) {
                        if (sharedPreferences.getBoolean("kyc_approved", false)) {
                            // Before launching, the handler stores "1" under the user name plus
                            // "withdrawal_click". For example, userName "player1" gives the key
                            // "player1withdrawal_click", and a missing name gives just
                            // "withdrawal_click".
                            appsharedPreferences.edit().putString(sharedPreferences.getString("userName", "") + "withdrawal_click", "1").apply();
                            goToReactView();
                        } else {
                            // These three routes start another activity but leave this dialog
                            // open; only goToReactView dismisses it.
                            goToKYCVerification();
                        }
                    } else {
                        goToProfileVerification();
                    }
                } else {
                    goToMobileVerification();
                }
            }
        });
    }

    /**
     * Each helper starts its target with the shared enter animation and a fromWhere extra naming
     * the condition that sent the user there.
     */
    private void goToMobileVerification() {
        Intent intent = new Intent(context, VerifyDetailsActivity.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
        intent.putExtra("fromWhere", "withdrawal_mobile_verify_condition");
        context.startActivity(intent, bndlanimation);
    }

    private void goToProfileVerification() {
        Intent intent = new Intent(context, MyProfileActivity.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
        intent.putExtra("fromWhere", "withdrawal_profile_verify_condition");
        context.startActivity(intent, bndlanimation);
    }

    private void goToKYCVerification() {
        Intent intent = new Intent(context, KycUploadActivity.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
        intent.putExtra("fromWhere", "withdrawal_kyc_verify_condition");
        context.startActivity(intent, bndlanimation);
    }

    private void goToWithdrwal() {
        Intent intent = new Intent(context, WithdrawalVerificationActivity.class);
        Bundle bndlanimation =
                ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
        intent.putExtra("fromWhere", "withdrawal_profile_verify_condition");
        context.startActivity(intent, bndlanimation);
    }

    /**
     * Dismisses the dialog before launching. String extras fall back to "" when the key is
     * missing, so the target screen always receives a value for every key.
     */
    public void goToReactView() {
        dialog.dismiss();
        SoundPoolManager.getInstance().play(context, 2);
        Intent intent = ActivityOne.createIntent(context);
        intent.putExtra("screen", "WITHDRAWL_FUNDS");
        intent.putExtra("session_id", sharedPreferences.getString("SessionID", ""));
        intent.putExtra("account_id", sharedPreferences.getString("accountID", ""));
        intent.putExtra("username", sharedPreferences.getString("userName", ""));
        intent.putExtra("firstName", sharedPreferences.getString("first_name", ""));
        intent.putExtra("lastName", sharedPreferences.getString("last_name", ""));
        intent.putExtra("email_address", sharedPreferences.getString("email", ""));
        intent.putExtra("address", sharedPreferences.getString("address", ""));
        intent.putExtra("phone", sharedPreferences.getString("mobile", ""));
        intent.putExtra("apiKey", Constants.STATIC_API_KEY);
        intent.putExtra("janusBaseUrl", "https://beta-api.service.example/");
        intent.putExtra("cashoutBaseUrl", "https://cashout-api.service.example/");
        // When nothing is stored, the withdrawal limits default to 200 and 50000.
        intent.putExtra("minAmount", appsharedPreferences.getInt("minWithdrawalLimit", 200));
        intent.putExtra("maxAmount", appsharedPreferences.getInt("maxWithdrawalLimit", 50000));
        // minDepositAmount and freeze_flowback are both filled from the key
        // profile_freeze_flowback, defaulting to 0. maxDepositAmount is fixed at 20000.
        intent.putExtra("minDepositAmount", appsharedPreferences.getInt("profile_freeze_flowback", 0));
        intent.putExtra("maxDepositAmount", 20000);
        intent.putExtra("depositAnalyticsBaseUrl", "https://analytics.service.example:3002");
        // When not stored, the time check defaults to on and withdrawalLimitTime defaults to 12.
        intent.putExtra("doWithdrawTimeCheck", appsharedPreferences.getBoolean("doWithdrawTimeCheck", true));
        intent.putExtra("withdrawalLimitTime", appsharedPreferences.getInt("withdrawalLimitTime", 12));
        intent.putExtra("freeze_flowback",appsharedPreferences.getInt("profile_freeze_flowback", 0));
        // Unlike the goTo helpers, this starts ActivityOne with no animation options.
        context.startActivity(intent);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showAlertMessage() {
        dialog.show();
        // setLayout runs after show() so the dialog's first layout pass does not override it. The
        // window becomes as wide as the screen in pixels, with height wrapping the content.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void dismissAlert() {
        dialog.dismiss();
    }


}
