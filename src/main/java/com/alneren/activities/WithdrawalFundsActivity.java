/*
 * Lets the player pick a payout account and withdraw cash after an OTP check. onCreate shows the
 * stored balances and limits, puts the bank group first in the instrument list, and asks the
 * server for the player's bank, UPI and Paytm details. Accounts added through
 * WithdrawalAddAccountActivity join the bank group, and their full details are kept by account
 * number. onivProceed checks the amount, balance, account and terms before opening the OTP dialog.
 * Generating the OTP, validating it and the withdraw request are server calls whose replies all
 * arrive in onResponse, told apart by tag, each reply leading to the next step.
 */
package com.alneren.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.adapters.WithdrawInstrumentsAdapter;
import com.alneren.api.bankingdeposit.DepositAmount;
import com.alneren.api.bankinggeneratewithdrawotp.BankingGenerateWithdrawOtpParams;
import com.alneren.api.bankinggeneratewithdrawotp.BankingGenerateWithdrawOtpRequest;
import com.alneren.api.bankinggeneratewithdrawotp.BankingGenerateWithdrawOtpRetro;
import com.alneren.api.bankingplayerbankdetails.BankingPlayerBankDetailsParams;
import com.alneren.api.bankingplayerbankdetails.BankingPlayerBankDetailsRequest;
import com.alneren.api.bankingplayerbankdetails.BankingPlayerBankDetailsRetro;
import com.alneren.api.bankingvalidatewithdrawotp.BankingValidateWithdrawOtpParams;
import com.alneren.api.bankingvalidatewithdrawotp.BankingValidateWithdrawOtpRequest;
import com.alneren.api.bankingvalidatewithdrawotp.BankingValidateWithdrawOtpRetro;
import com.alneren.api.bankingwithdrawrequest.BankDetails;
import com.alneren.api.bankingwithdrawrequest.BankingWithdrawRequest;
import com.alneren.api.bankingwithdrawrequest.BankingWithdrawRequestParams;
import com.alneren.api.bankingwithdrawrequest.BankingWithdrawRequestRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.WithdrawalOtpRequestDialog;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.withdraw.WDInstrumentGroup;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Withdraws cash to one of the player's bank accounts: the amount within the stored limits and the
 * balance, the T&C accepted, then an OTP the server sends before the request is made.
 */
public class WithdrawalFundsActivity extends AppCompatActivity implements RetrofietListener, WithdrawalOtpRequestDialog.IOtpListener {
    /**
     * Request code matched in onActivityResult to recognise the add-account result.
     */
    private static final int ADD_ACCOUNT = 1;

    @BindView(R.id.tvTotalWithdrawableAmountValue)
    TextView tvTotalWithdrawableAmountValue;
    @BindView(R.id.tvRestrictedAmountValue)
    TextView tvRestrictedAmountValue;
    @BindView(R.id.rvWithdrawalRequestList)
    RecyclerView rvWithdrawalRequestList;
    @BindView(R.id.cbTermsConditions)
    CheckBox cbTermsConditions;
    @BindView(R.id.tvAccountHolderName)
    TextView tvAccountHolderName;
    @BindView(R.id.tvAccountNumber)
    TextView tvAccountNumber;
    @BindView(R.id.tvTotalWithdrawalAmountValue)
    TextView tvTotalWithdrawalAmountValue;
    @BindView(R.id.etWithdrawalAmount)
    AppCompatEditText etWithdrawalAmount;
    @BindView(R.id.tvWithdrawFunds)
    TextView tvWithdrawFunds;
    @BindView(R.id.tvTotalWithdrawableAmount)
    TextView tvTotalWithdrawableAmount;
    @BindView(R.id.tvRestrictedAmount)
    TextView tvRestrictedAmount;
    @BindView(R.id.tvBankDetails)
    TextView tvBankDetails;
    @BindView(R.id.tvWithdrawalRequest)
    TextView tvWithdrawalRequest;
    @BindView(R.id.tvWithdrawalAmount)
    TextView tvWithdrawalAmount;
    @BindView(R.id.tvAmountConstraint)
    TextView tvAmountConstraint;
    @BindView(R.id.tvTotalWithdrawalAmount)
    TextView tvTotalWithdrawalAmount;
    @BindView(R.id.tvTermsAndConditionsLink)
    TextView tvTermsAndConditionsLink;
    @BindView(R.id.tv_submittext)
    TextViewOutline tv_submittext;

