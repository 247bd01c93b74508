/*
 * Lets the user pick a date range for withdrawal history, requests that history from the server,
 * and opens WithdrawalHistoryStatusActivity with the result. Two radio buttons switch between
 * today and a custom range. The choice is kept in sDay and also decides whether the date fields
 * can be tapped. The submit handler turns the dates into a range in seconds, stores it in
 * from_time and to_time, and sendingBankingWithdrawHistoryRequest builds and sends the request
 * with this activity as the listener. onResponse then either starts the status screen, passing the
 * JSON and the stored range, or shows an alert.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryParams;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRequest;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawalHistoryActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener, RetrofietListener {
    private MessageAlertDialog messageAlertDialog;
    Typeface headerFont, boldFont;
    private MessageProgressDialog messageProgressDialog;
    @BindView(R.id.rbToday)
    RadioButton rbToday;
    @BindView(R.id.rbCustom)
    RadioButton rbCustom;
    @BindView(R.id.rlDateLayout)
    RelativeLayout rlDateLayout;
    @BindView(R.id.cbPending)
    CheckBox cbPending;
    @BindView(R.id.cbComplete)
    CheckBox cbComplete;
    @BindView(R.id.cbPaymentPending)
    CheckBox cbPaymentPending;
    @BindView(R.id.atvFromDate)
    AppCompatTextView atvFromDate;
    @BindView(R.id.atvToDate)
    AppCompatTextView atvToDate;
    @BindView(R.id.tv_submittext)
    TextViewOutline tv_submittext;

    /**
     * Either "today" or "custom". It is set by onCheckedChanged, read by onivSubmitClick, and
     * starts as "today" before any radio button changes.
     */
    private String sDay = "today";
    /**
     * Private preference file, read only for the stored SessionID that goes into each request.
     */
    private SharedPreferences crSharedPreferences;
    private String[] historyStatusArray;
    /**
     * Range of the last submit in seconds. It is kept in fields so onResponse can pass the same
     * range on to the status screen.
     */
    long from_time, to_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_history_layout);
        ButterKnife.bind(this);

        headerFont = AppCore.getAppHeaderFont(this);
        boldFont = AppCore.getAppFontBold(this);
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        crSharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // Listeners are attached after binding so the radio buttons exist. Checking one button
        // unchecks the other inside onCheckedChanged.
        rbToday.setOnCheckedChangeListener(this);
        rbCustom.setOnCheckedChangeListener(this);
        setFont();
    }

    /**
     * <pre>
     *    This method is used to apply the proper fonts to the resources.
     * </pre>
     */
    private void setFont() {
        rbToday.setTypeface(boldFont);
        rbCustom.setTypeface(boldFont);
        tv_submittext.setTypeface(headerFont);
        ((TextView) findViewById(R.id.tvWithdrawlHistory)).setTypeface(headerFont);
        ((TextView) findViewById(R.id.tvWithdrawlHistory)).setTypeface(boldFont);
    }

    /**
     * <pre>
     *    This code is used to implement CompoundButton.OnCheckedChangeListener.
     * </pre>
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // check which radio button is clicked

        if (isChecked) {
            // The two buttons are unchecked by hand rather than by a group. Calling
            // setChecked(false) on the other button fires this listener again with isChecked
            // false, which the outer test ignores, so no loop occurs.
            if (buttonView.getId() == R.id.rbToday) {
                // Today mode clears any chosen dates and disables the fields, so they show only
                // hints and cannot open the picker while today is selected.
                sDay = "today";
                atvFromDate.setText("");
                atvToDate.setText("");
                atvFromDate.setHint("From Date");
                atvToDate.setHint("To Date");
                atvFromDate.setEnabled(false);
                atvToDate.setEnabled(false);
                rbCustom.setChecked(false);
            } else if (buttonView.getId() == R.id.rbCustom) {
                // Custom mode keeps any dates already shown and enables the fields, so their click
                // handlers can open the picker again.
                sDay = "custom";
                rbToday.setChecked(false);
                atvFromDate.setEnabled(true);
                atvToDate.setEnabled(true);
                atvFromDate.setHint("From Date");
                atvToDate.setHint("To Date");
            }
        }
    }


    /**
     * This method is used to get performs action on click.
     */
    @OnClick(R.id.ivClosePopup)
    public void onivClosePopupClick() {
        finish();
    }

    @OnClick(R.id.atvFromDate)
    public void onatvFromDateClick() {
        SoundPoolManager.getInstance().play(this, 2);
        // The string passed here chooses which field the picked date is written to.
        showDatePickerDialogue("from");
    }

    @OnClick(R.id.atvToDate)
    public void onatvToDateClick() {
        SoundPoolManager.getInstance().play(this, 2);
        showDatePickerDialogue("to");
    }


    @OnClick(R.id.ivSubmit)
    public void onivSubmitClick() {
        String fromdate = "";
        String todate = "";
        // Today mode uses the same dd/MM/yyyy pattern that onDateSet writes, so
        // convertDatetoMillis receives one layout on both paths. Both ends of the range are the
        // current day.
        if (sDay.equalsIgnoreCase("today")) {
            DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
            Calendar calender = Calendar.getInstance();
            fromdate = dateFormat.format(calender.getTime());
            todate = dateFormat.format(calender.getTime());

        } else if (sDay.equalsIgnoreCase("custom")) {
            // Custom mode needs both fields filled. An empty field shows an alert and returns
            // before any request is sent.
            if (atvFromDate.getText().toString().trim().isEmpty()) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", "Please select From Date");
                return;
            }
            if (atvToDate.getText().toString().trim().isEmpty()) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", "Please select To Date");
                return;
            }
            fromdate = atvFromDate.getText().toString().trim();
            todate = atvToDate.getText().toString().trim();

        }

        // Both bounds are in seconds. One day of seconds is added to the To date so the range runs
        // to the end of that whole day. For example, picking the same date twice gives to_time =
        // from_time + 86400, which passes the check below.
        from_time = Utils.convertDatetoMillis(fromdate) / 1000;
        to_time = Utils.convertDatetoMillis(todate) / 1000 + (24 * 3600); // This constant is equal to number of seconds in a day


        // When two dates a day apart convert 86400 seconds apart, a From date one day after the To
        // date makes the two values equal. The strict comparison rejects that case, and any later
        // From date, with an alert.
        if (from_time < to_time) {

            sendingBankingWithdrawHistoryRequest(from_time, to_time);

        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "Selected From date must be before To date");

        }


    }


    /**
     * <pre>
     *   This method is used to show the date picker dialogue
     * </pre>
     */
    private void showDatePickerDialogue(String type) {
        // Get Current Date
        final Calendar calender = Calendar.getInstance();

        // Each call builds a new dialog that opens at today's date. The listener writes the pick
        // to the field named by type, and any other type value sets nothing.
        DatePickerDialog datePickerDialog = new DatePickerDialog(WithdrawalHistoryActivity.this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                String mday, mm;
                mday = "" + dayOfMonth;
                // Day and month are zero-padded to two digits, and monthOfYear is zero-based. So
                // day 5 with monthOfYear 2 becomes "05/03/" followed by the year.
                if (dayOfMonth < 10) {
                    mday = "0" + dayOfMonth;
                }
                mm = "" + (monthOfYear + 1);
                if ((monthOfYear + 1) < 10)
                    mm = "0" + (monthOfYear + 1);

                if (type.equalsIgnoreCase("from")) {
                    atvFromDate.setText(mday + "/" + mm + "/" + year);
                } else if (type.equalsIgnoreCase("to")) {
                    atvToDate.setText(mday + "/" + mm + "/" + year);
                }

            }
        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));

        // No date after today can be picked
        datePickerDialog.getDatePicker().setMaxDate(calender.getTimeInMillis());
        datePickerDialog.show();

    }


    /**
     * create bankingwithdraw request params
     **/
    public void sendingBankingWithdrawHistoryRequest(long from_time, long to_time) {
        // The progress dialog shown here is dismissed in onResponse or onFailure.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // The request starts from the defaults that PostDefaults returns for
        // banking.withdraw_history, which Gson turns into a BankingWithdrawHistoryRequest. Only
        // its params are replaced below.
        BankingWithdrawHistoryRequest bankingWithdrawHistoryRequestModel = new Gson().fromJson(PostDefaults.getDefaults("banking.withdraw_history").toString(), BankingWithdrawHistoryRequest.class);
        BankingWithdrawHistoryParams bankingWithdrawHistoryParams = new BankingWithdrawHistoryParams();
        // Preparing Parms.
        bankingWithdrawHistoryParams.setApiKey(Constants.STATIC_API_KEY);
        // An empty session id is sent when none has been stored.
        bankingWithdrawHistoryParams.setSessionId(crSharedPreferences.getString("SessionID", ""));

        // Each entry of the withdrawal_history_status_array resource is added to the types list,
        // so getTypes must return a non-null list.
        historyStatusArray = getResources().getStringArray(R.array.withdrawal_history_status_array);
        for (int i = 0; i < historyStatusArray.length; i++) {
            bankingWithdrawHistoryParams.getTypes().add(historyStatusArray[i]);
        }

        // Preparing the request.
        bankingWithdrawHistoryParams.setFrom_time(from_time);
        bankingWithdrawHistoryParams.setTo_time(to_time);

        bankingWithdrawHistoryRequestModel.setParams(bankingWithdrawHistoryParams);

        {
            Loggers.verbose("WithdrawalHistory:Params:from_time=" + from_time + " to_time=" + to_time);

        }
        //Sending a request to server.
        BankingWithdrawHistoryRetro bankingWithdrawHistoryRetro = new BankingWithdrawHistoryRetro(this, bankingWithdrawHistoryRequestModel);
        // The retro object is given this activity, so the reply comes back through the
        // RetrofietListener methods below.
        bankingWithdrawHistoryRetro.sendRequest();
    }

    /**
     * This method is used to handle the server response
     */
    @Override
    public void onResponse(org.json.JSONObject responseBodyJson, String apiName) {
        // Progress is dismissed before any check, so it closes for every api name and for error
        // replies too.
        messageProgressDialog.dismissProgress();
        System.out.println("Responseeeeeeeee:history" + apiName + responseBodyJson);

        if (apiName.equalsIgnoreCase("bankingwithdrawhistory")) {
            // A reply that has an error key is dropped without any message.
            if (!responseBodyJson.has("error")) {

                try {
                    JSONObject resultJson = responseBodyJson.getJSONObject("result");
                    // A positive rows_count opens the status screen with the whole reply as a
                    // string, plus the range from the last submit. A count of zero or less shows
                    // an alert instead.
                    if (resultJson.getInt("rows_count") > 0) {
                        Intent intent = new Intent(WithdrawalHistoryActivity.this, WithdrawalHistoryStatusActivity.class);

                        // Custom enter and exit animations are passed to startActivity as options.
                        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(WithdrawalHistoryActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
                        intent.putExtra("withdrawal_history", responseBodyJson.toString());
                        intent.putExtra("withdrawal_history_from_time", from_time);
                        intent.putExtra("withdrawal_history_to_time", to_time);
                        startActivity(intent, bndlanimation);
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "No History Found!");
                    }
                } catch (JSONException e) {
                    // A missing result or rows_count only prints the stack trace, and the user
                    // sees nothing.
                    e.printStackTrace();
                }


            }

        }
    }

    @Override
    public void onFailure(String apiName, String throwable) {
        // A failure only closes the progress dialog; no alert is shown.
        messageProgressDialog.dismissProgress();

    }
}
