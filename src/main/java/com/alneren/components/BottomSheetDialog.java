/*
 * Wraps one AlertDialog pinned to the bottom of the screen. Its layout holds three panels and a
 * message area, and showDialogue picks which are visible from a side keyword compared
 * case-insensitively. The context must be an AddCashDepositActivity, because the apply button and
 * showingMessage cast it and call back for coupon validation, closing the page or opening limits.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.activities.AddCashDepositActivity;
import com.alneren.activities.KycUploadActivity;
import com.alneren.core.AppCore;

/**
 * The add-cash sheet at the bottom of the screen: entering a coupon code ("coupon"), the applied
 * coupon ("couponconfirm"), the deposit done ("success"), and why a deposit can't be made:
 * a restricted state ("location"), KYC needed ("nonkyc") or a responsible-gaming limit reached
 * ("rgweek", "rgmonth").
 */
public class BottomSheetDialog {
    private final AlertDialog dialog;
    private final Context context;
    private final View llCouponEntry, llCouponConfirm, llSuccess, llMessage;
    private final TextView tvSheetMessage, btSheetAction;
    private final EditText etCouponCode;
    private final TextView tvCouponError, tvAppliedCode, tvAppliedDesc, tvSuccessAmount;

    public BottomSheetDialog(final Context context) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_layout, null);
        llMessage = layout.findViewById(R.id.llMessage);
        tvSheetMessage = layout.findViewById(R.id.tvSheetMessage);
        btSheetAction = layout.findViewById(R.id.btSheetAction);
        llCouponEntry = layout.findViewById(R.id.llCouponEntry);
        llCouponConfirm = layout.findViewById(R.id.llCouponConfirm);
        llSuccess = layout.findViewById(R.id.llSuccess);
        etCouponCode = layout.findViewById(R.id.etCouponCode);
        tvCouponError = layout.findViewById(R.id.tvCouponError);
        tvAppliedCode = layout.findViewById(R.id.tvAppliedCode);
        tvAppliedDesc = layout.findViewById(R.id.tvAppliedDesc);
        tvSuccessAmount = layout.findViewById(R.id.tvSuccessAmount);
        tvAppliedCode.setTypeface(AppCore.getAppHeaderFont(context));
        layout.findViewById(R.id.btApplyCoupon).setOnClickListener(v -> {
            tvCouponError.setVisibility(View.GONE);
            // Since getTheCouponCode trims, a code of only spaces counts as empty and shows the
            // error without contacting the activity.
            if (getTheCouponCode().isEmpty()) {
                handlingErrorText(1);
            } else {
                ((AddCashDepositActivity) context).validatingTheCoupon(getTheCouponCode());
            }
        });
        layout.findViewById(R.id.ivCloseSheet).setOnClickListener(v -> dismissAlert());
        dialog = new AlertDialog.Builder(context, R.style.PauseDialog).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        // A fully transparent background lets the layout's own shape show instead of the dialog
        // frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setView(layout, 0, 0, 0, 0);
    }

    public String getTheCouponCode() {
        return etCouponCode.getText().toString().trim();
    }

    /**
     * 0: the server refused the code; 1: no code entered.
     */
    public void handlingErrorText(int error) {
        // Any value other than 0 falls through to the empty-code message.
        tvCouponError.setText(error == 0 ? R.string.coupon_invalid : R.string.coupon_empty);
        tvCouponError.setVisibility(View.VISIBLE);
    }

    public void settingValues(String code, String description) {
        tvAppliedCode.setText(code);
        tvAppliedDesc.setText(description);
    }

    public void showDialogue(String side, String amount) {
        // Each panel shows only for its own side, so for rgweek, rgmonth, location or nonkyc all
        // three are hidden and showingMessage shows the message area. side must not be null.
        llCouponEntry.setVisibility(side.equalsIgnoreCase("coupon") ? View.VISIBLE : View.GONE);
        llCouponConfirm.setVisibility(side.equalsIgnoreCase("couponconfirm") ? View.VISIBLE : View.GONE);
        llSuccess.setVisibility(side.equalsIgnoreCase("success") ? View.VISIBLE : View.GONE);
        // The amount is written even when the success panel is hidden. For the rg sides, the same
        // value fills the limit message.
        tvSuccessAmount.setText(amount);
        showingMessage(side, amount);
        // Only the coupon entry view is reset, so reopening it starts blank.
        if (side.equalsIgnoreCase("coupon")) {
            etCouponCode.setText("");
            tvCouponError.setVisibility(View.GONE);
        }
        // Switching sides on a sheet that is already visible just updates the views instead of
        // calling show again.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showingMessage(String side, String amount) {
        AddCashDepositActivity host = (AddCashDepositActivity) context;
        boolean rg = side.equalsIgnoreCase("rgweek") || side.equalsIgnoreCase("rgmonth");
        // An unmatched side such as "success" hides the message area and leaves the button's
        // earlier text and listener in place, out of sight.
        llMessage.setVisibility(rg || side.equalsIgnoreCase("location") || side.equalsIgnoreCase("nonkyc") ? View.VISIBLE : View.GONE);
        if (rg) {
            // For example, side "rgweek" with amount "5000" picks rg_weekly_reached and passes
            // "5000" as its format argument.
            tvSheetMessage.setText(context.getString(side.equalsIgnoreCase("rgweek") ? R.string.rg_weekly_reached : R.string.rg_monthly_reached, amount));
            btSheetAction.setText(R.string.rg_limits_title);
            // Each call replaces the button's listener, so it acts for the last side shown.
            btSheetAction.setOnClickListener(v -> host.redirectingToRG());
        } else if (side.equalsIgnoreCase("location")) {
            tvSheetMessage.setText(R.string.deposit_location_restricted);
            btSheetAction.setText(R.string.ok);
            btSheetAction.setOnClickListener(v -> host.closingTheDepositPage());
        } else if (side.equalsIgnoreCase("nonkyc")) {
            tvSheetMessage.setText(R.string.deposit_kyc_needed);
            btSheetAction.setText(R.string.upload_kyc);
            btSheetAction.setOnClickListener(v -> {
                context.startActivity(new Intent(context, KycUploadActivity.class));
                host.closingTheDepositPage();
            });
        }
    }

    public void dismissAlert() {
        // The guard makes closing an already hidden sheet do nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
