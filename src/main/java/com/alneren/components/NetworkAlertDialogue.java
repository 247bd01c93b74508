package com.alneren.components;

import android.content.Context;

import com.alneren.R;

/**
 * Shown while the network is gone (SessionService's CLOSE quality); the app closes it when the
 * network returns.
 */
public class NetworkAlertDialogue {
    private final MessageAlertDialog dialog;
    private final Context context;

    public NetworkAlertDialogue(Context context) {
        this.context = context;
        dialog = new MessageAlertDialog(context);
    }

    public void showAlertMessage() {
        dialog.showAlertMessage(context.getString(R.string.app_name), context.getString(R.string.no_network_alert));
        dialog.setCancelButtonVisibility(android.view.View.GONE);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissAlert() {
        dialog.dismissAlert();
    }
}
