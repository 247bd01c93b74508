/*
 * Shows a support screen with two swipeable pages, one for filing a ticket and one for phone and
 * e-mail contact, switched by two header icons that each also log an analytics event and play a
 * sound. Filing a ticket first validates the e-mail, category and description on the ticket page.
 * When no e-mail is stored, it asks the server whether the entered address is free, then saves it
 * to the profile, and only then sends the ticket; these two steps report back through onResponse
 * and onFailure, which chain to sendingRaiseTicketRequest. The ticket goes out on a background
 * task together with a screenshot of the screen, and responseFromRaiseATicket reads the reply. The
 * inner pager adapter builds both pages and stores the e-mail and description fields in activity
 * fields that the submit chain reads later.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.R;
import com.alneren.adapters.RaiseATicketCategoriesAdapter;
import com.alneren.api.changeemail.ChangeEmailParams;
import com.alneren.api.changeemail.ChangeEmailRequest;
import com.alneren.api.changeemail.ChangeEmailRetro;
import com.alneren.api.emailexists.EmailExistsParams;
import com.alneren.api.emailexists.EmailExistsRequest;
import com.alneren.api.emailexists.EmailExistsRetro;
import com.alneren.api.raiseaticket.RaiseTicketParams;
import com.alneren.api.raiseaticket.RaiseTicketRequest;
import com.alneren.asynctasks.RaiseaTicketTask;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.StatusAlertDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.LinearGradientForegroundSpan;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RetrofietListener so that the e-mail check and the profile update can call back into
 * onResponse and onFailure, passing a request name that tells the two apart.
 */
public class SupportWindow extends AppCompatActivity implements RetrofietListener{

    private LinearLayout llSupportCall;

    /**
     * Header icons bound by ButterKnife. Each click handler sets one of them to its selected image
     * and the other to its deselected image.
     */
    @BindView(R.id.ivRaiseTicket)
    AppCompatImageView ivRaiseTicket;
    @BindView(R.id.ivCall)
    AppCompatImageView ivCall;

    private LinearLayout llRasiseTicket;

    private LayoutInflater layoutInflater;
    private MyViewPagerAdapter myViewPagerAdapter;
    private Typeface boldFont, latoregular, headerFont, buttonFont;
    private ViewPager viewPager;
    /**
     * Ticket category chosen in the spinner. It starts as the placeholder "--Select--", which the
     * submit checks reject, and its text is sent as the ticket type.
     */
    private String type;
    /**
     * Page layouts in pager order: index 0 is the ticket form and index 1 is the contact page.
     * getCount and instantiateItem both index into this array, so the switch cases there must
     * follow the same order.
     */
    private int[] layouts;
    /**
     * Whether the e-mail field is unlocked for editing. The edit icon toggles it, and a failed
     * e-mail check sets it back to true.
     */
    private boolean editable = false;
    /**
     * crSharedPreferences supplies account and session values such as user name, account ID,
     * session ID, e-mail and mobile. appSharedPreferences supplies the support contact details and
     * the ticket category list, and receives the givenFeedback flag.
     */
    private SharedPreferences appSharedPreferences, crSharedPreferences;
    private TextView tvReportProblemNote;
    private RaiseATicketCategoriesAdapter raiseATicketCategoriesAdapter;


    /**
     * Assigned when the pager inflates page 0. The submit handlers, getEmail and onResponse all
     * read them, so they stay null until that page has been built.
     */
    AppCompatEditText etDescription, etMail;
    @BindView(R.id.tvFAQ)
    TextView tvFAQ;
    /**
     * Spinner items: the placeholder first, then the categories parsed from preferences in
     * onCreate.
     */
    ArrayList<String> subCategoryItems = new ArrayList<>();

