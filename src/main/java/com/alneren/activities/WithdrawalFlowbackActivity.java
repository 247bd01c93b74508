/*
 * Lists a user's pending withdrawals and lets them send back (flow back) one of them. onCreate
 * binds views, sets fonts, builds the dialogs and opens preferences, then requests the withdrawal
 * history. onResponse branches on the API name. A history result fills the RecyclerView, or, if it
 * is empty, shows an alert whose OK closes the screen. A flowback result shows either success,
 * whose OK reloads the history, or the server's error. The adapter calls submit, which sends the
 * flowback request. Each request shows a progress dialog that onResponse or onFailure dismisses.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.adapters.WithdrawalFlowbackAdapter;
import com.alneren.api.bankingdeposit.DepositAmount;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackParams;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRequest;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRetro;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryModel;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryParams;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRequest;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements RetrofietListener to receive the API callbacks and
 * WithdrawalFlowbackAdapter.IFlowback to receive submit from list rows.
 */
public class WithdrawalFlowbackActivity extends AppCompatActivity implements RetrofietListener, WithdrawalFlowbackAdapter.IFlowback {

    /**
     * Filled by ButterKnife.bind through the generated binder.
     */
    @BindView(R.id.rvWithdrawalFlowbackList)
    RecyclerView rvWithdrawalFlowbackList;

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_flowback_layout);

        // bind must run after setContentView and before the RecyclerView is used.
        ButterKnife.bind(this);
        Utils.setupUI(this, findViewById(R.id.rlmainLayout));
        setFont();

        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);

        // Must be set before the history request below, which reads SessionID from it.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);

        sendingBankingWithdrawHistoryRequest();
    }

    private void setFont() {

        Typeface typefaceHeader = AppCore.getAppHeaderFont(this);
        Typeface typefaceBold = AppCore.getAppFontBold(this);

        TextView tvWithdrawFlowback = findViewById(R.id.tvWithdrawFlowback);
        tvWithdrawFlowback.setTypeface(typefaceHeader);

        TextView tvDetails = findViewById(R.id.tvDetails);
        tvDetails.setTypeface(typefaceBold);

        TextView tvAmountRequested = findViewById(R.id.tvAmountRequested);
        tvAmountRequested.setTypeface(typefaceBold);
    }

    @Override
    public void onResponse(JSONObject response, String apiName) {
        // API names are compared without regard to case; other names are ignored here.
        if (apiName.equalsIgnoreCase("bankingwithdrawhistory")) {
            try {
                messageProgressDialog.dismissProgress();
                // A history response carrying "error" only dismisses the progress dialog; nothing
                // is shown.
                if (!response.has("error")) {
                    JSONObject resultObj = response.getJSONObject("result");
                    // A missing key or wrong type throws JSONException, caught below, so one
                    // malformed entry discards the whole list.
                    JSONArray jsonArray = resultObj.getJSONArray("withdraw_logs");
                    int arrayLength = jsonArray.length();
                    ArrayList<BankingWithdrawHistoryModel> bankingWithdrawModels = new ArrayList<>();
                    for (int i = 0; i < arrayLength; i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        BankingWithdrawHistoryModel bankingWithdrawHistoryModel = new BankingWithdrawHistoryModel();
                        bankingWithdrawHistoryModel.setWithdrawalId(jsonObject.getInt("withdrawal_id"));
                        bankingWithdrawHistoryModel.setDateTime(jsonObject.getLong("date_time"));

                        JSONObject amountLeftObj = jsonObject.getJSONObject("amount_left");
                        // Only the Cash_INR part of amount_left is kept as the row amount.
                        double amountINR = amountLeftObj.getDouble("Cash_INR");
                        bankingWithdrawHistoryModel.setAmount(amountINR);
                        bankingWithdrawModels.add(bankingWithdrawHistoryModel);
                    }
                    // With no entries, an alert with only an OK button is shown, and OK finishes
                    // the activity.
                    if (bankingWithdrawModels.isEmpty()) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.withdrawal_no_flowback_request));
                        messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                finish();
                            }
                        });
                    } else {
                        // this is passed both as the context and as the IFlowback callback. Each
                        // history response builds a new adapter and layout manager, replacing the
                        // list shown before.
                        WithdrawalFlowbackAdapter withdrawalFlowbackAdapter = new WithdrawalFlowbackAdapter(this, bankingWithdrawModels, this);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
                        rvWithdrawalFlowbackList.setLayoutManager(layoutManager);
                        rvWithdrawalFlowbackList.setAdapter(withdrawalFlowbackAdapter);
                    }
                }
            } catch (Exception e) {
                // Parse errors are only printed. The progress dialog was dismissed first in the
                // try, so it does not stay open.
                e.printStackTrace();
            }
        } else if (apiName.equalsIgnoreCase("bankingwithdrawflowback")) {
            try {
                messageProgressDialog.dismissProgress();
                if (!response.has("error")) {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage("", getString(R.string.withdrawal_flowback_success));
                    messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.OkButtonListener() {
                        @Override
                        public void onOkClicked(View v) {
                            // OK reloads the history from the server, so the list reflects the
                            // state after the flowback.
                            sendingBankingWithdrawHistoryRequest();
                        }
                    });
                } else {
                    String errorObj = response.getJSONObject("error").getString("message");
                    // This exact server message is replaced by a localized string; any other
                    // message is shown as sent.
                    if (errorObj.equalsIgnoreCase("Invalid value of withdrawal_id")) {
                        messageAlertDialog.showAlertMessage("", getString(R.string.withdrawal_flowback_invalid_id));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    } else {
                        messageAlertDialog.showAlertMessage("", errorObj);
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String apiName, String errorMsg) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * Starts from the default JSON template for banking.withdraw_history, maps it onto the request
     * class with Gson, then fills in params.
     */
    public void sendingBankingWithdrawHistoryRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        String inputString = PostDefaults.getDefaults("banking.withdraw_history").toString();
        // Create a gson object
        Gson gson = new Gson();
        // Parse the default request JSON into the request class
        final BankingWithdrawHistoryRequest bankingWithdrawHistoryRequest = gson.fromJson(inputString, BankingWithdrawHistoryRequest.class);
        BankingWithdrawHistoryParams bankingWithdrawHistoryParams = new BankingWithdrawHistoryParams();
        bankingWithdrawHistoryParams.setApiKey(Constants.STATIC_API_KEY);
        bankingWithdrawHistoryParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        // Adds to the list returned by getTypes, so that method must return a mutable list held by
        // the params, or "pending" never reaches the request.
        List<String> types = bankingWithdrawHistoryParams.getTypes();
        types.add("pending");
        Calendar calendar = Calendar.getInstance();
        // Months are zero-based, so 0 is January. The current time of day is kept, and dividing by
        // 1000 turns milliseconds into seconds.
        calendar.set(1980, 0, 1);
        long longFromTime = calendar.getTimeInMillis() / 1000;
        long longToTime = System.currentTimeMillis() / 1000;
        // Adds one day (24*60*60 = 86400 s) to the current time; for example, 1,700,000,000
        // becomes 1,700,086,400.
        longToTime = longToTime + 24 * 60 * 60;
        bankingWithdrawHistoryParams.setFrom_time(longFromTime);
        bankingWithdrawHistoryParams.setTo_time(longToTime);
        bankingWithdrawHistoryRequest.setParams(bankingWithdrawHistoryParams);
        BankingWithdrawHistoryRetro apiRetro = new BankingWithdrawHistoryRetro(this, bankingWithdrawHistoryRequest);
        apiRetro.sendRequest();
    }

    /**
     * Sends amount_inr as the cash amount for withdrawal_id. The note string resource must hold a
     * format specifier that accepts an int, or String.format throws.
     */
    public void sendingBankingWithdrawFlowbackRequest(float amount_inr, int withdrawal_id) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        String inputString = PostDefaults.getDefaults("banking.withdraw_flowback").toString();
        // Create a gson object
        Gson gson = new Gson();
        // Parse the default request JSON into the request class
        final BankingWithdrawFlowbackRequest bankingWithdrawFlowbackRequest = gson.fromJson(inputString, BankingWithdrawFlowbackRequest.class);
        BankingWithdrawFlowbackParams bankingWithdrawFlowbackParams = new BankingWithdrawFlowbackParams();
        bankingWithdrawFlowbackParams.setApiKey(Constants.STATIC_API_KEY);
        bankingWithdrawFlowbackParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        DepositAmount depositAmount = new DepositAmount();
        depositAmount.setCash(amount_inr);
        bankingWithdrawFlowbackParams.setAmount(depositAmount);
        bankingWithdrawFlowbackParams.setWithdrawId(withdrawal_id);
        bankingWithdrawFlowbackParams.setNote(String.format(getString(R.string.withdrawal_flowback_note), withdrawal_id));
        bankingWithdrawFlowbackRequest.setParams(bankingWithdrawFlowbackParams);
        BankingWithdrawFlowbackRetro apiRetro = new BankingWithdrawFlowbackRetro(this, bankingWithdrawFlowbackRequest);
        apiRetro.sendRequest();
    }

    @OnClick(R.id.ivWithdrawalFlowbackClose)
    public void onivWithdrawalFlowbackClose() {
        // Plays a sound through the shared SoundPoolManager before closing.
        SoundPoolManager.getInstance().play(this, 3);
        finish();
    }

    @Override
    public void submit(float amount_inr, int withdrawal_id) {
        sendingBankingWithdrawFlowbackRequest(amount_inr, withdrawal_id);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The immersive full-screen flags are reapplied each time the window regains focus, since
        // dialogs and system UI can bring the bars back.
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }
}
