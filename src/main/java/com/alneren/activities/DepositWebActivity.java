/*
 * Shows a deposit page in a WebView and keeps the rest of the app in step with what that page
 * reports. onCreate POSTs a JSON body to the cashier URL, which carries the stored session id; the
 * body is either the launching intent's "data" extra or one built from stored location and
 * affiliate preferences. The WebViewClient logs each navigation and sets isTransactionInitiated
 * when a gateway URL appears, then clears it when a deposit success or error URL follows; all
 * three exit handlers read that flag to choose between finishing and asking for confirmation. The
 * page calls back through the "Android" JavaScript bridge, whose showToast fires analytics events,
 * updates is_depositor, posts a DepositEvent or navigates to the lobby. Each onResume sends an RG
 * limits request; onResponse caches the reply, or on a LimitExceeded error shows the limits popup.
 */
package com.alneren.activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.api.RGLimitsParams;
import com.alneren.api.RGLimitsRequest;
import com.alneren.api.SendRGLimitsRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.DepositEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.ServerLogger;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.EventsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;
import com.alneren.config.ApiUrlConfig;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RetrofietListener because sendRGLimitisRequest hands this activity to
 * SendRGLimitsRetro, which delivers the reply to onResponse or onFailure.
 */
public class DepositWebActivity extends AppCompatActivity implements RetrofietListener {

