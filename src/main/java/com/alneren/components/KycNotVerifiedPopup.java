/*
 * Shows a blocking dialog telling the user their KYC is not verified, with a choice to upload now
 * or later. During construction, ButterKnife binds the annotated views and both click handlers
 * through the generated KycNotVerifiedPopup_ViewBinding. Either choice closes the dialog and
 * finishes the host screen, and upload now first launches KycUploadActivity. Because of this, the
 * context passed in must be an Activity.
 */
package com.alneren.components;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.activities.KycUploadActivity;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

public class KycNotVerifiedPopup {

    /**
     * Set by ButterKnife.bind in the constructor and null before that. They are not private
     * because the generated binding class assigns them directly.
     */
    @BindView(R.id.tvKycNotVerified) TextView tvKycNotVerified;
    @BindView(R.id.tvKycVerificationLater) TextView tvKycVerificationLater;
    @BindView(R.id.tv_uploadnow) TextViewOutline tv_uploadnow;

    /**
     * Both click paths cast this to Activity to finish it, so any other Context type throws
     * ClassCastException on click.
     */
    private Context _context;
    private AlertDialog _dialog;

    public KycNotVerifiedPopup(final Context context) {
        this._context = context;

        Typeface appFontBold = AppCore.getAppFontBold(context);
        Typeface appButtonFont = AppCore.getButtonFont(context);

        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context, R.style.PauseDialog);

        LinearLayout alertLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.kyc_not_verified_layout, null);

        // Must run before the setTypeface calls below, which would otherwise hit null fields.
        ButterKnife.bind(this, alertLayout);

        tvKycNotVerified.setTypeface(appFontBold);
        tvKycVerificationLater.setTypeface(appFontBold);
        tv_uploadnow.setTypeface(appButtonFont);

        _dialog = popupBuilder.create();
        _dialog.getWindow().setGravity(Gravity.CENTER);
        _dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.setCancelable(false);
        _dialog.setView(alertLayout, 0, 0, 0, 0);

    }

    public boolean isShowing() {
        return _dialog.isShowing();
    }

    public void showAlertMessage() {
        _dialog.show();
    }

    public void dismissAlert() {
            _dialog.dismiss();
    }

    /**
     * The binding class attaches this to the ivUploadNow view through a debounced listener.
     */
    @OnClick(R.id.ivUploadNow)
    public void onivUploadNowClick() {
        SoundPoolManager.getInstance().play(_context, 2);
        // showKyc already finishes the host Activity. The dialog is dismissed after that call.
        showKyc();
        dismissAlert();
    }

    @OnClick(R.id.tvKycVerificationLater)
    public void ontvKycVerificationLaterClick() {
        // Plays the same sound id 2 as upload now, then closes the dialog and the host screen
        // without launching anything.
        SoundPoolManager.getInstance().play(_context, 2);
        dismissAlert();
        ((Activity)_context).finish();
    }

    /**
     * Starts KycUploadActivity with extra "from" set to "kyc" and the custom animations. A launch
     * failure is caught and logged, and the host Activity is finished in either case.
     */
    private void showKyc() {

        try {
            Intent intent = new Intent(_context, KycUploadActivity.class);
            Bundle optionsAnim = ActivityOptions.makeCustomAnimation(_context, R.anim.animation1, R.anim.animation2).toBundle();
            intent.putExtra("from","kyc");
            _context.startActivity(intent, optionsAnim);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((Activity)_context).finish();
    }
}
