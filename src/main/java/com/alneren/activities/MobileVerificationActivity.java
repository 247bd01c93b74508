/*
 * Drives the phone number verification screen: the user enters a ten-digit number, asks for a
 * one-time code, types it in, and the server confirms it. On create it reads editMode and
 * fromWhere from the intent extras, binds the views, restores the stored number from shared
 * preferences and sends a logic.execute request. Each request is built here with this activity as
 * its listener, and replies come back to onResponse under a tag. The send and verify steps share
 * one request type, so the sendOtpBoolean field tells their replies apart. A number that differs
 * from the stored one is first checked with a mobile-exists request, and a verified number is
 * saved to preferences and then sent to the profile.
 */
package com.alneren.activities;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.R;
import com.alneren.api.changemobile.ChangMobileRetro;
import com.alneren.api.changemobile.ChangeMobileParams;
import com.alneren.api.changemobile.ChangeMobileRequest;
import com.alneren.api.logicexecute.LogicExecuteParameters;
import com.alneren.api.logicexecute.LogicExecuteParams;
import com.alneren.api.logicexecute.LogicExecuteRequest;
import com.alneren.api.logicexecute.LogicExecuteRetro;
import com.alneren.api.mobileexists.MobileExistsParams;
import com.alneren.api.mobileexists.MobileExistsRequest;
import com.alneren.api.mobileexists.MobileExistsRetro;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpParams;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpRequest;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpRetro;
import com.alneren.broadcast.MySMSBroadcastReceiver;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.MobileVerified_Withdrawl_Popup;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.MobileEmailVerificationEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;

import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Passes itself to every Retro class it builds, so all server replies and failures land in
 * onResponse and onFailure. It also acts as the OTP listener of the SMS receiver it creates.
 */
public class MobileVerificationActivity extends AppCompatActivity implements RetrofietListener, MySMSBroadcastReceiver.OTPReceiveListener {
    /**
     * Preferences file "Classic_Rummy_Pref". It is read for mobile, mobile_activated, SessionID,
     * accountID, mobile_verification_bonus_amount and isProfileCompleted, and written when a
     * number is verified.
     */
    private SharedPreferences sharedPreferences;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private MobileVerified_Withdrawl_Popup mobileVerified_withdrawl_popup;
    /**
     * These view fields are filled by ButterKnife.bind in onCreate, so they are null until then,
     * and init and populateView must run after binding.
     */
    @BindView(R.id.tvMobileNumber)
    AppCompatEditText tvMobileNumber;
    @BindView(R.id.tvEnterOtp)
    AppCompatEditText tvEnterOtp;
    private Typeface boldFont;
    private Typeface headerFont;
    @BindView(R.id.llEnterOtp)
    LinearLayout llEnterOtp;
    @BindView(R.id.ivSendOtp)
    RelativeLayout ivSendOtp;
    @BindView(R.id.ivSendOtpDisabled)
    RelativeLayout ivSendOtpDisabled;
    @BindView(R.id.ivResendOtp)
    RelativeLayout ivResendOtp;
    @BindView(R.id.ivVerifyOtp)
    RelativeLayout ivVerifyOtp;
    /**
     * True when the screen was opened to change an already verified number. It keeps the number
     * field and send button usable in mobileVerified and picks the edited-success message. It is
     * cleared after a successful verification, or when logic.execute returns an error.
     */
    private boolean editMode;
    /**
     * sendOtpRequest and verifyOtpRequest both send a registration_otp_authentication request
     * through SignUpSendOtpRetro. onResponse reads this flag to treat a reply matching the
     * "sendOtp" tag as a send (false) or a verify (true). Each send or resend click resets it to
     * false and verifyOtpRequest sets it to true, so a late reply is read by whichever flag is
     * current.
     */
    private boolean sendOtpBoolean = false;
    @BindView(R.id.tv_otpdisabledtext)
    TextViewOutline tv_otpdisabledtext;


    @BindView(R.id.tv_sendotptext)
    TextViewOutline tv_sendotptext;

    @BindView(R.id.tv_resendotptext)
    TextViewOutline tv_resendotptext;

