/*
 * Builds a centered, non-cancelable dialog that lets the user choose between transaction and
 * withdrawal history, and either opens the withdrawal history screen or just closes. The
 * constructor does all of the setup. It inflates the layout, applies the app fonts, configures the
 * dialog window and wires the close and proceed clicks. Afterwards callers drive the single dialog
 * held in _dialog through showAlertMessage, isShowing and dismissAlert.
 */
package com.alneren.components;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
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
import com.alneren.activities.WithdrawalHistoryActivity;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

public class HistoryPopup {

    /**
     * Stored but not read here, because the click listeners capture the constructor's final
     * context parameter instead.
     */
    private Context _context;
    /**
     * Created once in the constructor, and every public method delegates to it.
     */
    private AlertDialog _dialog;

    public HistoryPopup(final Context context) {
        this._context = context;

        Typeface appHeaderFont = AppCore.getAppHeaderFont(context);
        Typeface appFontBold = AppCore.getAppFontBold(context);
        Typeface appButtonFont = AppCore.getButtonFont(context);

        AlertDialog.Builder popupBuilder = new AlertDialog.Builder(context, R.style.PauseDialog);

        // Inflated with a null parent because the dialog supplies the container. The layout root
        // must be a LinearLayout or this cast throws.
        LinearLayout alertLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.history_popup_layout, null);

        TextView tvPleaseSelect = alertLayout.findViewById(R.id.tvPleaseSelect);
        ImageView ivClose = alertLayout.findViewById(R.id.ivClosePopup);
        RelativeLayout ivProceed = alertLayout.findViewById(R.id.ivProceed);
        TextViewOutline tvProceed = alertLayout.findViewById(R.id.tv_proceed);
        RadioButton rbTRansaction = alertLayout.findViewById(R.id.rbTransaction);
        RadioButton rbWithdrawal = alertLayout.findViewById(R.id.rbWithdrawal);

        tvPleaseSelect.setTypeface(appHeaderFont);
        rbWithdrawal.setTypeface(appFontBold);
        rbTRansaction.setTypeface(appFontBold);
        tvProceed.setTypeface(appButtonFont);

        _dialog = popupBuilder.create();
        // getWindow can be used here only because create() has already run. The fully transparent
        // background removes the default dialog frame so the layout's own shape shows.
        _dialog.getWindow().setGravity(Gravity.CENTER);
        _dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // With both flags off, back presses and outside taps do nothing, so the close icon and
        // proceed are the only ways out.
        _dialog.setCanceledOnTouchOutside(false);
        _dialog.setCancelable(false);
        // Zero spacing on all four sides keeps the default dialog inset away from the custom
        // layout.
        _dialog.setView(alertLayout, 0, 0, 0, 0);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plays sound id 3 from the shared SoundPoolManager and then closes without
                // opening anything.
                SoundPoolManager.getInstance().play(context, 3);
                dismissAlert();
            }
        });

        ivProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolManager.getInstance().play(context, 2);
                // Only the withdrawal choice opens a screen. A checked transaction button, or no
                // selection at all, falls to the else branch and just closes.
                if(rbWithdrawal.isChecked()) {
                    try {
                        Intent intent = new Intent(context, WithdrawalHistoryActivity.class);
                        // Passes the two custom enter and exit animations as an options bundle on
                        // the launch.
                        Bundle optionsAnim = ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
                        context.startActivity(intent, optionsAnim);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    _dialog.dismiss();
                }
                // Runs after both branches, so proceed always leaves the popup closed.
                dismissAlert();
            }
        });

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

}