    private SharedPreferences sharedPreferences, appSharedPreferences;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private WithdrawalOtpRequestDialog otpRequestDialog;
    /**
     * Rows of the instrument list handed to the adapter; every change to it is followed by
     * notifyDataSetChanged.
     */
    private final List<WDInstrumentGroup> instrumentGroups = new ArrayList<>();
    /**
     * Created empty and added first, so the bank group is the first row. Server accounts and newly
     * entered accounts are appended to it.
     */
    private final WDInstrumentGroup bankGroup = new WDInstrumentGroup("bank");
    /**
     * Bank details as entered in WithdrawalAddAccountActivity, sent with the next request.
     */
    private final Map<String, BankDetails> enteredAccounts = new HashMap<>();
    /**
     * The account the next withdraw request pays. It is set by updateInstrumentDetails, and while
     * it is null onivProceed stops with an alert.
     */
    private WDInstrumentGroup.Bank selectedBank;
    /**
     * Parsed at the last Proceed; the withdraw request sends this value, not the field's later
     * text.
     */
    private float amount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_funds);
        ButterKnife.bind(this);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        tvTotalWithdrawableAmountValue.setText(sharedPreferences.getString("wallet_cash", "0.00"));
        tvRestrictedAmountValue.setText(sharedPreferences.getString("wallet_held_bonus", "0.00"));
        // The hint and the range check both read minAmount and maxAmount, so they always state the
        // same limits.
        tvAmountConstraint.setText(getString(R.string.withdrawal_amount_constraint, minAmount(), maxAmount()));
        // Added before the adapter is attached, so the bank group is the first row from the start.
        instrumentGroups.add(bankGroup);
        rvWithdrawalRequestList.setLayoutManager(new LinearLayoutManager(this));
        rvWithdrawalRequestList.setAdapter(new WithdrawInstrumentsAdapter(this, instrumentGroups));
        BankingPlayerBankDetailsParams params = new BankingPlayerBankDetailsParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        // Each request starts from the stored defaults for its method name and gets its params
        // replaced. onResponse handles this reply under the tag "bankingplayerbankdetails".
        BankingPlayerBankDetailsRequest request = new Gson().fromJson(PostDefaults.getDefaults("banking.player_bank_details").toString(), BankingPlayerBankDetailsRequest.class);
        request.setParams(params);
        new BankingPlayerBankDetailsRetro(this, request).sendRequest();
    }

    private int minAmount() {
        // Limits come from "App_Rummy_Pref", falling back to 200 and 50000 when never stored.
        return appSharedPreferences.getInt("minWithdrawalLimit", 200);
    }

    private int maxAmount() {
        return appSharedPreferences.getInt("maxWithdrawalLimit", 50000);
    }

    /**
     * A row of the instrument list was chosen: its active account is the one paid.
     */
    public void updateInstrumentDetails(WDInstrumentGroup group) {
        // Picks the last selected account of the group, or the group's first account if none is
        // selected. For example, A, B (selected), C (selected) gives C, and A, B with none
        // selected gives A. An empty group leaves selectedBank null and clears both labels.
        selectedBank = null;
        for (WDInstrumentGroup.Bank bank : group.getWdBeneficiaryBank()) {
            if (selectedBank == null || bank.isSelected()) {
                selectedBank = bank;
            }
        }
        tvAccountHolderName.setText(selectedBank == null ? "" : selectedBank.getPlayerName());
        tvAccountNumber.setText(selectedBank == null ? "" : selectedBank.getBankAccountNumber());
    }

    /**
     * Add or edit on a row: a bank account is entered on its own screen.
     */
    public void handleBeneficiaryClick(WDInstrumentGroup group) {
        // The group argument is not used: every add or edit opens the same empty add-account
        // screen.
        onivAddRequest();
    }

    @OnClick(R.id.ivAddRequest)
    public void onivAddRequest() {
        SoundPoolManager.getInstance().play(this, 2);
        startActivityForResult(new Intent(this, WithdrawalAddAccountActivity.class), ADD_ACCOUNT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used; closing the add-account screen leaves
        // everything here unchanged.
        if (requestCode == ADD_ACCOUNT && resultCode == RESULT_OK && data != null) {
            JSONObject entered = new JSONObject();
            try {
                // The extra is parsed twice: once as a JSONObject for the account number and
                // holder name, and once by Gson into BankDetails for the later request.
                entered = new JSONObject(data.getStringExtra("bank_details"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keyed by account number, so entering the same number again replaces the stored
            // details, although another row is still added to the list.
            enteredAccounts.put(entered.optString("account_no"), new Gson().fromJson(data.getStringExtra("bank_details"), BankDetails.class));
            // Existing accounts are deselected first, so the new account, appended and selected,
            // is the one updateInstrumentDetails picks.
            for (WDInstrumentGroup.Bank bank : bankGroup.getWdBeneficiaryBank()) {
                bank.setSelected(false);
            }
            // New rows carry the status "pending"; rows loaded from the server carry the status
            // the server sends.
            WDInstrumentGroup.Bank bank = new WDInstrumentGroup.Bank(entered.optString("account_no"), entered.optString("player_name"), "pending");
            bank.setSelected(true);
            bankGroup.getWdBeneficiaryBank().add(bank);
            bankGroup.setSelected(true);
            rvWithdrawalRequestList.getAdapter().notifyDataSetChanged();
            updateInstrumentDetails(bankGroup);
        }
    }

    @OnClick(R.id.tvTermsAndConditionsLink)
    public void ontvTermsAndConditionsLinkClick() {
        // The terms are shown by NavigationActivity, chosen by the "tandc" extra.
        startActivity(new Intent(this, NavigationActivity.class).putExtra("from", "tandc"));
    }

    @OnClick(R.id.ivWithdrawalFundsClose)
    public void onivWithdrawalFundsClose() {
        SoundPoolManager.getInstance().play(this, 3);
        finish();
    }

    @OnClick(R.id.ivProceed)
    public void onivProceed() {
        SoundPoolManager.getInstance().play(this, 2);
        // Blank or non-numeric input becomes 0, which fails the range check whenever the minimum
        // is above 0. With the default limits, "150" fails as below 200.
        String text = etWithdrawalAmount.getText().toString().trim();
        try {
            amount = text.isEmpty() ? 0 : Float.parseFloat(text);
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // The balance is the stored "wallet_cash" string, so it is the value last saved, not one
        // fetched here.
        float balance = Float.parseFloat(sharedPreferences.getString("wallet_cash", "0"));
        // The checks run in order and stop at the first failure: range, balance, chosen account,
        // then terms. For example, 60000 with the default limits fails the range check before the
        // balance is looked at.
        if (amount < minAmount() || amount > maxAmount()) {
            showAlert(getString(R.string.withdrawal_amount_constraint, minAmount(), maxAmount()));
        } else if (amount > balance) {
            showAlert(getString(R.string.withdrawal_more_than_balance));
        } else if (selectedBank == null) {
            showAlert(getString(R.string.withdrawal_add_bank_account));
        } else if (!cbTermsConditions.isChecked()) {
            showAlert(getString(R.string.withdrawal_accept_terms));
        } else {
            // The total shows the text as typed, for example "500.50", while amount holds its
            // parsed float.
            tvTotalWithdrawalAmountValue.setText(text);
            // This activity is passed as both arguments and implements the dialog's IOtpListener.
            otpRequestDialog = new WithdrawalOtpRequestDialog(this, this);
            otpRequestDialog.showAlertMessage();
        }
    }

    @Override
    public void generateOtp() {
        // The server is asked to send an OTP; a successful reply only shows a toast.
        BankingGenerateWithdrawOtpParams params = new BankingGenerateWithdrawOtpParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        BankingGenerateWithdrawOtpRequest request = new Gson().fromJson(PostDefaults.getDefaults("banking.generate_withdraw_otp").toString(), BankingGenerateWithdrawOtpRequest.class);
        request.setParams(params);
        new BankingGenerateWithdrawOtpRetro(this, request).sendRequest();
    }

    @Override
    public void validateOtp(String otpInput) {
        // Progress shown here is dismissed by onResponse or onFailure when the reply arrives.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        BankingValidateWithdrawOtpParams params = new BankingValidateWithdrawOtpParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        params.setOtp(otpInput);
        BankingValidateWithdrawOtpRequest request = new Gson().fromJson(PostDefaults.getDefaults("banking.validate_withdraw_otp").toString(), BankingValidateWithdrawOtpRequest.class);
        request.setParams(params);
        new BankingValidateWithdrawOtpRetro(this, request).sendRequest();
    }

    private void sendingWithdrawRequest() {
        BankingWithdrawRequestParams params = new BankingWithdrawRequestParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        DepositAmount depositAmount = new DepositAmount();
        depositAmount.setCash(amount);
        params.setAmount(depositAmount);
        // Accounts entered in this session send their full entered details. Accounts loaded from
        // the server send a new BankDetails with only the number and holder name set below.
        BankDetails details = enteredAccounts.containsKey(selectedBank.getBankAccountNumber())
                ? enteredAccounts.get(selectedBank.getBankAccountNumber()) : new BankDetails();
        // Number and name are always taken from the selected row and overwrite what the details
        // held.
        details.setAccountNo(selectedBank.getBankAccountNumber());
        details.setPlayerName(selectedBank.getPlayerName());
        params.setBankDetails(details);
        BankingWithdrawRequest request = new Gson().fromJson(PostDefaults.getDefaults("banking.withdraw_request").toString(), BankingWithdrawRequest.class);
        request.setParams(params);
        new BankingWithdrawRequestRetro(this, request).sendRequest();
    }

    private void showAlert(String message) {
        // A single-button alert; OK only closes it, and the screen stays open.
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), message);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> messageAlertDialog.dismissAlert());
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        // Every reply dismisses progress first, whichever call it answers.
        messageProgressDialog.dismissProgress();
        // A missing key throws, and the exception is only printed. Work done before it stays, and
        // the rest of that branch is skipped.
        try {
            // A reply that has an "error" object shows that object's message and goes no further.
            if (jsonObject.has("error")) {
                showAlert(jsonObject.getJSONObject("error").getString("message"));
            } else if (tag.equalsIgnoreCase("bankingplayerbankdetails")) {
                JSONObject result = jsonObject.getJSONObject("result");
                JSONArray accounts = result.getJSONArray("bank_details");
                for (int i = 0; i < accounts.length(); i++) {
                    JSONObject account = accounts.getJSONObject(i);
                    // Server accounts are appended after any accounts already in the group, each
                    // keeping the status the server sent.
                    bankGroup.getWdBeneficiaryBank().add(new WDInstrumentGroup.Bank(account.getString("account_no"),
                            account.getString("player_name"), account.getString("status")));
                }
                JSONObject upiDetails = result.optJSONObject("upi_details");
                // A UPI group is added only when "upi_details" is present.
                WDInstrumentGroup.Upi upi = upiDetails == null ? null : new WDInstrumentGroup.Upi(upiDetails.getString("vpa"), upiDetails.getString("status"));
                if (upi != null) {
                    instrumentGroups.add(new WDInstrumentGroup("upi", upi, null));
                }
                if (result.has("paytm_details")) {
                    // The Paytm group is added when "paytm_details" is present, and it also
                    // receives the UPI value, which is null when there was none.
                    instrumentGroups.add(new WDInstrumentGroup("paytm", upi,
                            new WDInstrumentGroup.Paytm(result.getJSONObject("paytm_details").getString("phone_number"))));
                }
                rvWithdrawalRequestList.getAdapter().notifyDataSetChanged();
                // Picks again from the bank group, so the first account is shown unless one is
                // already selected.
                updateInstrumentDetails(bankGroup);
            } else if (tag.equalsIgnoreCase("bankinggeneratewithdrawotp")) {
                Toast.makeText(this, R.string.withdrawal_otp_sent, Toast.LENGTH_SHORT).show();
            } else if (tag.equalsIgnoreCase("bankingvalidatewithdrawotp")) {
                // After a valid OTP, the dialog closes and progress shows again while the withdraw
                // request runs.
                otpRequestDialog.dismissAlert();
                messageProgressDialog.showProgress(getString(R.string.please_wait));
                sendingWithdrawRequest();
            } else if (tag.equalsIgnoreCase("bankingwithdrawrequest")) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.withdrawal_requested));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                // Success alert; its OK button finishes the screen.
                messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> finish());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // Every failed call shows the same generic alert, and no step is retried.
        messageProgressDialog.dismissProgress();
        showAlert(getString(R.string.unexpected_error_alert));
    }
}