    @BindView(R.id.tv_verifytext)
    TextViewOutline tv_verifytext;
    private Typeface buttonFont;
    /**
     * Defaults to an empty string so the equalsIgnoreCase checks against
     * "withdrawal_mobile_verify_condition" can run when the extra is missing. That value switches
     * several alerts to the withdrawal-styled dialog or popup.
     */
    private String fromWhere = "";
    /**
     * Holds a receiver only while one is registered. onOTPReceived and onDestroy check it before
     * unregistering, so the receiver is unregistered once.
     */
    private MySMSBroadcastReceiver mySMSBroadcastReceiver;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_verification_layout);
        // Extras are optional: with none, editMode stays false and fromWhere stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            editMode = bundle.getBoolean("editMode", false);
            if(bundle.containsKey("fromWhere")){
                fromWhere = bundle.getString("fromWhere");
            }
        }
        // Binding must come before init and populateView, which set fonts and state on the bound
        // views.
        ButterKnife.bind(this);
        init();
        populateView();
        Utils.setupUI(this, findViewById(R.id.mainLayout));
        // Shows the progress dialog. Its reply, tagged logicexecute, dismisses the dialog and, on
        // an error, leaves edit mode and redraws the view.
        sendingLogicExecuteRequest();
    }

    //initialize member variables
    private void init() {
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        mobileVerified_withdrawl_popup = new MobileVerified_Withdrawl_Popup(this);
        boldFont = AppCore.getAppFontBold(this);
        headerFont = AppCore.getAppHeaderFont(this);
        buttonFont = AppCore.getButtonFont(this);
        tv_otpdisabledtext.setTypeface(buttonFont);
        tv_resendotptext.setTypeface(buttonFont);
        tv_sendotptext.setTypeface(buttonFont);
        tv_verifytext.setTypeface(buttonFont);
        tvEnterOtp.setTypeface(boldFont);
        // Dims the verify button until ontvEnterOtpTextChanged sees text. The dim look does not
        // block clicks, so validateOtp still has to reject an empty code.
        ivVerifyOtp.setAlpha(0.3f);
    }

    //populating view of mobile verification screen
    private void populateView() {
        tvMobileNumber.setTypeface(boldFont);
        tvEnterOtp.setTypeface(boldFont);
        ((TextView) findViewById(R.id.tvCountryCode)).setTypeface(boldFont);
        ((TextView) findViewById(R.id.tvCountryCodeDummy)).setTypeface(boldFont);
        // The stored value may be the literal text "null", which is skipped so it never appears in
        // the field, while the empty default just leaves the field empty. Setting the text fires
        // ontvMobileNumberTextChanged, which sets the send buttons and icons for that number.
        String existingMobileNumber = sharedPreferences.getString("mobile","");
        if(!existingMobileNumber.equalsIgnoreCase("null")) {
            tvMobileNumber.setText(existingMobileNumber);
            // Outside edit mode a verified number is locked here; mobileVerified below locks it
            // again when mobile_activated is set.
            if (!(editMode) &&sharedPreferences.getBoolean("mobile_activated", false)){
                tvMobileNumber.setEnabled(false);
            }
        }
        if (sharedPreferences.getBoolean("mobile_activated", false)) {
            mobileVerified();
        }
    }

    //setting the ui if mobile number is verified
    private void mobileVerified() {
        // Hides OTP entry and resend. Outside edit mode the send button is swapped for its
        // disabled twin and the number field is locked. In edit mode both stay usable so a new
        // number can be sent.
        llEnterOtp.setVisibility(View.GONE);
        ivResendOtp.setVisibility(View.GONE);
        if(!(editMode))
        {
            ivSendOtp.setVisibility(View.GONE);
            ivSendOtpDisabled.setVisibility(View.VISIBLE);
        }
        // Bounds are set by hand because setCompoundDrawables, unlike the WithIntrinsicBounds
        // variant, uses each drawable's current bounds, and an unbounded drawable would not show.
        Drawable verifiedIcon = getResources().getDrawable(R.drawable.verified_icon);
        verifiedIcon.setBounds(new Rect(0, 0, verifiedIcon.getIntrinsicWidth(), verifiedIcon.getIntrinsicHeight()));
        Drawable mobileIcon = getResources().getDrawable(R.drawable.mobile_icon);
        mobileIcon.setBounds(new Rect(0, 0, mobileIcon.getIntrinsicWidth(), mobileIcon.getIntrinsicHeight()));
        tvMobileNumber.setCompoundDrawables(mobileIcon, null, verifiedIcon, null);
        if(!(editMode))
        {
            tvMobileNumber.setEnabled(false);
        }
    }

    @OnClick(R.id.ivSendOtp)
    public void onivSendOtp(){
        SoundPoolManager.getInstance().play(this, 2);
        // Marks the coming "sendOtp" reply as a send, not a verify.
        sendOtpBoolean=false;
        if(validateMobile()) {
            // The dialog stays up until a matching reply or onFailure dismisses it.
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // A number equal to the stored one (case-insensitive compare) skips the availability
            // check and asks for a code at once. Any other number goes through
            // sendingMobileExistsRequest, whose success reply calls sendOtpRequest. Example:
            // stored "9876543210" and field "9876543210" go straight to sendOtpRequest, while
            // field "9876543211" is checked first.
            if(getMobile().equalsIgnoreCase(sharedPreferences.getString("mobile","")))
            {
                sendOtpRequest();
            }
            else {
                sendingMobileExistsRequest();
            }
        }

    }

    @OnClick(R.id.ivResendOtp)
    public void onivResendOtp(){

        SoundPoolManager.getInstance().play(this, 2);
        sendOtpBoolean = false;
        if(validateMobile()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // Clears the previous code so it is not verified against the new send. This also dims
            // the verify button through ontvEnterOtpTextChanged.
            tvEnterOtp.setText("");
            if(getMobile().equalsIgnoreCase(sharedPreferences.getString("mobile","")))
            {
                sendOtpRequest();
            }
            else {
                sendingMobileExistsRequest();
            }
        }

    }

    /**
     * Asks the server whether the typed number is free, sending only the API key and the number.
     * Its reply, tagged mobileexists, either goes on to sendOtpRequest or shows why the number was
     * refused.
     */
    public void sendingMobileExistsRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // The request template comes from PostDefaults as JSON and is parsed by Gson into the
        // request type. Only its params are then set from the values built here, the same pattern
        // every request in this class follows.
        MobileExistsRequest mobileExistsRequest = new Gson().fromJson(PostDefaults.getDefaults("registration.check_mobile_availability_pre").toString(), MobileExistsRequest.class);
        MobileExistsParams params = new MobileExistsParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setMobile(getMobile());
        mobileExistsRequest.setParams(params);

        Loggers.verbose("Mobileexist:Params:" + new GsonBuilder().create().toJson(params));
         new MobileExistsRetro(this, mobileExistsRequest).sendRequest();
    }

    @OnClick(R.id.ivVerifyOtp)
    public void onivVerifyOtpClick(){
        SoundPoolManager.getInstance().play(this, 2);
        // An empty code only marks the OTP field with an error icon and sends nothing.
        if(validateOtp()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            verifyOtpRequest();
        }
    }

    //validating mobile number
    private boolean validateMobile() {
        Loggers.error("mobile number: "+getMobile());
        // Both checks end the same way: the error icon on the number field and false. Only length
        // is checked, after trimming, with no digit test. For example "98765" and "+919876543210"
        // fail, while "9876543210" passes.
        if (getMobile().isEmpty()){
            Drawable erroIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            erroIcon.setBounds(new Rect(0, 0, erroIcon.getIntrinsicWidth(), erroIcon.getIntrinsicHeight()));
            Drawable mobileIcon = getResources().getDrawable(R.drawable.mobile_icon);
            mobileIcon.setBounds(new Rect(0, 0, mobileIcon.getIntrinsicWidth(), mobileIcon.getIntrinsicHeight()));
            tvMobileNumber.setCompoundDrawables(mobileIcon, null, erroIcon, null);
            return false;
        }
        if (getMobile().length()!=10)
        {
            Drawable erroIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            erroIcon.setBounds(new Rect(0, 0, erroIcon.getIntrinsicWidth(), erroIcon.getIntrinsicHeight()));
            Drawable mobileIcon = getResources().getDrawable(R.drawable.mobile_icon);
            mobileIcon.setBounds(new Rect(0, 0, mobileIcon.getIntrinsicWidth(), mobileIcon.getIntrinsicHeight()));
            tvMobileNumber.setCompoundDrawables(mobileIcon, null, erroIcon, null);
            return false;
        }
        return true;
    }

    //validating otp
    private boolean validateOtp() {
        Loggers.error("otp length: "+tvEnterOtp.getText().toString().trim().length());
        // Only emptiness after trimming is checked; length and digits of the code are left to the
        // server.
        if (tvEnterOtp.getText().toString().trim().isEmpty()){
            Drawable erroIcon = getResources().getDrawable(R.drawable.edittxt_error_icon);
            erroIcon.setBounds(new Rect(0, 0, erroIcon.getIntrinsicWidth(), erroIcon.getIntrinsicHeight()));
            tvEnterOtp.setCompoundDrawables(null, null, erroIcon, null);
            return false;
        }
        return true;
    }

   //send otp to mobile
    public void sendOtpRequest(){
        SignUpSendOtpRequest signUpSendOtpRequest = new Gson().fromJson(PostDefaults.getDefaults("registration.registration_otp_authentication").toString(), SignUpSendOtpRequest.class);
        SignUpSendOtpParams signUpSendOtpParams = new SignUpSendOtpParams();
        signUpSendOtpParams.setApiKey(Constants.STATIC_API_KEY);
        signUpSendOtpParams.setMobile(getMobile());
        // The otp is left empty here, while verifyOtpRequest sends the same template with the
        // typed code. That field and the flag set in verifyOtpRequest are what tell the two calls
        // apart.
        signUpSendOtpParams.setOtp("");
        signUpSendOtpRequest.setParams(signUpSendOtpParams);
        Loggers.verbose("SendOtpParams:" + new GsonBuilder().create().toJson(signUpSendOtpParams));
        new SignUpSendOtpRetro(this, signUpSendOtpRequest).sendRequest();
    }

    //send mobile number verify to the server
    public void changeMobileRequest() {
        // Sends the number as a profile.set change under the stored SessionID, or an empty one if
        // none is stored. It is called from the OK button after a verify reply succeeds.
        ChangeMobileRequest changeMobileRequest = new Gson().fromJson(PostDefaults.getDefaults("profile.set").toString(), ChangeMobileRequest.class);
        ChangeMobileParams changeMobileParams = new ChangeMobileParams();
        changeMobileParams.setApiKey(Constants.STATIC_API_KEY);
        changeMobileParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        changeMobileParams.setMobile(getMobile());
        changeMobileRequest.setParams(changeMobileParams);
        new ChangMobileRetro(this, changeMobileRequest).sendRequest();
    }

    //send mobile number and one time password to server to verify
    public void verifyOtpRequest(){
        // Set before the request goes out so its reply is handled as a verify in onResponse.
        sendOtpBoolean = true;
        SignUpSendOtpRequest signUpSendOtpRequest = new Gson().fromJson(PostDefaults.getDefaults("registration.registration_otp_authentication").toString(), SignUpSendOtpRequest.class);
        SignUpSendOtpParams signUpSendOtpParams = new SignUpSendOtpParams();
        signUpSendOtpParams.setApiKey(Constants.STATIC_API_KEY);
        signUpSendOtpParams.setMobile(getMobile());
        signUpSendOtpParams.setOtp(tvEnterOtp.getText().toString().trim());
        signUpSendOtpRequest.setParams(signUpSendOtpParams);
        Loggers.verbose("SendOtpParams: mobile=" + getMobile());
        new SignUpSendOtpRetro(this, signUpSendOtpRequest).sendRequest();
    }

    @Override
    public void onResponse(JSONObject response, String tag) {
        Loggers.verbose("Responsseeeeeeee:"+tag+","+sendOtpBoolean);
        // Send reply. On success the send button gives way to resend, the OTP row appears and the
        // number field is locked, so the code is checked against the number it was sent to.
        if (!sendOtpBoolean &&tag.equalsIgnoreCase("sendOtp")) {
            try {
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                if (!response.has("error")) {
                    ivSendOtp.setVisibility(View.GONE);
                    ivResendOtp.setVisibility(View.VISIBLE);
                    llEnterOtp.setVisibility(View.VISIBLE);
                    tvMobileNumber.setEnabled(false);

                    // The withdrawal route uses the withdraw-styled alert and others use the alert
                    // with logo. Both show the number formatted into
                    // mobile_activation_code_send_confirmation.
                    if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition")) {
                        messageAlertDialog.showAlertMessageWithTitleForWithDraw("",String.format(getString(R.string.mobile_activation_code_send_confirmation), getMobile()));
                    }
                    else {
                        messageAlertDialog.showAlertMessageWithLogo("", String.format(getString(R.string.mobile_activation_code_send_confirmation), getMobile()));
                    }

                } else {
                    if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition")) {
                        messageAlertDialog.showAlertMessageWithTitleForWithDraw("", response.getJSONObject("error").getString("message"));
                    }
                    else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                    }
                }
            } catch (Exception e) {
                messageProgressDialog.dismissProgress();
                e.printStackTrace();
            }
        }
        else if (sendOtpBoolean &&tag.equalsIgnoreCase("sendOtp")) {
            try {
                // Verify success. mobile_activated and the number are stored at once, but the
                // verified UI, changeMobileRequest and the MobileEmailVerificationEvent(1) post
                // all wait until the user taps OK on the alert.
                if (!response.has("error")) {
                    ivSendOtp.setVisibility(View.GONE);
                    ivResendOtp.setVisibility(View.GONE);
                    llEnterOtp.setVisibility(View.GONE);
                    String message = "";
                    // Edit mode always uses the edited text. Otherwise a positive
                    // mobile_verification_bonus_amount, for example 50, is formatted after the
                    // number into the bonus text, and 0 falls back to the edited text.
                    if(editMode){
                        message = String.format(getString(R.string.mobile_number_edited_successfully), getMobile());
                    }else {
                        if (sharedPreferences.getInt("mobile_verification_bonus_amount", 0) > 0) {
                            message = String.format(getString(R.string.mobile_number_verified_successfully_bonus), getMobile(), sharedPreferences.getInt("mobile_verification_bonus_amount", 0));
                        }
                        else{
                            message = String.format(getString(R.string.mobile_number_edited_successfully), getMobile());
                        }
                    }
                    AnalyticsUtil.identify(this,AnalyticsUtil.TRAITS.MOBILE_ACTIVATED,true);
                    // Leaving edit mode here makes the later mobileVerified call lock the field
                    // and show the disabled send button.
                    editMode = false;
                    sharedPreferences.edit().putBoolean("mobile_activated", true).apply();
                    sharedPreferences.edit().putString("mobile", getMobile()).apply();

                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
                    messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            mobileVerified();
                            changeMobileRequest();
                            EventBus.getDefault().post(new MobileEmailVerificationEvent(1));
                        }
                    });

                } else {
                    // Resetting the flag means the next "sendOtp" reply is read as a send unless
                    // verifyOtpRequest runs again.
                    sendOtpBoolean = false;
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (Exception e) {
                messageProgressDialog.dismissProgress();
                e.printStackTrace();
            }
        }
        else if (tag.equalsIgnoreCase("changeMobile")) {
            try {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                if (!response.has("error")) {
                    messageProgressDialog.dismissProgress();
                    sharedPreferences.edit().putBoolean("mobile_activated", true).apply();
                    JSONObject resultObject = response.getJSONObject("result");
                    sharedPreferences.edit().putString("mobileOtp", resultObject.getString("mobile_activation_code")).apply();
                    JSONObject profileObject = resultObject.getJSONObject("profile_now");
                    sharedPreferences.edit().putString("mobile", profileObject.getString("mobile")).apply();
                    AnalyticsUtil.identify(this,AnalyticsUtil.TRAITS.PHONE,profileObject.getString("mobile"));
                    AnalyticsUtil.identify(this,AnalyticsUtil.TRAITS.CUSTOMER_MOBILE,profileObject.getString("mobile"));
                    AnalyticsUtil.identify(this,AnalyticsUtil.TRAITS.MOBILE_ACTIVATED,true);

                    ivSendOtp.setVisibility(View.GONE);
                    ivResendOtp.setVisibility(View.GONE);
                    llEnterOtp.setVisibility(View.GONE);
                    tvMobileNumber.setEnabled(false);
                } else {
                    // Error messages are matched case-insensitively against fixed server texts to
                    // choose a plainer wording. Any other text is shown as the server sent it.
                    if(response.getJSONObject("error").getString("message").equalsIgnoreCase("Mobile already exists")){
                        messageProgressDialog.dismissProgress();
                        if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition")) {
                            messageAlertDialog.showAlertMessageWithTitleForWithDraw("", "Mobile number already registered. Please login or try forgot password. Any issue, contact support.");
                        }
                        else {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Mobile number already registered. Please login or try forgot password. Any issue, contact support.");
                        }
                    }
                    else if(response.getJSONObject("error").getString("message").equalsIgnoreCase("Invalid mobile number") ||
                            response.getJSONObject("error").getString("message").equalsIgnoreCase("Invalid mobile number1")){
                        messageProgressDialog.dismissProgress();
                        if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition")) {
                            messageAlertDialog.showAlertMessageWithTitleForWithDraw("", "Entered mobile number is Invalid");
                        }
                        else {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Entered mobile number is Invalid");
                        }
                    }
                    else {
                        messageProgressDialog.dismissProgress();
                        if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition")) {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                        }
                        else {
                            messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (tag.equalsIgnoreCase("verifyMobile")) {
            try {
                if (!response.has("error")) {
                    JSONObject object = response.getJSONObject("result");
                    if (object.has("bonus")) {
                        JSONArray array = object.getJSONArray("bonus");
                        int arrayLength = array.length();
                        for (int i = 0; i < arrayLength; i++) {
                            JSONObject amountObject = array.getJSONObject(i).optJSONObject("amount");
                            if (amountObject != null) {
                                if (amountObject.has("Chips")) {
                                    amountObject.getInt("Chips");
                                    break;
                                }
                            }
                        }
                    }

                    String message = "";
                    if(editMode){
                        message = String.format(getString(R.string.mobile_number_edited_successfully), getMobile());
                    }else {
                        if (sharedPreferences.getInt("mobile_verification_bonus_amount", 0) > 0) {
                            message = String.format(getString(R.string.mobile_number_verified_successfully_bonus), getMobile(), sharedPreferences.getInt("mobile_verification_bonus_amount", 0));
                        }
                        else{
                            message = String.format(getString(R.string.mobile_number_edited_successfully), getMobile());
                        }
                    }
                    AnalyticsUtil.identify(this,AnalyticsUtil.TRAITS.MOBILE_ACTIVATED,true);
                    editMode=false;
                    sharedPreferences.edit().putBoolean("mobile_activated", true).apply();
                    messageProgressDialog.dismissProgress();
                    mobileVerified();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    // On the withdrawal route with isProfileCompleted false, the withdrawal popup
                    // is shown instead of the alert. The OK listener below is still attached to
                    // messageAlertDialog.
                    if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition") && !(sharedPreferences.getBoolean("isProfileCompleted",false))) {
                        mobileVerified_withdrawl_popup.showAlertMessage();
                    }
                    else{
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), message);
                    }
                    messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                        @Override
                        public void onOkClicked(View view) {
                            EventBus.getDefault().post(new MobileEmailVerificationEvent(1));
                        }
                    });

                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    if(fromWhere.equalsIgnoreCase("withdrawal_mobile_verify_condition")) {
                        messageAlertDialog.showAlertMessageWithTitleForWithDraw(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                    }
                    else {
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                    }
                }
            } catch (Exception e) {
                messageProgressDialog.dismissProgress();
                e.printStackTrace();
            }
        }else if (tag.equalsIgnoreCase("logicexecute")) {
            try {
                messageProgressDialog.dismissProgress();
                if (response.has("error")) {
                    editMode = false;
                    populateView();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (tag.equalsIgnoreCase("mobileexists")) {
            try {
                messageProgressDialog.dismissProgress();
                // No error means the number is free, so the flow continues to sendOtpRequest,
                // whose reply takes the send branch because the click reset sendOtpBoolean.
                if (!response.has("error")) {
                    sendOtpRequest();
                }
                else{
                    if(response.getJSONObject("error").getString("message").equalsIgnoreCase("Mobile already exists")){
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Mobile number already exists - Contact Support for details.");
                    }
                    else if(response.getJSONObject("error").getString("message").equalsIgnoreCase("Invalid mobile number") ||
                            response.getJSONObject("error").getString("message").equalsIgnoreCase("Invalid mobile number1")){
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name),"Entered mobile number is Invalid");
                    }
                    else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String tag, String message) {
        messageProgressDialog.dismissProgress();
    }

    @OnTextChanged(R.id.tvMobileNumber)
    public void ontvMobileNumberTextChanged(){
        String existingMobileNumber = sharedPreferences.getString("mobile","");
        boolean mobileActivated = sharedPreferences.getBoolean("mobile_activated", false);
        Drawable verifiedIcon = getResources().getDrawable(R.drawable.verified_icon);
        verifiedIcon.setBounds(new Rect(0, 0, verifiedIcon.getIntrinsicWidth(), verifiedIcon.getIntrinsicHeight()));
        Drawable mobileIcon = getResources().getDrawable(R.drawable.mobile_icon);
        mobileIcon.setBounds(new Rect(0, 0, mobileIcon.getIntrinsicWidth(), mobileIcon.getIntrinsicHeight()));
        if(mobileActivated && existingMobileNumber.equalsIgnoreCase(getMobile()))
        {
            ivSendOtp.setVisibility(View.GONE);
            ivSendOtpDisabled.setVisibility(View.VISIBLE);
            tvMobileNumber.setCompoundDrawables(mobileIcon, null, verifiedIcon, null);
        }
        else {
            ivSendOtp.setVisibility(View.VISIBLE);
            ivSendOtpDisabled.setVisibility(View.GONE);
            ivResendOtp.setVisibility(View.GONE);
            tvMobileNumber.setCompoundDrawables(mobileIcon, null, null, null);
        }
    }

    @OnTextChanged(R.id.tvEnterOtp)
    public void ontvEnterOtpTextChanged(){
        // Only toggles transparency between 0.3 and 1.0. The length is of untrimmed text, so a
        // lone space counts as entered, though validateOtp trims it and rejects it.
        if(tvEnterOtp.getText().toString().length()==0){
            ivVerifyOtp.setAlpha(0.3f);
        }
        else {
            ivVerifyOtp.setAlpha(1.0f);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN);
        }
    }

    /**
     * Sends logic.execute with the stored accountID (empty if none) and the field name "mobile".
     * It shows the progress dialog that the logicexecute reply dismisses.
     */
    public void sendingLogicExecuteRequest() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        LogicExecuteRequest logicExecuteRequest = new Gson().fromJson(PostDefaults.getDefaults("logic.execute").toString(), LogicExecuteRequest.class);
        LogicExecuteParams logicExecuteParams = new LogicExecuteParams();
        logicExecuteParams.setApiKey(Constants.STATIC_API_KEY);
        LogicExecuteParameters logicExecuteParameters = new LogicExecuteParameters();
        logicExecuteParameters.setAccountId(sharedPreferences.getString("accountID", ""));
        logicExecuteParameters.setFieldName("mobile");
        logicExecuteParams.setParameters(logicExecuteParameters);
        logicExecuteRequest.setParams(logicExecuteParams);
        new LogicExecuteRetro(this, logicExecuteRequest).sendRequest();
    }

    /**
     * Trimmed field text used for validation, for comparison with the stored number and in every
     * request, so leading or trailing spaces never reach the server.
     */
    public String getMobile() {
        return tvMobileNumber.getText().toString().trim();
    }


    private void startSMSListener() {
        try {
            mySMSBroadcastReceiver = new MySMSBroadcastReceiver();
            mySMSBroadcastReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            this.registerReceiver(mySMSBroadcastReceiver, intentFilter);

            // Starts SmsRetriever to wait for a matching SMS message.
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            // Listen for success/failure of the start Task.
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    // Successfully started retriever, expect broadcast intent.
                }
            });

            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // Failed to start retriever, inspect Exception for more details.
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPReceived(String otp) {
        try {
            StringTokenizer stringTokenizer = new StringTokenizer(otp, "-");
            stringTokenizer.nextToken();
            String token1 = stringTokenizer.nextToken();
            token1 = token1.substring(0,5);
            tvEnterOtp.setText(token1);
            // Unregistering and then nulling keeps onDestroy from unregistering the same receiver
            // a second time, which Android rejects with an exception.
            if(mySMSBroadcastReceiver != null){
                unregisterReceiver(mySMSBroadcastReceiver);
                mySMSBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOTPTimeOut() {

    }

    @Override
    public void onDestroy() {
        // A receiver registered with registerReceiver has to be unregistered before the activity
        // goes away, or it is leaked.
        if(mySMSBroadcastReceiver != null){
            unregisterReceiver(mySMSBroadcastReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onOTPReceivedError(String error) {

    }
}
