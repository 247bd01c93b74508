/*
 * Shows a modal dialog where the user enters an amount to flow back from a withdrawal that still
 * has money left, with a running display of what would remain. The constructor reads the amount
 * left from the given BankingWithdrawalHistoryStatusModel, inflates the layout, and wires the
 * buttons and a text watcher. Submit checks the entry against the amount left and a minimum
 * withdrawal limit from preferences. It then hands the amount and withdrawal ID to whichever of
 * two host activities the context is, and closes the dialog. Callers construct the popup and then
 * call showAlertMessage.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.alneren.R;
import com.alneren.activities.ReportsHistoryActivity;
import com.alneren.activities.WithdrawalHistoryStatusActivity;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawalHistoryStatusModel;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

public class FlowbackPopup {
    private Context context;
    private AlertDialog dialog;
    BankingWithdrawalHistoryStatusModel bankingWithdrawalHistoryStatusModel;
    SharedPreferences sharedPreferences;
    SharedPreferences appSharedPreferences;
    MessageAlertDialog messageAlertDialog;
    MessageProgressDialog messageProgressDialog;

    public FlowbackPopup(final Context context, BankingWithdrawalHistoryStatusModel bankingWithdrawalHistoryStatusModel) {
        this.context = context;
        this.bankingWithdrawalHistoryStatusModel = bankingWithdrawalHistoryStatusModel;
        messageProgressDialog = new MessageProgressDialog(context);
        messageAlertDialog = new MessageAlertDialog(context);
        sharedPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appSharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        Typeface headerFont = AppCore.getAppHeaderFont(context);
        Typeface latoBoldFont = AppCore.getAppFontBold(context);
        Typeface buttonFont = AppCore.getButtonFont(context);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.PauseDialog);
        LayoutInflater inflater = LayoutInflater.from(context);


        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.flowback_popup_layout, null);

        TextView tvFlowBack = view.findViewById(R.id.tvFlowBack);
        TextView tvFlowBackAmount = view.findViewById(R.id.tvFlowBackAmount);
        TextView tvAmountLeft = view.findViewById(R.id.tvAmountLeft);
        TextView tvAmount = view.findViewById(R.id.tvAmount);
        TextViewOutline tvYesBtn = view.findViewById(R.id.tv_YesBtn);
        TextViewOutline tvNegativeBtn = view.findViewById(R.id.tv_NegativeBtn);
        AppCompatEditText etAmount = view.findViewById(R.id.etAmount);
        ImageView ivClosePopup = view.findViewById(R.id.ivClosePopup);

        RelativeLayout ivSubmit = view.findViewById(R.id.ivSubmit);
        RelativeLayout ivCancel = view.findViewById(R.id.ivCancel);


        tvFlowBack.setTypeface(headerFont);
        tvFlowBackAmount.setTypeface(latoBoldFont);
        tvAmountLeft.setTypeface(latoBoldFont);
        etAmount.setTypeface(latoBoldFont);
        tvYesBtn.setTypeface(buttonFont);
        tvNegativeBtn.setTypeface(buttonFont);

        // Starts with the whole amount left, cut to whole rupees by the int cast; for example
        // 250.75 shows as ₹250.
        tvAmount.setText("\u20b9" + (int) bankingWithdrawalHistoryStatusModel.getAmountLeft());


        dialog = alertDialog.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // No extra spacing around the content.
        dialog.setView(view, 0, 0, 0, 0);

        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                SoundPoolManager.getInstance().play(context, 3);
                dismissAlert();
            }
        });

        ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                SoundPoolManager.getInstance().play(context, 2);
                // Empty text and a value of zero both get the same prompt; parseInt needs the
                // trimmed text to be a whole number.
                if (etAmount.getText().toString().isEmpty()) {
                    Toast.makeText(context, "Please Enter Flowback amount", Toast.LENGTH_SHORT).show();
                } else {
                    if (Integer.parseInt(etAmount.getText().toString().trim()) == 0) {
                        Toast.makeText(context, "Please Enter Flowback amount", Toast.LENGTH_SHORT).show();
                    } else {
                        // Amount that would remain after this flowback, cut to an int; for example
                        // 1000 left minus 850 entered gives 150.
                        int remain = (int) (bankingWithdrawalHistoryStatusModel.getAmountLeft() - Double.parseDouble(etAmount.getText().toString()));
                        // The minimum comes from stored preferences and falls back to 200 when it
                        // is unset.
                        float minAmount = appSharedPreferences.getInt("minWithdrawalLimit", 200);

                        // The amount left after flowback must be zero or at least the minimum withdrawal
                        if (remain < minAmount && remain != 0.0f) {
                            // With 1000 left and the default 200 minimum, entering 850 leaves 150
                            // and ends up here, while 800 (leaving 200) or 1000 (leaving 0)
                            // passes.
                            Toast.makeText(context, context.getString(R.string.withdrawal_flowback_amount_left, minAmount), Toast.LENGTH_SHORT).show();
                        } else {

                            // The host activity makes the request; with any other context nothing
                            // is sent, yet the dialog below still closes.
                            if (context instanceof WithdrawalHistoryStatusActivity) {
                                ((WithdrawalHistoryStatusActivity) context).sendingBankingWithdrawFlowbackRequest((float) Double.parseDouble(etAmount.getText().toString()), bankingWithdrawalHistoryStatusModel.getWithdrawalId());
                            } else if (context instanceof ReportsHistoryActivity) {
                                ((ReportsHistoryActivity)context).sendingBankingWithdrawFlowbackRequest((float) Double.parseDouble(etAmount.getText().toString()), bankingWithdrawalHistoryStatusModel.getWithdrawalId());
                            }
                            dismissAlert();

                        }
                    }

                }
            }
        });

        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                SoundPoolManager.getInstance().play(context, 3);
                dismissAlert();
            }
        });

        // Keeps tvAmount in step with the entry on every change to the text.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    // Parses the full current text, so the input has to stay numeric for this to
                    // work.
                    int remain = (int) (bankingWithdrawalHistoryStatusModel.getAmountLeft() - Double.parseDouble(etAmount.getText().toString()));
                    // When the entry is over the limit, the text is reset to the amount left,
                    // which runs this watcher again with remain 0; for example, 500 left and 600
                    // typed becomes 500 and shows ₹0.
                    if (remain < 0) {
                        tvAmount.setText("\u20b90");
                        etAmount.setText(String.valueOf((int) bankingWithdrawalHistoryStatusModel.getAmountLeft()));
                        Toast.makeText(context, "You reached maximum amount", Toast.LENGTH_SHORT).show();
                    } else {
                        tvAmount.setText("\u20b9" + remain);
                    }
                } else {
                    // Clearing the input shows the full amount left again.
                    tvAmount.setText("\u20b9" + (int) (bankingWithdrawalHistoryStatusModel.getAmountLeft()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Show, check and dismiss all act on the single dialog built in the constructor.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showAlertMessage() {
        dialog.show();
    }

    public void dismissAlert() {
        dialog.dismiss();
    }

}
