/*
 * Shows one wallet report for a chosen date range: deposit, withdrawal, bonus, account statement
 * or TDS, picked by the "from" label in the launching intent. A submit or filter action turns the
 * From/To text into a window of seconds held in from_time and to_time. sendingHistoryRequest then
 * picks a builder by that label, and each builder fills a request from a PostDefaults template
 * plus the stored session id and sends it with this activity as listener. Replies reach
 * onResponse, which parses the JSON into model lists, swaps a fresh adapter into the RecyclerView
 * and shows or hides the not-found text through updateText. Checkbox flags keep filter choices
 * between popup openings and also decide which pending withdrawal entries onResponse keeps.
 */
package com.alneren.activities;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.R;
import com.alneren.adapters.AccountStatementAdapter;
import com.alneren.adapters.BonusHistoryAdapter;
import com.alneren.adapters.DepositHistoryAdapter;
import com.alneren.adapters.TdsHistoryAdapter;
import com.alneren.adapters.WithdrawalHistoryStatusAdapter;
import com.alneren.api.accountstatement.AccountStatementParams;
import com.alneren.api.accountstatement.AccountStatementRequest;
import com.alneren.api.accountstatement.AccountStatementRetro;
import com.alneren.api.bankingdeposit.DepositAmount;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackParams;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRequest;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRetro;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryParams;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRequest;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRetro;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawalHistoryStatusModel;
import com.alneren.api.bonushistory.BonusHistoryModel;
import com.alneren.api.bonushistory.BonusHistoryParams;
import com.alneren.api.bonushistory.BonusHistoryRequest;
import com.alneren.api.bonushistory.BonusHistoryRetro;
import com.alneren.api.deposithistory.DepositHistoryModel;
import com.alneren.api.deposithistory.DepositHistoryParams;
import com.alneren.api.deposithistory.DepositHistoryRequest;
import com.alneren.api.deposithistory.DepositHistoryRetro;
import com.alneren.api.tdshistory.TdsHistoryModel;
import com.alneren.api.tdshistory.TdsHistoryParams;
import com.alneren.api.tdshistory.TdsHistoryRequest;
import com.alneren.api.tdshistory.TdsHistoryRetro;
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
import com.alneren.views.PopupView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen that implements RetrofietListener so each request builder can pass this as the callback,
 * and replies return through onResponse or onFailure on this instance.
 */
public class ReportsHistoryActivity extends AppCompatActivity implements RetrofietListener {

    //region members

    @BindView(R.id.tvHistoryHeader)
    TextView tvHistoryHeader;
    @BindView(R.id.atvFromDate)
    AppCompatTextView atvFromDate;
    @BindView(R.id.atvToDate)
    AppCompatTextView atvToDate;
    @BindView(R.id.tv_submit)
    TextViewOutline tv_submit;
    @BindView(R.id.ivFilter)
    AppCompatImageView ivFilter;
    @BindView(R.id.rvHistoryList)
    RecyclerView rvHistoryList;
    @BindView(R.id.tvHistoryNotFound)
    TextView tvHistoryNotFound;

    /**
     * Report label taken from the intent extra "from". It is compared against literal labels in
     * setUI, sendingHistoryRequest and onivFilterClick, and against a string resource in onCreate,
     * so it selects both the column layout and the request sent.
     */
    private String fromWhere;

    /**
     * Default date text in dd/MM/yyyy, written by setUI or setBonusHistoryDefaultData and copied
     * into the two date fields.
     */
    String fromDate, toDate;
    /**
     * Query window in seconds. from_time is the converted From date and to_time is the converted
     * To date plus 86400 seconds. The filter popups reuse the last stored pair, so they query the
     * window from the last submit or default setup, not whatever the date fields show now.
     */
    long from_time, to_time;

    /**
     * Full set of withdrawal status values from resources, used to rebuild histroyStatusList
     * whenever every status is wanted.
     */
    String[] historyStatusArray;
    /**
     * Status types sent in the withdrawal request. setHistoryArray refills it with every status,
     * and the withdrawal filter replaces it with the ticked subset.
     */
    List<String> histroyStatusList;

    /**
     * Full deposit status set from resources, with its mutable copy below that is sent as the
     * deposit request's types and narrowed by the deposit filter.
     */
    String[] depositHistoryArray;
    List<String> depositHistoryList;

    /**
     * Parsed rows for each report. onResponse replaces each list with a new one on a non-empty
     * reply and clears it on an empty one, before handing it to a new adapter.
     */
    ArrayList<DepositHistoryModel> depositHistotyList;
    ArrayList<BankingWithdrawalHistoryStatusModel> withdrawalHistoryStatusList;
    ArrayList<BonusHistoryModel> bonusHistoryList;
    ArrayList<TdsHistoryModel> tdsHistoryList;

    /**
     * Preference file that supplies "SessionID" to every request. A missing key yields an empty
     * session id.
     */
    SharedPreferences crSharedPreferences;
    SharedPreferences appSharedPreferences;

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Checkbox states for the withdrawal filter, all true at start and after each submit.
     * bCbPending and bCbInprogress are also read in onResponse to split pending withdrawals
     * between the Pending and In progress choices.
     */
    private boolean bCbAll = true, bCbPending = true, bCbApproved = true, bCbRejected = true, bCbInprogress = true,bCbFlownback=true,bCbPendingWithBank=true,bCbFailed=true;
    /**
     * Checkbox states for the deposit filter: all, success, pending and error. They are kept apart
     * from the withdrawal flags so each popup reopens with its own last choice.
     */
    private boolean bCbAlld = true, bCbSuccess = true, bCbPending2 = true, bCbError = true;

    /**
     * When true, the bonus branch of onResponse stops after five entries. It is set only by the
     * default bonus load in onCreate and cleared by every submit.
     */
    private boolean defaultBonusHistory=false;

    //endregion

