/*
 * Runs the OTP step for sign-up, social login/registration and forgot-password, choosing the flow
 * from the "from" extra. A code arrives either by SMS, through the retriever receiver
 * (startSMSListener, onOTPReceived) or through SmsReceiver, or is typed into four one-digit boxes.
 * onivVerifyOtpClick then sends it to the server. Every server reply comes back through
 * onResponse, which picks a branch by request tag; for "sendOtp" replies the sendOtpBoolean flag
 * tells a send reply from a verify reply. A 60-second countdown alternates with the resend link.
 * Successful sign-up verification posts an EventBus event and closes the screen; forgot-password
 * success opens ResetPasswordActivity.
 */
package com.alneren.activities;

import android.Manifest;
import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alneren.R;
import com.alneren.api.forgotpassword.ForgotPasswordRequest;
import com.alneren.api.forgotpassword.ForgotPasswordRetro;
import com.alneren.api.mobileexists.MobileExistsParams;
import com.alneren.api.mobileexists.MobileExistsRequest;
import com.alneren.api.mobileexists.MobileExistsRetro;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpParams;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpRequest;
import com.alneren.api.registeringmobilewithotp.SignUpSendOtpRetro;
import com.alneren.api.validateforgotpasswordcode.ValidateForgotPasswordParams;
import com.alneren.api.validateforgotpasswordcode.ValidateForgotPasswordRequest;
import com.alneren.api.validateforgotpasswordcode.ValidateForgotPasswordRetro;
import com.alneren.broadcast.MySMSBroadcastReceiver;
import com.alneren.broadcast.SmsReceiver;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.RegisterEvent;
import com.alneren.eventbus.SocialLoginEvent;
import com.alneren.eventbus.SocialRegisterEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.interfaces.SmsListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.json.JSONObject;

/**
 * Network replies arrive through the RetrofietListener callbacks onResponse and onFailure, keyed
 * by tag. SMS retriever outcomes arrive through the three OTPReceiveListener callbacks.
 */
public class MobileVerificationActivitySignUp extends AppCompatActivity implements RetrofietListener, MySMSBroadcastReceiver.OTPReceiveListener {

