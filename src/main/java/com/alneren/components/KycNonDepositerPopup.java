/*
 * Shows a MessageAlertDialog with the app name as title and the depositors-only KYC message, with
 * Cancel visible. OK is relabelled as add cash and opens DepositActivity after the dialog has
 * dismissed itself.
 */
package com.alneren.components;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alneren.R;
import com.alneren.activities.DepositActivity;

/**
 * KYC in a restricted region is for depositors: this offers the first deposit.
 */
public class KycNonDepositerPopup {
    private final Context context;
    private final MessageAlertDialog dialog;

    public KycNonDepositerPopup(Context context) {
        this.context = context;
        dialog = new MessageAlertDialog(context);
    }

    public void showAlertMessage() {
        dialog.showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.kyc_for_depositors));
        dialog.setCancelButtonVisibility(View.VISIBLE);
        dialog.setOkButtonListener(context.getString(R.string.add_cash), view -> context.startActivity(new Intent(context, DepositActivity.class)));
    }
}
