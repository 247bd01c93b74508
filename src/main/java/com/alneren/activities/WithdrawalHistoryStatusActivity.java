/*
 * Shows a user's withdrawal requests as a vertical list and lets them narrow it by status. The
 * first list comes from a JSON string passed in the launching intent, together with a from/to time
 * window. setWithdrawalHistoryAdapter parses that JSON into models and hands them to
 * WithdrawalHistoryStatusAdapter. The filter popup turns checkbox choices into a list of status
 * keys, which sendingBankingWithdrawHistoryRequest posts with the saved session id and the same
 * time window. Replies arrive in onResponse, which re-parses history through the same adapter
 * path; after a successful flowback it fetches history again using the last chosen status list.
 */
package com.alneren.activities;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.R;
import com.alneren.adapters.WithdrawalHistoryStatusAdapter;
import com.alneren.api.bankingdeposit.DepositAmount;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackParams;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRequest;
import com.alneren.api.bankingwithdrawflowback.BankingWithdrawFlowbackRetro;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryParams;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRequest;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryRetro;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawalHistoryStatusModel;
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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both requests are built with this activity as their RetrofietListener, so the history and
 * flowback replies come back through onResponse and onFailure, told apart by their name tag.
 */
public class WithdrawalHistoryStatusActivity extends AppCompatActivity implements RetrofietListener {