    @BindView(R.id.wvNavigation)
    WebView wvNavigation;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    Typeface buttonFont;
    Typeface regularFont;
    Typeface boldFont;
    Typeface headerFont;

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private SharedPreferences sharedPreferences;
    /**
     * Counts onPageFinished calls. The progress dialog shown in onCreate is dismissed when this
     * reaches exactly 2, so later page loads never dismiss it again; an RG limits reply can
     * dismiss it earlier.
     */
    private int count = 0;
    private SharedPreferences appSharedPreferences;
    /**
     * Set when a gateway URL loads and cleared when a deposit success or error URL loads after it.
     * While it is true, back, close and the hardware back button show the cancel popup instead of
     * finishing.
     */
    private boolean isTransactionInitiated = false;
    @BindView(R.id.ivClosePopup)
    ImageView ivClosePopup;
    @BindView(R.id.btnfeedback)
    RelativeLayout layoutKnowLimits;
    @BindView(R.id.btnRateUs)
    RelativeLayout layoutOk;
    @BindView(R.id.layoutRgLimitsPopup)
    RelativeLayout layoutRgLimitsPopup;
    @BindView(R.id.normal_text)
    TextView errorDescription;
    /**
     * Starts true and is sent as the netloss parameter of every RG limits request. It flips to
     * false on the first error reply, so the popup is scheduled at most once per activity and
     * later requests go out with netloss false.
     */
    boolean isNetloss=true;
    /**
     * Last successful RG limits reply as JSON text, empty until one arrives. It is handed to
     * RgLimitsActivity and read for the weekly limit; if it is still empty when read, parsing
     * throws and the popup task's catch skips showing the popup.
     */
    String rgLimitsResponse="";

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_web);
        ButterKnife.bind(this);
        headerFont = AppCore.getAppHeaderFont(DepositWebActivity.this);
        regularFont = AppCore.getAppFont(DepositWebActivity.this);
        boldFont = AppCore.getAppFontBold(DepositWebActivity.this);
        buttonFont = AppCore.getButtonFont(DepositWebActivity.this);
        tvTitle.setTypeface(headerFont);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog= new MessageAlertDialog(this);
        // Shown before anything loads, so the user sees a wait message until the second page
        // finishes or an RG limits reply arrives.
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        wvNavigation.setBackgroundColor(Color.TRANSPARENT);
        Drawable drawable=getResources().getDrawable(R.drawable.white_rounded_drawable);
        wvNavigation.setBackground(drawable);
        wvNavigation.setWebChromeClient(new WebChromeClient());
        wvNavigation.setInitialScale(1);
        wvNavigation.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setFont();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Buttons of the RG limits popup. "Know limits" opens RgLimitsActivity with the cached
        // reply and closes this screen; the OK and close-icon buttons only finish.
        layoutKnowLimits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DepositWebActivity.this, RgLimitsActivity.class);
                intent.putExtra("RglimitsResponse", rgLimitsResponse);
                startActivity(intent);
                finish();
            }
        });
        layoutOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        WebSettings webSettings = wvNavigation.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Page script reaches WebAppInterface.showToast as Android.showToast(...). This only works
        // because JavaScript is enabled on the line above.
        wvNavigation.addJavascriptInterface(new WebAppInterface(this), "Android");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // "Classic_Rummy_Pref" supplies the session id, user name, account id, email and
        // is_depositor. "App_Rummy_Pref" supplies the location fields and the deep-link affiliate
        // code used in the POST body.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref",
                Context.MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref",
                Context.MODE_PRIVATE);

        wvNavigation.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Loggers.error("Processing webview url click...");
                Loggers.error("Loading URL: " + url);
                ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Loading URL: " + url);
                view.loadUrl(url);

                // URLs are matched by substring anywhere in the URL, not by prefix.
                if(url.contains("https://www.tpsl-india.in/PaymentGateway") || url.contains("/janus/helpers/post?plat=nad")) {
                    ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Transaction got initiated");
                    isTransactionInitiated=true;
                }
                // The completion check needs the flag already set by an earlier gateway URL. A
                // success or error URL seen without one is not logged as a status and leaves the
                // flag false.
                if(isTransactionInitiated && (url.contains("/banking/deposit/error") || url.contains("/banking/deposit/success")) ) {
                    ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Transaction Status Came");
                    if(url.contains("/banking/deposit/error"))
                        ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Transaction Status: Error");
                    else if(url.contains("/banking/deposit/success"))
                        ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Transaction Status: Success");
                    isTransactionInitiated=false;
                }

                return true;
            }

            // Overrides WebViewClient's method by matching its signature, even though it has no
            // annotation.
            public void onPageFinished(WebView view, String url) {
                count++;
                Loggers.error("Loaded URL: " + url);
                ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Loaded URL: " + url);


                if (count == 2) {
                    messageProgressDialog.dismissProgress();
                }
            }

            // Only logs the failure; nothing here changes the screen or the transaction flag.
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Loggers.error("Error while Loading URL: " + failingUrl + " description: " + description);
                ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Error while Loading URL: " + failingUrl + " description: " + description);
            }
        });
        try {
            // With a "data" extra, that JSON string is parsed and re-serialized as the POST body;
            // otherwise the body is built from preferences. A JSONException can only come from
            // parsing this extra, and in that case nothing is posted.
            if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("data")){
                JSONObject jsonObject = new JSONObject(getIntent().getStringExtra("data"));
                System.out.println("JSONObject....");
                System.out.println("json object......");
                Loggers.debug("json object");
                System.out.println(jsonObject);
                // The stored session id is appended to the path, or nothing if none is stored. The
                // URL goes through ApiUrlConfig.onServer before posting.
                String url = "https://www.game-site.example/mobile-cashier/session_id="+sharedPreferences.getString("SessionID","");
                byte[] data = jsonObject.toString().getBytes();
                wvNavigation.postUrl(ApiUrlConfig.onServer(url),data);
            }else{
                String url = "https://www.game-site.example/mobile-cashier/session_id="+sharedPreferences.getString("SessionID","");
                String affiliateCode= appSharedPreferences.getString("deep_linking_affiliate_code", "");
                byte[] data;
                // Example: with affiliate code "A1" and latitude "12.9", the body starts
                // {"affiliate_code":"A1","latitude":"12.9",...}. With no stored code, the
                // affiliate_code key is left out and the other four keys are the same.
                if(!affiliateCode.isEmpty()) {

                    String strJSONFormat = "{\"affiliate_code\":\"" + affiliateCode + "\",\"latitude\":\"" + appSharedPreferences.getString("latitude", "") + "\",\"longitude\":\"" + appSharedPreferences.getString("longitude", "") + "\",\"formatted_address\":\"" + appSharedPreferences.getString("currentAddress", "") + "\",\"postal_code\":\"" + appSharedPreferences.getString("postal_code", "") + "\"}";
                    data = strJSONFormat.getBytes();
                }else {
                    String strJSONFormat="{\"latitude\":\""+appSharedPreferences.getString("latitude", "")+"\",\"longitude\":\""+appSharedPreferences.getString("longitude", "")+"\",\"formatted_address\":\""+appSharedPreferences.getString("currentAddress","")+"\",\"postal_code\":\""+appSharedPreferences.getString("postal_code","")+"\"}";
                            data = strJSONFormat.getBytes();
                }

                wvNavigation.postUrl(ApiUrlConfig.onServer(url),data);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvTitle.setText("Back to Lobby");
        // Records one deposit-page-viewed analytics event each time the activity is created.
        sendingSegmentData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the limits are checked
        // again whenever the user returns to this screen.
        sendRGLimitisRequest();
    }


    @OnClick(R.id.ivBack)
    public void onivBackClick(){
        ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Navigation Back Pressed");
        if(isTransactionInitiated==true){
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Popup shown");
            showExitPopup("Navigation Back");
        }else{
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Closing deposit window");
            finish();
        }
    }
    @OnClick(R.id.ivClose)
    public void onivCloseClick(){
        ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Close Pressed");
        if(isTransactionInitiated==true){
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Popup shown");
            showExitPopup("Close");
        }else{
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Closing deposit window");
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Android Back Pressed");
        if(isTransactionInitiated==true){
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Popup shown");
            showExitPopup("Android Back");
        }else{
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","Closing deposit window");
            finish();
        }
    }

    /**
     * Yes logs the label and finishes the activity. No only logs, and the deposit page stays open.
     */
    private void showExitPopup(String fromWhere) {
        messageAlertDialog.showAlertMessage("","Are you sure you want to cancel this transaction?");
        messageAlertDialog.setCancelButtonVisibility(View.VISIBLE);
        messageAlertDialog.setYesButtonListener("Yes", new MessageAlertDialog.PositiveButtonListener() {
            @Override
            public void onYesClicked(View view) {
                ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY",fromWhere +" Yes Pressed");
                finish();
            }
        });
        messageAlertDialog.setCancelButtonListener("No", new MessageAlertDialog.NegativeButtonListener() {
            @Override
            public void onCancelClicked(View view) {
                ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY",fromWhere +" No Pressed");
            }
        });
    }

    @Override
    public void onResponse(final JSONObject jsonObject, String requestType) {
        // Only "CheckRglimits" replies are handled, and any such reply, error or not, dismisses
        // the progress dialog.
        if (requestType.equalsIgnoreCase("CheckRglimits")) {
            try {
                messageProgressDialog.dismissProgress();
                if (jsonObject.has("error")) {
                    // Once one error reply has scheduled the popup check, error replies on later
                    // resumes are ignored.
                    if(isNetloss) {
                        isNetloss=false;
                        // The popup check runs 500 ms later and reads the captured reply at that
                        // point.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                try {
                                    if (jsonObject.getJSONObject("error").getString("exception").equalsIgnoreCase("LimitExceeded")) {
                                        // Only a description containing "weekly" rewrites the
                                        // popup text; any other LimitExceeded error shows the
                                        // popup with its existing text. Example:
                                        // result.weekly_limit "5000" gives "...maximum weekly
                                        // limit of Rs. 5000".
                                        if (jsonObject.getJSONObject("error").getString("description").contains("weekly")) {
                                            JSONObject jsonObject1 = new JSONObject(rgLimitsResponse);
                                            errorDescription.setText("Ouch ! You have reached your maximum weekly limit of Rs. " + jsonObject1.getJSONObject("result").getString("weekly_limit"));
                                        }
                                        layoutRgLimitsPopup.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 500);
                    }
                } else {
                    // Each non-error reply overwrites the cached limits used by the popup and
                    // RgLimitsActivity.
                    rgLimitsResponse=jsonObject.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String requestType, String resonse) {

    }

    /**
     * An inner class, so its bridge method can call the activity's finish, startActivity and
     * analytics methods directly.
     */
    public class WebAppInterface {
        Context mContext;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /** Handle a JSON message posted from the web page */
        @JavascriptInterface
        public void showToast(String toast) {
            Loggers.error("From Web: " + toast);
            ServerLogger.getInstance().queueMsg(DepositWebActivity.this,"PAYMENT_GATEWAY","From Web: " + toast);
            try {
                JSONObject jsonObject = new JSONObject(toast);
                if (jsonObject.has("transaction_status")) {
                    sendingAppsflyerEvents(toast);
                    trackingDepostEvent();
                    // The DepositEvent flag tells whether the user was already a depositor before
                    // this success. A first success posts false and then stores true.
                    if (jsonObject.getString("transaction_status").equalsIgnoreCase("success")) {
                          if(sharedPreferences.getBoolean("is_depositor", false)) {

                              EventBus.getDefault().post(new DepositEvent(true));
                          }else {
                              EventBus.getDefault().post(new DepositEvent(false));
                          }
                        sharedPreferences.edit().putBoolean("is_depositor",true).apply();

                    }else {

                        // Any status other than success, such as initiate, pending, error or
                        // close, stores is_depositor as false.
                        sharedPreferences.edit().putBoolean("is_depositor",false).apply();
                    }
                } else if (jsonObject.has("type") && (jsonObject.getString("type").equalsIgnoreCase("tourney"))) {
                    // Both tournamentId and round_id must be present; if either is missing,
                    // getString throws, the catch below logs it and the screen stays open.
                    String tournamentId = jsonObject.getString("tournamentId");
                    String roundID = jsonObject.getString("round_id");
                    Intent intent = new Intent(DepositWebActivity.this, LobbyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    // Sets the same single flag again, so the lobby is brought to the front
                    // instead of being created anew.
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("from", "deposit");
                    intent.putExtra("trny_id", tournamentId);
                    intent.putExtra("round_id", roundID);
                    startActivity(intent);
                    finish();
                }  else if(jsonObject.has("type") && (jsonObject.getString("type").equalsIgnoreCase("play"))) {
                    Intent intent = new Intent(DepositWebActivity.this, LobbyActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    finish();
                } else {

                    finish();

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void trackingDepostEvent() {
        EventsUtil.sendingEvent(this, "Deposits");
    }

    /**
     * AppsFlyer events are sent only on success; when "ftd" is "yes", an "Acquisition" event is
     * sent before the "Deposits" one. Status "close" finishes before any analytics event. If a
     * required key such as amount, payment_gateway, payment_method or ftd is missing, a
     * JSONException is thrown and the catch-all skips every event that has not yet been sent.
     */
    public void sendingAppsflyerEvents(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if(jsonObject.getString("transaction_status").equalsIgnoreCase("success")){
                Map<String, Object> eventValues = new HashMap<String, Object>();
                eventValues.put("player_alias", sharedPreferences.getString("userName",""));
                eventValues.put("player_account_id", sharedPreferences.getString("accountID",""));
                if (jsonObject.has("additional_coupon") && jsonObject.getString("additional_coupon") !=null &
                        !jsonObject.getString("additional_coupon").equalsIgnoreCase("")) {
                    eventValues.put("additional_coupon", jsonObject.getString("additional_coupon"));
                }
                if (jsonObject.has("coupon_code") && jsonObject.getString("coupon_code")!=null &
                        !jsonObject.getString("coupon_code").equalsIgnoreCase("")) {
                    eventValues.put("coupon_code", jsonObject.getString("coupon_code"));
                }
                eventValues.put("af_currency", "INR");
                // Revenue is passed as the page's amount string, with currency fixed to INR.
                eventValues.put("af_revenue", jsonObject.getString("amount"));
                eventValues.put("payment_gateway", jsonObject.getString("payment_gateway"));
                eventValues.put("payment_method", jsonObject.getString("payment_method"));
                if (jsonObject.has("transaction_id")) {
                    eventValues.put("transaction_id", jsonObject.getString("transaction_id"));
                }
                eventValues.put("imei", Utils.getIMEI(this));
                if (jsonObject.getString("ftd").equalsIgnoreCase("yes"))
                {
                    eventValues.put("first_time_deposit", true);
                    createAFFirstTimeDepositEvt(eventValues);
                }
                createAFDepositEvt(eventValues);
            }
            if(jsonObject.getString("transaction_status").equalsIgnoreCase("close")){
                ServerLogger.getInstance().queueMsg(this,"PAYMENT_GATEWAY","Restricted Area Closing deposit window");
                finish();
                return;
            }
            // Tracking in analytics
            HashMap<AnalyticsUtil.TRAITS, Object> segmentValues = new HashMap<>();
            segmentValues.put(AnalyticsUtil.TRAITS.SESSION_ID, sharedPreferences.getString("SessionID", ""));
            segmentValues.put(AnalyticsUtil.TRAITS.NAME, sharedPreferences.getString("userName", ""));
            segmentValues.put(AnalyticsUtil.TRAITS.CURRENCY, jsonObject.getString("amount"));
            segmentValues.put(AnalyticsUtil.TRAITS.USER_NAME, sharedPreferences.getString("userName", ""));
            // accountID is parsed as an int, for example "12345" becomes 12345. An empty or
            // non-numeric value throws, and the catch below skips the analytics event.
            segmentValues.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
            segmentValues.put(AnalyticsUtil.TRAITS.AMOUNT, jsonObject.getString("amount"));
            if (jsonObject.has("coupon_code") && jsonObject.getString("coupon_code")!=null &
                    !jsonObject.getString("coupon_code").equalsIgnoreCase("")) {
                segmentValues.put(AnalyticsUtil.TRAITS.COUPON_CODE, jsonObject.getString("coupon_code"));
            }

            // A stored email that is empty or the literal text "null" counts as missing, and the
            // fixed support address is used instead.
            if(!sharedPreferences.getString("email", "").isEmpty() && !sharedPreferences.getString("email", "").equalsIgnoreCase("null")) {
                segmentValues.put(AnalyticsUtil.TRAITS.EMAIL, sharedPreferences.getString("email", ""));
                segmentValues.put(AnalyticsUtil.TRAITS.CUSTOMER_EMAIL, sharedPreferences.getString("email", ""));
            } else{
                segmentValues.put(AnalyticsUtil.TRAITS.EMAIL, "support@game-site.example");
                segmentValues.put(AnalyticsUtil.TRAITS.CUSTOMER_EMAIL, "support@game-site.example");
            }
            if (jsonObject.has("additional_coupon") && jsonObject.getString("additional_coupon") !=null &
                    !jsonObject.getString("additional_coupon").equalsIgnoreCase("")){
                segmentValues.put(AnalyticsUtil.TRAITS.ADDITIONAL_COUPON_CODE, jsonObject.getString("additional_coupon"));
            }

            segmentValues.put(AnalyticsUtil.TRAITS.PAYMENT_GATEWAY, jsonObject.getString("payment_gateway"));
            segmentValues.put(AnalyticsUtil.TRAITS.PAYMENT_METHOD, jsonObject.getString("payment_method"));
            if(jsonObject.getString("ftd").equalsIgnoreCase("yes")){
                segmentValues.put(AnalyticsUtil.TRAITS.IS_FIRST_TIME_DEPOSIT, true);
            } else{
                segmentValues.put(AnalyticsUtil.TRAITS.IS_FIRST_TIME_DEPOSIT, false);
            }

            // Picks one analytics event per status: initiate, success, error or pending. Error and
            // pending also carry error_desc when present; any other status builds the values but
            // sends nothing.
            if(jsonObject.getString("transaction_status").equalsIgnoreCase("initiate")){
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_INITIATED,segmentValues);
            } else if(jsonObject.getString("transaction_status").equalsIgnoreCase("success")){
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_SUCCESS,segmentValues);
            } else if(jsonObject.getString("transaction_status").equalsIgnoreCase("error")){
                if(jsonObject.has("error_desc")){
                    segmentValues.put(AnalyticsUtil.TRAITS.ERROR_DESC, jsonObject.getString("error_desc"));
                }
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_FAILED,segmentValues);
            } else if(jsonObject.getString("transaction_status").equalsIgnoreCase("pending")){
                if(jsonObject.has("error_desc")){
                    segmentValues.put(AnalyticsUtil.TRAITS.ERROR_DESC, jsonObject.getString("error_desc"));
                }
                AnalyticsUtil.trackingToFireBase(AnalyticsUtil.EVENTS.DEPOSIT_PENDING,segmentValues);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void sendingSegmentData() {
        HashMap<AnalyticsUtil.TRAITS, Object> firebaseValues = new HashMap<>();
        firebaseValues.put(AnalyticsUtil.TRAITS.SESSION_ID, sharedPreferences.getString("SessionID",""));
        firebaseValues.put(AnalyticsUtil.TRAITS.NAME, sharedPreferences.getString("userName",""));
        // Unlike sendingAppsflyerEvents, the account id is added only when one is stored, so an
        // empty id does not stop this event from being sent.
        if(!sharedPreferences.getString("accountID","").equalsIgnoreCase("")){
            firebaseValues.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID","")));
        }
        AnalyticsUtil.track(this,AnalyticsUtil.EVENTS.DEPOSIT_PAGE_VIEWED, firebaseValues);
    }

    /**
     * Sends the first-time-deposit values as an "Acquisition" event, before the regular "Deposits"
     * event.
     */
    private void createAFFirstTimeDepositEvt(Map<String, Object> eventValues) {
        Loggers.debug("PAYMENT_GATEWAY", "createAFFirstTimeDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
        AppsFlyerLib.getInstance().trackEvent(this, "Acquisition", eventValues);
    }

    private void createAFDepositEvt(Map<String, Object> eventValues) {
        Loggers.debug("PAYMENT_GATEWAY", "createAFDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
        AppsFlyerLib.getInstance().trackEvent(this, "Deposits", eventValues);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clears the WebView cache, including disk files, each time the screen stops.
        wvNavigation.clearCache(true);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy, while the activity is still being torn
        // down.
        Utils.releaseWebView(wvNavigation);
        super.onDestroy();
        Utils.freeMemory();
    }

    public void sendRGLimitisRequest() {
        // Starts from the default "banking.get_rglimits" request and replaces its params with the
        // API key, session id, details=true and the current isNetloss value.
        RGLimitsRequest request= new Gson().fromJson(PostDefaults.getDefaults("banking.get_rglimits").toString(), RGLimitsRequest.class);
        RGLimitsParams params=new RGLimitsParams();
        params.setApi_key(Constants.STATIC_API_KEY);
        params.setSession_id(sharedPreferences.getString("SessionID",""));
        params.setDetails(true);
        params.setNetloss(isNetloss);
        request.setParams(params);
        new SendRGLimitsRetro(this,request).sendRequest();
    }
    /**
     * Styles the RG limits popup's title and body text. It reads headerFont and regularFont, so it
     * must run after onCreate has loaded them.
     */
    public void setFont(){
        TextView tv = (TextView) findViewById(R.id.like_title);
        tv.setTypeface(headerFont);
        TextView tv1 = (TextView) findViewById(R.id.normal_text);
        tv1.setTypeface(regularFont);
    }
}
