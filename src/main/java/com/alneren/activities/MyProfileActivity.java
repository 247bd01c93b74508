/*
 * Loads the stored profile into a two-page form, then asks the server with profile.get and
 * refreshes the form once the reply has been stored. The state list comes from a separate
 * preference file that GetProfileStatesTask is started to fill. Fields are locked once
 * isProfileCompleted is set, until the edit icon unlocks them. Saving validates both pages and
 * sends profile.set. On success it writes the entered values back to preferences and marks the
 * profile complete. Both requests reply through onResponse, told apart by tag: any successful
 * reply not tagged profile is handled as the save.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.api.profile.ProfileRequest;
import com.alneren.api.profile.ProfileRequestRetro;
import com.alneren.api.profileset.ProfileSetParams;
import com.alneren.api.profileset.ProfileSetRequest;
import com.alneren.api.profileset.ProfileSetRetro;
import com.alneren.asynctasks.GetProfileStatesTask;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;
import com.alneren.views.DateWheel.LoopView;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The player's profile on two pages: name, gender and date of birth (a wheel picker), then the
 * address; asked for with profile.get when the screen opens and saved with profile.set.
 */
public class MyProfileActivity extends AppCompatActivity implements RetrofietListener {

    @BindView(R.id.ivNext)
    RelativeLayout ivNext;
    @BindView(R.id.ivOk)
    RelativeLayout ivOk;
    @BindView(R.id.ivBack)
    RelativeLayout ivBack;
    @BindView(R.id.ivSave)
    RelativeLayout ivSave;
    @BindView(R.id.ivCancel)
    RelativeLayout ivCancel;
    @BindView(R.id.ivContactSupport)
    ImageView ivContactSupport;
    @BindView(R.id.ivVerify)
    RelativeLayout ivVerify;
    @BindView(R.id.tvPersonalInformation)
    TextView tvPersonalInformation;
    @BindView(R.id.ivPersonalInformationEdit)
    ImageView ivPersonalInformationEdit;
    @BindView(R.id.tvPleaseEnter)
    TextView tvPleaseEnter;
    /**
     * Overlay holding the three date wheels. It is shown by tapping the date text and hidden only
     * after a valid day for the chosen month is confirmed.
     */
    @BindView(R.id.layout_picker)
    RelativeLayout layoutPicker;
    @BindView(R.id.btn_confirm)
    TextView confirmBtn;
    @BindView(R.id.picker_year)
    LoopView yearLoopView;
    @BindView(R.id.picker_month)
    LoopView monthLoopView;
    @BindView(R.id.picker_day)
    LoopView dayLoopView;
    @BindView(R.id.textView_day)
    TextView textView_day;
    @BindView(R.id.textView_month)
    TextView textView_month;
    @BindView(R.id.textView_year)
    TextView textView_year;
    @BindView(R.id.tv_verify)
    TextViewOutline tv_verify;
    @BindView(R.id.tv_next)
    TextViewOutline tv_next;
    @BindView(R.id.tv_back)
    TextViewOutline tv_back;
    @BindView(R.id.tv_ok)
    TextViewOutline tv_ok;
    @BindView(R.id.tv_cancel)
    TextViewOutline tv_cancel;
    @BindView(R.id.tv_save)
    TextViewOutline tv_save;