    @BindView(R.id.rvWithdrawalHistoryStatusList)
    RecyclerView rvWithdrawalHistoryStatusList;
    @BindView(R.id.ivFilter)
    AppCompatImageView ivFilter;
    /**
     * Full set of status keys from the withdrawal_history_status_array resource; used whenever All
     * is selected, so the request covers every status the resource lists.
     */
    String[] historyStatusArray;
    SharedPreferences crSharedPreferences;
    //withdrawal status filter
    List<String> histroyStatusList;
    /**
     * Raw JSON of the first history page, read from the intent extra withdrawal_history; it stays
     * null when the activity starts without extras, and then the list is left empty.
     */
    private String withdrawal_history;
    /**
     * Remembered checkbox states for the filter popup, restored each time it opens. All start true
     * to match the unfiltered first list, and they change only when the filter is applied, so
     * closing the popup without applying discards checkbox changes.
     */
    private boolean bCbAll = true, bCbPending = true, bCbApproved = true, bCbRejected = true, bCbInprogress = true, bCbFlownback = true, bCbPendingWithBank = true;
    MessageAlertDialog messageAlertDialog;
    MessageProgressDialog messageProgressDialog;
    /**
     * Time window sent with every history request; taken from the intent, and left at 0 when no
     * extras are present.
     */
    long from_time, to_time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawal_history_status_layout);

        // The dialogs are created before the first parse below, because that parse may already
        // show the empty-history alert.
        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);
        crSharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);

        // Binding must follow setContentView, since before it there are no views to find. It must
        // also precede setWithdrawalHistoryAdapter, which uses rvWithdrawalHistoryStatusList and
        // would otherwise find the field null.
        ButterKnife.bind(this);
        Utils.setupUI(this, (RelativeLayout) findViewById(R.id.rlmainLayout));
        setFont();

        Bundle dataBundle = getIntent().getExtras();
        if (dataBundle != null) {
            withdrawal_history = dataBundle.getString("withdrawal_history");
            from_time = dataBundle.getLong("withdrawal_history_from_time");
            to_time = dataBundle.getLong("withdrawal_history_to_time");
            Loggers.verbose("HisoryStatus" + withdrawal_history);
        }
        historyStatusArray = getResources().getStringArray(R.array.withdrawal_history_status_array);

        // Start the filter list with every status, so a history refresh after a flowback, made
        // before any filter was applied, still asks for all statuses.
        histroyStatusList = new ArrayList<>();
        for (int i = 0; i < historyStatusArray.length; i++) {
            histroyStatusList.add(historyStatusArray[i]);
        }

        setWithdrawalHistoryAdapter(withdrawal_history);
    }

    /**
     * Applies the header font to the title and the bold app font to the three column captions; the
     * views are looked up by id, so this must run after setContentView.
     */
    private void setFont() {
        //Headertext
        Typeface headerFont = AppCore.getAppHeaderFont(this);
        Typeface btnFontBold = AppCore.getAppFontBold(this);

        TextView tv_header_text = findViewById(R.id.tvWithdrawlHistory);
        tv_header_text.setTypeface(headerFont);

        TextView tvDate = findViewById(R.id.tvDate);
        TextView tvAmount = findViewById(R.id.tvAmount);
        TextView tvStatus = findViewById(R.id.tvStatus);
        tvDate.setTypeface(btnFontBold);
        tvAmount.setTypeface(btnFontBold);
        tvStatus.setTypeface(btnFontBold);
    }

    /**
     * Parses a history body shaped like {result:{withdraw_logs:[...]}} into models and attaches a
     * new adapter. Null or empty input, or a body lacking result or withdraw_logs, does nothing.
     * Every log entry must have all the keys read below, and each amount object needs a Cash_INR
     * number. One missing or mistyped key throws JSONException, which is only printed, so no rows
     * are shown at all.
     */
    private void setWithdrawalHistoryAdapter(String withdrawal_history) {
        if (withdrawal_history != null && !withdrawal_history.isEmpty()) {
            try {
                JSONObject jsonObject = new JSONObject(withdrawal_history);
                JSONObject result = null;

                if (jsonObject.has("result")) {
                    result = jsonObject.getJSONObject("result");
                }

                if (result != null && result.has("withdraw_logs")) {
                    JSONArray withdraw_logs = result.getJSONArray("withdraw_logs");

                    int len = withdraw_logs.length();
                    ArrayList<BankingWithdrawalHistoryStatusModel> bankingWithdrawalHistoryStatusModelList = new ArrayList<>();

                    for (int i = 0; i < len; i++) {
                        JSONObject jsonObject1 = withdraw_logs.getJSONObject(i);
                        BankingWithdrawalHistoryStatusModel bankingWithdrawalHistoryStatusModel = new BankingWithdrawalHistoryStatusModel();
                        bankingWithdrawalHistoryStatusModel.setStatus(jsonObject1.getString("status"));
                        bankingWithdrawalHistoryStatusModel.setDateTime(jsonObject1.getLong("date_time"));
                        bankingWithdrawalHistoryStatusModel.setWithdrawalId(jsonObject1.getInt("withdrawal_id"));
                        bankingWithdrawalHistoryStatusModel.setPaymentMethod(jsonObject1.getString("payment_type"));
                        bankingWithdrawalHistoryStatusModel.setNote(jsonObject1.getString("notes"));
                        bankingWithdrawalHistoryStatusModel.setUtr(jsonObject1.getString("utr"));

                        // The five amounts are nested objects keyed by currency, and only Cash_INR
                        // is read; for example, amount_requested {Cash_INR: 500.0} gives a
                        // requested amount of 500.0.
                        bankingWithdrawalHistoryStatusModel.setAmountLeft(jsonObject1.getJSONObject("amount_left").getDouble("Cash_INR"));
                        bankingWithdrawalHistoryStatusModel.setFlownbackAmount(jsonObject1.getJSONObject("amount_flownback").getDouble("Cash_INR"));
                        bankingWithdrawalHistoryStatusModel.setRequestedAmount(jsonObject1.getJSONObject("amount_requested").getDouble("Cash_INR"));
                        bankingWithdrawalHistoryStatusModel.setProcessedAmount(jsonObject1.getJSONObject("amount_accepted").getDouble("Cash_INR"));
                        bankingWithdrawalHistoryStatusModel.setRejectedAmount(jsonObject1.getJSONObject("amount_rejected").getDouble("Cash_INR"));

                        bankingWithdrawalHistoryStatusModelList.add(bankingWithdrawalHistoryStatusModel);
                    }

                    // An empty withdraw_logs array, as in {result:{withdraw_logs:[]}}, shows an
                    // alert whose OK button closes the screen, instead of showing an empty list.
                    if (bankingWithdrawalHistoryStatusModelList.isEmpty()) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", getString(R.string.withdrawal_no_flowback_request));
                        messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                finish();
                            }
                        });
                    } else {
                        // Each call sets a fresh adapter and layout manager, replacing whatever
                        // list was shown before.
                        WithdrawalHistoryStatusAdapter withdrawalHistoryStatusAdapter = new WithdrawalHistoryStatusAdapter(WithdrawalHistoryStatusActivity.this, bankingWithdrawalHistoryStatusModelList);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(WithdrawalHistoryStatusActivity.this, LinearLayoutManager.VERTICAL, false);
                        rvWithdrawalHistoryStatusList.setLayoutManager(layoutManager);
                        rvWithdrawalHistoryStatusList.setAdapter(withdrawalHistoryStatusAdapter);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.ivFilter)
    public void onivFilterClick() {
        SoundPoolManager.getInstance().play(WithdrawalHistoryStatusActivity.this, 11);
        showWithdrawalHistoryStatusFilterPopup();
    }

    @OnClick(R.id.ivClose)
    public void onivCloseClick() {
        SoundPoolManager.getInstance().play(WithdrawalHistoryStatusActivity.this, 3);
        finish();
    }

    /**
     * Builds a new popup on every open and restores the checkbox states from the remembered flags.
     * Toggling All sets every status box to All's new state, and unchecking any single status also
     * unchecks All; checking a single status leaves All as it is. Nothing is saved or sent until
     * the view with id ivFilter inside the popup is clicked.
     */
    private void showWithdrawalHistoryStatusFilterPopup() {
        PopupView pvwithdrawalHistoryStatusFilterWindow = new PopupView(WithdrawalHistoryStatusActivity.this, R.layout.withdrawal_history_status_filter);

        Typeface regularFont = AppCore.getAppFontBold(this);
        //btnFont
        Typeface btnFont = AppCore.getButtonFont(WithdrawalHistoryStatusActivity.this);

        View popupView = pvwithdrawalHistoryStatusFilterWindow.getPopupView();
        pvwithdrawalHistoryStatusFilterWindow.showAt(ivFilter, 120, 290);

        final CheckBox cbAll = popupView.findViewById(R.id.cbAll);
        final CheckBox cbPending = popupView.findViewById(R.id.cbPending);
        final CheckBox cbApproved = popupView.findViewById(R.id.cbApproved);
        final CheckBox cbRejected = popupView.findViewById(R.id.cbRejected);
        final CheckBox cbInprogress = popupView.findViewById(R.id.cbInprogress);
        final CheckBox cbFlowback = popupView.findViewById(R.id.cbFlowback);
        final CheckBox cbPendingWithBank = popupView.findViewById(R.id.cbPendingWithBank);
        RelativeLayout rlFilter = popupView.findViewById(R.id.ivFilter);

        final TextViewOutline tvApply = popupView.findViewById(R.id.tv_apply);

        cbAll.setTypeface(regularFont);
        cbPending.setTypeface(regularFont);
        cbApproved.setTypeface(regularFont);
        cbRejected.setTypeface(regularFont);
        cbInprogress.setTypeface(regularFont);
        cbFlowback.setTypeface(regularFont);
        cbPendingWithBank.setTypeface(regularFont);
        tvApply.setTypeface(btnFont);

        cbAll.setChecked(bCbAll);
        cbPending.setChecked(bCbPending);
        cbApproved.setChecked(bCbApproved);
        cbRejected.setChecked(bCbRejected);
        cbInprogress.setChecked(bCbInprogress);
        cbFlowback.setChecked(bCbFlownback);
        cbPendingWithBank.setChecked(bCbPendingWithBank);

        // By the time onClick runs the box has already toggled, so isChecked gives the new state,
        // which is copied to all seven boxes.
        View.OnClickListener allOnCLickListener = new View.OnClickListener() {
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
                } else {
                    cbAll.setChecked(false);
                    cbPending.setChecked(false);
                    cbApproved.setChecked(false);
                    cbRejected.setChecked(false);
                    cbInprogress.setChecked(false);
                    cbFlowback.setChecked(false);
                    cbPendingWithBank.setChecked(false);
                }
            }
        };
        cbAll.setOnClickListener(allOnCLickListener);

        // Setting a box to its current state changes nothing. The only real effect is that
        // unchecking a status clears All, so All is never left checked while a status is off. The
        // five status listeners below follow the same rule.
        View.OnClickListener pendingOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPending.isChecked()) {
                    cbPending.setChecked(true);
                } else if (!cbPending.isChecked()) {
                    cbPending.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        };
        cbPending.setOnClickListener(pendingOnClickListener);


        View.OnClickListener approvedOnCLickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbApproved.isChecked()) {
                    cbApproved.setChecked(true);
                } else if (!cbApproved.isChecked()) {
                    cbApproved.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        };
        cbApproved.setOnClickListener(approvedOnCLickListener);

        View.OnClickListener rejectedOnCLickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbRejected.isChecked()) {
                    cbRejected.setChecked(true);
                } else if (!cbRejected.isChecked()) {
                    cbRejected.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        };
        cbRejected.setOnClickListener(rejectedOnCLickListener);

        View.OnClickListener inprogressOnCLickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbInprogress.isChecked()) {
                    cbInprogress.setChecked(true);
                } else if (!cbInprogress.isChecked()) {
                    cbInprogress.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        };
        cbInprogress.setOnClickListener(inprogressOnCLickListener);

        View.OnClickListener reverseOnCLickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbFlowback.isChecked()) {
                    cbFlowback.setChecked(true);
                } else if (!cbFlowback.isChecked()) {
                    cbFlowback.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        };
        cbFlowback.setOnClickListener(reverseOnCLickListener);

        View.OnClickListener pendingWithBankOnCLickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cbPendingWithBank.isChecked()) {
                    cbPendingWithBank.setChecked(true);
                } else if (!cbPendingWithBank.isChecked()) {
                    cbPendingWithBank.setChecked(false);
                    cbAll.setChecked(false);
                }
            }
        };
        cbPendingWithBank.setOnClickListener(pendingWithBankOnCLickListener);

        // Applies the popup: stores the checkbox states into the flags and turns them into the
        // status list sent to the server.
        rlFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With All checked, the list is rebuilt from the resource array rather than from
                // the individual boxes.
                if (cbAll.isChecked()) {
                    bCbAll = true;
                    bCbPending = true;
                    bCbApproved = true;
                    bCbRejected = true;
                    bCbInprogress = true;
                    bCbFlownback = true;
                    bCbPendingWithBank = true;

                    histroyStatusList = new ArrayList<>();
                    for (int i = 0; i < historyStatusArray.length; i++) {
                        histroyStatusList.add(historyStatusArray[i]);
                    }
                    pvwithdrawalHistoryStatusFilterWindow.closePopupView();
                    sendingBankingWithdrawHistoryRequest(histroyStatusList);
                } else {
                    // Otherwise each checked box adds its server key in a fixed order; for
                    // example, Pending and Rejected checked gives [pending, withdraw_reject]. If
                    // every status box is checked while All is off, all six keys are sent and
                    // bCbAll stays false.
                    histroyStatusList = new ArrayList<>();
                    boolean bSelectOne = false;
                    bCbAll = false;
                    if (cbPending.isChecked()) {
                        bCbPending = true;
                        bSelectOne = true;
                        histroyStatusList.add("pending");
                    } else {
                        bCbPending = false;
                    }
                    if (cbApproved.isChecked()) {
                        bCbApproved = true;
                        bSelectOne = true;
                        histroyStatusList.add("complete");
                    } else {
                        bCbApproved = false;
                    }
                    if (cbRejected.isChecked()) {
                        bCbRejected = true;
                        bSelectOne = true;
                        histroyStatusList.add("withdraw_reject");
                    } else {
                        bCbRejected = false;
                    }
                    if (cbInprogress.isChecked()) {
                        bCbInprogress = true;
                        bSelectOne = true;
                        histroyStatusList.add("payment_pending");
                    } else {
                        bCbInprogress = false;
                    }
                    if (cbFlowback.isChecked()) {
                        bCbFlownback = true;
                        bSelectOne = true;
                        histroyStatusList.add("withdraw_flowback");
                    } else {
                        bCbFlownback = false;
                    }
                    if (cbPendingWithBank.isChecked()) {
                        bCbPendingWithBank = true;
                        bSelectOne = true;
                        histroyStatusList.add("pending_with_bank");
                    } else {
                        bCbPendingWithBank = false;
                    }
                    // With no box checked, the popup stays open and no request is sent. The flags
                    // have already been set to all false by the steps above.
                    if (bSelectOne == false) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please select any one of the checkbox");
                    } else {
                        pvwithdrawalHistoryStatusFilterWindow.closePopupView();
                        sendingBankingWithdrawHistoryRequest(histroyStatusList);
                    }
                }
            }
        });
    }

    /**
     * The progress dialog is dismissed first on every reply, whatever its tag. A reply carrying an
     * error key is otherwise ignored, with no message.
     */
    @Override
    public void onResponse(JSONObject response, String responseNameTag) {
        messageProgressDialog.dismissProgress();

        System.out.println("Responseeeeeeeee:history" + responseNameTag + response);

        if (responseNameTag.equalsIgnoreCase("bankingwithdrawhistory")) {
            try {
                if (!response.has("error")) {
                    // rows_count chooses between showing the list and the no-history alert; a
                    // count of 0 closes the screen once OK is pressed. A missing result or
                    // rows_count throws JSONException, which is only printed.
                    int rowCount = response.getJSONObject("result").getInt("rows_count");
                    if (rowCount > 0) {
                        // Clearing the adapter first drops the old rows, so if the new body fails
                        // to parse the list stays empty rather than showing stale rows.
                        rvWithdrawalHistoryStatusList.setAdapter(null);
                        setWithdrawalHistoryAdapter(response.toString());
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "No History Found!");
                        messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                finish();
                            }
                        });
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (responseNameTag.equalsIgnoreCase("bankingwithdrawflowback")) {
            // After a successful flowback, history is fetched again with the last applied status
            // list, so the changed entry is redisplayed through the history branch above.
            if (!response.has("error")) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", getString(R.string.withdrawal_flowback_success));
                messageAlertDialog.setOkButtonListener("ok", new MessageAlertDialog.OkButtonListener() {
                    @Override
                    public void onOkClicked(View v) {
                        messageAlertDialog.dismissAlert();
                        sendingBankingWithdrawHistoryRequest(histroyStatusList);
                    }
                });
            }
        }
    }

    @Override
    public void onFailure(String responseNameTag, String failureReason) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * Builds the history request from the banking.withdraw_history template in PostDefaults. It
     * fills the params with the API key, the saved session id (an empty string when none is
     * stored), the status keys and the time window, then sends the request with this activity as
     * listener.
     */
    public void sendingBankingWithdrawHistoryRequest(List<String> histroyStatusList) {

        messageProgressDialog.showProgress(getString(R.string.please_wait));
        Gson gson = new Gson();
        BankingWithdrawHistoryRequest bankingWithdrawHistoryRequest = gson.fromJson(PostDefaults.getDefaults("banking.withdraw_history").toString(), BankingWithdrawHistoryRequest.class);
        BankingWithdrawHistoryParams bankingWithdrawHistoryParams = new BankingWithdrawHistoryParams();

        bankingWithdrawHistoryParams.setApiKey(Constants.STATIC_API_KEY);
        bankingWithdrawHistoryParams.setSessionId(crSharedPreferences.getString("SessionID", ""));

        // Keys are appended in list order to the types list of the fresh params object.
        for (int i = 0; i < histroyStatusList.size(); i++) {
            bankingWithdrawHistoryParams.getTypes().add(histroyStatusList.get(i));
        }

        // The same intent-supplied window is used on every request, including refreshes after a
        // filter change or a flowback.
        bankingWithdrawHistoryParams.setFrom_time(from_time);
        bankingWithdrawHistoryParams.setTo_time(to_time);
        bankingWithdrawHistoryRequest.setParams(bankingWithdrawHistoryParams);
        Loggers.verbose("WithdrawalHistory:Params:" + new GsonBuilder().create().toJson(bankingWithdrawHistoryParams));
        BankingWithdrawHistoryRetro bankingWithdrawHistoryRetro = new BankingWithdrawHistoryRetro(this, bankingWithdrawHistoryRequest);
        bankingWithdrawHistoryRetro.sendRequest();
    }

    /**
     * Sends a flowback request for withdrawal mWithdrawId, with flownbackAmount as the cash value
     * of a DepositAmount. The note is the withdrawal_flowback_note format string with mWithdrawId
     * as its only argument. The request is sent with this activity as listener, and a successful
     * reply triggers a history refresh.
     */
    public void sendingBankingWithdrawFlowbackRequest(float flownbackAmount, final int mWithdrawId) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));

        Gson gson = new Gson();
        BankingWithdrawFlowbackRequest bankingWithdrawFlowbackRequest = gson.fromJson(PostDefaults.getDefaults("banking.withdraw_flowback").toString(), BankingWithdrawFlowbackRequest.class);
        BankingWithdrawFlowbackParams bankingWithdrawFlowbackParams = new BankingWithdrawFlowbackParams();

        bankingWithdrawFlowbackParams.setApiKey(Constants.STATIC_API_KEY);
        bankingWithdrawFlowbackParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        DepositAmount depositAmount = new DepositAmount();
        depositAmount.setCash(flownbackAmount);
        bankingWithdrawFlowbackParams.setAmount(depositAmount);
        bankingWithdrawFlowbackParams.setWithdrawId(mWithdrawId);

        String mFlownback_note_text = String.format(getString(R.string.withdrawal_flowback_note), mWithdrawId);
        bankingWithdrawFlowbackParams.setNote(mFlownback_note_text);

        bankingWithdrawFlowbackRequest.setParams(bankingWithdrawFlowbackParams);
        Loggers.verbose("WithdrawalHistory:Flowback:" + new GsonBuilder().create().toJson(bankingWithdrawFlowbackParams));
        BankingWithdrawFlowbackRetro bankingWithdrawFlowbackRetro = new BankingWithdrawFlowbackRetro(this, bankingWithdrawFlowbackRequest);
        bankingWithdrawFlowbackRetro.sendRequest();
    }
}
