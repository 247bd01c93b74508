/*
 * Collects a mobile number, checks it locally, and then opens MobileVerificationActivitySignUp
 * with the number and the incoming "from" extra. The same error text view is used throughout:
 * validateMobile writes the message, textVisibility shows or hides it, and typing hides it again.
 * A second path, sendingMobileRequest, sends an availability request through MobileExistsRetro
 * with this activity as its RetrofietListener. The reply comes back to onResponse under the
 * "mobileexists" tag, which navigates the same way on success or shows the server's error message.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.api.mobileexists.MobileExistsParams;
import com.alneren.api.mobileexists.MobileExistsRequest;
import com.alneren.api.mobileexists.MobileExistsRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.TextViewOutline;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class MobileScreenActivitySocial extends AppCompatActivity implements RetrofietListener {
@BindView(R.id.etMobile)AppCompatEditText etMobile;
@BindView(R.id.tvMobileErrorText)TextView tvMobileErrorText;
@BindView(R.id.ivProceed)RelativeLayout ivProceed;
@BindView(R.id.tv_proceedtext)TextViewOutline tv_proceed;
  /**
   * Stays null when the intent has no extras; it is forwarded unchanged to the next screen.
   */
  private String fromWhere;
  private SharedPreferences appSharedPreferences;
  MessageProgressDialog messageProgressDialog;
  MessageAlertDialog messageAlertDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mobile_screen_layout);
    ButterKnife.bind(this);
    if(getIntent().getExtras()!=null){
      Bundle b= getIntent().getExtras();
      fromWhere=b.getString("from");
    }
    messageAlertDialog=new MessageAlertDialog(this);
    messageProgressDialog=new MessageProgressDialog(this);
    // Must be opened before setFont, which reads registration_win_amount from it.
    appSharedPreferences = getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);

    setFont();
  }

  private void setFont() {
    Typeface fontHarabaraBold= AppCore.getAppHeaderFont(MobileScreenActivitySocial.this);
    Typeface fontBold= AppCore.getAppFontBold(MobileScreenActivitySocial.this);
    Typeface buttonFont= AppCore.getButtonFont(MobileScreenActivitySocial.this);
    TextView tvVerifyYourMobileNumber=findViewById(R.id.tvVerifyYourMobileNumber);
    tvVerifyYourMobileNumber.setTypeface(fontHarabaraBold);
    TextView tvStarted=findViewById(R.id.tvStarted);
    tvStarted.setTypeface(fontBold);
    tvMobileErrorText.setTypeface(fontBold);
    tv_proceed.setTypeface(buttonFont);
    TextView  tvRegistrationAmount= findViewById(R.id.tvStarted);
    // Formats the string resource with the stored amount; "10000" is used when the preference is
    // absent.
    tvRegistrationAmount.setText(getString(R.string.registrion_wim_amount,appSharedPreferences.getString("registration_win_amount","10000")));
  }


  @OnTextChanged(R.id.etMobile)
  public void onetMobileTextChanged() {
    // INVISIBLE rather than GONE keeps the error row's space, so the layout does not jump while
    // typing.
    tvMobileErrorText.setVisibility(View.INVISIBLE);
  }

  @OnClick(R.id.ivProceed)
  public void onivProceedClick() {
    // On failure, validateMobile has already set the error text; textVisibility only makes it
    // visible.
    if(validateMobile()){
      Intent intent = new Intent(MobileScreenActivitySocial.this,MobileVerificationActivitySignUp.class);
      Bundle animate = ActivityOptions.makeCustomAnimation(MobileScreenActivitySocial.this, R.anim.animation1, R.anim.animation2).toBundle();
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent.putExtra("mobile",getMobile());
      // The email, account_id and username extras are fixed literals equal to their own keys.
      intent.putExtra("email","email");
      intent.putExtra("account_id","account_id");
      intent.putExtra("username","username");
      intent.putExtra("from",fromWhere);
      startActivity(intent,animate);
      // Finishing removes this screen from the back stack once the next one starts.
      finish();
    }else {
      textVisibility(true);
    }
  }

  private void textVisibility(boolean check) {
    if(check){
      tvMobileErrorText.setVisibility(View.VISIBLE);
    }else {
      tvMobileErrorText.setVisibility(View.INVISIBLE);
    }
  }

  public void sendingMobileRequest() {
    messageProgressDialog.showProgress(getString(R.string.please_wait));
    // Starts from the PostDefaults template for "registration.check_mobile_availability", parsed
    // by Gson into a request object, and then attaches the key and number.
    MobileExistsRequest mResuestModel = new Gson().fromJson(PostDefaults.getDefaults("registration.check_mobile_availability").toString(), MobileExistsRequest.class);
    MobileExistsParams params=new MobileExistsParams();
    params.setApiKey(Constants.STATIC_API_KEY);
    params.setMobile(getMobile());
    mResuestModel.setParams(params);
    // This activity is the listener, so the result arrives in onResponse or onFailure with the
    // progress dialog still showing.
    MobileExistsRetro retro=new MobileExistsRetro(MobileScreenActivitySocial.this,mResuestModel);
    retro.sendRequest();
  }

  private String getMobile() {
    return etMobile.getText().toString().trim();
  }

  private boolean validateMobile() {
    // Checks run in order: empty, then length, then digit pattern. "98765 43210" trims to 11
    // characters and fails the length check; "5123456789" has 10 characters but fails the pattern.
    if (getMobile().isEmpty()) {
      tvMobileErrorText.setText("  Please enter Mobile Number/No.");
      return false;

    }else if (getMobile().length() != 10) {
      tvMobileErrorText.setText("  Please enter valid Mobile Number");
      return false;

    } else if (!validateMobileNumber(getMobile())) {
      tvMobileErrorText.setText("  Please enter valid Mobile Number");
      return false;
    }

    return true;
  }

  private boolean validateMobileNumber(String mobile) {
    Pattern pattern;
    Matcher matcher;
    final String MOBILE_PATTERN = "[6-9][0-9]{9}";
    pattern = Pattern.compile(MOBILE_PATTERN);
    matcher = pattern.matcher(mobile);
    // find() can match a substring, so the group must also equal the whole input. For "9876543210"
    // the group is the same string, so the result is true.
    return matcher.find() && matcher.group().equals(mobile);

  }

  @Override
  public void onResponse(JSONObject response, String tag) {
    // Responses with any other tag are ignored, and the progress dialog stays open for them.
    if (tag.equalsIgnoreCase("mobileexists")) {
      try {
        messageProgressDialog.dismissProgress();
        // Success means only that the response has no "error" key; its contents are only logged.
        if(!response.has("error")){
          Loggers.verbose("Responseeeeeeeeeeeeeeeeeeeeeeee:"+response.toString());
          textVisibility(false);
          Intent intent = new Intent(MobileScreenActivitySocial.this,MobileVerificationActivitySignUp.class);
          Bundle animate = ActivityOptions.makeCustomAnimation(MobileScreenActivitySocial.this, R.anim.animation1, R.anim.animation2).toBundle();
          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
          intent.putExtra("mobile",getMobile());
          intent.putExtra("email","email");
          intent.putExtra("account_id","account_id");
          intent.putExtra("username","username");
          intent.putExtra("from",fromWhere);
          startActivity(intent,animate);
          finish();
        }else {
          textVisibility(true);
          // Expects {"error":{"message":...}}; if either part is missing, a JSONException sends
          // control to the generic alert below.
          JSONObject errorObject=response.getJSONObject("error");
          String message=errorObject.getString("message");
          tvMobileErrorText.setText(message);
        }
      } catch (Exception e) {
        e.printStackTrace();
        messageProgressDialog.dismissProgress();
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.showAlertMessage(getString(R.string.app_name),getString(R.string.unexpected_error_alert));
      }
    }
  }

  @Override
  public void onFailure(String tag, String message) {
    // Only the progress dialog is closed; no message is shown to the user.
    messageProgressDialog.dismissProgress();

  }
}
