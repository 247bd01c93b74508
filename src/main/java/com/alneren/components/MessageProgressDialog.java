/*
 * Inflates message_progress_layout into one dialog. showProgress updates the message and shows the
 * window only if it is hidden, so repeated calls just change the text. dismissProgress closes it
 * only when it is showing.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.core.AppCore;

/**
 * A spinner with a message while a call is under way; dismissing it twice is harmless.
 */
public class MessageProgressDialog {
    private final AlertDialog dialog;
    private final TextView tvMessage;

    public MessageProgressDialog(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.message_progress_layout, null);
        tvMessage = layout.findViewById(R.id.tvMessage);
        tvMessage.setTypeface(AppCore.getAppFontBold(context));
        dialog = new AlertDialog.Builder(context, R.style.PauseDialog).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // The back key cannot close it, so every caller that shows it must call dismissProgress on
        // both the success path and the failure path.
        dialog.setCancelable(false);
        dialog.setView(layout, 0, 0, 0, 0);
    }

    public void showProgress(String message) {
        tvMessage.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgress() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
