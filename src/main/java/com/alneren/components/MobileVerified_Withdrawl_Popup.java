/*
 * Shows an OK-only MessageAlertDialog asking the player to complete their profile. OK opens
 * MyProfileActivity with fromWhere set to withdrawal_profile_verify_condition and then finishes
 * the current screen, so the context must be an Activity.
 */
package com.alneren.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alneren.R;
import com.alneren.activities.MyProfileActivity;

/**
 * Shown in the withdrawal flow once the mobile is verified: the profile comes next.
 */
public class MobileVerified_Withdrawl_Popup {
    private final Context context;
    private final MessageAlertDialog dialog;

    public MobileVerified_Withdrawl_Popup(Context context) {
        this.context = context;
        dialog = new MessageAlertDialog(context);
    }

    public void showAlertMessage() {
        dialog.showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.mobile_verified_complete_profile));
        dialog.setCancelButtonVisibility(View.GONE);
        dialog.setOkButtonListener(context.getString(R.string.ok), view -> {
            // The wrapper has already dismissed before this listener runs, so this call finds the
            // dialog hidden and does nothing.
            dialog.dismissAlert();
            Intent intent = new Intent(context, MyProfileActivity.class);
            intent.putExtra("fromWhere", "withdrawal_profile_verify_condition");
            context.startActivity(intent);
            ((Activity) context).finish();
        });
    }
}
