/*
 * Shows a non-cancelable dialog where the user requests and enters a withdrawal OTP. ButterKnife
 * binds the views and the click and text-change methods to this instance. Generate and validate
 * taps are passed on to the IOtpListener given to the constructor, and validation reaches it only
 * for a six-character trimmed code. A listener registered with SmsReceiver writes each received
 * message text into the input field, which triggers the same text-change handling as typing.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alneren.R;
import com.alneren.broadcast.SmsReceiver;
import com.alneren.core.AppCore;
import com.alneren.interfaces.SmsListener;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

public class WithdrawalOtpRequestDialog {

    private Context context;
    private AlertDialog dialog;
    private IOtpListener iOtpListener;

    @BindView(R.id.iv_generateotp)
    RoundedImageView iv_generateotp;
    @BindView(R.id.iv_validateotp)
    RoundedImageView iv_validateotp;
    @BindView(R.id.etAccountHolderName)
    AppCompatEditText etAccountHolderName;
    @BindView(R.id.ivGenerateOtp)
    RelativeLayout ivGenerateOtp;
    @BindView(R.id.ivValidateOtp)
    RelativeLayout ivValidateOtp;
    @BindView(R.id.tv_genearteotp)
    TextViewOutline tv_genearteotp;
    @BindView(R.id.tv_validateotp)
    TextViewOutline tv_validateotp;
    @BindView(R.id.tvOTPDetails)
    TextView tvOTPDetails;
    @BindView(R.id.tvOTPHint)
    TextView tvOTPHint;

    /**
     * otpListener is used by both button handlers without a null check, so callers must pass a
     * non-null listener.
     */
    public WithdrawalOtpRequestDialog(Context context, IOtpListener otpListener) {

        this.context = context;
        this.iOtpListener = otpListener;

        context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);

        final Typeface regularFont = AppCore.getAppHeaderFont(context);
        final Typeface boldFont = AppCore.getAppFontBold(context);
        final Typeface buttonFont = AppCore.getButtonFont(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PauseDialog);
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.withdrawal_otp_request_window, null);
        // Must run before the typeface calls below, because the annotated fields stay null until
        // ButterKnife binds them.
        ButterKnife.bind(this, dialogLayout);

        tvOTPDetails.setTypeface(regularFont);
        tvOTPHint.setTypeface(boldFont);
        etAccountHolderName.setTypeface(boldFont);
        tv_genearteotp.setTypeface(buttonFont);
        tv_validateotp.setTypeface(buttonFont);

        dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Sets the view with no extra spacing on any side.
        dialog.setView(dialogLayout, 0, 0, 0, 0);

        // The whole received message text replaces the field's contents.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                etAccountHolderName.setText(messageText);
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showAlertMessage() {
        dialog.show();
    }

    public void dismissAlert() {
        dialog.dismiss();
    }

    @OnClick(R.id.ivGenerateOtp)
    public void onivGenerateOtpClick(){
        SoundPoolManager.getInstance().play(context, 2);
        // No input is checked here. Requesting the code is left entirely to the listener.
        iOtpListener.generateOtp();
    }

    @OnClick(R.id.ivValidateOtp)
    public void onivValidateOtpClick(){
        SoundPoolManager.getInstance().play(context, 2);
        // A wrong length shows a toast and returns, so the listener only ever receives a
        // six-character string.
        if (!isValidOtp()) {
            Toast.makeText(context, context.getString(R.string.withdrawal_request_otp_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        iOtpListener.validateOtp(getOtp());
    }

    /**
     * Enables the validate button whenever the trimmed input is non-empty and dims it to 0.3 alpha
     * when empty. Enabling does not mean the code is valid: "12345" enables the button, but a tap
     * only shows the invalid-OTP toast.
     */
    @OnTextChanged(R.id.etAccountHolderName)
    public void onetEnterBranchLocationChanged() {
        // Clears any compound drawable on the input field on every text change.
        etAccountHolderName.setCompoundDrawables(null, null, null, null);
        if(getOtp().length()>0){
            ivValidateOtp.setEnabled(true);
            ivValidateOtp.setAlpha(1f);
        }else{
            ivValidateOtp.setEnabled(false);
            ivValidateOtp.setAlpha(0.3f);
        }
    }

    private boolean isValidOtp() {
        // Only the length is checked, not whether the characters are digits. Trimming happens
        // first, so " 123456 " passes, while "12 345" counts its inner space and is rejected.
        return getOtp().length() == 6;
    }

    private String getOtp() {
        return etAccountHolderName.getText().toString().trim();
    }


    /**
     * Implemented by the caller: generateOtp is called on each generate tap, and validateOtp
     * receives the trimmed six-character input.
     */
    public interface IOtpListener {
        void generateOtp();
        void validateOtp(String otpInput);
    }

    @OnClick(R.id.ivWithdrawalFundsClose)
    public void onivWithdrawalFundsClose(){
        // Plays sound 3 instead of the sound 2 used by the other buttons, then closes the dialog.
        SoundPoolManager.getInstance().play(context, 3);
        dismissAlert();
    }
}
