/*
 * Shows a non-cancelable offer dialog whose instruction text is HTML passed to showMessage. Its
 * deposit button opens DepositActivity with a custom animation and then closes the dialog. Both
 * showMessage and dismissAlert post their work to a Handler. The Handler belongs to the thread
 * that built the dialog, so the text change, show and dismiss run in posting order on that thread.
 */
package com.alneren.components;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.activities.DepositActivity;
import com.alneren.core.AppCore;
import com.alneren.utility.CustomTagHandler;
import com.alneren.utility.TextViewOutline;

public class SpecialOfferDialog {

    private AlertDialog alertDialog;
    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the dialog.
     */
    private Handler handler = new Handler();
    private final RelativeLayout rootView;
    private TextView tvSpecialOfferInstructions;

    public SpecialOfferDialog(final Context context) {

        final Typeface regularFont = AppCore.getAppFontBold(context);
        final Typeface headerFont = AppCore.getAppHeaderFont(context);
        final Typeface buttonFont = AppCore.getButtonFont(context);
        final AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PauseDialog);

        rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.special_offer_dialog_layout, null);
        tvSpecialOfferInstructions = (TextView)rootView.findViewById(R.id.tvSpecialOfferInstructions);
        tvSpecialOfferInstructions.setTypeface(regularFont);
        // Lets long offer text scroll inside the TextView instead of being cut off.
        tvSpecialOfferInstructions.setMovementMethod(new ScrollingMovementMethod());

        ImageView ivClosePopup = (ImageView) rootView.findViewById(R.id.ivClosePopup);
        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlert();
            }
        });



        RelativeLayout ivDepositNow = (RelativeLayout) rootView.findViewById(R.id.ivDepositNow);
        TextViewOutline tv_deposittext = (TextViewOutline) rootView.findViewById(R.id.tv_deposittext);
        tv_deposittext.setTypeface(buttonFont);
        ivDepositNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the activity fails to launch, the error is printed and the dialog is still
                // dismissed below.
                try {
                    Intent intent = new Intent(context, DepositActivity.class);
                    Bundle animBundle = ActivityOptions.makeCustomAnimation(context, R.anim.animation1, R.anim.animation2).toBundle();
                    context.startActivity(intent, animBundle);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                dismissAlert();
            }
        });


        alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);

        alertDialog.setView(rootView);

    }

    public void showMessage(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The text is parsed with no image getter, and any tags Html does not handle go to
                // CustomTagHandler. The text is set before show, so the dialog never appears with
                // the previous message.
                tvSpecialOfferInstructions.setText(Html.fromHtml(message, null, new CustomTagHandler()));
                alertDialog.show();
            }
        });
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    public void dismissAlert() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Because dismissal is posted too, it runs after any show already queued on the
                // same Handler.
                alertDialog.dismiss();
            }
        });
    }


}
