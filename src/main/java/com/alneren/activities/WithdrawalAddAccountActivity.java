/*
 * Collects a new withdrawal bank account and hands it back to the screen that started it. onCreate
 * fills the balances and the holder name from stored preferences and shows the stored bank list.
 * It then starts GetWithdrawalBankTask, whose GetWithdrawalBankEvent rebuilds the spinner on the
 * main thread. Each text change re-runs checkingFields, which enables or disables Proceed.
 * onivProceed checks the account numbers, the IFSC and the bank, then returns the entered details
 * as JSON under "bank_details".
 */
package com.alneren.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alneren.R;
import com.alneren.api.bankingwithdrawrequest.BankDetails;
import com.alneren.asynctasks.GetWithdrawalBankTask;
import com.alneren.eventbus.GetWithdrawalBankEvent;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * A bank account to withdraw to: the bank from the CDN's list (GetWithdrawalBankTask), the account
 * number twice, IFSC and branch. It goes back to WithdrawalFundsActivity as "bank_details".
 */
public class WithdrawalAddAccountActivity extends AppCompatActivity {
    @BindView(R.id.tvWithdrawFunds)
    TextView tvWithdrawFunds;
    @BindView(R.id.tvTotalWithdrawableAmount)
    TextView tvTotalWithdrawableAmount;
    @BindView(R.id.tvRestrictedAmountValue)
    TextView tvRestrictedAmountValue;
    @BindView(R.id.tvTotalWithdrawableAmountValue)
    TextView tvTotalWithdrawableAmountValue;
    @BindView(R.id.tvRestrictedAmount)
    TextView tvRestrictedAmount;
    @BindView(R.id.tvAccountDetails)
    TextView tvAccountDetails;
    @BindView(R.id.etAccountHolderName)
    AppCompatEditText etAccountHolderName;
    @BindView(R.id.etEnterSavingsAccountNumber)
    AppCompatEditText etEnterSavingsAccountNumber;
    @BindView(R.id.etConfirmSavingsAccountNumber)
    AppCompatEditText etConfirmSavingsAccountNumber;
    @BindView(R.id.etEnterIFSCCode)
    AppCompatEditText etEnterIFSCCode;
    @BindView(R.id.spSelectBank)
    AppCompatSpinner spSelectBank;
    @BindView(R.id.etEnterBranchCity)
    AppCompatEditText etEnterBranchCity;
    @BindView(R.id.etEnterBranchLocation)
    AppCompatEditText etEnterBranchLocation;
    @BindView(R.id.ivProceed)
    RelativeLayout ivProceed;
    @BindView(R.id.tv_proceedtext)
    TextViewOutline tv_proceedtext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal_add_account);
        ButterKnife.bind(this);
        // Balances are shown as the stored strings, with "0.00" when a key is absent; this screen
        // only displays them and never reads them back.
        SharedPreferences sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        tvTotalWithdrawableAmountValue.setText(sharedPreferences.getString("wallet_cash", "0.00"));
        tvRestrictedAmountValue.setText(sharedPreferences.getString("wallet_held_bonus", "0.00"));
        // The holder name is pre-filled as first name, a space, then last name. With neither
        // stored it is a single space, which text() trims to empty, so Proceed stays disabled.
        etAccountHolderName.setText(sharedPreferences.getString("first_name", "") + " " + sharedPreferences.getString("last_name", ""));
        // Registered before the task is started, so the task's bank-list event finds this screen
        // as a subscriber; onDestroy removes the registration.
        EventBus.getDefault().register(this);
        // The list kept in "App_Rummy_Pref" is shown at once. If it is missing or is not a JSON
        // array, parsing throws and the spinner holds only the placeholder until the fetched list
        // arrives.
        showingBanks(getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).getString("bank", null));
        new GetWithdrawalBankTask(this).execute();
        // Sets Proceed's first state after the holder name has been pre-filled.
        checkingFields();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so no bank-list event is delivered after the
        // activity is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankListCame(GetWithdrawalBankEvent event) {
        // Each event builds a fresh adapter, so a bank picked before the fetched list arrives goes
        // back to the placeholder.
        showingBanks(event.getBank());
    }

    /**
     * The bank names of bank.json (a JSON array of names), after a "Select bank" first entry.
     */
    private void showingBanks(String bank) {
        List<String> names = new ArrayList<>();
        names.add(getString(R.string.select_bank));
        // A parse failure is only printed; names added before it stay, and the placeholder is
        // always the first entry.
        try {
            JSONArray banks = new JSONArray(bank);
            for (int i = 0; i < banks.length(); i++) {
                names.add(banks.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no separate dropdown resource set, simple_spinner_dropdown_item is used for both
        // the closed spinner and its dropdown rows.
        spSelectBank.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, names));
    }

    private String text(AppCompatEditText editText) {
        // Trimmed, so a field holding only spaces counts as empty, and the trimmed value is what
        // gets compared and saved.
        return editText.getText().toString().trim();
    }

    /**
     * Proceed is enabled once every field holds something.
     */
    private void checkingFields() {
        // The bank spinner is not part of this check; an unchosen bank is caught only in
        // onivProceed.
        boolean filled = !text(etAccountHolderName).isEmpty() && !text(etEnterSavingsAccountNumber).isEmpty()
                && !text(etConfirmSavingsAccountNumber).isEmpty() && !text(etEnterIFSCCode).isEmpty()
                && !text(etEnterBranchCity).isEmpty() && !text(etEnterBranchLocation).isEmpty();
        ivProceed.setEnabled(filled);
        // Disabled Proceed is dimmed to 0.3 alpha, so the state is visible as well as enforced.
        ivProceed.setAlpha(filled ? 1f : 0.3f);
    }

    @OnTextChanged(R.id.etAccountHolderName)
    public void onetAccountHolderNameChanged() {
        checkingFields();
    }

    @OnTextChanged(R.id.etEnterSavingsAccountNumber)
    public void onetEnterSavingsAccountNumberChanged() {
        checkingFields();
    }

    @OnTextChanged(R.id.etConfirmSavingsAccountNumber)
    public void onetConfirmSavingsAccountNumberChanged() {
        checkingFields();
    }

    @OnTextChanged(R.id.etEnterIFSCCode)
    public void onetEnterIFSCCodeChanged() {
        checkingFields();
    }

    @OnTextChanged(R.id.etEnterBranchCity)
    public void onetEnterBranchCityChanged() {
        checkingFields();
    }

    @OnTextChanged(R.id.etEnterBranchLocation)
    public void onetEnterBranchLocationChanged() {
        checkingFields();
    }

    @OnClick(R.id.ivProceed)
    public void onivProceed() {
        SoundPoolManager.getInstance().play(this, 2);
        // The checks run in this order and stop at the first failure, which either marks a field
        // with an error or shows a toast. A result is returned only when all of them pass.
        if (!text(etEnterSavingsAccountNumber).equals(text(etConfirmSavingsAccountNumber))) {
            etConfirmSavingsAccountNumber.setError(getString(R.string.account_numbers_differ));
        } else if (!text(etEnterIFSCCode).toUpperCase().matches("[A-Z]{4}0[A-Z0-9]{6}")) {
            etEnterIFSCCode.setError(getString(R.string.ifsc_invalid));
        } else if (spSelectBank.getSelectedItemPosition() <= 0) {
            Toast.makeText(this, getString(R.string.select_bank), Toast.LENGTH_SHORT).show();
        } else {
            BankDetails details = new BankDetails();
            details.setPlayerName(text(etAccountHolderName));
            details.setAccountNo(text(etEnterSavingsAccountNumber));
            // The IFSC is stored upper-cased, in the same form that passed the check.
            details.setIfscCode(text(etEnterIFSCCode).toUpperCase());
            details.setBankName(spSelectBank.getSelectedItem().toString());
            details.setBranchCity(text(etEnterBranchCity));
            details.setBranch(text(etEnterBranchLocation));
            // The details travel as Gson JSON, and the caller reads fields back out by that JSON's
            // keys.
            setResult(RESULT_OK, new Intent().putExtra("bank_details", new Gson().toJson(details)));
            finish();
        }
    }

    @OnClick(R.id.ivWithdrawalAddAccountClose)
    public void onivWithdrawalAddAccountClose() {
        SoundPoolManager.getInstance().play(this, 3);
        // Finishing without setResult leaves the result as RESULT_CANCELED, which the caller does
        // not act on.
        finish();
    }
}
