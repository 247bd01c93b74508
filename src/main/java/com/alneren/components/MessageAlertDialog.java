/*
 * Inflates message_alert_layout into one centred dialog that is reused for every message. The show
 * methods only switch the logo, set the title and message, and show the window if it is hidden.
 * Each listener setter relabels its button and installs a handler that dismisses first and then
 * calls the caller's listener. OK and Yes drive the same button, so whichever setter ran last
 * decides what it does.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.core.AppCore;

/**
 * The app's message box: a title, a message, OK and an optional Cancel. The button listeners may
 * be set before or after it shows; without one, a button just closes it.
 */
public class MessageAlertDialog {

    private final AlertDialog dialog;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final TextView btnOk;
    private final TextView btnCancel;
    private final View ivLogo;

    public MessageAlertDialog(Context context) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.message_alert_layout, null);
        tvTitle = layout.findViewById(R.id.tvTitle);
        tvMessage = layout.findViewById(R.id.tvMessage);
        btnOk = layout.findViewById(R.id.btnOk);
        btnCancel = layout.findViewById(R.id.btnCancel);
        ivLogo = layout.findViewById(R.id.ivLogo);
        tvTitle.setTypeface(AppCore.getAppHeaderFont(context));
        tvMessage.setTypeface(AppCore.getAppFontBold(context));
        btnOk.setTypeface(AppCore.getButtonFont(context));
        btnCancel.setTypeface(AppCore.getButtonFont(context));

        dialog = new AlertDialog.Builder(context, R.style.PauseDialog).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With back and outside taps disabled, the dialog closes only through its buttons or
        // dismissAlert.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(layout, 0, 0, 0, 0);
        // Default handlers only close the dialog; the listener setters replace them.
        btnOk.setOnClickListener(v -> dismissAlert());
        btnCancel.setOnClickListener(v -> dismissAlert());
    }

    public void showAlertMessage(String title, String message) {
        // Reset on every call because the dialog is reused; otherwise a logo turned on by
        // showAlertMessageWithLogo would stay on later messages.
        ivLogo.setVisibility(View.GONE);
        show(title, message);
    }

    public void showAlertMessageWithLogo(String title, String message) {
        ivLogo.setVisibility(View.VISIBLE);
        show(title, message);
    }

    /**
     * Behaves exactly like showAlertMessage, with the logo hidden.
     */
    public void showAlertMessageWithTitleForWithDraw(String title, String message) {
        showAlertMessage(title, message);
    }

    private void show(String title, String message) {
        tvTitle.setText(title);
        // A null or empty title hides the title view instead of leaving a blank line.
        tvTitle.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        // Calling again while visible only swaps the text in place.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE, and the setting persists
     * across later messages on this instance.
     */
    public void setCancelButtonVisibility(int visibility) {
        btnCancel.setVisibility(visibility);
    }

    public void setOkButtonListener(String label, final OkButtonListener listener) {
        btnOk.setText(label);
        btnOk.setOnClickListener(v -> {
            // Dismissing before the listener runs means a listener that shows this dialog again
            // with new text gets a fresh show.
            dismissAlert();
            listener.onOkClicked(v);
        });
    }

    public void setYesButtonListener(String label, final PositiveButtonListener listener) {
        btnOk.setText(label);
        btnOk.setOnClickListener(v -> {
            dismissAlert();
            listener.onYesClicked(v);
        });
    }

    public void setCancelButtonListener(String label, final NegativeButtonListener listener) {
        btnCancel.setText(label);
        btnCancel.setOnClickListener(v -> {
            dismissAlert();
            listener.onCancelClicked(v);
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissAlert() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public interface OkButtonListener {
        void onOkClicked(View view);
    }

    public interface PositiveButtonListener {
        void onYesClicked(View view);
    }

    public interface NegativeButtonListener {
        void onCancelClicked(View view);
    }
}
