/*
 * Shows a centered, non-cancellable dialog with three radio choices: withdrawal, flowback and
 * withdrawal history. On Proceed, it opens the activity for the checked choice with a custom enter
 * animation. The constructor inflates the layout, applies three fonts, builds the one AlertDialog
 * and attaches both click handlers. Callers then use showAlertMessage, isShowing and dismissAlert,
 * all of which act on that same dialog instance. Both buttons play a sound through
 * SoundPoolManager before the dialog closes.
 */
package com.alneren.components;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.activities.WithdrawalFlowbackActivity;
import com.alneren.activities.WithdrawalHistoryActivity;
import com.alneren.activities.WithdrawalVerificationActivity;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

public class WithdrawalPopup {

    /**
     * Used to inflate the layout, to start the chosen activity and to play sounds, so it must be
     * able to launch activities.
     */
    private Context context;
    private AlertDialog dialog;


    public WithdrawalPopup(final Context context) {
        this.context = context;

        Typeface tf = AppCore.getAppHeaderFont(context);
        Typeface tf2 = AppCore.getAppFontBold(context);
        Typeface tf3 = AppCore.getButtonFont(context);

        // The PauseDialog style supplies the dialog's theme.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PauseDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        LinearLayout viewRoot = (LinearLayout) inflater.inflate(R.layout.withdrawal_popup_layout, null);

        TextView tvPleaseSelect = (TextView) viewRoot.findViewById(R.id.tvPleaseSelect);
        ImageView ivClosePopup = (ImageView) viewRoot.findViewById(R.id.ivClosePopup);
        final RadioButton rbWithdrawal = (RadioButton) viewRoot.findViewById(R.id.rbWithdrawal);
        final RadioButton rbFlowback = (RadioButton) viewRoot.findViewById(R.id.rbFlowback);
        final RadioButton rbWithdrawalHistory = (RadioButton) viewRoot.findViewById(R.id.rbWithdrawalHistory);
        RelativeLayout ivProceed = (RelativeLayout) viewRoot.findViewById(R.id.ivProceed);
        TextViewOutline tvProceed = (TextViewOutline) viewRoot.findViewById(R.id.tv_proceedtext);

        tvPleaseSelect.setTypeface(tf);
        rbWithdrawal.setTypeface(tf2);
        rbFlowback.setTypeface(tf2);
        rbWithdrawalHistory.setTypeface(tf2);
        tvProceed.setTypeface(tf3);

        dialog = alertDialogBuilder.create();
        // Window settings are applied after create(), when the dialog's window exists.
        dialog.getWindow().setGravity(Gravity.CENTER);
        // A transparent window background leaves only the inflated layout visible, with no default
        // dialog frame behind it.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both outside touches and the back key disabled, only the close image or Proceed can
        // close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Zero spacing so the custom layout fills the dialog area.
        dialog.setView(viewRoot, 0, 0, 0, 0);

        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close plays sound 3, while Proceed plays sound 2.
                SoundPoolManager.getInstance().play(context, 3);
                dismissAlert();
            }
        });

        ivProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolManager.getInstance().play(context, 2);
                // The checks run in this order, and at most one branch launches. If no radio
                // button is checked, nothing starts, but the dialog still closes below.
                if (rbWithdrawal.isChecked()) {
                    try {
                        Intent intent = new Intent(context, WithdrawalVerificationActivity.class);
                        Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
                        // Any exception from startActivity is only printed, so control still
                        // reaches dismissAlert.
                        context.startActivity(intent, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rbFlowback.isChecked()) {
                    try {
                        Intent intent = new Intent(context, WithdrawalFlowbackActivity.class);
                        Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
                        context.startActivity(intent, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (rbWithdrawalHistory.isChecked()) {
                    try {
                        Intent intent = new Intent(context, WithdrawalHistoryActivity.class);
                        Bundle options = ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
                        context.startActivity(intent, options);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Runs after every Proceed click, whichever branch ran and whether or not the
                // launch succeeded.
                dismissAlert();
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Shows the dialog built once in the constructor; nothing is re-inflated per call.
     */
    public void showAlertMessage() {
        dialog.show();
    }


    public void dismissAlert() {
        dialog.dismiss();
    }


}