    //region OverrideMethods

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reports_sub_activity);
        // Binding must happen right after setContentView, because setFont, setUI and the bonus
        // default load all touch the bound views.
        ButterKnife.bind(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            fromWhere = extras.getString("from");
            tvHistoryHeader.setText(fromWhere);
        }

        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);

        crSharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE);

        // The lists start empty so the empty-reply branches in onResponse can clear them even
        // before any successful load.
        depositHistotyList = new ArrayList<>();
        withdrawalHistoryStatusList = new ArrayList<>();
        bonusHistoryList = new ArrayList<>();
        tdsHistoryList = new ArrayList<>();

        // Order matters here: setUI needs fromWhere and writes today's window, setHistoryArray
        // fills the type lists sendingHistoryRequest uses, and the bonus default load then
        // overwrites the dates with a month-long range and sends at once.
        setFont();
        setUI();
        setHistoryArray();
        // Only the bonus report loads data on open. The other reports wait for the user to press
        // submit.
        if(fromWhere.equalsIgnoreCase(getString(R.string.bonus_history)))
        {
            defaultBonusHistory=true;
            setBonusHistoryDefaultData();
        }
    }

    /**
     * Applies the app fonts to the header, submit button and the fixed column labels found by id
     * in the content layout.
     */
    private void setFont() {
        Typeface appFontBold = AppCore.getAppFontBold(this);
        Typeface appHeaderFont = AppCore.getAppHeaderFont(this);
        Typeface buttonFont = AppCore.getButtonFont(this);
        TextView tvFromDate = findViewById(R.id.tvFromDate);
        TextView tvToDate = findViewById(R.id.tvToDate);
        TextView tvDate = findViewById(R.id.tvDate);
        TextView tvAmount = findViewById(R.id.tvAmount);
        TextView tvBalance = findViewById(R.id.tvBalance);
        TextView tvStatus = findViewById(R.id.tvStatus);
        tvHistoryHeader.setTypeface(appHeaderFont);
        tv_submit.setTypeface(buttonFont);
        tvFromDate.setTypeface(appFontBold);
        tvToDate.setTypeface(appFontBold);
        tvDate.setTypeface(appFontBold);
        tvAmount.setTypeface(appFontBold);
        tvBalance.setTypeface(appFontBold);
        tvStatus.setTypeface(appFontBold);
    }

    /**
     * Fills both date fields with today's date and stores a one-day window for it. It then
     * relabels and shows or hides columns and the filter icon to suit the report named by
     * fromWhere.
     */
    private void setUI() {

        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar cal = Calendar.getInstance();
        fromDate = df.format(cal.getTime());
        toDate = df.format(cal.getTime());

        atvFromDate.setText(fromDate);
        atvToDate.setText(toDate);

        // The same conversion runs again in onivSubmitClick, so the window stored here only
        // matters if a filter is applied before any submit.
        from_time = Utils.convertDatetoMillis(fromDate) / 1000;
        to_time = (Utils.convertDatetoMillis(toDate) / 1000) + 86400;

        // For bonus reports the Date, Status and Amount headers are reused as Bonus Type, Expiry
        // Date and Balance, and the filter icon is hidden while still taking its space.
        if (fromWhere.equalsIgnoreCase("Bonus History")) {
            TextView tvDate = findViewById(R.id.tvDate);
            tvDate.setText("Bonus Type");
            TextView tvStatus = findViewById(R.id.tvStatus);
            tvStatus.setText("Expiry Date");
            TextView tvAmount = findViewById(R.id.tvAmount);
            tvAmount.setText("Balance");
            ImageView ivFilter = findViewById(R.id.ivFilter);
            ivFilter.setVisibility(View.INVISIBLE);
        }else if(fromWhere.equalsIgnoreCase("Account Statement")){
            TextView tvAmount = findViewById(R.id.tvAmount);
            tvAmount.setText("Description");
            TextView tvStatus = findViewById(R.id.tvStatus);
            tvStatus.setText("Amount");
            TextView tvBalance = findViewById(R.id.tvBalance);
            tvBalance.setVisibility(View.VISIBLE);
            ImageView ivFilter = findViewById(R.id.ivFilter);
            ivFilter.setVisibility(View.GONE);
        }else if(fromWhere.equalsIgnoreCase("TDS Reports")){
            TextView tvAmount = findViewById(R.id.tvAmount);
            tvAmount.setText("Amount");
            TextView tvStatus = findViewById(R.id.tvStatus);
            tvStatus.setText("Transaction Type");
            TextView tvBalance = findViewById(R.id.tvBalance);
            tvBalance.setVisibility(View.GONE);
            ImageView ivFilter = findViewById(R.id.ivFilter);
            ivFilter.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies both resource arrays into new mutable lists, discarding any subset a filter left
     * behind. It runs in onCreate and again on every submit.
     */
    private void setHistoryArray() {
        historyStatusArray = getResources().getStringArray(R.array.withdrawal_history_status_array);
        histroyStatusList = new ArrayList<>();
        for (int i = 0; i < historyStatusArray.length; i++) {
            histroyStatusList.add(historyStatusArray[i]);
        }

        depositHistoryArray = getResources().getStringArray(R.array.deposit_history_array);
        depositHistoryList = new ArrayList<>();
        for (int i = 0; i < depositHistoryArray.length; i++) {
            depositHistoryList.add(depositHistoryArray[i]);
        }
    }
    //endregion

    //region OnClicks

    @OnClick(R.id.ivClose)
    public void onivCloseClick() {
        // Plays a sound, then closes the screen.
        SoundPoolManager.getInstance().play(this, 3);
        finish();
    }

    @OnClick(R.id.tv_submit)
    public void onivSubmitClick() {
        // A submit starts a fresh search. Every filter flag returns to checked, the five-row bonus
        // cap is lifted, and the type lists are refilled with every status before the dates are
        // checked.
        SoundPoolManager.getInstance().play(this, 2);
        bCbAll = true;
        bCbPending = true;
        bCbApproved = true;
        bCbPendingWithBank=true;
        bCbRejected = true;
        bCbInprogress = true;
        bCbFlownback=true;
        bCbAlld = true;
        bCbSuccess = true;
        bCbPending2 = true;
        bCbError = true;
        bCbFailed=true;
        defaultBonusHistory=false;
        setHistoryArray();

        // The empty checks guard fields that setUI fills at start, so they fire only if the text
        // was cleared some other way.
        if (atvFromDate.getText().toString().isEmpty()) {
            messageAlertDialog.showAlertMessage("", "Please Select From Date");
        } else if (atvToDate.getText().toString().isEmpty()) {
            messageAlertDialog.showAlertMessage("", "Please Select To Date");
        } else {
            String from_date_String = atvFromDate.getText().toString().trim();
            String from_time_String = from_date_String;
            String to_time_String = atvToDate.getText().toString().trim();

            // The window is read from the field text, not from fromDate and toDate, so dates
            // chosen in the picker take effect here.
            from_time = Utils.convertDatetoMillis(from_time_String) / 1000;
            to_time = (Utils.convertDatetoMillis(to_time_String) / 1000) + 86400;

            // Because 86400 is added to the To side, equal dates pass. With From one day after To,
            // both values come to the To start plus 86400, the test fails and the error is shown.
            if (from_time < to_time) {
                sendingHistoryRequest();
            } else {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("","Selected From date must be before To date");
            }
        }
    }

    /**
     * Maps the report label to a code and calls the matching builder. Unlike the equalsIgnoreCase
     * checks elsewhere, a String switch matches case exactly. An unmatched label leaves check at
     * -1 and sends nothing.
     */
    private void sendingHistoryRequest() {
        int check = -1;
        switch (fromWhere) {
            case "TDS Reports":
                check = 5;
                break;
            case "Account Statement":
                check = 4;
                break;
            case "Bonus History Default":
                check = 3;
                break;
            case "Bonus History":
                check = 2;
                break;
            case "Withdrawal History":
                check = 1;
                break;
            case "Deposit History":
                check = 0;
                break;
        }
        switch (check) {
            case 5:
                sendingTdsHistoryRequest();
                break;
            case 4:
                sendingAccountStatementRequest();
                break;
            // Codes 3 and 2 call the same bonus builder. Any five-row cap comes from
            // defaultBonusHistory, not from the code chosen here.
            case 3:
                sendingBonusHistoryRequest();
                break;
            case 2:
                sendingBonusHistoryRequest();
                break;
            case 1:
                // Withdrawal and deposit requests take the current, possibly filtered, type lists.
                // The other reports carry no status types.
                sendingWithdrawalHistoryRequest(histroyStatusList);
                break;
            case 0:
                sendingDepositHistoryRequest(depositHistoryList);
                break;
            default:
                break;
        }
    }

    /**
     * Both date fields open the same picker. The type string only decides which field receives the
     * chosen date.
     */
    @OnClick(R.id.atvFromDate)
    public void onatvFromDateClick() {
        SoundPoolManager.getInstance().play(this, 2);
        showDatePickerDialogue("from");
    }

    @OnClick(R.id.atvToDate)
    public void onatvToDateClick() {
        SoundPoolManager.getInstance().play(this, 2);
        showDatePickerDialogue("to");
    }

    @OnClick(R.id.ivFilter)
    public void onivFilterClick() {
        SoundPoolManager.getInstance().play(this, 2);
        // Only deposit and withdrawal reports have a filter popup. A click under any other label
        // does nothing.
        if (fromWhere.equalsIgnoreCase("Deposit History")) {
            showDepositHistoryFilterPopup();
        } else if (fromWhere.equalsIgnoreCase("Withdrawal History")) {
            showWithdrawalHistoryStatusFilterPopup();
        }
    }

    //endregion

    //region CustomMethods
    private void showDatePickerDialogue(final String type) {

        // The picker opens on today and only allows days from 30 days before now up to now. Both
        // bounds come from the current time.
        Calendar defaultCalendar = Calendar.getInstance();
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(minCalendar.get(Calendar.YEAR), minCalendar.get(Calendar.MONTH), minCalendar.get(Calendar.DAY_OF_MONTH));
        minCalendar.add(Calendar.DAY_OF_YEAR, -30);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // Builds dd/MM/yyyy with zero padding, adding 1 because DatePicker months start at
                // 0. For example, day 5 with month 2 gives "05/03/" followed by the year. This
                // matches the format setUI writes and onivSubmitClick parses.
                String date_string = (day < 10 ? "0" + day : "" + day) + "/" + ((month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1)) + "/" + year;
                if (type.equalsIgnoreCase("from")) {
                    atvFromDate.setText(date_string);
                } else if (type.equalsIgnoreCase("to")) {
                    atvToDate.setText(date_string);
                }
            }
        }, defaultCalendar.get(Calendar.YEAR), defaultCalendar.get(Calendar.MONTH), defaultCalendar.get(Calendar.DAY_OF_MONTH));
        // Setting min before max keeps the default date inside the range. Both limits are taken
        // from the two calendars built above.
        datePickerDialog.getDatePicker().setMinDate(minCalendar.getTimeInMillis());
        datePickerDialog.getDatePicker().setMaxDate(defaultCalendar.getTimeInMillis());
        datePickerDialog.show();
    }

    /**
     * Builds and sends the deposit history request for the given status types and the stored
     * window, and shows progress until onResponse or onFailure dismisses it.
     */
    private void sendingDepositHistoryRequest(List<String> depositHistoryList) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        Gson gson = new Gson();

        // The request skeleton comes from the PostDefaults template under this key, parsed by Gson
        // into the request class. The params below are then attached to it.
        DepositHistoryRequest depositHistoryRequest = gson.fromJson(PostDefaults.getDefaults("deposit_logs.deposits_transactions").toString(), DepositHistoryRequest.class);
        DepositHistoryParams depositHistoryParams = new DepositHistoryParams();
        depositHistoryParams.setApiKey(Constants.STATIC_API_KEY);
        depositHistoryParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        // Each wanted status is appended to the params' own types list, so the request carries
        // exactly the current filter choice.
        for (int i = 0; i < depositHistoryList.size(); i++)
            depositHistoryParams.getTypes().add(depositHistoryList.get(i));
        depositHistoryParams.setFrom_time(from_time);
        depositHistoryParams.setTo_time(to_time);
        depositHistoryRequest.setParams(depositHistoryParams);
        Loggers.verbose("DepositHistory:Params:" + new GsonBuilder().create().toJson(depositHistoryParams));
        // Passing this makes the activity the listener, so the reply arrives in onResponse.
        new DepositHistoryRetro(this, depositHistoryRequest).sendRequest();
    }

    /**
     * Same build-and-send steps as the deposit builder, but with the withdrawal template and
     * status list. It is called on submit, from the filter's apply action and after a successful
     * flowback.
     */
    private void sendingWithdrawalHistoryRequest(List<String> histroyStatusList) {
        try {
            messageProgressDialog.showProgress(getString(R.string.please_wait));

            Gson gson = new Gson();

            BankingWithdrawHistoryRequest bankingWithdrawHistoryRequest = gson.fromJson(PostDefaults.getDefaults("banking.withdraw_history").toString(), BankingWithdrawHistoryRequest.class);
            BankingWithdrawHistoryParams bankingWithdrawHistoryParams = new BankingWithdrawHistoryParams();
            bankingWithdrawHistoryParams.setApiKey(Constants.STATIC_API_KEY);
            bankingWithdrawHistoryParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
            for (int i = 0; i < histroyStatusList.size(); i++)
                bankingWithdrawHistoryParams.getTypes().add(histroyStatusList.get(i));
            bankingWithdrawHistoryParams.setFrom_time(from_time);
            bankingWithdrawHistoryParams.setTo_time(to_time);
            bankingWithdrawHistoryRequest.setParams(bankingWithdrawHistoryParams);
            Loggers.verbose("WithdrawalHistory:Params:" + new GsonBuilder().create().toJson(bankingWithdrawHistoryParams));
            new BankingWithdrawHistoryRetro(this, bankingWithdrawHistoryRequest).sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
            Loggers.verbose("Exception catchedddddd");
        }
    }

    /**
     * Asks the wallet reconcile template for entries of type "bonus" in the stored window. No
     * filter applies to this report.
     */
    private void sendingBonusHistoryRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        Gson gson = new Gson();

        BonusHistoryRequest bonusHistoryRequest = gson.fromJson(PostDefaults.getDefaults("wallet.reconcile").toString(), BonusHistoryRequest.class);
        BonusHistoryParams bonusHistoryParams = new BonusHistoryParams();
        bonusHistoryParams.setApiKey(Constants.STATIC_API_KEY);
        bonusHistoryParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        bonusHistoryParams.getTypes().add("bonus");
        bonusHistoryParams.setFrom_time(from_time);
        bonusHistoryParams.setTo_time(to_time);
        bonusHistoryRequest.setParams(bonusHistoryParams);
        Loggers.verbose("BonusHistory:Params:" + new GsonBuilder().create().toJson(bonusHistoryParams));
        new BonusHistoryRetro(this, bonusHistoryRequest).sendRequest();
    }

    /**
     * Sends only credentials and the window. The reply's logs array goes straight to the adapter
     * without being parsed here.
     */
    private void sendingAccountStatementRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        Gson gson = new Gson();

        AccountStatementRequest accountStatementRequest = gson.fromJson(PostDefaults.getDefaults("transaction_history.account_statement").toString(), AccountStatementRequest.class);
        AccountStatementParams accountStatementParams = new AccountStatementParams();
        accountStatementParams.setApiKey(Constants.STATIC_API_KEY);
        accountStatementParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        accountStatementParams.setFrom_time(from_time);
        accountStatementParams.setTo_time(to_time);
        accountStatementRequest.setParams(accountStatementParams);
        Loggers.verbose("AccountStatement:Params:" + new GsonBuilder().create().toJson(accountStatementParams));
        new AccountStatementRetro(this, accountStatementRequest).sendRequest();
    }

    /**
     * Sends credentials and the window with the TDS logs template. Each reply row is parsed into
     * winnings and tax amounts in onResponse.
     */
    private void sendingTdsHistoryRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        Gson gson = new Gson();

        TdsHistoryRequest tdsHistoryRequest = gson.fromJson(PostDefaults.getDefaults("banking.tds_logs").toString(), TdsHistoryRequest.class);
        TdsHistoryParams tdsHistoryParams = new TdsHistoryParams();
        tdsHistoryParams.setApiKey(Constants.STATIC_API_KEY);
        tdsHistoryParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        tdsHistoryParams.setFrom_time(from_time);
        tdsHistoryParams.setTo_time(to_time);
        tdsHistoryRequest.setParams(tdsHistoryParams);
        Loggers.verbose("TdsHistory:Params:" + new GsonBuilder().create().toJson(tdsHistoryParams));
        new TdsHistoryRetro(this, tdsHistoryRequest).sendRequest();
    }

    /**
     * Public request that asks the server to flow back the given cash amount for one withdrawal
     * id. Its success reply reloads the withdrawal list.
     */
    public void sendingBankingWithdrawFlowbackRequest(float amount, int withDrawalId) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        Gson gson = new Gson();

        BankingWithdrawFlowbackRequest bankingWithdrawFlowbackRequest = gson.fromJson(PostDefaults.getDefaults("banking.withdraw_flowback").toString(), BankingWithdrawFlowbackRequest.class);
        BankingWithdrawFlowbackParams bankingWithdrawFlowbackParams = new BankingWithdrawFlowbackParams();
        bankingWithdrawFlowbackParams.setApiKey(Constants.STATIC_API_KEY);
        bankingWithdrawFlowbackParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        // The amount travels in a DepositAmount with only its cash field set.
        DepositAmount depositAmount = new DepositAmount();
        depositAmount.setCash(amount);
        bankingWithdrawFlowbackParams.setAmount(depositAmount);
        bankingWithdrawFlowbackParams.setWithdrawId(withDrawalId);
        // The note is the formatted resource string with the withdrawal id put into it.
        bankingWithdrawFlowbackParams.setNote(String.format(getString(R.string.withdrawal_flowback_note),withDrawalId));
        bankingWithdrawFlowbackRequest.setParams(bankingWithdrawFlowbackParams);
        Loggers.verbose("WithdrawalHistory:Flowback:" + new GsonBuilder().create().toJson(bankingWithdrawFlowbackParams));
        new BankingWithdrawFlowbackRetro(this, bankingWithdrawFlowbackRequest).sendRequest();
    }

    //endregion

    //region InterfaceMethods
    @Override
    public void onResponse(JSONObject response, String requestName) {
        // Dismisses progress first, then runs the one branch whose request name matches. Each
        // branch tells apart a server "error" object, an empty result and rows to show. A
        // JSONException is only printed, leaving the list as it was.
        messageProgressDialog.dismissProgress();
        Loggers.verbose("HistoryResponse:" + response.toString() + "," + requestName);

        // Deposit replies count rows with result.rows_count and list them under result.logs.
        if (requestName.equalsIgnoreCase("deposithistory")) {
            try {
                if (!response.has("error")) {
                    int rowsCount = response.getJSONObject("result").getInt("rows_count");

                    if (rowsCount > 0) {

                        JSONArray depositHistoryArray = response.getJSONObject("result").getJSONArray("logs");
                        // A new list is built rather than cleared, because the adapter set earlier
                        // holds the previous list.
                        depositHistotyList = new ArrayList<>();
                        for (int i = 0; i < depositHistoryArray.length(); i++) {
                            JSONObject depositHistoryJson = depositHistoryArray.getJSONObject(i);

                            DepositHistoryModel depositHistoryModel = new DepositHistoryModel();
                            depositHistoryModel.setId(depositHistoryJson.getString("id"));
                            depositHistoryModel.setDeposit_mode(depositHistoryJson.getString("deposit_mode"));
                            depositHistoryModel.setStatus(depositHistoryJson.getString("status"));
                            depositHistoryModel.setDeposit_datetime(depositHistoryJson.getLong("datetime"));
                            // Only the Cash_INR entry of deposited_amount is read as the row
                            // amount.
                            depositHistoryModel.setDeposited_amount(depositHistoryJson.getJSONObject("deposited_amount").getDouble("Cash_INR"));

                            depositHistotyList.add(depositHistoryModel);
                        }


                        // Clearing the adapter first, then setting a new layout manager and
                        // adapter, rebuilds the list from the new rows.
                        rvHistoryList.setAdapter(null);
                        DepositHistoryAdapter adapter = new DepositHistoryAdapter(this, depositHistotyList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        rvHistoryList.setLayoutManager(mLayoutManager);
                        rvHistoryList.setAdapter(adapter);
                        updateText(depositHistotyList.size());
                    } else {
                        // An empty result shows the not-found alert and also switches the screen
                        // to its not-found text through updateText(0).
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.history_not_found));
                        depositHistotyList.clear();
                        updateText(depositHistotyList.size());
                    }
                } else {
                    // A server error shows its message under the app name and leaves the current
                    // list on screen.
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // Withdrawal replies use result.rows_count and result.withdraw_logs. If rows are counted
        // but withdraw_logs is missing, nothing on screen changes.
        if (requestName.equalsIgnoreCase("bankingwithdrawhistory")) {
            try {
                if (!response.has("error")) {

                    JSONObject result = response.getJSONObject("result");
                    int rowsCount = result.getInt("rows_count");
                    if (rowsCount > 0) {
                        JSONObject resultNew = response.getJSONObject("result");
                        if (resultNew.has("withdraw_logs")) {
                            JSONArray bankingWithdrawHistoryArray = resultNew.getJSONArray("withdraw_logs");
                            int arrSize = bankingWithdrawHistoryArray.length();

                            withdrawalHistoryStatusList = new ArrayList<>();

                            for (int i = 0; i < arrSize; i++) {
                                JSONObject bankingWithdrawHistoryJson = bankingWithdrawHistoryArray.getJSONObject(i);

                                // Assigned pending entries belong to "in progress", unassigned ones to "pending"; skip whichever is filtered out
                                if(bCbPending && !bCbInprogress &&  (bankingWithdrawHistoryJson.getString("status").equalsIgnoreCase("pending") && bankingWithdrawHistoryJson.getBoolean("isAssigned"))){
                                }else if(!bCbPending && bCbInprogress &&  (bankingWithdrawHistoryJson.getString("status").equalsIgnoreCase("pending") && !bankingWithdrawHistoryJson.getBoolean("isAssigned"))){
                                } else {
                                    BankingWithdrawalHistoryStatusModel bankingWithDrawalHistoryStatusModel = new BankingWithdrawalHistoryStatusModel();
                                    // An assigned pending entry is shown as "payment_pending". For
                                    // example, with only In progress ticked, an unassigned pending
                                    // entry is skipped above, and an assigned one is kept with
                                    // status "payment_pending".
                                    if(bankingWithdrawHistoryJson.getString("status").equalsIgnoreCase("pending") && bankingWithdrawHistoryJson.getBoolean("isAssigned")){
                                        bankingWithDrawalHistoryStatusModel.setStatus("payment_pending");
                                    }else {
                                        bankingWithDrawalHistoryStatusModel.setStatus(bankingWithdrawHistoryJson.getString("status"));
                                    }
                                    bankingWithDrawalHistoryStatusModel.setDateTime(bankingWithdrawHistoryJson.getLong("date_time"));
                                    bankingWithDrawalHistoryStatusModel.setWithdrawalId(bankingWithdrawHistoryJson.getInt("withdrawal_id"));
                                    bankingWithDrawalHistoryStatusModel.setPaymentMethod(bankingWithdrawHistoryJson.getString("payment_type"));
                                    bankingWithDrawalHistoryStatusModel.setNote(bankingWithdrawHistoryJson.getString("notes"));
                                    bankingWithDrawalHistoryStatusModel.setUtr(bankingWithdrawHistoryJson.getString("utr"));
                                    // All amounts are read from the Cash_INR key of their objects.
                                    // A missing key throws JSONException and stops the whole
                                    // reply.
                                    bankingWithDrawalHistoryStatusModel.setAmountLeft(bankingWithdrawHistoryJson.getJSONObject("amount_left").getDouble("Cash_INR"));
                                    bankingWithDrawalHistoryStatusModel.setFlownbackAmount(bankingWithdrawHistoryJson.getJSONObject("amount_flownback").getDouble("Cash_INR"));
                                    bankingWithDrawalHistoryStatusModel.setRequestedAmount(bankingWithdrawHistoryJson.getJSONObject("amount_requested").getDouble("Cash_INR"));
                                    bankingWithDrawalHistoryStatusModel.setProcessedAmount(bankingWithdrawHistoryJson.getJSONObject("amount_accepted").getDouble("Cash_INR"));
                                    bankingWithDrawalHistoryStatusModel.setRejectedAmount(bankingWithdrawHistoryJson.getJSONObject("amount_rejected").getDouble("Cash_INR"));
                                    withdrawalHistoryStatusList.add(bankingWithDrawalHistoryStatusModel);
                                }
                            }
                            rvHistoryList.setAdapter(null);
                            WithdrawalHistoryStatusAdapter adapter = new WithdrawalHistoryStatusAdapter(this, withdrawalHistoryStatusList);
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                            rvHistoryList.setLayoutManager(mLayoutManager);
                            rvHistoryList.setAdapter(adapter);
                            updateText(withdrawalHistoryStatusList.size());

                        }
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.history_not_found));
                        withdrawalHistoryStatusList.clear();
                        updateText(withdrawalHistoryStatusList.size());
                    }
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        // Bonus replies count with result.total_rows, not rows_count, and list entries under
        // result.logs.
        if (requestName.equalsIgnoreCase("bonushistory")) {
            try {
                if (!response.has("error")) {
                    JSONObject result = response.getJSONObject("result");

                    int total_rows = result.getInt("total_rows");
                    if (total_rows > 0) {
                        JSONObject JS=response.getJSONObject("result");
                        JSONArray bonusHistoryArray = JS.getJSONArray("logs");

                        int arrSize = bonusHistoryArray.length();


                        bonusHistoryList = new ArrayList<>();

                        for (int i = 0; i < arrSize; i++) {
                            JSONObject bonusHistoryJson = bonusHistoryArray.getJSONObject(i);

                            BonusHistoryModel bonusHistoryModel = new BonusHistoryModel();
                            bonusHistoryModel.setBonus_type(bonusHistoryJson.getString("bonus_type"));
                            bonusHistoryModel.setBonus_factor(bonusHistoryJson.getString("bonus_factor"));
                            bonusHistoryModel.setExpiry(bonusHistoryJson.getString("expiry"));
                            bonusHistoryModel.setBonus_datetime(bonusHistoryJson.getLong("date_time"));
                            bonusHistoryModel.setDescription(bonusHistoryJson.getString("description"));
                            bonusHistoryModel.setNote(bonusHistoryJson.getString("note"));
                            bonusHistoryModel.setType(bonusHistoryJson.getString("type"));

                            JSONObject amount = bonusHistoryJson.getJSONObject("amount");


                                // The row amount is the sum of every value in the amount object,
                                // whatever its keys. For example, amount {"x":10,"y":5} gives 15.
                                double bonus_amount = 0;
                                Iterator<String> iter = amount.keys();
                                while (iter.hasNext()) {
                                    bonus_amount += amount.getDouble(iter.next());
                                }
                                bonusHistoryModel.setBonus_amount(bonus_amount);

                            bonusHistoryList.add(bonusHistoryModel);

                            Loggers.verbose("Bonushistoryresponse:"+bonusHistoryJson.toString());
                            // During the default load the loop stops once five entries are
                            // collected, so at most five rows show until the next submit.
                            if(defaultBonusHistory && bonusHistoryList.size()==5){
                                break;
                            }
                        }
                        rvHistoryList.setAdapter(null);
                        BonusHistoryAdapter adapter = new BonusHistoryAdapter(this, bonusHistoryList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        rvHistoryList.setLayoutManager(mLayoutManager);
                        rvHistoryList.setAdapter(adapter);
                        updateText(bonusHistoryList.size());
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.history_not_found));
                        bonusHistoryList.clear();
                        updateText(bonusHistoryList.size());
                    }
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }


        // The account statement uses total_rows and hands the raw logs array to its adapter. Its
        // empty case clears the adapter here, because no model list exists.
        if (requestName.equalsIgnoreCase("accountstatement")) {

            try {
                if (!response.has("error")) {
                    int total_rows = response.getJSONObject("result").getInt("total_rows");
                    if (total_rows > 0) {

                        JSONArray accountStatementArray = response.getJSONObject("result").getJSONArray("logs");
                        rvHistoryList.setLayoutManager(new LinearLayoutManager(this));
                        rvHistoryList.setAdapter(new AccountStatementAdapter(this, accountStatementArray));
                        updateText(accountStatementArray.length());
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.history_not_found));
                        rvHistoryList.setAdapter(null);
                        updateText(0);
                    }
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // TDS replies use result.rows_count and result.tds_logs. Each row takes its winnings and
        // tax from their Cash_INR keys.
        if (requestName.equalsIgnoreCase("tdshistory")) {
            try {
                if (!response.has("error")) {
                    JSONObject result = response.getJSONObject("result");

                    int rows_count = result.getInt("rows_count");
                    if (rows_count > 0) {
                        JSONArray tdsHistoryArray = response.getJSONObject("result").getJSONArray("tds_logs");

                        tdsHistoryList = new ArrayList<>();

                        for (int i = 0; i < tdsHistoryArray.length(); i++) {
                            JSONObject tdsHistoryJson = tdsHistoryArray.getJSONObject(i);

                            TdsHistoryModel tdsHistoryModel = new TdsHistoryModel();
                            tdsHistoryModel.setTds_datetime(tdsHistoryJson.getLong("datetime"));
                            tdsHistoryModel.setTransaction_id(tdsHistoryJson.getString("transaction_id"));

                            JSONObject JS = tdsHistoryJson.getJSONObject("winnings");
                            tdsHistoryModel.setWinnings_amount(JS.getDouble("Cash_INR"));


                            JS=tdsHistoryJson.getJSONObject("tax");
                            tdsHistoryModel.setTds_amount(JS.getDouble("Cash_INR"));

                            tdsHistoryList.add(tdsHistoryModel);
                        }
                        rvHistoryList.setAdapter(null);
                        TdsHistoryAdapter adapter = new TdsHistoryAdapter(this, tdsHistoryList);
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        rvHistoryList.setLayoutManager(mLayoutManager);
                        rvHistoryList.setAdapter(adapter);
                        updateText(tdsHistoryList.size());
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.history_not_found));
                        tdsHistoryList.clear();
                        updateText(tdsHistoryList.size());
                    }
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // After a successful flowback the OK button is rewired so that closing the alert also
        // reloads the withdrawal history with the current status list.
        if (requestName.equalsIgnoreCase("bankingwithdrawflowback")) {
            try {
                if (!response.has("error")){
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage("",getString(R.string.withdrawal_flowback_success));
                    messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.OkButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            messageAlertDialog.dismissAlert();
                            sendingWithdrawalHistoryRequest(histroyStatusList);
                        }
                    });

                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the list when size is above zero, or hides it and shows the not-found text when size
     * is zero.
     */
    private void updateText(int size) {
        if (size == 0) {
            rvHistoryList.setVisibility(View.GONE);
            tvHistoryNotFound.setVisibility(View.VISIBLE);
            tvHistoryNotFound.setText(getString(R.string.history_not_found));
        } else {
            rvHistoryList.setVisibility(View.VISIBLE);
            tvHistoryNotFound.setVisibility(View.GONE);
        }
    }

    /**
     * A failed request only dismisses progress. No message appears and the current list stays as
     * it was.
     */
    @Override
    public void onFailure(String requestName, String message) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * Opens the deposit status filter below the header filter icon, restores its boxes from the
     * saved flags and, on apply, saves the flags and resends the deposit request.
     */
    private void showDepositHistoryFilterPopup() {

        final PopupView depositHistoryStatusFilterWindow = new PopupView(this, R.layout.deposit_history_filter);

        Typeface appFontBold = AppCore.getAppFontBold(this);
        Typeface appHeaderFont = AppCore.getAppHeaderFont(this);
        Typeface buttonFont = AppCore.getButtonFont(this);

        View view = depositHistoryStatusFilterWindow.getPopupView();

        // This ivFilter is still the activity's icon field, because the popup's own ivFilter
        // layout is declared as a local only afterwards and from then on hides the field.
        depositHistoryStatusFilterWindow.showAt(ivFilter, 120, 530);

        final CheckBox cbAll = view.findViewById(R.id.cbAll);
        final CheckBox cbSuccess = view.findViewById(R.id.cbSuccess);
        final CheckBox cbPending = view.findViewById(R.id.cbPending);
        final CheckBox cbError = view.findViewById(R.id.cbError);
        RelativeLayout ivFilter = view.findViewById(R.id.ivFilter);
        TextViewOutline tv_applyf = view.findViewById(R.id.tv_applyf);

        cbAll.setTypeface(appFontBold);
        cbSuccess.setTypeface(appFontBold);
        cbPending.setTypeface(appFontBold);
        cbError.setTypeface(appFontBold);
        tv_applyf.setTypeface(buttonFont);


        // Boxes reopen as last applied, and onivSubmitClick resets them all to checked.
        cbAll.setChecked(bCbAlld);
        cbSuccess.setChecked(bCbSuccess);
        cbPending.setChecked(bCbPending2);
        cbError.setChecked(bCbError);

        // All sets every box to its own new state, so ticking it checks every status and unticking
        // it clears them all.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAll.isChecked()) {
                    cbAll.setChecked(true);
                    cbSuccess.setChecked(true);
                    cbPending.setChecked(true);
                    cbError.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                    cbSuccess.setChecked(false);
                    cbPending.setChecked(false);
                    cbError.setChecked(false);
                }
            }
        });
        
        // Unticking a single status also unticks All. Ticking one back does not re-tick All, even
        // when every status ends up checked.
        cbSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbSuccess.isChecked()) {
                    cbSuccess.setChecked(true);
                } else if (!cbSuccess.isChecked()) {
                    cbSuccess.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPending.isChecked()) {
                    cbPending.setChecked(true);
                } else if (!cbPending.isChecked()) {
                    cbPending.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbError.isChecked()) {
                    cbError.setChecked(true);
                } else if (!cbError.isChecked()) {
                    cbError.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        // The popup's apply area commits the choice. With All ticked, the full resource list is
        // sent. Otherwise only the ticked statuses are sent.
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAll.isChecked()) {
                    bCbAlld = true;
                    bCbSuccess = true;
                    bCbPending2 = true;
                    bCbError = true;

                    // Rebuilt from the resource array so an earlier narrowed list does not carry
                    // over.
                    depositHistoryList = new ArrayList<>();

                    for (int i = 0; i < depositHistoryArray.length; i++) {
                        depositHistoryList.add(depositHistoryArray[i]);
                    }
                    depositHistoryStatusFilterWindow.closePopupView();
                    sendingDepositHistoryRequest(depositHistoryList);
                } else {

                    // With none of the three ticked, the list stays empty, an alert asks for a
                    // choice and the popup stays open.
                    bCbAlld = false;
                    boolean hasSelect = false;

                    depositHistoryList = new ArrayList<>();

                    if (cbSuccess.isChecked()) {
                        hasSelect = true;
                        bCbSuccess = true;
                        depositHistoryList.add("success");
                    } else
                        bCbSuccess = false;

                    if (cbPending.isChecked()) {
                        hasSelect = true;
                        bCbPending2 = true;
                        depositHistoryList.add("pending");
                    } else
                        bCbPending2 = false;

                    if (cbError.isChecked()) {
                        hasSelect = true;
                        bCbError = true;
                        depositHistoryList.add("error");
                    } else
                        bCbError = false;

                    if (!hasSelect) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please select any one of the checkbox");
                    } else {

                        depositHistoryStatusFilterWindow.closePopupView();
                        sendingDepositHistoryRequest(depositHistoryList);
                    }
                }
            }
        });
    }

    /**
     * Opens the withdrawal status filter in the same way as the deposit one, but with seven
     * statuses plus All. Its choices also steer how onResponse splits pending entries.
     */
    private void showWithdrawalHistoryStatusFilterPopup() {
        final PopupView withdrawalHistoryStatusFilterWindow = new PopupView(this, R.layout.withdrawal_history_status_filter);

        Typeface appFontBold = AppCore.getAppFontBold(this);
        Typeface appHeaderFont = AppCore.getAppHeaderFont(this);
        Typeface buttonFont = AppCore.getButtonFont(this);

        View view = withdrawalHistoryStatusFilterWindow.getPopupView();

        withdrawalHistoryStatusFilterWindow.showAt(ivFilter, 120, 530);

        final CheckBox cbAll = view.findViewById(R.id.cbAll);
        final CheckBox cbPending = view.findViewById(R.id.cbPending);
        final CheckBox cbApproved = view.findViewById(R.id.cbApproved);
        final CheckBox cbRejected = view.findViewById(R.id.cbRejected);
        final CheckBox cbInprogress = view.findViewById(R.id.cbInprogress);
        final CheckBox cbFlowback = view.findViewById(R.id.cbFlowback);
        final CheckBox cbPendingWithBank = view.findViewById(R.id.cbPendingWithBank);
        final CheckBox cbFailed = view.findViewById(R.id.cbFailed);
        RelativeLayout ivFilter = view.findViewById(R.id.ivFilter);
        TextViewOutline tv_apply = view.findViewById(R.id.tv_apply);

        cbAll.setTypeface(appFontBold);
        cbPending.setTypeface(appFontBold);
        cbApproved.setTypeface(appFontBold);
        cbRejected.setTypeface(appFontBold);
        cbInprogress.setTypeface(appFontBold);
        cbFlowback.setTypeface(appFontBold);
        cbPendingWithBank.setTypeface(appFontBold);
        cbFailed.setTypeface(appFontBold);
        tv_apply.setTypeface(buttonFont);

        // Each box shows the flag saved by the last apply, or checked after a submit.
        cbAll.setChecked(bCbAll);
        cbPending.setChecked(bCbPending);
        cbApproved.setChecked(bCbApproved);
        cbRejected.setChecked(bCbRejected);
        cbInprogress.setChecked(bCbInprogress);
        cbFlowback.setChecked(bCbFlownback);
        cbPendingWithBank.setChecked(bCbPendingWithBank);
        cbFailed.setChecked(bCbFailed);

        // As in the deposit popup, All copies its own state to every box.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAll.isChecked()) {
                    cbAll.setChecked(true);
                    cbPending.setChecked(true);
                    cbApproved.setChecked(true);
                    cbRejected.setChecked(true);
                    cbInprogress.setChecked(true);
                    cbFlowback.setChecked(true);
                    cbPendingWithBank.setChecked(true);
                    cbFailed.setChecked(true);
                } else {
                    cbAll.setChecked(false);
                    cbPending.setChecked(false);
                    cbApproved.setChecked(false);
                    cbRejected.setChecked(false);
                    cbInprogress.setChecked(false);
                    cbFlowback.setChecked(false);
                    cbPendingWithBank.setChecked(false);
                    cbFailed.setChecked(false);
                }
            }
        });

        // Each single box only unticks All when it is cleared. This same handler is repeated for
        // every status below.
        cbPending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPending.isChecked()) {
                    cbPending.setChecked(true);
                } else if (!cbPending.isChecked()) {
                    cbPending.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbApproved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbApproved.isChecked()) {
                    cbApproved.setChecked(true);
                } else if (!cbApproved.isChecked()) {
                    cbApproved.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbRejected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRejected.isChecked()) {
                    cbRejected.setChecked(true);
                } else if (!cbRejected.isChecked()) {
                    cbRejected.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbInprogress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbInprogress.isChecked()) {
                    cbInprogress.setChecked(true);
                } else if (!cbInprogress.isChecked()) {
                    cbInprogress.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbFlowback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbFlowback.isChecked()) {
                    cbFlowback.setChecked(true);
                } else if (!cbFlowback.isChecked()) {
                    cbFlowback.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbPendingWithBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPendingWithBank.isChecked()) {
                    cbPendingWithBank.setChecked(true);
                } else if (!cbPendingWithBank.isChecked()) {
                    cbPendingWithBank.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        cbFailed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbFailed.isChecked()) {
                    cbFailed.setChecked(true);
                } else if (!cbFailed.isChecked()) {
                    cbFailed.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        });

        // With All ticked, every flag is set and the full resource list is sent. Otherwise each
        // ticked box adds its server status value and saves its flag.
        ivFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbAll.isChecked()) {
                    bCbAll = true;
                    bCbPending = true;
                    bCbApproved = true;
                    bCbRejected = true;
                    bCbInprogress = true;
                    bCbFlownback=true;
                    bCbPendingWithBank=true;
                    bCbFailed=true;
                    histroyStatusList = new ArrayList<>();
                    for (int i = 0; i < historyStatusArray.length; i++) {
                        histroyStatusList.add(historyStatusArray[i]);
                    }
                    withdrawalHistoryStatusFilterWindow.closePopupView();
                    sendingWithdrawalHistoryRequest(histroyStatusList);
                } else {
                    // A fresh list is built so values from an earlier filter are dropped.
                    histroyStatusList = new ArrayList<>();

                    bCbAll = false;
                    boolean hasSelect = false;

                    if (cbPending.isChecked()) {
                        hasSelect = true;
                        bCbPending = true;
                        histroyStatusList.add("pending");
                    } else
                        bCbPending = false;

                    if (cbApproved.isChecked()) {
                        hasSelect = true;
                        bCbApproved = true;
                        histroyStatusList.add("complete");
                    } else
                        bCbApproved = false;

                    if (cbRejected.isChecked()) {
                        hasSelect = true;
                        bCbRejected = true;
                        histroyStatusList.add("withdraw_reject");
                    } else
                        bCbRejected = false;

                    // In progress sends both "payment_pending" and "pending", because its rows
                    // come back as pending and assigned. With Pending also ticked, "pending" is
                    // added twice, and since both flags are true onResponse skips no pending
                    // entry.
                    if (cbInprogress.isChecked()) {
                        hasSelect = true;
                        bCbInprogress = true;
                        histroyStatusList.add("payment_pending");
                        histroyStatusList.add("pending");
                    } else
                        bCbInprogress = false;

                    if (cbFlowback.isChecked()) {
                        hasSelect = true;
                        bCbFlownback = true;
                        histroyStatusList.add("withdraw_flowback");
                    } else
                        bCbFlownback = false;

                    if (cbPendingWithBank.isChecked()) {
                        hasSelect = true;
                        bCbPendingWithBank = true;
                        histroyStatusList.add("pending_with_bank");
                    } else
                        bCbPendingWithBank = false;

                    if (cbFailed.isChecked()) {
                        hasSelect = true;
                        bCbFailed = true;
                        histroyStatusList.add("failed");
                    } else
                        bCbFailed = false;


                    // If nothing is ticked, the request is not sent and the popup stays open for a
                    // new choice.
                    if (!hasSelect) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please select any one of the checkbox");
                    } else {

                        withdrawalHistoryStatusFilterWindow.closePopupView();
                        sendingWithdrawalHistoryRequest(histroyStatusList);
                    }
                }
            }
        });
    }

    /**
     * Default range for the bonus report: from the same day one month back to today. It stores
     * that window and sends the request right away.
     */
    private void setBonusHistoryDefaultData() {
        DateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        Calendar now = Calendar.getInstance();
        Calendar lastMonth =Calendar.getInstance();
        // Calendar is lenient by default, so month minus one in January rolls back into December
        // of the prior year. A day missing from the earlier month spills forward into the current
        // month.
        lastMonth.set(lastMonth.get(Calendar.YEAR), lastMonth.get(Calendar.MONTH)-1, lastMonth.get(Calendar.DAY_OF_MONTH));

        fromDate = df.format(lastMonth.getTime());
        toDate = df.format(now.getTime());

        atvFromDate.setText(fromDate);
        atvToDate.setText(toDate);

        from_time = Utils.convertDatetoMillis(fromDate) / 1000;
        // As elsewhere, 86400 seconds are added so the whole To day falls inside the window.
        to_time = (Utils.convertDatetoMillis(toDate) / 1000) + 86400;

        // Sends through the normal dispatcher, while defaultBonusHistory, set just before this
        // call in onCreate, limits the reply to five rows.
        sendingHistoryRequest();
    }
    //endregion
}