    Handler handler;
    MessageAlertDialog messageAlertDialog;
    /**
     * Shown when a ticket or e-mail request starts. It is dismissed on an error reply, on a
     * failure or when the ticket reply arrives, and it stays up between the chained steps.
     */
    MessageProgressDialog messageProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.support_window);

        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the layout that is already inflated.
        ButterKnife.bind(this);

        boldFont = AppCore.getAppFontBold(this);
        headerFont = AppCore.getAppHeaderFont(this);
        buttonFont = AppCore.getButtonFont(this);
        latoregular = AppCore.getAppFont(this);

        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);

        // Mode 0 is Context.MODE_PRIVATE.
        crSharedPreferences = getSharedPreferences("Classic_Rummy_Pref", 0);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", 0);

        // The placeholder is added first so that spinner position 0 is an invalid choice, and type
        // starts with the same text so submit is blocked until the user picks a real category.
        type = "--Select--";
        subCategoryItems.add("--Select--");
        try {
            // The categories are stored as a JSON array of strings. If the key is missing, the
            // empty default makes JSONArray throw, and only the placeholder remains. Example:
            // ["Payments","Login"] gives three spinner items.
            JSONArray jsonArray = new JSONArray(appSharedPreferences.getString("raise_a_ticket_subcategory", ""));
            for (int i = 0; i < jsonArray.length(); i++) {
                subCategoryItems.add(jsonArray.getString(i));
            }
        } catch (JSONException e) {
            // Parse errors are only printed. The spinner then lists whatever was added before the
            // exception.
            e.printStackTrace();
        }
        tvFAQ.setTypeface(boldFont);
        layoutInflater = LayoutInflater.from(this);

        layouts = new int[]{
                R.layout.support_raise_a_ticket,
                R.layout.support_call};

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        myViewPagerAdapter = new MyViewPagerAdapter();
        // Setting the adapter makes the pager inflate the current page and its neighbour. That is
        // when etMail and etDescription are assigned.
        viewPager.setAdapter(myViewPagerAdapter);
        viewPager.setCurrentItem(0);

        Bundle bundle = getIntent().getExtras();

        // A ContactSupport extra set to true opens the contact page through the same handler as a
        // tap on the icon, so this path also logs the call event and plays the sound. It runs
        // after the pager and the bound icons are set up, which that handler needs.
        if (bundle != null) {
            if (bundle.getBoolean("ContactSupport", false)) {
                onivCallClick();
            }
        }
    }

    @OnClick(R.id.tvFAQ)
    public void ontvFAQClick() {

        try {
            HashMap<AnalyticsUtil.TRAITS, Object> traitsHashMap = new HashMap<>();
            traitsHashMap.put(AnalyticsUtil.TRAITS.USER_NAME, crSharedPreferences.getString("userName", ""));
            // parseInt throws on a blank or non-numeric accountID. The catch below then skips
            // only the tracking; the FAQ still opens.
            traitsHashMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(crSharedPreferences.getString("accountID", "")));
            traitsHashMap.put(AnalyticsUtil.TRAITS.SESSION_ID, crSharedPreferences.getString("SessionID", ""));
            traitsHashMap.put(AnalyticsUtil.TRAITS.LIFETIME, Utils.getLifetimeDays(this));
            traitsHashMap.put(AnalyticsUtil.TRAITS.KYC_APPROVED, crSharedPreferences.getBoolean("kyc_approved", false));
            // KYC_UPLOADED is sent as the negation of the stored show_kyc_popup flag, so it
            // defaults to true when that flag is absent.
            traitsHashMap.put(AnalyticsUtil.TRAITS.KYC_UPLOADED, !crSharedPreferences.getBoolean("show_kyc_popup", false));
            traitsHashMap.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, crSharedPreferences.getBoolean("is_depositor", false));
            AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.SUPPORT_FAQ, traitsHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {

            SoundPoolManager.getInstance().play(this, 1);
            ActivityOptions options;
            Intent intent = new Intent(this, FAQActivity.class);
            options = ActivityOptions.makeCustomAnimation(this, R.anim.fade_in, R.anim.fade_out);
            startActivity(intent, options.toBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivClose)
    public void onivCloseClick() {
        finish();
    }

    @OnClick(R.id.ivRaiseTicket)
    public void onivRaiseTicketClick() {
        try {
            HashMap<AnalyticsUtil.TRAITS, Object> traitsHashMap = new HashMap<>();
            traitsHashMap.put(AnalyticsUtil.TRAITS.USER_NAME, crSharedPreferences.getString("userName", ""));
            traitsHashMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(crSharedPreferences.getString("accountID", "")));
            traitsHashMap.put(AnalyticsUtil.TRAITS.SESSION_ID, crSharedPreferences.getString("SessionID", ""));
            traitsHashMap.put(AnalyticsUtil.TRAITS.LIFETIME, Utils.getLifetimeDays(this));
            traitsHashMap.put(AnalyticsUtil.TRAITS.KYC_APPROVED, crSharedPreferences.getBoolean("kyc_approved", false));
            traitsHashMap.put(AnalyticsUtil.TRAITS.KYC_UPLOADED, !crSharedPreferences.getBoolean("show_kyc_popup", false));
            traitsHashMap.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, crSharedPreferences.getBoolean("is_depositor", false));
            AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.SUPPORT_RAISE_TICKET, traitsHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SoundPoolManager.getInstance().play(this, 2);
        ivRaiseTicket.setImageResource(R.drawable.support_raise_a_ticket_select_s);
        ivCall.setImageResource(R.drawable.support_call_de_select_s);
        viewPager.setCurrentItem(0);
    }

    @OnClick(R.id.ivCall)
    public void onivCallClick() {

        try {
            HashMap<AnalyticsUtil.TRAITS, Object> traitsHashMap = new HashMap<>();
            traitsHashMap.put(AnalyticsUtil.TRAITS.USER_NAME, crSharedPreferences.getString("userName", ""));
            traitsHashMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(crSharedPreferences.getString("accountID", "")));
            traitsHashMap.put(AnalyticsUtil.TRAITS.SESSION_ID, crSharedPreferences.getString("SessionID", ""));
            traitsHashMap.put(AnalyticsUtil.TRAITS.LIFETIME, Utils.getLifetimeDays(this));
            traitsHashMap.put(AnalyticsUtil.TRAITS.KYC_APPROVED, crSharedPreferences.getBoolean("kyc_approved", false));
            traitsHashMap.put(AnalyticsUtil.TRAITS.KYC_UPLOADED, !crSharedPreferences.getBoolean("show_kyc_popup", false));
            traitsHashMap.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, crSharedPreferences.getBoolean("is_depositor", false));
            AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.SUPPORT_CALL, traitsHashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        SoundPoolManager.getInstance().play(this, 2);
        ivRaiseTicket.setImageResource(R.drawable.support_raise_a_de_select_s);
        ivCall.setImageResource(R.drawable.support_call_select_s);
        viewPager.setCurrentItem(1);
    }

    /**
     * Builds each support page on demand from layouts and wires its listeners. Each inflated view
     * is added to the container and also returned as the page key, which isViewFromObject relies
     * on.
     */
    public class MyViewPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            // This inflater shadows the activity field of the same name and is fetched from the
            // system service each time a page is built.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // attachToRoot is false because the view is added to the container explicitly at the
            // end of this method.
            final View view = layoutInflater.inflate(layouts[position], container, false);

            switch (position) {
                case 0:

                    llRasiseTicket = (LinearLayout) view;

                    final RelativeLayout ivCancel = (RelativeLayout) view.findViewById(R.id.ivCancel);
                    final RelativeLayout ivSubmit = (RelativeLayout) view.findViewById(R.id.ivSubmit);
                    final TextViewOutline tvSubmitTicket = (TextViewOutline) view.findViewById(R.id.tv_submitTicket);
                    TextViewOutline tvCancel = (TextViewOutline) view.findViewById(R.id.tv_cancel);
                    final ImageView ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
                    // Stored in the activity field so that submit, getEmail and onResponse can
                    // read it later.
                    etMail = (AppCompatEditText) view.findViewById(R.id.etMail);

                    etMail.setTypeface(boldFont);
                    tvSubmitTicket.setTypeface(buttonFont);
                    tvCancel.setTypeface(buttonFont);

                    String email = crSharedPreferences.getString("email", "");

                    // A stored e-mail fills the field and locks it. The literal text "null" counts
                    // as absent, so that user gets an empty field that can be edited.
                    if (!email.isEmpty() && !email.equalsIgnoreCase("") && !email.equalsIgnoreCase("null")) {
                        etMail.setText(email);
                        etMail.setEnabled(false);
                    } else {
                        etMail.setText("");
                    }

                    tvReportProblemNote = (TextView) view.findViewById(R.id.tvReportProblemNote);
                    tvReportProblemNote.setTypeface(boldFont);

                    SpannableStringBuilder ssb = new SpannableStringBuilder();

                    SpannableString spannableNote = new SpannableString("Note : ");
                    // The span from 0 to 7 covers exactly the seven characters of "Note : ", so
                    // only the label is red and the note text after it is white.
                    spannableNote.setSpan(new ForegroundColorSpan(Color.RED), 0, 7, 0);
                    ssb.append(spannableNote);

                    // With no arguments, format only rewrites escapes such as %% to %. A format
                    // specifier such as %s in the resource would throw here.
                    final String reportProblemStr = String.format(getString(R.string.report_problem_note_new));

                    SpannableString spannableString = new SpannableString(reportProblemStr);
                    spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, reportProblemStr.length(), 0);
                    ssb.append(spannableString);

                    tvReportProblemNote.setText(ssb, TextView.BufferType.SPANNABLE);

                    etDescription = (AppCompatEditText) view.findViewById(R.id.etDescription);
                    etDescription.setTypeface(boldFont);

                    AppCompatSpinner spTicketSubCategory = (AppCompatSpinner) view.findViewById(R.id.spTicketSubCategory);

                    // The list holds at least the placeholder added in onCreate, so this branch
                    // runs and the spinner gets an adapter.
                    if (!subCategoryItems.isEmpty()) {
                        raiseATicketCategoriesAdapter = new RaiseATicketCategoriesAdapter(getApplicationContext(), subCategoryItems);
                        raiseATicketCategoriesAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
                    }

                    spTicketSubCategory.setAdapter(raiseATicketCategoriesAdapter);
                    // Every selection copies the item text into type, including the first callback
                    // for position 0. Choosing the placeholder keeps submit blocked.
                    spTicketSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            try {
                                type = parent.getItemAtPosition(position).toString();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                    // Toggles the e-mail field between locked and editable. From locked, it
                    // unlocks the field, moves the cursor to the end and shows the keyboard. From
                    // editable, it locks the field only when the trimmed text passes
                    // Utils.isValidEmail; otherwise it warns and keeps the field open.
                    ivEdit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (!editable) {
                                ivEdit.setImageResource(R.drawable.support_raise_a_ticket_ok_btn);
                                etMail.setFocusableInTouchMode(true);
                                etMail.setCursorVisible(true);
                                etMail.setEnabled(true);
                                etMail.requestFocus();
                                editable = true;

                                etMail.setSelection(etMail.getText().toString().length());
                                Utils.showKeyboard(etMail, SupportWindow.this);
                            } else {

                                if (!etMail.getText().toString().isEmpty() && Utils.isValidEmail(etMail.getText().toString().trim())) {
                                    ivEdit.setImageResource(R.drawable.support_raise_a_ticket_edit_btn);
                                    etMail.setFocusableInTouchMode(false);
                                    etMail.setEnabled(false);
                                    etMail.setCursorVisible(false);
                                    editable = false;
                                    // After the e-mail is confirmed, moves the description field's
                                    // cursor to its start.
                                    etDescription.setSelection(0);

                                } else {
                                    messageAlertDialog.showAlertMessage("","Please Enter Valid E-Mail ID");
                                    etMail.setFocusableInTouchMode(true);
                                    etMail.setCursorVisible(true);
                                    etMail.setEnabled(true);
                                    etMail.requestFocus();
                                    editable = true;

                                    etMail.setSelection(etMail.getText().toString().length());
                                }
                            }
                        }
                    });

                    // Runs on the keyboard's action key. An empty or invalid address shows a
                    // warning and keeps the field editable. Returning false leaves the event
                    // unconsumed, so the default editor-action handling still runs.
                    etMail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                        @Override
                        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                            if (etMail.getText().toString().isEmpty() || !Utils.isValidEmail(etMail.getText().toString().trim())) {
                                messageAlertDialog.showAlertMessageWithLogo("","Please Enter Valid E-Mail ID");

                                etMail.setFocusableInTouchMode(true);
                                etMail.setCursorVisible(true);
                                etMail.setEnabled(true);
                                etMail.requestFocus();
                                editable = true;
                            }

                            return false;
                        }
                    });

                    etDescription.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                    etMail.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // The checks run in order and stop at the first failure: e-mail present,
                    // e-mail valid, a real category, description present, then the trimmed length
                    // of the description. Example: 24 trimmed characters fail the minimum, 25 to
                    // 4999 pass, and 5000 or more fail.
                    ivSubmit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The cancel button is hidden first, so every validation alert below
                            // shows only OK.
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);

                            if (etMail.getText().toString().isEmpty()) {
                                messageAlertDialog.showAlertMessageWithLogo("","Please enter E-Mail");
                            } else if(!Utils.isValidEmail(etMail.getText().toString().trim())){
                                messageAlertDialog.showAlertMessageWithLogo("","Incorrect Email ID");
                            } else if (type.isEmpty() || type.equalsIgnoreCase("--Select--")) {
                                messageAlertDialog.showAlertMessageWithLogo("","Please Select Category");
                            } else if (etDescription.getText().toString().isEmpty()) {
                                messageAlertDialog.showAlertMessageWithLogo("","Please Enter description about issue");
                            } else if (etDescription.getText().toString().trim().length() < 25) {
                                messageAlertDialog.showAlertMessageWithLogo("","Minimum characters should be 25");
                            } else if(etDescription.getText().toString().trim().length() >= 5000){
                                messageAlertDialog.showAlertMessageWithLogo("", "Maximum allowed characters 5000");
                            } else {

                                // Without a stored e-mail, the entered one is checked and saved to the profile first
                                if (crSharedPreferences.getString("email", "").equalsIgnoreCase("") || crSharedPreferences.getString("email", "").equalsIgnoreCase("null")) {
                                    sendingEmailRequest();
                                } else {
                                    // The e-mail and description are trimmed before sending. type
                                    // is passed exactly as the spinner item text.
                                    sendingRaiseTicketRequest(etDescription.getText().toString().trim(), etMail.getText().toString().trim(), type);
                                }
                            }
                        }
                    });
                    ivCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

                    break;

                // Contact page: the phone number and both mail addresses come from
                // appSharedPreferences. Tapping them opens the dialer or a mail chooser.
                case 1:

                    llSupportCall = (LinearLayout) view;

                    TextView tvSupportMailId = (TextView) view.findViewById(R.id.tvSupportMailId);
                    TextView tvAccountsMailId = (TextView) view.findViewById(R.id.tvAccountsMailId);
                    TextView contact_text = (TextView) view.findViewById(R.id.contact_text);
                    TextView contact_bold = (TextView) view.findViewById(R.id.contact_bold);
                    TextView tv_phoneNumber = (TextView) view.findViewById(R.id.tv_phoneNumber);
                    LinearLayout llAccounts = (LinearLayout) view.findViewById(R.id.llAccounts);
                    LinearLayout llContactInfo = (LinearLayout) view.findViewById(R.id.llContactInfo);

                    tvSupportMailId.setTypeface(boldFont);
                    tvAccountsMailId.setTypeface(boldFont);
                    contact_text.setTypeface(latoregular);
                    contact_bold.setTypeface(boldFont);
                    tv_phoneNumber.setTypeface(headerFont);

                    // The stored number is wrapped in a gradient span between the two support
                    // colours over its whole length, with the text view's line height passed as
                    // the span's height argument.
                    SpannableString phoneNumberWithGradient = new SpannableString(appSharedPreferences.getString("phone_number", ""));

                    phoneNumberWithGradient.setSpan(new LinearGradientForegroundSpan(getResources().getColor(R.color.support_phoneNumber_top),
                            getResources().getColor(R.color.support_phoneNumber_bottom),
                            tv_phoneNumber.getLineHeight()), 0, phoneNumberWithGradient.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    SpannableStringBuilder contactSpannableText = new SpannableStringBuilder();
                    contactSpannableText.append(phoneNumberWithGradient);

                    tv_phoneNumber.setText(contactSpannableText);

                    tvSupportMailId.setText(appSharedPreferences.getString("support_mail", ""));
                    // Underlines the address so it looks like a link. The listener below opens a
                    // mail chooser for it.
                    tvSupportMailId.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                    tvAccountsMailId.setText(appSharedPreferences.getString("accounts_mail", ""));
                    tvAccountsMailId.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);

                    final RelativeLayout rlDailerIntent = (RelativeLayout) view.findViewById(R.id.rlDailerIntent);

                    rlDailerIntent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callDailerIntent();
                        }
                    });
                    tvSupportMailId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callEmailIntent(appSharedPreferences.getString("support_mail", ""));
                        }
                    });
                    tvAccountsMailId.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            callEmailIntent(appSharedPreferences.getString("accounts_mail", ""));
                        }
                    });

                    break;

                default:

                    break;
            }

            // Adding the view here is required because inflate was called with attachToRoot false.
            // destroyItem removes the same view object.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // The page count follows the length of layouts, so adding a layout there also needs a
            // matching case in instantiateItem.
            return layouts.length;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // The page key is the view itself, so a reference comparison is enough.
            return view == obj;
        }
    }

    /**
     * Receives the ticket reply as text. A top-level boolean response of true shows the success
     * alert, sets givenFeedback and closes the screen when OK is tapped. If parsing throws, for
     * example because the reply has no response key, the catch block parses the reply again in the
     * other shape.
     */
    public void responseFromRaiseATicket(String result) {
        try {
            messageProgressDialog.dismissProgress();
            JSONObject jsonObject = new JSONObject(result);
            boolean response = jsonObject.getBoolean("response");
            if (response) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", "Your request has been successfully submitted. We'll get back to you within 24 hours.");
                messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                    @Override
                    public void onOkClicked(View v) {
                        finish();
                    }
                });
                // The flag is written when the alert is shown, before OK is tapped, so it records
                // the success even if the user leaves the screen another way.
                appSharedPreferences.edit().putBoolean("givenFeedback", true).apply();
            }
        } catch (Exception e) {
            try {
                // Fallback for replies without a boolean response field. Example:
                // {"result":{"ticket_id":...}} shows the success dialog, whose button closes the
                // screen, and {"error":{"description":"..."}} shows that description with the
                // alert image.
                final StatusAlertDialog statusAlertDialog = new StatusAlertDialog(this);
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.has("result")) {
                    if (jsonObject.getJSONObject("result").has("ticket_id")) {
                        statusAlertDialog.showAlertMessage("", "Your request has been successfully submitted. We'll get back to you within 24 hours.");
                        statusAlertDialog.showImage(R.drawable.iv_tick_s, "Your request has been successfully submitted. We'll get back to you within 24 hours.");
                        statusAlertDialog.setYesButtonListener("Raise ticket", new StatusAlertDialog.PositiveButtonListener() {
                            @Override
                            public void onYesClicked(View v) {
                                    statusAlertDialog.dismissAlert();
                                    finish();
                            }
                        });
                    }
                } else if (jsonObject.has("error")){
                    if (jsonObject.getJSONObject("error").has("description")) {
                        statusAlertDialog.showAlertMessage("", jsonObject.getJSONObject("error").getString("description"));
                        statusAlertDialog.showImage(R.drawable.alert, jsonObject.getJSONObject("error").getString("description"));
                    }
                }
            } catch (Exception ee) {
                ee.printStackTrace();
            }

            // The first exception is printed after the fallback has run, whichever branch matched.
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject response, String requestName) {
        Loggers.verbose("Responseis:::" + requestName+","+response.toString());

        if (requestName.equalsIgnoreCase("emailexists")) {

            try {
                if (!response.has("error")) {
                    // The progress dialog stays up here because the chain continues with the
                    // profile update.
                    sendingProfileSetPropertiesRequest();
                    Loggers.verbose("Responseissserror exists");
                } else {
                    Loggers.verbose("Responseissserror exists");
                    messageProgressDialog.dismissProgress();

                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    // Any error object on this request is reported as an address that already
                    // exists, whatever its content.
                    messageAlertDialog.showAlertMessageWithLogo("","Email ID already exists.");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestName.equalsIgnoreCase("changeEmail")) {

            try {
                if (!response.has("error")) {
                    // The fields are read again when the reply arrives, so any edits made while
                    // the request was in flight are what gets sent.
                    sendingRaiseTicketRequest(etDescription.getText().toString().trim(), etMail.getText().toString().trim(), type);
                } else {
                    messageProgressDialog.dismissProgress();

                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    // If the error object has no message, getString throws into the catch below.
                    // The progress is then already closed, but no alert appears.
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),response.getJSONObject("error").getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String requestName, String errorCode) {
        // A failure of either profile request only closes the progress dialog. No message is
        // shown, and the chain stops there.
        messageProgressDialog.dismissProgress();
    }

    private void callDailerIntent() {

        // Reads phone_number from the same preference file as appSharedPreferences and builds a
        // tel: URI. The dialer opens only if some app resolves ACTION_DIAL. That action only fills
        // in the number, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", getSharedPreferences("App_Rummy_Pref", 0).getString("phone_number", ""), null));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    private void callEmailIntent(String mailID) {

        // SENDTO with a mailto URI narrows the targets to mail apps. createChooser with a null
        // title shows the system chooser.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", mailID, null));
        startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Shows the progress dialog, captures the activity content as a bitmap, downscales it and
     * base64-encodes it. It then serializes the ticket fields with the image to JSON and hands the
     * JSON, with the endpoint, to a RaiseaTicketTask built with this activity. Exceptions while
     * building the request are only printed.
     */
    public void sendingRaiseTicketRequest(String message, String mail, String type) {

        try {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // android.R.id.content is the root of this activity's own layout, and that root is the
            // view passed to the screenshot helper.
            View v1 = getWindow().getDecorView().findViewById(android.R.id.content);
            Bitmap bm_s = Utils.downscaleToMaxAllowedDimension(Utils.getScreenShot(v1));
            Loggers.error("Lobby", "scaled width: " + bm_s.getWidth());
            Loggers.error("Lobby", "scaled height: " + bm_s.getHeight());

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Quality 0 gives the smallest JPEG. These bytes feed only the size log line; the
            // base64 string below is made from the bitmap by a separate call.
            bm_s.compress(Bitmap.CompressFormat.JPEG, 0, bos);
            Loggers.error("Lobby", "scaled size: " + bos.toByteArray().length);
            String base64EncodedString_s = Utils.getEncoded64ImageStringFromBitmap(bm_s);
            Loggers.error("Lobby", "image encoded string length: " + base64EncodedString_s.length());

            RaiseTicketRequest raiseTicketRequest = new RaiseTicketRequest();
            RaiseTicketParams raiseTicketParams = new RaiseTicketParams();

            raiseTicketParams.setApi_key(Constants.STATIC_API_KEY);
            raiseTicketParams.setSession_id(crSharedPreferences.getString("SessionID","") );
            raiseTicketParams.setType(type);
            // The description is sent behind a fixed prefix. Example: "Game froze at start"
            // becomes "ANDROID: lobby error Message:Game froze at start".
            raiseTicketParams.setMessage("ANDROID: lobby error Message:"+message);
            raiseTicketParams.setMobile(crSharedPreferences.getString("mobile", ""));
            raiseTicketParams.setMail(mail);

            HashMap<String, String> snapshot = new HashMap<>();
            // The encoded image is sent as a data URI under the snapshot key.
            snapshot.put("snapshot", "data:image/png;base64," + base64EncodedString_s);
            raiseTicketParams.setSnapShotData(snapshot);
            raiseTicketRequest.setParams(raiseTicketParams);

            // The JSON body is the params object itself, serialized by Gson using its field names.
            String params = new GsonBuilder().create().toJson(raiseTicketParams);

            RaiseaTicketTask raiseaTicketTask = new RaiseaTicketTask(SupportWindow.this);
            // Running on THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks. The
            // plain execute branch covers API levels below 11.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                raiseaTicketTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://beta-api.support-host.example/api/v1/support/raise_ticket", params);
            } else {
                raiseaTicketTask.execute("https://beta-api.support-host.example/api/v1/support/raise_ticket", params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the keyboard when a touch lands outside the focused text field
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        View v = getCurrentFocus();
        if (v == null) {
            return super.dispatchTouchEvent(event);
        }
        // Only finger lifts and drags are checked, so a tap elsewhere hides the keyboard when the
        // finger lifts.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {

            // Only EditText subclasses are handled, and classes in the android.webkit package are
            // skipped by name.
            if (v instanceof EditText && !v.getClass().getName().startsWith("android.webkit.")) {
                int scrcoords[] = new int[2];
                v.getLocationOnScreen(scrcoords);
                // Converts the raw screen point into the field's parent coordinates: subtracting
                // the field's screen origin gives a point relative to the field, and adding
                // getLeft and getTop moves it into the same space as the bounds. Example: a field
                // at screen x 100 with left 20 and a raw x of 150 gives x = 70.
                float x = event.getRawX() + v.getLeft() - scrcoords[0];
                float y = event.getRawY() + v.getTop() - scrcoords[1];

                if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom()) {
                    Utils.hideKeyboard(this);
                }
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns the trimmed field text, or an empty string when the text is blank or equals "null"
     * ignoring case. The "null" check uses the untrimmed text. Both profile requests send this
     * value.
     */
    public String getEmail() {

        if (!(etMail.getText().toString().trim().isEmpty()) && !(etMail.getText().toString().equalsIgnoreCase("null"))) {
            return etMail.getText().toString().trim();
        } else
            return "";
    }

    /**
     * First step of the chain when no e-mail is stored: shows progress and asks whether the
     * entered address is available. onResponse handles the reply under the name emailexists.
     */
    public void sendingEmailRequest() {

        messageProgressDialog.showProgress(getString(R.string.please_wait));

        // The request starts from the defaults template for this method name. Gson converts the
        // template into the typed request, and the params are then replaced with the API key and
        // the address.
        JSONObject jsonObject = PostDefaults.getDefaults("registration.check_email_availability");

        EmailExistsRequest emailExistsRequest = new Gson().fromJson(jsonObject.toString(),
                EmailExistsRequest.class);

        EmailExistsParams emailExistsParams = new EmailExistsParams();
        emailExistsParams.setApiKey(Constants.STATIC_API_KEY);
        emailExistsParams.setEmail(getEmail());
        emailExistsRequest.setParams(emailExistsParams);

        new EmailExistsRetro(this, emailExistsRequest).sendRequest();
    }

    public void sendingProfileSetPropertiesRequest() {

        JSONObject jsonObject = PostDefaults.getDefaults("profile.set");

        ChangeEmailRequest changeEmailRequest = new Gson().fromJson(jsonObject.toString(),
                ChangeEmailRequest.class);

        ChangeEmailParams changeEmailParams = new ChangeEmailParams();
        changeEmailParams.setApiKey(Constants.STATIC_API_KEY);
        changeEmailParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        changeEmailParams.setEmail(getEmail().toLowerCase());
        changeEmailRequest.setParams(changeEmailParams);

        new ChangeEmailRetro(this, changeEmailRequest).sendRequest();
    }
}
