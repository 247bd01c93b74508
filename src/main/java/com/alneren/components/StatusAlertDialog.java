/*
 * Inflates status_alert_layout into one dialog that the back key cannot close. showAlertMessage
 * sets the title and message and shows the dialog if it is hidden. showImage only sets the icon
 * and message, so the icon appears only if the dialog is already up or is shown afterwards. The
 * single button closes the dialog unless setYesButtonListener swaps in a handler that also calls
 * back.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.core.AppCore;

/**
 * A status message with an icon (success or alert) and one button.
 */
public class StatusAlertDialog {
    private final AlertDialog dialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final ImageView ivStatus;
    private final TextView btnYes;

    public StatusAlertDialog(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.status_alert_layout, null);
        tvTitle = layout.findViewById(R.id.tvTitle);
        tvMessage = layout.findViewById(R.id.tvMessage);
        ivStatus = layout.findViewById(R.id.ivStatus);
        btnYes = layout.findViewById(R.id.btnYes);
        tvTitle.setTypeface(AppCore.getAppHeaderFont(context));
        tvMessage.setTypeface(AppCore.getAppFontBold(context));
        btnYes.setTypeface(AppCore.getButtonFont(context));
        dialog = new AlertDialog.Builder(context, R.style.PauseDialog).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setCancelable(false);
        dialog.setView(layout, 0, 0, 0, 0);
        // Default handler only closes the dialog; setYesButtonListener replaces it.
        btnYes.setOnClickListener(v -> dismissAlert());
    }

    public void showAlertMessage(String title, String message) {
        tvTitle.setText(title);
        // A null or empty title hides the title view.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Does not show the dialog; a following showAlertMessage replaces this message, and nothing
     * hides the icon again on this instance.
     */
    public void showImage(int drawable, String message) {
        ivStatus.setImageResource(drawable);
        ivStatus.setVisibility(View.VISIBLE);
        tvMessage.setText(message);
    }

    public void setYesButtonListener(String label, final PositiveButtonListener listener) {
        btnYes.setText(label);
        btnYes.setOnClickListener(v -> {
            // The dialog is already closed when the listener runs.
            dismissAlert();
            listener.onYesClicked(v);
        });
    }

    public void dismissAlert() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface PositiveButtonListener {
        void onYesClicked(View view);
    }
}