    private SharedPreferences sharedPreferences;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private EditText etFirstName, etLastName, etAddress, etCity, etPostalCode;
    private RadioButton rbMale, rbFemale;
    private TextView tvDateOfBirth;
    private Spinner spState;
    /**
     * Filled by showingStates. Spinner positions index straight into this list, so the list and
     * the adapter are rebuilt together.
     */
    private final List<String> states = new ArrayList<>();
    /**
     * Value of year-wheel index 0. The year picked is firstYear plus the selected index.
     */
    private final int firstYear = 1940;
    /**
     * Non-empty only when the caller passed fromWhere. The save dialog's OK then closes this
     * screen.
     */
    private String fromWhere = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_profile);
        // Must run before any bound field is used, including by settingFont and settingPicker just
        // below.
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("fromWhere") != null) {
            fromWhere = getIntent().getStringExtra("fromWhere");
        }
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        etFirstName = findViewById(R.id.etFirstName);
        etLastName = findViewById(R.id.etLastName);
        rbMale = findViewById(R.id.rbMale);
        rbFemale = findViewById(R.id.rbFemale);
        tvDateOfBirth = findViewById(R.id.tvDateOfBirth);
        etAddress = findViewById(R.id.etAddress);
        etCity = findViewById(R.id.etCity);
        spState = findViewById(R.id.spState);
        etPostalCode = findViewById(R.id.etPostalCode);
        settingFont();
        settingPicker();
        // Runs after all findViewById calls, because it writes into those fields and the spinner.
        populateView();
        // populateView has just read the stored states. An empty list means none are stored yet,
        // so the task is started to obtain them.
        if (states.isEmpty()) {
            new GetProfileStatesTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        // Sent after populateView, so stored values show while the request is pending. The reply
        // repopulates the form.
        sendingProfileRequest();
        showingPage(true);
        // Opening the picker does not preload the current date; the wheels keep their last
        // positions.
        tvDateOfBirth.setOnClickListener(v -> layoutPicker.setVisibility(View.VISIBLE));
        // The picker's confirm button runs the same date check as ivOk.
        confirmBtn.setOnClickListener(v -> onivOkClick());
        Utils.setupUI(this, findViewById(R.id.mainLayout));
    }

    private void settingFont() {
        Typeface buttonFont = AppCore.getButtonFont(this);
        for (TextView view : new TextView[]{tv_verify, tv_next, tv_back, tv_ok, tv_cancel, tv_save}) {
            view.setTypeface(buttonFont);
        }
        tvPersonalInformation.setTypeface(AppCore.getAppHeaderFont(this));
        tvPleaseEnter.setTypeface(AppCore.getAppFontBold(this));
    }

    private void settingPicker() {
        List<String> days = new ArrayList<>();
        // Days always run 01 to 31 whatever the month. onivOkClick rejects a day past the chosen
        // month's end.
        for (int i = 1; i <= 31; i++) days.add(String.format(Locale.ENGLISH, "%02d", i));
        List<String> months = new ArrayList<>();
        for (int i = 1; i <= 12; i++) months.add(String.format(Locale.ENGLISH, "%02d", i));
        List<String> years = new ArrayList<>();
        // Players must be 18 or older.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 18;
        // For a current year Y the list runs from 1940 to Y − 18, so it has Y − 1957 entries.
        for (int i = firstYear; i <= lastYear; i++) years.add(String.valueOf(i));
        dayLoopView.setItems(days);
        monthLoopView.setItems(months);
        yearLoopView.setItems(years);
        // Starts the year wheel on the latest allowed year, which is the last index.
        yearLoopView.setInitPosition(years.size() - 1);
    }

    private void populateView() {
        etFirstName.setText(sharedPreferences.getString("first_name", ""));
        etLastName.setText(sharedPreferences.getString("last_name", ""));
        String gender = sharedPreferences.getString("gender", "");
        // Any other stored value, including empty, leaves both buttons unchecked, and
        // validatePageOne then rejects the page.
        rbMale.setChecked(gender.equalsIgnoreCase("male"));
        rbFemale.setChecked(gender.equalsIgnoreCase("female"));
        tvDateOfBirth.setText(sharedPreferences.getString("date_of_birth", ""));
        etAddress.setText(sharedPreferences.getString("address", ""));
        etCity.setText(sharedPreferences.getString("city", ""));
        etPostalCode.setText(sharedPreferences.getString("postal_code", ""));
        showingStates();
        // Fields stay editable until a save or the profile reply marks the profile complete.
        settingEditable(!sharedPreferences.getBoolean("isProfileCompleted", false));
    }

    /**
     * The state list GetProfileStatesTask keeps (empty until it has come), with the player's
     * state chosen.
     */
    public void showingStates() {
        states.clear();
        try {
            // A missing preference yields an empty string, which JSONArray rejects. The exception
            // is logged and the list stays empty.
            JSONArray array = new JSONArray(getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("states", ""));
            for (int i = 0; i < array.length(); i++) states.add(array.getString(i));
        } catch (Exception e) {
            e.printStackTrace();
        }
        spState.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, states));
        // indexOf gives -1 for an empty or unknown stored state. It is clamped to 0, so the first
        // state is selected.
        spState.setSelection(Math.max(0, states.indexOf(sharedPreferences.getString("state", ""))));
    }

    private void sendingProfileRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // Starts from the default request body for the method name, then replaces its params with
        // a positional array of API key and session id.
        ProfileRequest request = new Gson().fromJson(PostDefaults.getDefaults("profile.get").toString(), ProfileRequest.class);
        request.setParams(new Object[]{Constants.STATIC_API_KEY, sharedPreferences.getString("SessionID", "")});
        new ProfileRequestRetro(this, request).sendRequest();
    }

    private void settingEditable(boolean editable) {
        // The full set locked or unlocked together; the edit icon and each save pass through here.
        for (View view : new View[]{etFirstName, etLastName, rbMale, rbFemale, tvDateOfBirth, etAddress, etCity, spState, etPostalCode}) {
            view.setEnabled(editable);
        }
    }

    private void showingPage(boolean first) {
        // Exactly one page is visible. Save appears only with page two, and Next only with page
        // one.
        findViewById(R.id.llPageOne).setVisibility(first ? View.VISIBLE : View.GONE);
        findViewById(R.id.llPageTwo).setVisibility(first ? View.GONE : View.VISIBLE);
        ivNext.setVisibility(first ? View.VISIBLE : View.GONE);
        ivBack.setVisibility(first ? View.GONE : View.VISIBLE);
        ivSave.setVisibility(first ? View.GONE : View.VISIBLE);
        tvPleaseEnter.setText(first ? R.string.profile_page_one : R.string.profile_page_two);
    }

    /**
     * Always returns false, so a validator can return its result directly.
     */
    private boolean showingError(int message) {
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(message));
        return false;
    }

    private boolean validatePageOne() {
        // Trimmed, so a name of only spaces counts as empty. The date is not trimmed, since only
        // the picker or stored values set it.
        if (etFirstName.getText().toString().trim().isEmpty() || etLastName.getText().toString().trim().isEmpty()) {
            return showingError(R.string.enter_full_name);
        }
        if (!rbMale.isChecked() && !rbFemale.isChecked()) {
            return showingError(R.string.select_gender);
        }
        if (tvDateOfBirth.getText().toString().isEmpty()) {
            return showingError(R.string.enter_date_of_birth);
        }
        return true;
    }

    private boolean validatePageTwo() {
        // Also fails while the state list is empty, because saving reads states at the spinner
        // position.
        if (etAddress.getText().toString().trim().isEmpty() || etCity.getText().toString().trim().isEmpty() || states.isEmpty()) {
            return showingError(R.string.enter_address);
        }
        // Exactly six digits, the first not zero: 560001 passes, while 056001 and 56001 fail.
        if (!etPostalCode.getText().toString().trim().matches("[1-9][0-9]{5}")) {
            return showingError(R.string.enter_valid_pincode);
        }
        return true;
    }

    @OnClick(R.id.ivNext)
    public void onivNextClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (validatePageOne()) {
            // Page two is reachable only after page one validates.
            showingPage(false);
        }
    }

    @OnClick(R.id.ivBack)
    public void onivBackClick() {
        SoundPoolManager.getInstance().play(this, 2);
        showingPage(true);
    }

    /**
     * Takes the date picked on the wheels.
     */
    @OnClick(R.id.ivOk)
    public void onivOkClick() {
        // Wheel indices start at 0. Day and month add 1, and the year adds firstYear.
        int day = dayLoopView.getSelectedItem() + 1;
        int month = monthLoopView.getSelectedItem() + 1;
        int year = firstYear + yearLoopView.getSelectedItem();
        Calendar calendar = Calendar.getInstance();
        // clear resets the time fields, so getActualMaximum depends only on year and month.
        // Setting day 1 avoids a rollover while the month is set.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Example: day 31 with month 04 meets a maximum of 30, so the error shows and the picker
        // stays open.
        if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            showingError(R.string.enter_date_of_birth);
            return;
        }
        // Zero-padded day, month and four-digit year: day 5, month 3 becomes 05/03/ followed by
        // the year.
        tvDateOfBirth.setText(String.format(Locale.ENGLISH, "%02d/%02d/%04d", day, month, year));
        layoutPicker.setVisibility(View.GONE);
    }

    @OnClick(R.id.ivSave)
    public void onivSaveClick() {
        SoundPoolManager.getInstance().play(this, 2);
        // Both pages are checked again. The || stops at page one's first failure, so only one
        // message shows.
        if (!validatePageOne() || !validatePageTwo()) {
            return;
        }
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        ProfileSetRequest request = new Gson().fromJson(PostDefaults.getDefaults("profile.set").toString(), ProfileSetRequest.class);
        ProfileSetParams params = new ProfileSetParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        params.setFirst_name(etFirstName.getText().toString().trim());
        params.setLast_name(etLastName.getText().toString().trim());
        params.setGender(rbMale.isChecked() ? "male" : "female");
        // The shown date is converted to milliseconds by the utility, then divided by 1000 to send
        // seconds.
        params.setDate_of_birth(Utils.convertDatetoMillis(tvDateOfBirth.getText().toString()) / 1000);
        params.setAddress(etAddress.getText().toString().trim());
        params.setCity(etCity.getText().toString().trim());
        // Relies on validatePageTwo having rejected an empty state list, so the position indexes
        // an existing entry.
        params.setState(states.get(spState.getSelectedItemPosition()));
        params.setPostal_code(etPostalCode.getText().toString().trim());
        request.setParams(params);
        new ProfileSetRetro(this, request).sendRequest();
    }

    @OnClick(R.id.ivCancel)
    public void onivCancel() {
        finish();
    }

    public void onivClosePopupClick() {
        finish();
    }

    @OnClick(R.id.ivContactSupport)
    public void onivContactSupportClick() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel",
                getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).getString("phone_number", ""), null));
        // resolveActivity gives null when no installed app handles dialing; then nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    @OnClick(R.id.ivVerify)
    public void onivVerifyClick() {
        startActivity(new Intent(this, VerifyDetailsActivity.class));
    }

    @OnClick(R.id.ivPersonalInformationEdit)
    public void onivPersonalInformationEdit() {
        // Unlocks every field. Only a later successful save, or a profile reply marking the
        // profile complete, locks them again.
        settingEditable(true);
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        // Dismissed first for every reply, whichever request it answers.
        messageProgressDialog.dismissProgress();
        try {
            // A server error is shown with its own message, and nothing is stored.
            if (jsonObject.has("error")) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), jsonObject.getJSONObject("error").getString("message"));
                return;
            }
            if (tag.equalsIgnoreCase("profile")) {
                // AddCashDepositActivity's routine handles the result. populateView then re-reads
                // preferences, so the form shows whatever that routine stored.
                AddCashDepositActivity.processProfileRequest(this, jsonObject.getJSONObject("result"));
                populateView();
                return;
            }
            // Any other tag is the save reply. The stored values are read from the form now, at
            // reply time, not when the request was sent.
            sharedPreferences.edit()
                    .putString("first_name", etFirstName.getText().toString().trim())
                    .putString("last_name", etLastName.getText().toString().trim())
                    .putString("gender", rbMale.isChecked() ? "male" : "female")
                    .putString("date_of_birth", tvDateOfBirth.getText().toString())
                    .putString("address", etAddress.getText().toString().trim())
                    .putString("city", etCity.getText().toString().trim())
                    .putString("state", states.get(spState.getSelectedItemPosition()))
                    .putString("postal_code", etPostalCode.getText().toString().trim())
                    .putBoolean("isProfileCompleted", true)
                    .apply();
            settingEditable(false);
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.profile_saved));
            // With go_to_my_account, OK opens the account screen. With that flag or a fromWhere
            // value this screen closes; otherwise it stays open with fields locked.
            messageAlertDialog.setOkButtonListener(getString(R.string.ok), view -> {
                if (getIntent().getBooleanExtra("go_to_my_account", false)) {
                    startActivity(new Intent(this, MyAccountActivity.class));
                }
                if (!fromWhere.isEmpty() || getIntent().getBooleanExtra("go_to_my_account", false)) {
                    finish();
                }
            });
        } catch (Exception e) {
            // A malformed reply is only logged, and the progress dialog is already gone.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // Network failures show the message supplied by the request class, for either request.
        messageProgressDialog.dismissProgress();
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), message);
    }
}
