/*
 * Shows the refer-a-friend terms, taken from a string resource and rendered from HTML into a
 * scrolling TextView inside a centered dialog that cannot be cancelled. The close icon is the only
 * exit: it plays sound 3 and dismisses the dialog. Showing and dismissing call the dialog
 * directly, with no Handler or Activity checks, so they must run on the UI thread.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;

public class ReferAFriendTermAndCondDialog {
    private Context context;
    private AlertDialog dialog;

    public ReferAFriendTermAndCondDialog(Context context) {
        this.context = context;
        Typeface typeface = AppCore.getAppHeaderFont(context);
        Typeface appFontBold = AppCore.getAppFontBold(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PauseDialog);
        LinearLayout viewRoot = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.refer_a_friend_term_and_cond_dialog_layout, null);

        TextView tvMyAccount = (TextView) viewRoot.findViewById(R.id.tvTermsAndConditions);
        TextView tvName = (TextView) viewRoot.findViewById(R.id.tvTermAndCondText);
        ImageView ivGCAdd = (ImageView) viewRoot.findViewById(R.id.ivClosePopup);
        tvMyAccount.setTypeface(typeface);
        tvName.setTypeface(appFontBold);

        // With ScrollingMovementMethod, long terms text scrolls inside the TextView instead of
        // stretching the dialog.
        tvName.setMovementMethod(new ScrollingMovementMethod());
        // Html.fromHtml turns the resource's markup into styled spans before the text is set.
        tvName.setText(Html.fromHtml(context.getString(R.string.refer_a_friend_term_and_cond)));
        dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The layout gets 20 pixels of spacing on the left and right, 100 on top and 50 at the
        // bottom inside the dialog window.
        dialog.setView(viewRoot, 20, 100, 20, 50);
        ivGCAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolManager.getInstance().play(context, 3);
                dismissAlert();
            }
        });
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * This is called directly on the caller's thread, with no check that the owning Activity is
     * still alive.
     */
    public void showAlertMessage() {
        dialog.show();
    }
    public void dismissAlert() {
        dialog.dismiss();
    }

}