    /**
     * These bound proceed-button fields belong to the activity layout. addView declares locals
     * with the same names that point into the dialog layout, so those are separate views.
     */
    @BindView(R.id.ivProceed)
    RelativeLayout ivProceed;
    @BindView(R.id.tv_proceedtext)
    TextViewOutline tv_proceedtext;
    @BindView(R.id.iv_proceedimg)
    RoundedImageView iv_proceedimg;

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult only acts when the
     * returned code equals it.
     */
    private final int SMS_RECEIVE_READ_PERMISSIONS_REQUEST = 1000;
    /**
     * Set once an SMS-delivered code has filled the boxes, so onivVerifyOtpClick skips the
     * manual-entry analytics event.
     */
    private boolean isAutoVerified = false;
    private Typeface headerFont;
    private Typeface boldFont;
    private Typeface buttonFont;
    AlertDialog alertDialog;
    /**
     * fromWhere is compared, case-insensitively, against "forgotpassword",
     * "fromnormalregistration", "fromsociallogin" and "fromsocialregister".
     */
    String mobile, otpNumber, email, accountId, userName, fromWhere;
    /**
     * Overwritten in onCreate from the "coupon_code" extra whenever extras exist, so it can become
     * null.
     */
    String couponCode = "";
    /**
     * Countdown length in seconds; initTimer multiplies it by 1000, so 60 gives a 60000 ms timer.
     */
    private int time = 60;
    @BindView(R.id.atOne)
    AppCompatEditText atOne;
    @BindView(R.id.atTwo)
    AppCompatEditText atTwo;
    @BindView(R.id.atThree)
    AppCompatEditText atThree;
    @BindView(R.id.atFour)
    AppCompatEditText atFour;
    @BindView(R.id.tvResend)
    TextView tvResend;
    @BindView(R.id.otpErrorText)
    TextView otpErrorText;
    @BindView(R.id.rlOtpError)
    RelativeLayout rlOtpError;
    @BindView(R.id.tvOtpText)
    TextView tvOtpText;
    @BindView(R.id.rlNormalOtpScreen)
    RelativeLayout rlNormalOtpScreen;
    @BindView(R.id.tvOtpMail)
    TextView tvOtpMail;
    @BindView(R.id.tvDontReceiveOtp)
    TextView tvDontReceiveOtp;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvOtpMobile)
    TextView tvOtpMobile;
    /**
     * Holds the running countdown. initTimer cancels the previous timer before replacing it, so
     * only the latest one drives tvTimer.
     */
    private CountDownTimer countDownTimer;
    /**
     * False while a send-OTP reply is expected and true once a verify request is out; both reply
     * kinds share the "sendOtp" tag in onResponse. Resend and a confirmed new number reset it to
     * false.
     */
    private boolean sendOtpBoolean = false;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private SharedPreferences sharedPreferences;
    /**
     * Assigned only when addView builds the number dialog. The "mobileexists" branch of onResponse
     * uses it, and that request is only sent from that dialog.
     */
    TextView tvMobileErrorText;

    private boolean isCouponApplied = false;

    /**
     * elapsedRealtime of the last verify tap that passed the 3-second guard. The initial 0 lets
     * the first tap through.
     */
    private long mLastClickTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_verification_signup_layout);
        // Extras are read before binding. "from" has no default, and later code calls
        // equalsIgnoreCase on fromWhere, so callers must supply it.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mobile = bundle.getString("mobile", "");
            email = bundle.getString("email", "");
            accountId = bundle.getString("account_id", "");
            userName = bundle.getString("username", "");
            fromWhere = bundle.getString("from");
            couponCode=bundle.getString("coupon_code");
            isCouponApplied=bundle.getBoolean("is_coupon_applied");
        }
        // Views must be bound before init and setFromWhere touch the bound fields.
        ButterKnife.bind(this);
        init();
        // Runs after the extras are read, because the masking and labels use mobile and email.
        setFromWhere(fromWhere);
        sendOtpBoolean = false;
        atOne.requestFocus();
        atOne.setCursorVisible(true);
        // The four watchers advance focus when a box holds one character and move back when it is
        // emptied. Typing "1","2","3","4" therefore walks from atOne to atFour.
        atOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (atOne.getText().toString().length() == 1) {
                    atTwo.requestFocus();
                    atTwo.setFocusableInTouchMode(true);
                    atTwo.setEnabled(true);
                    atTwo.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        atTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (atTwo.getText().toString().length() == 1) {
                    atThree.requestFocus();
                    atThree.setFocusableInTouchMode(true);
                    atThree.setEnabled(true);
                    atThree.setCursorVisible(true);
                } else if (atTwo.getText().toString().length() == 0) {
                    atOne.requestFocus();
                    atOne.setFocusableInTouchMode(true);
                    atOne.setEnabled(true);
                    atOne.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        atThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (atThree.getText().toString().length() == 1) {
                    atFour.requestFocus();
                    atFour.setFocusableInTouchMode(true);
                    atFour.setEnabled(true);
                    atFour.setCursorVisible(true);
                } else if (atThree.getText().toString().length() == 0) {
                    atTwo.requestFocus();
                    atTwo.setFocusableInTouchMode(true);
                    atTwo.setEnabled(true);
                    atTwo.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // The last box has no next box, so it only steps back to atThree when cleared.
        atFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (atFour.getText().toString().length() == 0) {
                    atThree.requestFocus();
                    atThree.setFocusableInTouchMode(true);
                    atThree.setEnabled(true);
                    atThree.setCursorVisible(true);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Fills the boxes from the first four characters of a non-empty message, so the text must
        // be at least four characters long. Setting each box triggers the focus watchers above.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                Loggers.verbose("TheOTPNumberIs:" + messageText);
                if (!messageText.isEmpty()) {
                    atOne.setText("" + messageText.charAt(0));
                    atTwo.setText("" + messageText.charAt(1));
                    atThree.setText("" + messageText.charAt(2));
                    atFour.setText("" + messageText.charAt(3));
                }
            }
        });

        // The retriever receiver is registered before the send request goes out, so an SMS
        // triggered by that request can be caught.
        startSMSListener();

        // In the forgot-password flow no code is requested on entry; that flow only sends one when
        // Resend is tapped.
        if (!fromWhere.equalsIgnoreCase("forgotpassword"))
            sendOtpRequest();
    }

    /**
     * Recreates the retriever receiver each time, so the Resend path can call it again without
     * leaving two receivers registered. The start task's success and failure are only logged.
     */
    private void startSMSListener() {
        try {
            // Drops any earlier receiver first; registering a second instance would deliver the
            // same SMS twice.
            if (mySMSBroadcastReceiver != null) {
                unregisterReceiver(mySMSBroadcastReceiver);
                mySMSBroadcastReceiver = null;
            }
            mySMSBroadcastReceiver = new MySMSBroadcastReceiver();
            mySMSBroadcastReceiver.setOTPListener(this);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION);
            registerReceiver(mySMSBroadcastReceiver, intentFilter);


            // SmsRetriever watches for one matching message. Results reach this activity through
            // onOTPReceived, onOTPTimeOut or onOTPReceivedError via the receiver's listener.
            Task<Void> task = SmsRetriever.getClient(MobileVerificationActivitySignUp.this).startSmsRetriever();
            task.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void unused) {
                    Loggers.verbose("AutoOtpStartedSMSListener");
                    Loggers.verbose("AutoOTPReader:StartedSMSListener");

                }
            });
            task.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    Loggers.verbose("AutoOTPReader:FailedSMSListener");
                    Loggers.verbose("AutoOtpFailedSMSListener");

                }
            });

        } catch (Exception e) {
            // A failure here leaves auto-read off; the user can still type the code.
            e.printStackTrace();
        }

    }

    @OnClick(R.id.tvCancel)
    public void ontvCancelClick() {
        SoundPoolManager.getInstance().play(this, 2);
        finish();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Splits the retriever message, fills the four boxes, stops listening, logs an analytics event
     * and verifies at once. Any parse error, such as a message without ':' or fewer than five
     * characters after it, is caught below and leaves the boxes as they were.
     */
    @Override
    public void onOTPReceived(String otp) {
        try {
            Loggers.verbose("AutoOTPReader:ReceivedOTP" + otp);
            // The code follows the first ':' in the message; digits sit at positions 1..4 of that part
            StringTokenizer tokenizer = new StringTokenizer(otp, ":");

            // Example: "Your OTP is: 4821 ..." gives the second token " 4821 ...", then s = "
            // 4821" and the digits "4", "8", "2", "1".
            tokenizer.nextToken();

            String s = tokenizer.nextToken();
            s = s.substring(0, 5);

            String firstDigit = s.substring(1, 2);
            String secondDigit = s.substring(2, 3);
            String thirdDigit = s.substring(3, 4);
            String fourthDigit = s.substring(4, 5);


            atOne.setText(firstDigit);
            atTwo.setText(secondDigit);
            atThree.setText(thirdDigit);
            atFour.setText(fourthDigit);
            // Nulling the field after unregistering stops onDestroy and startSMSListener from
            // unregistering the same receiver again.
            if (mySMSBroadcastReceiver != null) {
                unregisterReceiver(mySMSBroadcastReceiver);
                mySMSBroadcastReceiver = null;
            }

            isAutoVerified = true;
            HashMap<AnalyticsUtil.TRAITS, Object> traits = new HashMap<>();
            traits.put(AnalyticsUtil.TRAITS.IP_ADDRESS, getSharedPreferences("App_Rummy_Pref",
                    Context.MODE_PRIVATE).getString("ipAddress", ""));
            traits.put(AnalyticsUtil.TRAITS.MOBILE_NUMBER, mobile);
            AnalyticsUtil.track(MobileVerificationActivitySignUp.this, AnalyticsUtil.EVENTS.AUTO_OTP_AUTHENTICATION, traits);

            // Calls the verify handler directly, so the 3-second tap guard in it also applies
            // here.
            onivVerifyOtpClick();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onOTPTimeOut() {
        Loggers.verbose("AutoOTPReader:TimeOUTinMVAS");
    }

    @Override
    public void onOTPReceivedError(String error) {
        Loggers.verbose("AutoOTPReader:errorMVAS");
    }


    /**
     * Collects whichever of RECEIVE_SMS and READ_SMS is not yet granted. If any is missing, they
     * are requested and the OTP send moves to onRequestPermissionsResult; otherwise the OTP is
     * sent now, outside the forgot-password flow.
     */
    public void requestSMSPermission() {
        ArrayList<String> permList = new ArrayList<>();

        if (!(ActivityCompat.checkSelfPermission(MobileVerificationActivitySignUp.this, Manifest.permission.RECEIVE_SMS) == PackageManager.PERMISSION_GRANTED)) {
            permList.add(Manifest.permission.RECEIVE_SMS);
        }

        if (!(ActivityCompat.checkSelfPermission(MobileVerificationActivitySignUp.this, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED)) {
            permList.add(Manifest.permission.READ_SMS);
        }


        if (!permList.isEmpty()) {
            String[] permArray = new String[permList.size()];
            permArray = permList.toArray(permArray);
            ActivityCompat.requestPermissions(MobileVerificationActivitySignUp.this, permArray, SMS_RECEIVE_READ_PERMISSIONS_REQUEST);
            Loggers.verbose("AutoOtpPermission needed");

        } else {
            Loggers.verbose("AutoOtpPermission not neede");
            if (!fromWhere.equalsIgnoreCase("forgotpassword"))
                sendOtpRequest();
        }
    }

    @OnClick(R.id.tvContactSupport)
    public void ontvContactSupportClick() {
        callCustomercare();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both the granted and the denied outcome send the OTP outside the forgot-password flow,
        // so a denial only costs SMS access, not the request.
        if (requestCode == SMS_RECEIVE_READ_PERMISSIONS_REQUEST) {
            if (ActivityCompat.checkSelfPermission(MobileVerificationActivitySignUp.this, Manifest.permission.RECEIVE_SMS) ==
                    PackageManager.PERMISSION_GRANTED) {
                Loggers.verbose("AutoOtpPermission Grantedddddddd");
                if (!fromWhere.equalsIgnoreCase("forgotpassword"))
                    sendOtpRequest();
            } else {
                Loggers.verbose("AutoOtpPermission Deniedddd");
                if (!fromWhere.equalsIgnoreCase("forgotpassword"))
                    sendOtpRequest();
            }

        }
    }


    /**
     * Creates the dialogs and applies the app fonts. It must run after ButterKnife.bind, because
     * the bound fields are used here.
     */
    private void init() {
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        headerFont = AppCore.getAppHeaderFont(this);
        boldFont = AppCore.getAppFontBold(this);
        buttonFont = AppCore.getButtonFont(this);
        TextView tv_header = (TextView) this.findViewById(R.id.tvHeader);
        tv_header.setTypeface(headerFont);
        // This local and the bound field this.tvOtpMobile reach the same view, so the boldFont set
        // at the end of the method is the one that stays.
        TextView tvOtpMobile = (TextView) this.findViewById(R.id.tvOtpMobile);
        tvOtpMobile.setTypeface(headerFont);
        ((TextView) this.findViewById(R.id.tvVerifyText)).setTypeface(boldFont);
        ((TextView) this.findViewById(R.id.tvHangOnText)).setTypeface(boldFont);
        ((TextView) this.findViewById(R.id.otpErrorText)).setTypeface(boldFont);
        ((TextView) this.findViewById(R.id.tvCancel)).setTypeface(boldFont);
        tvResend.setTypeface(boldFont);
        tvOtpText.setTypeface(boldFont);
        tvOtpMail.setTypeface(boldFont);
        tvDontReceiveOtp.setTypeface(boldFont);
        tvTimer.setTypeface(headerFont);
        this.tvOtpMobile.setTypeface(boldFont);

        tv_proceedtext.setTypeface(buttonFont);

    }

    /**
     * Configures labels for the two flows. Forgot-password shows masked contact details plus
     * support, while sign-up shows the full number with the edit icon.
     */
    private void setFromWhere(String fromWhere) {
        if (fromWhere.equalsIgnoreCase("forgotpassword")) {
            ((TextView) this.findViewById(R.id.tvHeader)).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.tvVerifyText)).setVisibility(View.GONE);
            ((ImageView) this.findViewById(R.id.ivMobileEdit)).setVisibility(View.GONE);
            tvOtpText.setText("An OTP has been sent to");
            findViewById(R.id.viewMobile).setVisibility(View.VISIBLE);
            findViewById(R.id.viewMail).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tvContactSupport)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tvCancel)).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.tvTermsAndConditions)).setVisibility(View.GONE);
            rlNormalOtpScreen.setBackground(getResources().getDrawable(R.drawable.popup_bg_color));

            // The length check keeps substring(2, 7) in range. Example: "9876543210" gives the
            // slice "76543" and the display "98*****210".
            if (!mobile.isEmpty() && mobile.length() >= 10) {
                tvOtpMobile.setVisibility(View.VISIBLE);
                String mobileMasked = mobile.substring(2, 7);
                mobileMasked = mobile.replace(mobileMasked, "*****");
                tvOtpMobile.setText(mobileMasked);
            } else {
                tvOtpMobile.setVisibility(View.GONE);
                findViewById(R.id.viewMobile).setVisibility(View.GONE);
            }

            if (!email.isEmpty() && !email.equalsIgnoreCase("null")) {
                tvOtpMail.setVisibility(View.VISIBLE);
                String emailMasked = email.substring(1, 3);
                emailMasked = email.replace(emailMasked, "***");
                tvOtpMail.setText(emailMasked);
            } else {
                tvOtpMail.setVisibility(View.GONE);
                findViewById(R.id.viewMail).setVisibility(View.GONE);
            }

        } else {
            ((TextView) this.findViewById(R.id.tvHeader)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tvVerifyText)).setVisibility(View.VISIBLE);
            ((ImageView) this.findViewById(R.id.ivMobileEdit)).setVisibility(View.VISIBLE);
            findViewById(R.id.viewMobile).setVisibility(View.VISIBLE);
            ((RelativeLayout) this.findViewById(R.id.rlOtpError)).setVisibility(View.INVISIBLE);
            findViewById(R.id.viewMail).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.tvContactSupport)).setVisibility(View.GONE);
            ((TextView) this.findViewById(R.id.tvCancel)).setVisibility(View.VISIBLE);
            ((TextView) this.findViewById(R.id.tvTermsAndConditions)).setVisibility(View.VISIBLE);
            tvOtpMail.setVisibility(View.GONE);
            tvOtpText.setText("An OTP has been sent to your mobile number");
            // The unmasked number shown here is what verifyOtpRequest and the success events read
            // back from tvOtpMobile.
            tvOtpMobile.setText(mobile);
        }
    }

    /**
     * Counts down `time` seconds in one-second ticks, showing the seconds left; onFinish switches
     * the footer back to the resend link.
     */
    private void initTimer(int time) {
        cancelTimer();
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            public void onTick(long millisUntilFinished) {
                // Whole seconds left. At 45300 ms this gives 45, shown as "00 : 45".
                long l = millisUntilFinished / 1000;
                int minutes = (int) l;
                String textView = "00" + " : " + minutes;
                tvTimer.setText(textView);
            }

            public void onFinish() {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                setText(false);
            }
        }.start();
    }

    /**
     * Verifies the entered code, routing by flow to the forgot-password or registration endpoint.
     * The reply is handled in onResponse under "validateforgotpassword" or "sendOtp".
     */
    @OnClick(R.id.ivVerifyOtp)
    public void onivVerifyOtpClick() {
        SoundPoolManager.getInstance().play(this, 2);

        // Taps within 3000 ms of the last accepted tap are ignored after the sound plays. A tap
        // 2.5 s after the previous one does nothing.
        if ((SystemClock.elapsedRealtime() - mLastClickTime) < 3000) {
            Loggers.verbose("Systemtime:returnedddd");
            return;
        }else {
            if (!isAutoVerified) {
                HashMap<AnalyticsUtil.TRAITS, Object> traits = new HashMap<>();
                traits.put(AnalyticsUtil.TRAITS.IP_ADDRESS, getSharedPreferences("App_Rummy_Pref",
                        Context.MODE_PRIVATE).getString("ipAddress", ""));
                traits.put(AnalyticsUtil.TRAITS.MOBILE_NUMBER, mobile);
                AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.MANUAL_OTP_AUTHENTICATION, traits);
            }
        }

        // The window is reset even when validation fails below, so a quick retap after the
        // empty-field alert is also ignored.
        mLastClickTime = SystemClock.elapsedRealtime();
        if (validateOtp()) {
            messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
            // Marks the next "sendOtp" reply as a verify result rather than a send result.
            sendOtpBoolean = true;
            // Stops the countdown and shows Resend while verification is pending, so the user can
            // resend if it fails.
            cancelTimer();
            setText(false);
            // Boxes holding "4", "8", "2" and "1" give otpNumber "4821".
            otpNumber = atOne.getText().toString() + atTwo.getText().toString() + atThree.getText().toString() + atFour.getText().toString();
            if (fromWhere.equalsIgnoreCase("forgotpassword")) {
                verifyOtpRequestForForgotPassword(otpNumber);
            } else {
                verifyOtpRequest(otpNumber);
            }
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "OTP fields cannot be empty");
        }
    }


    /**
     * Retriever receiver. It is non-null only while registered: startSMSListener and onOTPReceived
     * clear it after unregistering.
     */
    private MySMSBroadcastReceiver mySMSBroadcastReceiver;


    /**
     * Clears the boxes, restarts SMS listening and requests a fresh code through the endpoint that
     * matches the flow. The reply restarts the countdown.
     */
    @OnClick(R.id.tvResend)
    public void ontvResendClick() {
        SoundPoolManager.getInstance().play(this, 2);

        HashMap<AnalyticsUtil.TRAITS, Object> traits = new HashMap<>();
        traits.put(AnalyticsUtil.TRAITS.IP_ADDRESS, getSharedPreferences("App_Rummy_Pref",
                Context.MODE_PRIVATE).getString("ipAddress", ""));
        traits.put(AnalyticsUtil.TRAITS.MOBILE_NUMBER, mobile);
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.CLICK_ON_RESEND, traits);

        atOne.setText("");
        atTwo.setText("");
        atThree.setText("");
        atFour.setText("");
        atOne.requestFocus();
        atOne.setCursorVisible(true);
        startSMSListener();
        if (fromWhere.equalsIgnoreCase("forgotpassword"))
            sendOtpRequestForForgotPassword();
        else {
            // Resetting the flag makes the coming "sendOtp" reply take the send branch, which
            // starts the timer.
            sendOtpBoolean = false;
            rlOtpError.setVisibility(View.INVISIBLE);
            sendOtpRequest();
        }
    }

    @OnClick(R.id.ivMobileEdit)
    public void onivMobileEditClick() {

        SoundPoolManager.getInstance().play(this, 2);
        addView();
    }

    /**
     * Shows a non-cancelable dialog for entering a new 10-character number. Proceed stores it in
     * mobile and checks availability; the cross icon closes the dialog without changes.
     */
    private void addView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.PauseDialog);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout alertLayout = (LinearLayout) inflater.inflate(R.layout.mobile_number_update_layout, null);
        Typeface buttonFont = AppCore.getButtonFont(this);
        Typeface boldFont = AppCore.getAppFontBold(this);
        AppCompatEditText etMobile = (AppCompatEditText) alertLayout.findViewById(R.id.etMobile);

        TextView tvHeaderText = (TextView) alertLayout.findViewById(R.id.tvHeaderText);
        tvMobileErrorText = (TextView) alertLayout.findViewById(R.id.tvMobileErrorText);
        tvHeaderText.setTypeface(boldFont);
        ImageView ivCross = (ImageView) alertLayout.findViewById(R.id.ivCross);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlert();
            }
        });
        RelativeLayout ivProceed = (RelativeLayout) alertLayout.findViewById(R.id.ivProceed);
        TextViewOutline tv_proceedtext = (TextViewOutline) alertLayout.findViewById(R.id.tv_proceedtext);
        tv_proceedtext.setTypeface(buttonFont);
        ivProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mobile is changed before the availability check. The "mobileexists" error branch
                // restores it from tvOtpMobile if the server rejects it.
                if (validateMobile(etMobile.getText().toString().trim())) {
                    tvMobileErrorText.setVisibility(View.GONE);
                    mobile = etMobile.getText().toString().trim();
                    sendingMobileExistsRequest();
                } else {
                    tvMobileErrorText.setVisibility(View.VISIBLE);
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With outside taps and back both disabled, the dialog closes only through the cross or a
        // successful availability reply.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        alertDialog.setView(alertLayout, 0, 0, 0, 0);
        alertDialog.show();
    }

    private void dismissAlert() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Returns true only when all four boxes are non-empty; it does not check that the characters
     * are digits.
     */
    private boolean validateOtp() {
        if (atOne.getText().toString().isEmpty()) {
            return false;
        } else if (atTwo.getText().toString().isEmpty()) {
            return false;
        } else if (atThree.getText().toString().isEmpty()) {
            return false;
        } else if (atFour.getText().toString().isEmpty()) {
            return false;
        }
        return true;
    }


    /**
     * Dispatches on tag. "sendOtp" is split by sendOtpBoolean into send and verify replies; the
     * other tags are "validateforgotpassword", "forgotPassword" and "mobileexists". Each branch
     * treats a reply that has an "error" key as failure.
     */
    @Override
    public void onResponse(JSONObject object, String tag) {
        Loggers.verbose("OtpParams Response is:" + tag + object + sendOtpBoolean);
        // Send reply: on success it starts the 60-second countdown and hides Resend; on error it
        // shows Resend and the server message.
        if (!sendOtpBoolean && tag.equalsIgnoreCase("sendOtp")) {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            try {
                if (!object.has("error")) {
                    initTimer(time);
                    setText(true);
                    rlOtpError.setVisibility(View.INVISIBLE);
                } else {
                    setText(false);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), object.getJSONObject("error").getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (sendOtpBoolean && tag.equalsIgnoreCase("sendOtp")) {
            try {
                if (!object.has("error")) {
                    messageProgressDialog.dismissProgress();
                    JSONObject result = object.getJSONObject("result");
                    // Only verify == 1 closes the screen and posts an event. Any other value just
                    // dismisses progress and keeps the screen open.
                    if (result.getInt("verify") == 1) {
                        Loggers.verbose("This is sucess response");
                        finish();
                        try {
                            if (fromWhere.equalsIgnoreCase("fromnormalregistration")) {
                                // normalReg lets RegisterEvent be posted at most once, even if a
                                // second successful reply arrives.
                                if(!normalReg) {
                                    normalReg=true;
                                    // Events carry the number displayed in tvOtpMobile, which
                                    // reflects any change confirmed through the edit dialog.
                                    EventBus.getDefault().post(new RegisterEvent(tvOtpMobile.getText().toString().trim(), otpNumber,isCouponApplied,couponCode));
                                }
                            } else if (fromWhere.equalsIgnoreCase("fromsociallogin")) {
                                EventBus.getDefault().post(new SocialLoginEvent(tvOtpMobile.getText().toString().trim(), otpNumber));
                            } else if (fromWhere.equalsIgnoreCase("fromsocialregister")) {
                                EventBus.getDefault().post(new SocialRegisterEvent(tvOtpMobile.getText().toString().trim(), otpNumber));
                            }
                        } catch (EventBusException e) {
                            e.printStackTrace();
                        }
                    }
                    rlOtpError.setVisibility(View.INVISIBLE);
                } else {
                    messageProgressDialog.dismissProgress();
                    JSONObject object1 = object.getJSONObject("error");
                    // These two server messages, compared case-insensitively, show the inline
                    // wrong-OTP banner. Any other error goes to the alert dialog.
                    if (object1.getString("message").equalsIgnoreCase("wrong otp entered") || object1.getString("message").equalsIgnoreCase("incorrect value of otp")) {
                        setText(false);
                        rlOtpError.setVisibility(View.VISIBLE);
                        otpErrorText.setText("Wrong OTP entered.");
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", object1.getString("message"));


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("validateforgotpassword")) {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            try {
                if (!object.has("error")) {
                    finish();
                    try {
                        Intent intent = new Intent(this, ResetPasswordActivity.class);
                        Bundle bndlanimation =
                                ActivityOptions.makeCustomAnimation(this, R.anim.animation1,
                                        R.anim.animation2).toBundle();
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("account_id", accountId);
                        intent.putExtra("code", otpNumber);
                        intent.putExtra("username", userName);
                        startActivity(intent, bndlanimation);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rlOtpError.setVisibility(View.INVISIBLE);
                } else {
                    rlOtpError.setVisibility(View.VISIBLE);
                    otpErrorText.setText(object.getJSONObject("error").getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("forgotPassword")) {
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            try {
                if (!object.has("error")) {
                    initTimer(time);
                    setText(true);
                    rlOtpError.setVisibility(View.INVISIBLE);
                } else {
                    setText(false);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), object.getJSONObject("error").getString("message"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (tag.equalsIgnoreCase("mobileexists")) {
            try {
                messageProgressDialog.dismissProgress();
                if (!object.has("error")) {
                    Loggers.verbose("Responseeeeeeeeeeeeeeeeeeeeeeee:" + object.toString());

                    tvMobileErrorText.setVisibility(View.GONE);
                    tvOtpMobile.setText(mobile);

                    sendOtpBoolean = false;
                    sendOtpRequest();
                    dismissAlert();
                } else {
                    String msg = object.getJSONObject("error").getString("message");
                    tvMobileErrorText.setVisibility(View.VISIBLE);
                    tvMobileErrorText.setText(msg);
                    // Rolls mobile back to the number still on screen, undoing the assignment made
                    // when Proceed was tapped.
                    mobile = tvOtpMobile.getText().toString().trim();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Only the progress dialog is closed; no message is shown and the timer and resend state stay
     * as they were.
     */
    @Override
    public void onFailure(String tag, String msg) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * Asks the registration OTP endpoint to send a code to the field mobile. The verify call uses
     * the same request template, so its reply is told apart by sendOtpBoolean.
     */
    public void sendOtpRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        SignUpSendOtpRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.registration_otp_authentication").toString(), SignUpSendOtpRequest.class);
        SignUpSendOtpParams params = new SignUpSendOtpParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setMobile(mobile);
        params.setOtp("");

        request.setParams(params);
        Loggers.verbose("SendOtpParams:" + new GsonBuilder().create().toJson(params));
        SignUpSendOtpRetro signUpSendOtpRetro = new SignUpSendOtpRetro(MobileVerificationActivitySignUp.this, request);
        signUpSendOtpRetro.sendRequest();
        Loggers.verbose("AutoOtpOTP Generateddd");
    }

    /**
     * The forgot-password send takes positional params: the API key, then the username. Its reply
     * arrives tagged "forgotPassword".
     */
    private void sendOtpRequestForForgotPassword() {
        ForgotPasswordRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.send_forgot_password_code").toString(), ForgotPasswordRequest.class);
        Object[] params = {Constants.STATIC_API_KEY, userName};
        request.setParams(params);
        Loggers.verbose("VerifyOtpParams:" + new Gson().toJson(params));
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        ForgotPasswordRetro forgotPasswordRetro = new ForgotPasswordRetro(MobileVerificationActivitySignUp.this, request);
        forgotPasswordRetro.sendRequest();
    }

    /**
     * Sends the typed code with the number read from tvOtpMobile, not from the field mobile.
     */
    public void verifyOtpRequest(String otp) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        SignUpSendOtpRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.registration_otp_authentication").toString(), SignUpSendOtpRequest.class);
        SignUpSendOtpParams params = new SignUpSendOtpParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setMobile(tvOtpMobile.getText().toString().trim());
        params.setOtp(otp);
        request.setParams(params);
        Loggers.verbose("VerifyOtpParams:" + new GsonBuilder().create().toJson(params));
        SignUpSendOtpRetro signUpSendOtpRetro = new SignUpSendOtpRetro(MobileVerificationActivitySignUp.this, request);
        signUpSendOtpRetro.sendRequest();
    }

    /**
     * Set after the first RegisterEvent is posted; it blocks any further posting for this activity
     * instance.
     */
    boolean normalReg = false;

    /**
     * account_id must be a numeric string: Long.parseLong throws on an empty or non-numeric value,
     * and nothing here catches it.
     */
    private void verifyOtpRequestForForgotPassword(String otp) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        ValidateForgotPasswordRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.validate_forgot_password_code").toString(), ValidateForgotPasswordRequest.class);
        ValidateForgotPasswordParams params = new ValidateForgotPasswordParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setAccountId(Long.parseLong(accountId));
        params.setCode(otp);

        request.setParams(params);
        Loggers.verbose("validateForgotPasswordParams:" + new GsonBuilder().create().toJson(params));
        ValidateForgotPasswordRetro validateForgotPasswordRetro = new ValidateForgotPasswordRetro(MobileVerificationActivitySignUp.this, request);
        validateForgotPasswordRetro.sendRequest();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        // Releases the retriever receiver if it is still registered; after auto-read the field is
        // already null.
        if (mySMSBroadcastReceiver != null) {
            unregisterReceiver(mySMSBroadcastReceiver);
        }

        super.onDestroy();
    }

    /**
     * Cancels without clearing the reference; initTimer replaces it on the next start.
     */
    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * true shows the countdown text with tvTimer and hides Resend; false hides the timer and
     * offers Resend.
     */
    public void setText(boolean isVisible) {
        if (isVisible) {
            tvDontReceiveOtp.setText("You can request a new OTP in ");
            tvTimer.setVisibility(View.VISIBLE);
            tvResend.setVisibility(View.GONE);
        } else {
            tvTimer.setVisibility(View.GONE);
            tvDontReceiveOtp.setText("Didn't receive the OTP?");
            tvResend.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Accepts any string of exactly 10 characters; no digit check is made. The caller trims the
     * input first.
     */
    private boolean validateMobile(String mobile) {
        if (mobile.isEmpty()) {
            return false;
        } else if (mobile.length() == 10) {
            return true;
        }
        return false;
    }


    /**
     * Opens the dialer with the support number saved in preferences, or with an empty number if
     * none is stored.
     */
    public void callCustomercare() {
        String number = getSharedPreferences("App_Rummy_Pref",
                Context.MODE_PRIVATE).getString("phone_number", "");
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null));
        // The dial intent starts only if some app can handle it; otherwise the tap does nothing.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }


    /**
     * Checks whether the newly entered number is available. The reply is handled under
     * "mobileexists", which either sends an OTP to it or restores the previous number.
     */
    public void sendingMobileExistsRequest() {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        MobileExistsRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.check_mobile_availability").toString(), MobileExistsRequest.class);
        MobileExistsParams params = new MobileExistsParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setMobile(mobile);
        request.setParams(params);
        MobileExistsRetro mobileExistsRetro = new MobileExistsRetro(MobileVerificationActivitySignUp.this, request);
        mobileExistsRetro.sendRequest();
    }
}
