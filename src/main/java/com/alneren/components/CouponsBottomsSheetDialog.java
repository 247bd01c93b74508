/*
 * Builds a bottom-anchored dialog once in the constructor and refills its list on each
 * showDialogue call. showDialogue reads result.coupons from the reply, adds one row per coupon
 * whose is_hidden is exactly "0", and marks as selected the row whose code matches the selected
 * coupon. It then shows the dialog if it is not already up. Tapping a row closes the dialog and
 * passes that coupon to the hosting AddCashDepositActivity, so the context must be that activity.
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
import com.alneren.activities.AddCashDepositActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The coupons offered for a deposit (promotion.list, hidden ones left out); picking one applies it.
 */
public class CouponsBottomsSheetDialog {
    private final Context context;
    private final AlertDialog dialog;
    private final LinearLayout llCoupons;

    public CouponsBottomsSheetDialog(Context context) {
        this.context = context;
        View layout = LayoutInflater.from(context).inflate(R.layout.coupons_sheet_layout, null);
        llCoupons = layout.findViewById(R.id.llCoupons);
        layout.findViewById(R.id.ivCloseSheet).setOnClickListener(v -> dismissAlert());
        dialog = new AlertDialog.Builder(context, R.style.PauseDialog).create();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        dialog.setView(layout, 0, 0, 0, 0);
    }

    public void showDialogue(JSONObject allCoupons, JSONObject selected) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        llCoupons.removeAllViews();
        JSONArray coupons = allCoupons.optJSONObject("result").optJSONArray("coupons");
        for (int i = 0; coupons != null && i < coupons.length(); i++) {
            final JSONObject coupon = coupons.optJSONObject(i);
            // optString returns "" for a missing is_hidden, so such a coupon is skipped too; only
            // an explicit "0" is listed.
            if (!"0".equals(coupon.optString("is_hidden"))) {
                continue;
            }
            TextView row = (TextView) LayoutInflater.from(context).inflate(R.layout.coupon_item_layout, llCoupons, false);
            // Codes match ignoring case, so a selected "WELCOME" marks the "welcome" row; a null
            // selection marks none.
            boolean chosen = selected != null && selected.optString("code").equalsIgnoreCase(coupon.optString("code"));
            row.setText(context.getString(R.string.coupon_row, coupon.optString("code"), coupon.optString("description")));
            row.setSelected(chosen);
            // The coupon is final per iteration, so each row's click handler keeps its own coupon.
            row.setOnClickListener(v -> {
                dismissAlert();
                ((AddCashDepositActivity) context).couponsApplyingAmountLogic(coupon);
            });
            llCoupons.addView(row);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismissAlert() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
