/*
 * Runs the add-cash screen: the player picks a deposit amount, may get or choose a promotion
 * coupon, and pays through the Juspay HyperSDK, and the outcome is then reported to the game
 * server. Two chains start in onCreate and run side by side: a server-made signature leads to SDK
 * initiation, while a location check leads to the KYC check, the responsible-gaming limit check
 * and then the coupon list. Every server reply comes back through onResponse, which branches on
 * the request tag and starts the next step. Paying asks the server for a process signature, hands
 * the order to the SDK, and reports the SDK's result back as success, pending or error. Fields
 * such as the amount, transaction id, applied coupon, the signed payload string and the pay
 * button's label carry state between these asynchronous steps.
 */
package com.alneren.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.appsflyer.AppsFlyerLib;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.R;
import com.alneren.api.RGLimitsParams;
import com.alneren.api.RGLimitsRequest;
import com.alneren.api.SendRGLimitsRetro;
import com.alneren.api.deposit.SendCouponsParams;
import com.alneren.api.deposit.SendCouponsRequest;
import com.alneren.api.deposit.SendCouponsRetro;
import com.alneren.api.juspay.initiate.GeneratingSignature;
import com.alneren.api.juspay.initiate.SignaturePayload;
import com.alneren.api.juspay.nonkycverification.NonKycParams;
import com.alneren.api.juspay.nonkycverification.NonKycRequest;
import com.alneren.api.juspay.nonkycverification.NonKycRetro;
import com.alneren.api.juspay.process.ProcessSignaturePayload;
import com.alneren.api.juspay.processtransaction.ProcessTransaction;
import com.alneren.api.juspay.processtransaction.ProcessTransactionRetro;
import com.alneren.api.juspay.processtransaction.TransactionAmount;
import com.alneren.api.profile.ProfileRequest;
import com.alneren.api.profile.ProfileRequestRetro;
import com.alneren.api.promotionverifycoupondep.PromotionVerifyDepCouponParams;
import com.alneren.api.promotionverifycoupondep.PromotionVerifyDepCouponRequest;
import com.alneren.api.promotionverifycoupondep.PromotionVerifyDepCouponRetro;
import com.alneren.components.BottomSheetDialog;
import com.alneren.components.CouponsBottomsSheetDialog;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.ServerLogger;
import com.alneren.model.juspay.Initiate;
import com.alneren.model.juspay.InitiatePayload;
import com.alneren.model.juspay.ProcessPayload;
import com.alneren.utility.CustomEditText;
import com.alneren.utility.ExceptionHandling;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import in.juspay.hypersdk.data.JuspayResponseHandler;
import in.juspay.hypersdk.ui.HyperPaymentsCallbackAdapter;
import in.juspay.services.HyperServices;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RetrofietListener so that every request object built here reports back through
 * onResponse or onFailure, together with a tag string that names which request answered.
 */
public class AddCashDepositActivity extends AppCompatActivity implements RetrofietListener {

    /**
     * All annotated views are bound by ButterKnife.bind in onCreate, which runs right after the
     * layout is set, so none of these fields can be used before that call.
     */
    @BindView(R.id.textView_Back)
    TextView textView_Back;
    @BindView(R.id.tv_currentBalance)
    TextView tv_currentBalance;
    @BindView(R.id.tv_currentBalanceValue)
    TextView tv_currentBalanceValue;
    @BindView(R.id.tv_enterAmount)
    TextView tv_enterAmount;
    /**
     * The amount field drives the deposit: the text watcher, the quick-pick chips and the coupon
     * logic all read its text back and parse it as a whole number of rupees.
     */
    @BindView(R.id.ed_enterAmount)
    CustomEditText ed_enterAmount;
    /**
     * Shared error line under the amount; the range check, the responsible-gaming check and the
     * server's KYC limit reply all write their message here.
     */
    @BindView(R.id.tvAmountError)
    TextView tvAmountError;
    @BindView(R.id.amount1)
    TextView amount1;
    @BindView(R.id.amount2)
    TextView amount2;
    @BindView(R.id.amount3)
    TextView amount3;
    @BindView(R.id.amount4)
    TextView amount4;
    @BindView(R.id.tv_promoOffers)
    TextView tv_promoOffers;
    @BindView(R.id.tv_NumberofpromoOffers)
    TextView tv_NumberofpromoOffers;
    @BindView(R.id.tvAddCoupon)
    TextView tvAddCoupon;
    @BindView(R.id.tvApplyCoupon)
    TextView tvApplyCoupon;
    /**
     * The add-coupon row and the applied-coupon row below are swapped: applying a coupon hides
     * this row and shows the other, and removing a coupon does the reverse.
     */
    @BindView(R.id.iv_addCoupon)
    RelativeLayout iv_addCoupon;
    @BindView(R.id.iv_appliedCoupon)
    RelativeLayout iv_appliedCoupon;
    @BindView(R.id.ivAppliedCouponClose)
    ImageView ivAppliedCouponClose;
    @BindView(R.id.ivAppliedCouponTickMark)
    ImageView ivAppliedCouponTickMark;
    @BindView(R.id.tvAppliedCoupon)
    TextView tvAppliedCoupon;
    @BindView(R.id.tvAppliedCouponDesc)
    TextView tvAppliedCouponDesc;
    @BindView(R.id.tv_depositDetails)
    TextView tv_depositDetails;
    @BindView(R.id.tvYourDepAmount)
    TextView tvYourDepAmount;
    @BindView(R.id.tvYourDepAmountValue)
    TextView tvYourDepAmountValue;
    @BindView(R.id.rl_pendingBonus)
    RelativeLayout rl_pendingBonus;
    @BindView(R.id.tv_pendingBonus)
    TextView tv_pendingBonus;
    @BindView(R.id.tvPendingBonusFree)
    TextView tvPendingBonusFree;
    @BindView(R.id.tvPendingBonusValue)
    TextView tvPendingBonusValue;
    @BindView(R.id.ivPendingBounsInfo)
    AppCompatImageView ivPendingBounsInfo;
    @BindView(R.id.rlCashBonus)
    RelativeLayout rlCashBonus;
    @BindView(R.id.tv_cashBonus)
    TextView tv_cashBonus;
    @BindView(R.id.tvCashBonusFree)
    TextView tvCashBonusFree;
    @BindView(R.id.tvCashBonusValue)
    TextView tvCashBonusValue;
    @BindView(R.id.ivCashBonusInfo)
    AppCompatImageView ivCashBonusInfo;
    @BindView(R.id.tvlegal1)
    TextView tvlegal1;
    @BindView(R.id.tvlegal2)
    TextView tvlegal2;
    @BindView(R.id.tvlegal3)
    TextView tvlegal3;
    @BindView(R.id.tvlegal4)
    TextView tvlegal4;
    /**
     * The label of this button also holds the screen's state: "PROCEED TO PAY" normally, "RE-TRY"
     * after a failed payment and "OK" after a pending one; onrl_proceedtoPay branches on that
     * text.
     */
    @BindView(R.id.rl_proceedtoPay)
    Button rl_proceedtoPay;
    /**
     * The amount-selection view and the failure view below are swapped by Utils.slideLeft: forward
     * when a payment fails or is pending, back on RE-TRY.
     */
    @BindView(R.id.svAmountSelection)
    ScrollView svAmountSelection;
    @BindView(R.id.svFailureScreen)
    ScrollView svFailureScreen;
    @BindView(R.id.ivFailureIcon)
    AppCompatImageView ivFailureIcon;
    @BindView(R.id.tvFailureAnother)
    TextView tvFailureAnother;
    @BindView(R.id.tvFailureText)
    TextView tvFailureText;
    @BindView(R.id.tvTransColon)
    TextView tvTransColon;
    @BindView(R.id.tvTransId)
    TextView tvTransId;
    @BindView(R.id.tvTransValue)
    TextView tvTransValue;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvDateColon)
    TextView tvDateColon;
    @BindView(R.id.tvDateValue)
    TextView tvDateValue;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvAmountColon)
    TextView tvAmountColon;
    @BindView(R.id.tvAmountValue)
    TextView tvAmountValue;
    @BindView(R.id.tvFailureRefund)
    TextView tvFailureRefund;
    @BindView(R.id.tvFaqHeader)
    TextView tvFaqHeader;
    @BindView(R.id.tvquestion1)
    TextView tvquestion1;
    @BindView(R.id.tvquestion2)
    TextView tvquestion2;
    @BindView(R.id.tvquestion3)
    TextView tvquestion3;
    @BindView(R.id.tvquestion4)
    TextView tvquestion4;
    @BindView(R.id.tvquestion5)
    TextView tvquestion5;
    @BindView(R.id.tvanswer1)
    TextView tvanswer1;
    @BindView(R.id.tvanswer2)
    TextView tvanswer2;
    @BindView(R.id.tvanswer3)
    TextView tvanswer3;
    @BindView(R.id.tvanswer4)
    TextView tvanswer4;
    @BindView(R.id.tvanswer5)
    TextView tvanswer5;
    /**
     * Filled from the restricted_states preference by showingStateRestrictionText; if that list is
     * empty the text set in the layout stays.
     */
    @BindView(R.id.tvStateRestriction)
    TextView tvStateRestriction;
    @BindView(R.id.rlFaqs)
    RelativeLayout rlFaqs;
    @BindView(R.id.rlMainAddCash)
    CoordinatorLayout rlMainAddCash;
    /**
     * Deposit breakdown block; it is shown when a coupon is applied and hidden again by
     * onivAppliedCouponCloseClick.
     */
    @BindView(R.id.rlDepositDetails)
    RelativeLayout rlDepositDetails;

    /**
     * Two preference files are read: App_Rummy_Pref for app-wide values such as ipAddress,
     * restricted_states and onboarding_enabled, and Classic_Rummy_Pref for the account, session,
     * wallet, profile and is_depositor values.
     */
    private SharedPreferences appSharedPreferences, crSharedPreferences;
    /**
     * One progress dialog and one alert dialog are reused for the whole screen; many steps show
     * and dismiss the same progress dialog, so a later step can hide a spinner an earlier step
     * opened.
     */
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;

    /**
     * JSON of the payload most recently sent for signing. callingSignature fills it with the
     * initiation payload that inititateJuspay sends beside its signature;
     * callingProcessTransaction then overwrites it with the process payload that processJuspay
     * sends as order details. The string sent with a signature has to be the one that was signed,
     * so it is kept rather than rebuilt.
     */
    private String signaturePayloadS = "";
    /**
     * Becomes true when the SDK reports initiate_result; until then a tap on pay is parked instead
     * of starting a payment.
     */
    private boolean isInitiateSuccess = false;
    /**
     * Records a tap on pay that came before initiation finished, so the initiate_result handler
     * can replay it.
     */
    private boolean isProcessClicked = false;
    /**
     * Whether the amount must also stay under limitAmount; set from the responsible-gaming reply,
     * false until that reply arrives.
     */
    private boolean isRGLimitsEnabled = false;

    private HyperServices hyperServices;


    /**
     * Made fresh by Utils.generateTransactionId on each pay attempt; the same id is the server's
     * internal id, the SDK order id, the value on the failure page and part of the analytics
     * transaction id.
     */
    private String transactionId = "";
    /**
     * Snapshot of the amount text taken when pay is tapped; the server requests, SDK payload and
     * failure page use this copy, not the live field. Starts at "0".
     */
    private String amount = "0";
    /**
     * Remaining responsible-gaming allowance as the text of a double, for example "7500.0"; only
     * compared while isRGLimitsEnabled is true.
     */
    private String limitAmount = "0";

    /**
     * Both bottom-sheet dialogs are created on first use and then reused.
     */
    private BottomSheetDialog bottomSheetDialog;
    private CouponsBottomsSheetDialog couponsBottomsSheetDialog;
    /**
     * Status and note of the last final report, saved before the request goes out so the
     * processtransactionfinal reply can choose which screen to show.
     */
    private String finalStatus = "", finalNote = "";
    /**
     * allCoupons holds the whole promotion.list reply (coupons under result.coupons);
     * selectedCouponCode holds the applied coupon's JSON object, null when none; juspayResponse
     * holds the last process_result payload for the analytics event.
     */
    private JSONObject allCoupons, selectedCouponCode, juspayResponse;

    /**
     * One-shot flag: set when the coupon logic rewrites the amount field, so the next validation
     * pass skips the auto-coupon search once and keeps the chosen coupon.
     */
    private boolean isAmountChanged = false;
    /**
     * Short coupon description sent with the process signature payload and shown in the coupon
     * confirmation sheet; reset to this text when the coupon is removed.
     */
    private String couponDesc = "No coupon applied!";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_cash_deposit);
        // Binding must come before initUi and everything after it, since all of them touch the
        // bound views.
        ButterKnife.bind(this);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE);
        crSharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);

        // initUi only sets fonts; setTheDefaultAmount runs the first amount validation, but its
        // auto-coupon step returns at once because allCoupons is still null until the coupon list
        // arrives.
        initUi();
        Utils.setupUI(this, rlMainAddCash);
        setCurrentAmount();
        setTheDefaultAmount();

        // HyperServices must exist before callingSignature, because the signature reply leads to
        // inititateJuspay, which calls hyperServices.initiate; the activity's content view is
        // given as the SDK's container.
        hyperServices = new HyperServices(this, (ViewGroup) findViewById(android.R.id.content));
        // The signature-to-initiation chain and the location-to-coupons chain start here together,
        // and their replies can arrive in either order; onrl_proceedtoPay copes with initiation
        // not being done yet.
        callingSignature();
        checkingLocation();
        showingStateRestrictionText();

        // Remote debugging of WebView content is switched on only when the app's FLAG_DEBUGGABLE
        // bit is set.
        if ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Builds the consent sentence from restricted_states, a JSON object whose values are state
     * names; the keys are ignored. For example {"a":"X","b":"Y"} yields the fixed opening followed
     * by "X, Y.".
     */
    private void showingStateRestrictionText() {
        try {
            String bannedStates = appSharedPreferences.getString("restricted_states", "{}");
            JSONObject jsonObject = new JSONObject(bannedStates);
            // An empty object, including the "{}" default when the preference is missing, leaves
            // the text from the layout in place.
            if (jsonObject.length() == 0) {
                return;
            }

            /**
             * converting the jsonobject to string
             */
            Iterator<String> iterator = jsonObject.keys();
            String nameOfBannedStates = "By depositing, I agree & hereby confirm that I am not from/in the state of ";
            while (iterator.hasNext()) {
                String value = jsonObject.getString(iterator.next());
                nameOfBannedStates = nameOfBannedStates + value + ", ";
            }

            // Each name was followed by ", ", so the last two characters are cut before the full
            // stop is added.
            nameOfBannedStates = nameOfBannedStates.substring(0, nameOfBannedStates.length() - 2);
            nameOfBannedStates = nameOfBannedStates + ".";

            tvStateRestriction.setText(nameOfBannedStates);
        } catch (Exception e) {
            // A preference that is not valid JSON lands here and the text view is left unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Applies three typefaces from AppCore: the regular one to labels, the bold one to values,
     * headings and the pay button, and the app font to the legal lines; it keeps no state and can
     * run again safely.
     */
    private void initUi() {
        Typeface mavenRegular = AppCore.getRobotRegular(this);
        Typeface mavenBold = AppCore.getRobotBold(this);
        Typeface appFont = AppCore.getAppFont(this);

        textView_Back.setTypeface(mavenBold);
        tv_currentBalance.setTypeface(mavenRegular);
        tv_currentBalanceValue.setTypeface(mavenBold);
        tv_enterAmount.setTypeface(mavenRegular);
        ed_enterAmount.setTypeface(mavenBold);
        tvAmountError.setTypeface(mavenRegular);
        amount1.setTypeface(mavenRegular);
        amount2.setTypeface(mavenRegular);
        amount3.setTypeface(mavenRegular);
        amount4.setTypeface(mavenRegular);
        tv_promoOffers.setTypeface(mavenRegular);
        tv_NumberofpromoOffers.setTypeface(mavenRegular);
        tvAddCoupon.setTypeface(mavenRegular);
        tvApplyCoupon.setTypeface(mavenRegular);
        tvAppliedCoupon.setTypeface(mavenRegular);
        tvAppliedCouponDesc.setTypeface(mavenRegular);
        tv_depositDetails.setTypeface(mavenRegular);
        tvYourDepAmount.setTypeface(mavenBold);
        tvYourDepAmountValue.setTypeface(mavenBold);
        tv_pendingBonus.setTypeface(mavenBold);
        tvPendingBonusFree.setTypeface(mavenRegular);
        tvPendingBonusValue.setTypeface(mavenBold);
        tv_cashBonus.setTypeface(mavenBold);
        tvCashBonusFree.setTypeface(mavenRegular);
        tvCashBonusValue.setTypeface(mavenBold);
        tvlegal1.setTypeface(appFont);
        tvlegal2.setTypeface(appFont);
        tvlegal3.setTypeface(appFont);
        tvlegal4.setTypeface(appFont);
        rl_proceedtoPay.setTypeface(mavenBold);
        tvFailureText.setTypeface(mavenBold);
        tvFailureAnother.setTypeface(mavenRegular);
        tvTransId.setTypeface(mavenRegular);
        tvTransColon.setTypeface(mavenRegular);
        tvTransValue.setTypeface(mavenBold);
        tvDate.setTypeface(mavenRegular);
        tvDateColon.setTypeface(mavenRegular);
        tvDateValue.setTypeface(mavenBold);
        tvAmount.setTypeface(mavenRegular);
        tvAmountColon.setTypeface(mavenRegular);
        tvAmountValue.setTypeface(mavenBold);
        tvFailureRefund.setTypeface(mavenRegular);
        tvFaqHeader.setTypeface(mavenBold);
        tvquestion1.setTypeface(mavenRegular);
        tvquestion2.setTypeface(mavenRegular);
        tvquestion3.setTypeface(mavenRegular);
        tvquestion4.setTypeface(mavenRegular);
        tvquestion5.setTypeface(mavenRegular);
        tvanswer1.setTypeface(mavenRegular);
        tvanswer2.setTypeface(mavenRegular);
        tvanswer3.setTypeface(mavenRegular);
        tvanswer4.setTypeface(mavenRegular);
        tvanswer5.setTypeface(mavenRegular);
        tvStateRestriction.setTypeface(mavenRegular);
    }

    private void setCurrentAmount() {
        // The wallet balance is shown as stored, prefixed with the rupee sign, so a missing value
        // shows as "₹0"; RE-TRY calls this again to refresh it.
        String cashInr = crSharedPreferences.getString("wallet_cash", "0");
        tv_currentBalanceValue.setText("\u20B9" + cashInr);
    }

    private void setTheDefaultAmount() {
        // Players who have deposited before get their last deposit amount prefilled and no manual
        // coupon link; first-time players get 500 and the link.
        if (crSharedPreferences.getBoolean("is_depositor", false)) {
            tvApplyCoupon.setVisibility(View.GONE);

            String lastDepositAmount = Utils.getPlayerProfileValue(this, "lastDepositAmount");
            // A last deposit amount of "0" means there is none to reuse, so 500 is used instead.
            if (!lastDepositAmount.equalsIgnoreCase("0")) {
                ed_enterAmount.setText(lastDepositAmount);
            } else {
                ed_enterAmount.setText("500");
            }
        } else {
            tvApplyCoupon.setVisibility(View.VISIBLE);
            ed_enterAmount.setText("500");
        }

        // The prefilled value is validated by hand here because the watcher is only added below,
        // so the setText calls above do not reach it.
        handlingAmountSelection(ed_enterAmount.getText().toString().trim());
        // From now on every change to the field, typed or set by the chips and the coupon logic,
        // runs handlingAmountSelection again.
        ed_enterAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                handlingAmountSelection(ed_enterAmount.getText().toString().trim());
            }
        });
    }

    /**
     * Validates an amount and updates the screen in a fixed order: range check, chip highlight,
     * responsible-gaming check, then enabling pay and refreshing the coupon. Any failed check
     * shows the error, disables the buttons, removes an applied coupon and stops there.
     */
    private void handlingAmountSelection(String stringAmount) {
        tvAmountError.setVisibility(View.GONE);
        // Removes a rupee sign so "₹500" is treated as "500".
        stringAmount = stringAmount.replace("\u20B9", "");
        // An empty field counts as invalid; it is checked first because parseInt below cannot read
        // an empty string.
        if (stringAmount.equalsIgnoreCase("")) {
            tvAmountError.setVisibility(View.VISIBLE);
            tvAmountError.setText(getResources().getString(R.string.amount_error));
            enableDisablebuttons(false);
            if (selectedCouponCode != null) {
                onivAppliedCouponCloseClick();
            }
            return;
        }

        /**
         * Allowed deposit range
         */
        int enteredAmount = Integer.parseInt(stringAmount);
        // The allowed range is inclusive: 49 and 20001 are rejected, 50 and 20000 pass.
        if (enteredAmount < 50 || enteredAmount > 20000) {
            tvAmountError.setText(getResources().getString(R.string.amount_error));
            tvAmountError.setVisibility(View.VISIBLE);
            enableDisablebuttons(false);
            if (selectedCouponCode != null) {
                onivAppliedCouponCloseClick();
            }
            return;
        }

        /**
         * Handling Amount Selection Views
         */
        if (stringAmount.equalsIgnoreCase("500")) {
            amount1.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_selected_bd));
            amount1.setTextColor(getResources().getColor(R.color.white));

            amount2.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount2.setTextColor(getResources().getColor(R.color.black));

            amount3.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount3.setTextColor(getResources().getColor(R.color.black));

            amount4.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount4.setTextColor(getResources().getColor(R.color.black));
        } else if (stringAmount.equalsIgnoreCase("1000")) {
            amount2.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_selected_bd));
            amount2.setTextColor(getResources().getColor(R.color.white));

            amount1.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount1.setTextColor(getResources().getColor(R.color.black));

            amount3.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount3.setTextColor(getResources().getColor(R.color.black));

            amount4.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount4.setTextColor(getResources().getColor(R.color.black));
        } else if (stringAmount.equalsIgnoreCase("2000")) {
            amount3.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_selected_bd));
            amount3.setTextColor(getResources().getColor(R.color.white));

            amount1.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount1.setTextColor(getResources().getColor(R.color.black));

            amount2.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount2.setTextColor(getResources().getColor(R.color.black));

            amount4.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount4.setTextColor(getResources().getColor(R.color.black));
        } else if (stringAmount.equalsIgnoreCase("5000")) {
            amount4.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_selected_bd));
            amount4.setTextColor(getResources().getColor(R.color.white));

            amount1.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount1.setTextColor(getResources().getColor(R.color.black));

            amount2.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount2.setTextColor(getResources().getColor(R.color.black));

            amount3.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount3.setTextColor(getResources().getColor(R.color.black));
        } else {
            amount1.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount1.setTextColor(getResources().getColor(R.color.black));

            amount2.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount2.setTextColor(getResources().getColor(R.color.black));

            amount3.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount3.setTextColor(getResources().getColor(R.color.black));

            amount4.setBackground(getResources().getDrawable(R.drawable.add_cash_amount_not_selected_bd));
            amount4.setTextColor(getResources().getColor(R.color.black));
        }

        /**
         * Handling RG Limits
         */
        if (isRGLimitsEnabled) {
            if (Double.parseDouble(stringAmount) > Double.parseDouble(limitAmount)) {
                tvAmountError.setVisibility(View.VISIBLE);
                tvAmountError.setText("As per Responsible Gaming limits you can only deposit upto \u20B9" + limitAmount);
                enableDisablebuttons(false);
                if (selectedCouponCode != null) {
                    onivAppliedCouponCloseClick();
                }
                return;
            }
        }
        // Every check passed, so the error line is hidden again and the buttons come back.
        tvAmountError.setVisibility(View.GONE);
        enableDisablebuttons(true);
        // The auto-coupon search runs first because it may replace the selection; the second call
        // then re-checks whatever coupon is selected against the new amount and refreshes its
        // breakdown.
        applyingAutoCoupon();
        handlingCouponWithEnteredAmount();
    }

    /**
     * Turns the pay button, the add-coupon row and the offers link on or off together; the pay
     * button is also dimmed to 60% opacity while off, the other two keep their look.
     */
    private void enableDisablebuttons(boolean isEnable) {
        rl_proceedtoPay.setEnabled(isEnable);
        rl_proceedtoPay.setClickable(isEnable);
        iv_addCoupon.setEnabled(isEnable);
        iv_addCoupon.setClickable(isEnable);
        tv_NumberofpromoOffers.setEnabled(isEnable);
        tv_NumberofpromoOffers.setClickable(isEnable);

        if (isEnable) {
            rl_proceedtoPay.setAlpha(1.0f);
        } else {
            rl_proceedtoPay.setAlpha(0.6f);
        }
    }

    private void checkingLocation() {
        // A forbidden flag stops the whole setup chain here: the location sheet is shown and the
        // KYC check, limit check and coupon list are never requested.
        if (crSharedPreferences.getBoolean("forbidden", false)) {
            handlingBottomSheets("location", "");
            String bannedState = crSharedPreferences.getString("banned_state", "");
            ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "Location Restricted" + bannedState);
        } else {
            // Otherwise the chain continues with the KYC check; its reply arrives tagged nonkyc.
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            sendNonKycRequest();
        }
    }

    /**
     * Asks the server about KYC for the show_deposit_page event with the player's account id; the
     * nonkyc branch of onResponse either moves on to the limit check or shows the KYC sheet.
     */
    public void sendNonKycRequest() {
        messageProgressDialog.showProgress("Please wait..");
        NonKycRequest nonKycRequest = new NonKycRequest();
        NonKycParams nonKycParams = new NonKycParams();

        nonKycParams.setAccountId(crSharedPreferences.getString("accountID", ""));

        nonKycRequest.setApi_key(Constants.STATIC_API_KEY);
        nonKycRequest.setEvent("show_deposit_page");
        nonKycRequest.setParameters(nonKycParams);

        new NonKycRetro(this, nonKycRequest).sendRequest();
    }

    /**
     * The request body starts from the banking.get_rglimits template in PostDefaults, read through
     * Gson, and only its params are replaced; details and net loss are asked for because the
     * CheckRglimits reply reads the weekly and monthly limit and net-loss values.
     */
    public void sendRGLimitisRequest() {
        Gson gson = new Gson();
        messageProgressDialog.showProgress("Please wait..");
        RGLimitsRequest rgLimitsRequest = gson.fromJson(PostDefaults.getDefaults("banking.get_rglimits").toString(), RGLimitsRequest.class);
        RGLimitsParams rgLimitsParams = new RGLimitsParams();

        rgLimitsParams.setApi_key(Constants.STATIC_API_KEY);
        rgLimitsParams.setSession_id(crSharedPreferences.getString("SessionID", ""));
        rgLimitsParams.setDetails(true);
        rgLimitsParams.setNetloss(true);

        rgLimitsRequest.setParams(rgLimitsParams);
        new SendRGLimitsRetro(this, rgLimitsRequest).sendRequest();
    }

    /**
     * Last step of the setup chain, reached only when the limit check lets the player deposit: it
     * drops the spinner and loads the coupon list.
     */
    private void initDepositPage() {
        messageProgressDialog.dismissProgress();

        sendingCouponsLoadRequest();
    }

    /**
     * Builds the payload the server signs before SDK initiation: merchant id, customer id, contact
     * details and a timestamp. A mobile number or email that is empty or the literal text "null"
     * is replaced by a fixed fallback so the payload always carries both fields.
     */
    private void callingSignature() {
        SignaturePayload signaturePayload = new SignaturePayload();
        signaturePayload.setMerchantId("YOUR_JUSPAY_MERCHANT_ID");
        signaturePayload.setCustomerId(crSharedPreferences.getString("accountID", ""));

        if (!crSharedPreferences.getString("mobile", "").isEmpty() && !crSharedPreferences.getString("mobile", "").equalsIgnoreCase("null")) {
            signaturePayload.setMobileNumber(crSharedPreferences.getString("mobile", ""));
        } else {
            signaturePayload.setMobileNumber("9999999999");
        }

        if (!crSharedPreferences.getString("email", "").isEmpty() && !crSharedPreferences.getString("email", "").equalsIgnoreCase("null")) {
            signaturePayload.setEmailAddress(crSharedPreferences.getString("email", ""));
        } else {
            signaturePayload.setEmailAddress("player@deposit.example");
        }

        // Milliseconds since the epoch, sent as text.
        signaturePayload.setTimeStamp(System.currentTimeMillis() + "");

        Gson gson = new Gson();
        // The serialized string is kept because inititateJuspay must send these exact bytes next
        // to the signature the server returns.
        signaturePayloadS = gson.toJson(signaturePayload);
        new GeneratingSignature(this, signaturePayload).sendRequest();
    }

    /**
     * Wraps the initiation payload in an Initiate envelope with a fresh request id and the
     * hyperpay service name, turns it into a JSONObject through Gson, and calls
     * hyperServices.initiate. The callback given here also handles later process results, because
     * processJuspay registers no callback of its own.
     */
    private void inititateJuspay(String signature) {
        try {
            InitiatePayload initiatePayload = new InitiatePayload();
            initiatePayload.setAction("initiate");
            initiatePayload.setMerchantId("YOUR_JUSPAY_MERCHANT_ID");
            initiatePayload.setMerchantKeyId("YOUR_JUSPAY_MERCHANT_KEY_ID");
            initiatePayload.setClientId("YOUR_JUSPAY_CLIENT_ID");
            initiatePayload.setCustomerId(crSharedPreferences.getString("accountID", ""));
            initiatePayload.setEnvironment("production");
            initiatePayload.setSignaturePayload(signaturePayloadS);
            initiatePayload.setSignature(signature);

            Initiate initiate = new Initiate();
            initiate.setRequestId(Utils.generateRequestId());
            initiate.setService("in.juspay.hyperpay");
            initiate.setPayload(initiatePayload);

            String request = new Gson().toJson(initiate);
            JSONObject finalRequest = new JSONObject(request);

            Loggers.error("PAYMENT_GATEWAY", finalRequest.toString());
            ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "initiating the juspay: " + finalRequest.toString());

            hyperServices.initiate(finalRequest, new HyperPaymentsCallbackAdapter() {
                @Override
                public void onEvent(JSONObject jsonObject, JuspayResponseHandler juspayResponseHandler) {
                    try {
                        // hide_loader only drops the spinner; initiate_result marks the SDK ready;
                        // process_result passes the payment outcome on. Other events are ignored.
                        String event = jsonObject.getString("event");
                        if (event.equals("hide_loader")) {

                            messageProgressDialog.dismissProgress();

                        } else if (event.equals("initiate_result")) {

                            messageProgressDialog.dismissProgress();

                            JSONObject payload = jsonObject.optJSONObject("payload");
                            Loggers.error("PAYMENT_GATEWAY", payload.toString());
                            ServerLogger.getInstance().queueMsg(AddCashDepositActivity.this, "PAYMENT_GATEWAY", "juspay initiated successfully: " + payload.toString());

                            isInitiateSuccess = true;

                            // A tap on pay that came before initiation is replayed now; it goes
                            // through onrl_proceedtoPay again and passes the initiation check this
                            // time.
                            if (isProcessClicked) {
                                ServerLogger.getInstance().queueMsg(AddCashDepositActivity.this, "PAYMENT_GATEWAY", "proceed already clicked");
                                onrl_proceedtoPay();
                            }
                        } else if (event.equals("process_result")) {

                            messageProgressDialog.dismissProgress();
                            JSONObject payload = jsonObject.optJSONObject("payload");
                            Loggers.error("PAYMENT_GATEWAY", payload.toString());

                            ServerLogger.getInstance().queueMsg(AddCashDepositActivity.this, "PAYMENT_GATEWAY", "process completed: " + payload.toString());
                            // Hands the SDK's payload to processTransaction(JSONObject), which
                            // maps the SDK status onto success, pending or error.
                            processTransaction(payload);

                        }
                    } catch (Exception e) {
                        // A failure while handling an event, such as a missing event name, is only
                        // logged to the server log.
                        ServerLogger.getInstance().queueMsg(AddCashDepositActivity.this, "PAYMENT_GATEWAY", "juspay initiation exception came");
                    }
                }

            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.rl_proceedtoPay)
    public void onrl_proceedtoPay() {

        // "OK" is only set after a pending payment; the label is reset before the page closes.
        if (rl_proceedtoPay.getText().toString().trim().equalsIgnoreCase("OK")) {
            rl_proceedtoPay.setText("PROCEED TO PAY");
            closingTheDepositPage();
        } else if (rl_proceedtoPay.getText().toString().trim().equalsIgnoreCase("RE-TRY")) {
            // RE-TRY slides back to the amount view, refreshes the balance and default amount, and
            // restarts the location, KYC, limit and coupon chain.
            Utils.slideLeft(this, svFailureScreen, svAmountSelection);
            rl_proceedtoPay.setText("PROCEED TO PAY");

            setCurrentAmount();
            setTheDefaultAmount();
            checkingLocation();
        } else {
            // The spinner is shown before the initiation check, so a parked tap keeps it up until
            // the SDK answers.
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            if (!isInitiateSuccess) {
                ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "proceed clicked waiting for initiation");
                isProcessClicked = true;
                return;
            }

            // Each attempt gets a new transaction id and copies the amount as it is in the field
            // right now.
            transactionId = Utils.generateTransactionId();
            amount = ed_enterAmount.getText().toString().trim();
            ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "juspay processing: " + transactionId + " with amount: " + amount);
            // Registers the order with status "initiate"; the reply tagged processtransactioninit
            // carries the signature processJuspay needs.
            callingProcessTransaction("initiate");
        }
    }

    /**
     * Sends the server two things: the order record (session, amount, site code, status, note, IP
     * address, internal id, account) and the process signature payload. The payload's JSON is
     * stored in signaturePayloadS and put into the same request, so the server signs the exact
     * string processJuspay later sends to the SDK.
     */
    private void callingProcessTransaction(String status) {
        try {
            ProcessTransaction processTransaction = new ProcessTransaction();
            processTransaction.setSessionId(crSharedPreferences.getString("SessionID", ""));

            TransactionAmount transactionAmount = new TransactionAmount();
            // The amount snapshot must parse as an int; it passed the 50 to 20000 check before pay
            // could be tapped.
            transactionAmount.setAmount(Integer.parseInt(amount));

            processTransaction.setAmount(transactionAmount);
            processTransaction.setSite_code("CN");
            processTransaction.setStatus(status);
            processTransaction.setNote("order intiating from android");
            processTransaction.setIp_address(appSharedPreferences.getString("ipAddress", ""));
            processTransaction.setInternal_id(transactionId);
            processTransaction.setAccount_id(crSharedPreferences.getString("accountID", ""));

            ProcessSignaturePayload processSignaturePayload = new ProcessSignaturePayload();
            processSignaturePayload.setOrderId(transactionId);
            processSignaturePayload.setMerchantId("YOUR_JUSPAY_MERCHANT_ID");

            processSignaturePayload.setAmount(amount);
            processSignaturePayload.setTimestamp(System.currentTimeMillis() + "");
            processSignaturePayload.setCustomerId(crSharedPreferences.getString("accountID", ""));

            if (!crSharedPreferences.getString("mobile", "").isEmpty() && !crSharedPreferences.getString("mobile", "").equalsIgnoreCase("null")) {
                processSignaturePayload.setCustomerMobile(crSharedPreferences.getString("mobile", ""));
            } else {
                processSignaturePayload.setCustomerMobile("9999999999");
            }

            // Coupon code and description go into the signed payload only when a coupon is
            // applied.
            if (selectedCouponCode != null) {
                processSignaturePayload.setCouponCode(selectedCouponCode.getString("code"));
                processSignaturePayload.setCouponDesc(couponDesc);
            }

            // Same fallback rule as the initiation payload: empty or "null" email is replaced by a
            // fixed value.
            if (!crSharedPreferences.getString("email", "").isEmpty() && !crSharedPreferences.getString("email", "").equalsIgnoreCase("null")) {
                processSignaturePayload.setCustomerEmail(crSharedPreferences.getString("email", ""));
            } else {
                processSignaturePayload.setCustomerEmail("player@deposit.example");
            }

            processSignaturePayload.setReturnUrl("https://www.deposit.example/");

            Gson gson = new Gson();
            // From here on signaturePayloadS holds the process payload; the initiation payload
            // string is replaced.
            signaturePayloadS = gson.toJson(processSignaturePayload);

            processTransaction.setSignaturePayload(signaturePayloadS);
            new ProcessTransactionRetro(this, processTransaction, "processtransactioninit").sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the quickPay request for the SDK: order id, amount, customer data, the signed order
     * details from signaturePayloadS and the signature from the server's reply.
     * hyperServices.process opens the payment flow; its outcome comes back as a process_result
     * event in the callback registered in inititateJuspay.
     */
    private void processJuspay(String signature) {
        try {
            ProcessPayload processPayload = new ProcessPayload();
            processPayload.setAction("quickPay");
            processPayload.setMerchantId("YOUR_JUSPAY_MERCHANT_ID");
            processPayload.setClientId("YOUR_JUSPAY_CLIENT_ID");
            processPayload.setOrderId(transactionId);
            processPayload.setAmount(amount);
            processPayload.setCustomerId(crSharedPreferences.getString("accountID", ""));

            if (!crSharedPreferences.getString("email", "").isEmpty() && !crSharedPreferences.getString("email", "").equalsIgnoreCase("null")) {
                processPayload.setCustomerEmail(crSharedPreferences.getString("email", ""));
            } else {
                processPayload.setCustomerEmail("player@deposit.example");
            }

            processPayload.setOrderDetails(signaturePayloadS);
            processPayload.setSignature(signature);
            processPayload.setMerchantKeyId("YOUR_JUSPAY_MERCHANT_KEY_ID");
            processPayload.setLanguage("english");
            processPayload.setEnvironment("production");

            com.alneren.model.juspay.Process process = new com.alneren.model.juspay.Process();
            process.setRequestId(Utils.generateRequestId());
            process.setService("in.juspay.hyperpay");
            process.setPayload(processPayload);

            String request = new Gson().toJson(process);
            JSONObject finalRequest = new JSONObject(request);
            Loggers.error("PAYMENT_GATEWAY", finalRequest.toString());
            ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "moving to jsupay page with payload: " + finalRequest.toString());

            hyperServices.process(finalRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks for the coupons of the deposit event, using the promotion.list template from
     * PostDefaults; the couponsResponse branch of onResponse counts them and runs the auto-coupon
     * search.
     */
    private void sendingCouponsLoadRequest() {
        messageProgressDialog.showProgress("Please wait..");
        SendCouponsRequest sendCouponsRequest = new Gson().fromJson(PostDefaults.getDefaults("promotion.list").toString(), SendCouponsRequest.class);
        SendCouponsParams sendCouponsParams = new SendCouponsParams();

        sendCouponsParams.setApiKey(Constants.STATIC_API_KEY);
        sendCouponsParams.setSessionId(crSharedPreferences.getString("SessionID", ""));
        sendCouponsParams.setEvent("deposit");

        sendCouponsRequest.setParams(sendCouponsParams);

        new SendCouponsRetro(this, sendCouponsRequest).sendRequest();
    }

    /**
     * Reports the final outcome to the server with the SDK status as the note. finalStatus and
     * finalNote are saved first because the processtransactionfinal reply decides from them
     * whether to refresh the profile, show the pending page or show the error page.
     */
    private void processTransaction(String status, String message) {
        try {
            finalStatus = status;
            finalNote = message;
            messageProgressDialog.showProgress("Please wait..");
            ProcessTransaction processTransaction = new ProcessTransaction();
            processTransaction.setSessionId(crSharedPreferences.getString("SessionID", ""));

            TransactionAmount transactionAmount = new TransactionAmount();
            transactionAmount.setAmount(Integer.parseInt(amount));

            processTransaction.setAmount(transactionAmount);
            processTransaction.setSite_code("CN");
            processTransaction.setStatus(status);
            processTransaction.setNote(message);
            // The coupon code is included only if one is applied.
            if (selectedCouponCode != null) {
                processTransaction.setCouponCode(selectedCouponCode.getString("code"));
            }
            processTransaction.setIp_address(appSharedPreferences.getString("ipAddress", ""));
            processTransaction.setInternal_id(transactionId);
            processTransaction.setAccount_id(crSharedPreferences.getString("accountID", ""));

            processTransaction.setSource("juspay_android");

            // Analytics for a successful payment are sent here, before the server has answered the
            // final report.
            if (status.equalsIgnoreCase("success")) {
                sendingAppsflyerEvents();
            }

            ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "sending sdk response to server: status: " + status + " message: " + message);
            new ProcessTransactionRetro(this, processTransaction, "processtransactionfinal").sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the analytics event for a successful deposit: player alias and account, coupon code
     * or empty text, currency, amount, and the payment group and method from the SDK payload when
     * they are present. The transaction id is the account id, the text "_deposit_" and the
     * transaction id joined together.
     */
    public void sendingAppsflyerEvents() {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put("player_alias", crSharedPreferences.getString("userName", ""));//Player Alias
            eventValues.put("player_account_id", crSharedPreferences.getString("accountID", ""));//Player Account ID
            eventValues.put("additional_coupon", "");//Additional Coupons
            eventValues.put("coupon_code", (selectedCouponCode != null) ? selectedCouponCode.getString("code") : "");//Coupon code
            eventValues.put("af_currency", "INR");//Purchase currency
            eventValues.put("af_revenue", amount);//deposit amount

            if (juspayResponse != null) {
                if (juspayResponse.has("paymentInstrumentGroup")) {
                    eventValues.put("payment_gateway", juspayResponse.getString("paymentInstrumentGroup"));//payment_gateway
                }

                if (juspayResponse.has("paymentInstrument")) {
                    eventValues.put("payment_method", juspayResponse.getString("paymentInstrument"));//payment_method
                }
            }

            eventValues.put("transaction_id", crSharedPreferences.getString("accountID", "") + "_deposit_" + transactionId);
            eventValues.put("imei", Utils.getIMEI(this));

            // The Acquisition event goes out only for a player not yet marked as a depositor; the
            // flag is then set, so later successes skip it and later visits get the depositor
            // defaults and no auto coupon.
            if (!crSharedPreferences.getBoolean("is_depositor", false)) {
                /**
                 * First Time Deposit
                 */
                eventValues.put("first_time_deposit", true);
                createAFFirstTimeDepositEvt(eventValues);
                crSharedPreferences.edit().putBoolean("is_depositor", true).apply();
            }
            // The Deposits event is sent for every successful deposit, first-time or not.
            createAFDepositEvt(eventValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs the event map locally and to the server log, then sends it to AppsFlyer as
     * "Acquisition".
     */
    private void createAFFirstTimeDepositEvt(Map<String, Object> eventValues) {
        Loggers.debug("PAYMENT_GATEWAY", "createAFFirstTimeDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "createAFFirstTimeDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
        AppsFlyerLib.getInstance().trackEvent(this, "Acquisition", eventValues);
    }

    /**
     * Logs the event map the same way, then sends it to AppsFlyer as "Deposits".
     */
    private void createAFDepositEvt(Map<String, Object> eventValues) {
        Loggers.debug("PAYMENT_GATEWAY", "createAFDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "createAFDepositEvt() AppsFlyer eventValues = " + eventValues.toString());
        AppsFlyerLib.getInstance().trackEvent(this, "Deposits", eventValues);
    }

    @Override
    public void onBackPressed() {
        boolean isHandled = hyperServices.onBackPressed();
        Loggers.error("PAYMENT_GATEWAY", isHandled + "");
        if (!isHandled) {
            if (couponsBottomsSheetDialog != null && couponsBottomsSheetDialog.isShowing()) {
                closingBottomSheet();
            } else {
                closingTheDepositPage();
            }
        }
    }

    /**
     * Asks for profile.get with a positional params array, API key first and session id second;
     * the reply tagged profile stores the profile and shows the success sheet.
     */
    public void sendingProfileRequest() {
        messageProgressDialog.showProgress("Please wait..");
        ProfileRequest profileRequest = new Gson().fromJson(PostDefaults.getDefaults("profile.get").toString(), ProfileRequest.class);
        Object[] params = new Object[2];
        params[0] = Constants.STATIC_API_KEY;
        params[1] = crSharedPreferences.getString("SessionID", "");

        profileRequest.setParams(params);
        GsonBuilder builder = new GsonBuilder();
        Gson gson = builder.create();
        Loggers.verbose("ProfileRequest:Auth:Params:" + gson.toJson(params));

        new ProfileRequestRetro(this, profileRequest).sendRequest();
    }

    /**
     * Keeps the profile.get reply in the preferences the other screens read; the lobby and My
     * profile keep it the same way.
     */
    static void processProfileRequest(Activity activity, JSONObject profile) throws JSONException {
        SharedPreferences crSharedPreferences = activity.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        SharedPreferences appSharedPreferences = activity.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        // All these values are read before apply() runs, so if any key is missing getString or
        // getBoolean throws and nothing from this chain is written; is_depositor is taken from the
        // reply's depositor field.
        crSharedPreferences.edit().putString("original_account_id", profile.getString("original_account_id")).putString("site_code", profile.getString("site_code")).putBoolean("is_acquired", profile.getBoolean("is_acquired")).putString("first_name", profile.getString("first_name")).putString("last_name", profile.getString("last_name")).putLong("registration_time", profile.getLong("registration_time")).putString("state", profile.getString("state")).putString("email", profile.getString("email")).putString("address", profile.getString("address")).putString("gender", profile.getString("gender")).putString("city", profile.getString("city")).putString("postal_code", profile.getString("postal_code")).putString("mobile", profile.getString("mobile")).putString("country", profile.getString("country")).putBoolean("bonus_enabled", profile.getBoolean("bonus_enabled")).putBoolean("email_activated", profile.getBoolean("email_activated")).putBoolean("mobile_activated", profile.getBoolean("mobile_activated")).putBoolean("chat_enabled", profile.getBoolean("chat_enabled")).putBoolean("is_depositor", profile.getBoolean("depositor")).apply();        //ON BOARDING
        // With onboarding on, email and first name are also copied into the app-wide preferences.
        if (appSharedPreferences.getBoolean("onboarding_enabled", false)) {
            appSharedPreferences.edit().putString("email", profile.getString("email")).putString("first_name", profile.getString("first_name")).apply();
        }
        // Player and wager categories fall back to "default" when properties exists without them;
        // if properties itself is missing, the values stored earlier stay.
        if (profile.has("properties")) {
            JSONObject propObj = profile.getJSONObject("properties");
            if (propObj.has("player_category")) {
                crSharedPreferences.edit().putString("playerCategory", propObj.getString("player_category")).apply();
            } else {
                crSharedPreferences.edit().putString("playerCategory", "default").apply();
            }
            if (propObj.has("wager_category")) {
                crSharedPreferences.edit().putString("wagerCategory", propObj.getString("wager_category")).apply();
            } else {
                crSharedPreferences.edit().putString("wagerCategory", "default").apply();
            }
        }
        // A missing referral code is stored as an empty string and a missing weak_password flag as
        // false, so stale values are overwritten.
        if (profile.has("referral_code")) {
            crSharedPreferences.edit().putString("referral_code", profile.getString("referral_code")).apply();
            Loggers.verbose("ReferAFriend:Exists" + profile.getString("referral_code"));
        } else {
            crSharedPreferences.edit().putString("referral_code", "").apply();
        }
        if (profile.has("weak_password")) {
            crSharedPreferences.edit().putBoolean("isWeakPassword", profile.getBoolean("weak_password")).apply();
        } else {
            crSharedPreferences.edit().putBoolean("isWeakPassword", false).apply();
        }

        // The server gives seconds; multiplying by 1000 makes milliseconds for
        // Utils.convertMillistoDate, so "86400" becomes 86400000. isNull is true both for a
        // missing key and for JSON null, and then nothing is stored.
        if (!profile.isNull("date_of_birth")) {
            long timestamp = Long.parseLong(profile.getString("date_of_birth")) * 1000;
            crSharedPreferences.edit().putString("date_of_birth", Utils.convertMillistoDate(timestamp)).apply();
        }

        if (!profile.isNull("last_login")) {
            long timestamp = Long.parseLong(profile.getString("last_login")) * 1000;
            crSharedPreferences.edit().putString("last_login", Utils.convertMillistoDate(timestamp)).apply();
        }

        // Passes the full profile on to Utils.sendingSegmentUserInfo.
        Utils.sendingSegmentUserInfo(activity, profile);
    }

    @Override
    public void onResponse(JSONObject response, String reqType) {
        // No error key means the KYC check passed and the limit check follows; an error stops the
        // chain and shows the KYC sheet.
        if (reqType.equalsIgnoreCase("nonkyc")) {
            try {
                if (!response.has("error")) {
                    ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "Kyc check passed");
                    messageProgressDialog.dismissProgress();
                    sendRGLimitisRequest();
                } else {
                    ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "Kyc check failed");
                    messageProgressDialog.dismissProgress();
                    handlingBottomSheets("nonkyc", "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqType.equalsIgnoreCase("CheckRglimits")) {
            try {
                boolean isAllPassed = true;
                if (!response.has("error")) {
                    messageProgressDialog.dismissProgress();
                    JSONObject rgResponse = response.getJSONObject("result");
                    String weeklyLimitAmt = rgResponse.getString("weekly_limit");
                    String weeklyNetlossAmt = rgResponse.getString("weekly_net_loss");

                    String monthlyLimitAmt = rgResponse.getString("monthly_limit");
                    String monthlyNetlossAmt = rgResponse.getString("monthly_net_loss");
                    if (Double.parseDouble(weeklyLimitAmt) < Double.parseDouble(monthlyLimitAmt)) {
                        limitAmount = (Double.parseDouble(weeklyLimitAmt) - Double.parseDouble(weeklyNetlossAmt)) + "";
                        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "rg limits failed on monthly: " + limitAmount);
                        if (Double.parseDouble(limitAmount) <= 0) {
                            messageProgressDialog.dismissProgress();
                            isAllPassed = false;
                            handlingBottomSheets("rgweek", weeklyLimitAmt);
                        }
                    } else {
                        limitAmount = (Double.parseDouble(monthlyLimitAmt) - Double.parseDouble(monthlyNetlossAmt)) + "";
                        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "rg limits failed on weekly: " + limitAmount);
                        if (Double.parseDouble(limitAmount) <= 0) {
                            messageProgressDialog.dismissProgress();
                            isAllPassed = false;
                            handlingBottomSheets("rgmonth", monthlyLimitAmt);
                        }
                    }

                    // Only when an allowance remains are limits switched on and the coupon list
                    // loaded.
                    if (isAllPassed) {
                        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "rg limits passed: limits are enabled");
                        isRGLimitsEnabled = true;
                        initDepositPage();
                    }
                } else {
                    // InvalidArgument and any unknown exception switch limits off and continue
                    // setup; LimitExceeded shows the weekly sheet if the error data has a weekly
                    // amount, otherwise the monthly one, and stops setup.
                    JSONObject rgErrorResponse = response.getJSONObject("error");
                    if (rgErrorResponse.getString("exception").equalsIgnoreCase("InvalidArgument")) {
                        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "rg limits passed: limits are disabled if");
                        isRGLimitsEnabled = false;
                        messageProgressDialog.dismissProgress();
                        initDepositPage();
                    } else if (rgErrorResponse.getString("exception").equalsIgnoreCase("LimitExceeded")) {
                        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "rg limits failed: " + rgErrorResponse.getString("description"));
                        isRGLimitsEnabled = true;
                        messageProgressDialog.dismissProgress();
                        if ((rgErrorResponse.getJSONObject("data").has("weekly_limit_amount"))) {
                            handlingBottomSheets("rgweek", rgErrorResponse.getJSONObject("data").getString("weekly_limit_amount"));
                        } else {
                            handlingBottomSheets("rgmonth", rgErrorResponse.getJSONObject("data").getString("monthly_limit_amount"));
                        }

                    } else {
                        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "rg limits passed: limits are disabled else");
                        isRGLimitsEnabled = false;
                        messageProgressDialog.dismissProgress();
                        initDepositPage();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqType.equalsIgnoreCase("signature")) {
            try {
                // A reply without a signature does nothing, so initiation does not start.
                if (response.has("signature")) {
                    String signature = response.getString("signature");
                    ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "signature came, initiating jus pay");
                    inititateJuspay(signature);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqType.equalsIgnoreCase("processtransactioninit")) {
            try {
                JSONObject result = response.getJSONObject("result");
                JSONObject resultResponse = result.getJSONObject("response");
                // No Exception in result.response means the order was accepted and its signature
                // can go to the SDK.
                if (!resultResponse.has("Exception")) {
                    String signature = result.getString("signature");
                    ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "process signature came");
                    processJuspay(signature);
                } else {
                    messageProgressDialog.dismissProgress();
                    JSONObject exceptionObject = resultResponse.getJSONObject("Exception");
                    // For LimitExceeded, total past deposits decide the answer: under 50000, for
                    // example 48000, an inline message is shown and pay is disabled; at 50000 or
                    // more the KYC sheet is shown.
                    if (exceptionObject.getString("name").equalsIgnoreCase("LimitExceeded")) {
                        Double totalDepositCash = Double.parseDouble(Utils.getPlayerProfileValue(this, "totalDepositsCashInr"));
                        if (totalDepositCash < 50000) {
                            tvAmountError.setVisibility(View.VISIBLE);
                            tvAmountError.setText("You can only deposit upto \u20B950,000 without KYC verification.");
                            enableDisablebuttons(false);
                            if (selectedCouponCode != null) {
                                onivAppliedCouponCloseClick();
                            }
                        } else {
                            handlingBottomSheets("nonkyc", "");
                        }
                    } else {
                        // Any other exception shows its message in an alert whose OK button only
                        // closes it.
                        messageAlertDialog.showAlertMessage("", exceptionObject.getString("message"));
                        messageAlertDialog.setCancelButtonVisibility(View.VISIBLE);
                        messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                messageAlertDialog.dismissAlert();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqType.equalsIgnoreCase("processtransactionfinal")) {
            try {
                messageProgressDialog.dismissProgress();
                // An answered report with success refreshes the profile, pending shows the pending
                // page, and anything else shows the error page unless the note is "backpressed",
                // in which case the screen stays as it is. A reply with an exception key, or one
                // that cannot be read, also shows the error page.
                if (!response.has("exception")) {
                    if (finalStatus.equalsIgnoreCase("success")) {
                        sendingProfileRequest();
                    } else if (finalStatus.equalsIgnoreCase("pending")) {
                        /**
                         * pending transaction page show with pending message.
                         */
                        handleFailurePage("pending");
                    } else {
                        if (!finalNote.equalsIgnoreCase("backpressed")) {
                            /**
                             * failed transaction page show with failed message.
                             */
                            handleFailurePage("error");
                        }
                    }
                } else {
                    /**
                     * failed transaction page show with failed message.
                     */
                    handleFailurePage("error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                handleFailurePage("error");
            }
        } else if (reqType.equalsIgnoreCase("couponsResponse")) {
            try {
                // Only coupons whose is_hidden value is "0" are counted for the offers link.
                JSONObject couponsObj = response.getJSONObject("result");
                JSONArray jsonArray = couponsObj.getJSONArray("coupons");
                int couponCount = 0;
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject couponObject = jsonArray.getJSONObject(i);
                    if (couponObject.getString("is_hidden").equalsIgnoreCase("0")) {
                        couponCount++;
                    }
                }
                tv_NumberofpromoOffers.getPaint().setUnderlineText(true);
                tv_NumberofpromoOffers.setText(couponCount + " Offers");
                // With no visible coupon, the offers link and add-coupon row are disabled; a later
                // valid amount runs enableDisablebuttons(true), which turns them back on.
                if (couponCount == 0) {
                    tv_NumberofpromoOffers.setEnabled(false);
                    tv_NumberofpromoOffers.setClickable(false);
                    iv_addCoupon.setEnabled(false);
                    iv_addCoupon.setClickable(false);
                }
                // The whole reply is kept because every reader goes through result.coupons; the
                // auto-coupon search runs now that the list is known.
                allCoupons = response;
                applyingAutoCoupon();
                messageProgressDialog.dismissProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (reqType.equalsIgnoreCase("profile")) {
            try {
                // After the profile is stored, the success sheet closes the page on its own after
                // five seconds.
                if (!response.has("error")) {
                    messageProgressDialog.dismissProgress();
                    JSONObject profile = response.getJSONObject("result");
                    processProfileRequest(this, profile);
                    handlingBottomSheets("success", "");
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageProgressDialog.dismissProgress();
                    // A server error is turned into text by ExceptionHandling; an unreadable
                    // reply, including a missing profile field, gets the generic message instead.
                    messageAlertDialog.showAlertMessage(getString(R.string.app_name), ExceptionHandling.getException(response.getJSONObject("error")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
            }
        } else if (reqType.equalsIgnoreCase("promotionverifycoupon")) {
            try {
                messageProgressDialog.dismissProgress();
                // On success the code typed in the bottom sheet is looked up in the loaded list
                // without regard to case, the last match winning. If nothing matches,
                // selectedCouponCode keeps its old value and that coupon is applied again before
                // the confirmation sheet.
                if (!response.has("error")) {
                    if (bottomSheetDialog != null) {
                        String couponCode = bottomSheetDialog.getTheCouponCode();

                        if (allCoupons != null) {
                            JSONObject couponsObj = allCoupons.getJSONObject("result");
                            JSONArray jsonArray = couponsObj.getJSONArray("coupons");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject couponObject = jsonArray.getJSONObject(i);
                                if (couponObject.getString("code").equalsIgnoreCase(couponCode)) {
                                    selectedCouponCode = couponObject;
                                }
                            }
                            couponsApplyingAmountLogic(selectedCouponCode);
                            handlingBottomSheets("couponconfirm", "");
                        }
                    }
                } else {
                    if (bottomSheetDialog != null) {
                        // Any refusal or unreadable reply is shown as error 0 in the bottom sheet.
                        bottomSheetDialog.handlingErrorText(0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.handlingErrorText(0);
                }
            }
        }
    }

    /**
     * Opens the coupon list sheet; it does nothing before the list has loaded. The sheet is
     * created once and gets the current selection along with the list.
     */
    private void couponsListRetreiving(JSONObject allCoupons) {

        if (allCoupons == null) {
            return;
        }

        try {
            if (couponsBottomsSheetDialog == null) {
                couponsBottomsSheetDialog = new CouponsBottomsSheetDialog(this);
            }
            couponsBottomsSheetDialog.showDialogue(allCoupons, selectedCouponCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the best coupon for the current amount, for first-time depositors only. Hidden coupons
     * and coupons whose deposit range excludes the amount are skipped; each remaining one is
     * valued by its bonus, and the highest value wins.
     */
    private void applyingAutoCoupon() {
        try {
            // Reads the amount from the field, not from the caller; a field that is not a plain
            // number ends in the catch below and no coupon changes.
            int amount = Integer.parseInt(ed_enterAmount.getText().toString().trim());

            if (allCoupons == null) {
                return;
            }

            /**
             * coupons are applied automatically only for players who have not deposited yet.
             */
            if (crSharedPreferences.getBoolean("is_depositor", false)) {
                return;
            }

            // The amount was just rewritten by the coupon logic, so this pass keeps that coupon
            // and only clears the flag.
            if (isAmountChanged) {
                isAmountChanged = false;
                return;
            }
            JSONObject bestCoupon = null;
            int bestCouponAmount = 0;

            JSONArray couponsArray = allCoupons.getJSONObject("result").getJSONArray("coupons");

            if (couponsArray.length() == 0) {
                return;
            }

            for (int i = 0; i < couponsArray.length(); i++) {
                JSONObject coupon = couponsArray.getJSONObject(i);

                // Hidden coupons are never chosen automatically.
                if (coupon.getString("is_hidden").equalsIgnoreCase("1")) {
                    continue;
                }

                int maximumHeldBonusInr = 0, newHeldBonusInr = 0;
                boolean isRedeemHeldLimit;

                int maximumBonusInr = 0, newBonusInr = 0;
                boolean isRedeemBonusLimit;

                // Deposit limits of this coupon; one it does not bound is open on that side.
                int minDepositInr = 0;
                int maxDepositInr = Integer.MAX_VALUE;
                if (coupon.has("minimum_deposit_amount")) {
                    JSONObject minimum_deposit_amount = coupon.getJSONObject("minimum_deposit_amount");
                    minDepositInr = minimum_deposit_amount.getInt("Cash_INR");
                }

                if (coupon.has("maximum_deposit_amount")) {
                    JSONObject maximum_deposit_amount = coupon.getJSONObject("maximum_deposit_amount");
                    maxDepositInr = maximum_deposit_amount.getInt("Cash_INR");
                }

                isRedeemBonusLimit = false;
                isRedeemHeldLimit = false;
                // A redeem limit caps only the percentage bonus of that kind below; fixed amounts
                // are not capped in this search.
                if (coupon.has("redeem_limit_amount") && !coupon.getString("redeem_limit_amount").equalsIgnoreCase("null")) {
                    JSONObject redeem_limit_amount = coupon.getJSONObject("redeem_limit_amount");
                    Iterator<String> iterator = redeem_limit_amount.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.startsWith("Bonus_INR")) {
                            maximumBonusInr = redeem_limit_amount.getInt(key);
                            isRedeemBonusLimit = true;
                        }
                        if (key.startsWith("HeldBonus_INR")) {
                            maximumHeldBonusInr = redeem_limit_amount.getInt(key);
                            isRedeemHeldLimit = true;
                        }
                    }
                }

                /**
                 * skipping coupons outside the deposit range
                 */

                if (!(amount >= minDepositInr && amount <= maxDepositInr)) {
                    continue;
                }

                /**
                 * FIXED AMOUNT
                 */
                int fixedAmountBonus = 0, fixedAmountHeldBonus = 0;
                if (coupon.has("fixed_amount") && !coupon.getString("fixed_amount").equalsIgnoreCase("null")) {
                    JSONObject fixed_amountJN = coupon.getJSONObject("fixed_amount");
                    Iterator<String> iterator = fixed_amountJN.keys();
                    while (iterator.hasNext()) {

                        String key = iterator.next();
                        // Keys are matched by prefix; "HeldBonus_INR" does not start with
                        // "Bonus_INR", so the two kinds stay apart.
                        if (key.startsWith("Bonus_INR")) {
                            fixedAmountBonus = fixed_amountJN.getInt(key);
                        }

                        if (key.startsWith("HeldBonus_INR")) {
                            fixedAmountHeldBonus = fixed_amountJN.getInt(key);
                        }
                    }
                }

                /**
                 * PERCENTAGE AMOUNT
                 */
                int percentageAmountBonus = 0;
                int percentageAmountHeldBonus = 0;
                if (coupon.has("percentage_amount") && !coupon.getString("percentage_amount").equalsIgnoreCase("null")) {

                    JSONObject percentage_amountJN = coupon.getJSONObject("percentage_amount");
                    Iterator<String> iterator = percentage_amountJN.keys();
                    while (iterator.hasNext()) {

                        String key = iterator.next();
                        if (key.startsWith("Bonus_INR")) {
                            // The percentage is worked out in float and cut to an int: 1250 at 10%
                            // gives 125, 999 at 5% gives 49.95 and becomes 49; a limit of 50 would
                            // then turn 125 into 50.
                            newBonusInr = (int) ((amount / 100.0f) * percentage_amountJN.getInt(key));
                            if (isRedeemBonusLimit) {
                                newBonusInr = Math.min(newBonusInr, maximumBonusInr);
                            }
                            percentageAmountBonus = newBonusInr;
                        }

                        if (key.startsWith("HeldBonus_INR")) {
                            newHeldBonusInr = (int) ((amount / 100.0f) * percentage_amountJN.getInt(key));
                            if (isRedeemHeldLimit) {
                                newHeldBonusInr = Math.min(newHeldBonusInr, maximumHeldBonusInr);
                            }
                            percentageAmountHeldBonus = newHeldBonusInr;
                        }
                    }
                }

                /**
                 * GETTING THE MAXIMUM OF THEM
                 */

                int couponAmount = Math.max(fixedAmountBonus, percentageAmountBonus);
                if (couponAmount == 0) {
                    couponAmount = Math.max(fixedAmountHeldBonus, percentageAmountHeldBonus);
                }

                // Only a strictly larger value replaces the leader, so on a tie the earlier coupon
                // stays and a coupon worth 0 is never picked.
                if (couponAmount > bestCouponAmount) {
                    bestCouponAmount = couponAmount;
                    bestCoupon = coupon;
                }
            }

            if (bestCoupon != null) {

                // The toast appears only when a coupon was already applied and the best one
                // differs from it.
                if (selectedCouponCode != null) {
                    if (!bestCoupon.getString("code").equalsIgnoreCase(selectedCouponCode.getString("code"))) {
                        Toast.makeText(this, "Yay! We applied right coupon for you!", Toast.LENGTH_LONG).show();
                    }
                }
            }

            /**
             * showing the applied coupon
             */
            couponsApplyingAmountLogic(bestCoupon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes the given coupon the applied one. If the amount is outside the coupon's range, it
     * moves the amount to the nearer bound and stops; otherwise it works out the pending and cash
     * bonus, writes the description and fills the breakdown. A null coupon only clears the
     * selection.
     */
    public void couponsApplyingAmountLogic(JSONObject coupon) {
        try {
            selectedCouponCode = coupon;
            if (selectedCouponCode == null) {
                return;
            }
            String stringAmount = ed_enterAmount.getText().toString().trim();

            /**
             * Handling the Deposit Amount Section
             */
            if (selectedCouponCode.has("minimum_deposit_amount")) {
                JSONObject minimum_deposit_amount = selectedCouponCode.getJSONObject("minimum_deposit_amount");
                if (minimum_deposit_amount.has("Cash_INR")) {
                    int minDepositInr = minimum_deposit_amount.getInt("Cash_INR");
                    if (Integer.parseInt(stringAmount) < minDepositInr) {
                        // The amount is moved up to the minimum: with a minimum of 1000 and 500
                        // entered, the field becomes 1000. The watcher then revalidates, the flag
                        // makes the auto search skip once, and handlingCouponWithEnteredAmount
                        // applies this coupon again with the new amount.
                        isAmountChanged = true;

                        ed_enterAmount.setText(minDepositInr + "");
                        Toast.makeText(this, "Your Deposit amount has been changed based on the coupon applied!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            if (selectedCouponCode.has("maximum_deposit_amount")) {
                JSONObject maximum_deposit_amount = selectedCouponCode.getJSONObject("maximum_deposit_amount");
                if (maximum_deposit_amount.has("Cash_INR")) {
                    int maxDepositInr = maximum_deposit_amount.getInt("Cash_INR");
                    if (Integer.parseInt(stringAmount) > maxDepositInr) {
                        // Same for a maximum: the field is moved down to it and the follow-up pass
                        // through the watcher fills in the breakdown.
                        isAmountChanged = true;

                        ed_enterAmount.setText(maxDepositInr + "");
                        Toast.makeText(this, "Your Deposit amount has been changed based on the coupon applied!", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
            }

            /**
             * FIXED AMOUNT
             */
            String fixed_amountBonus = "", fixed_amountHeldBonus = "";
            if (selectedCouponCode.has("fixed_amount") && !selectedCouponCode.getString("fixed_amount").equalsIgnoreCase("null")) {
                JSONObject fixed_amountJN = selectedCouponCode.getJSONObject("fixed_amount");
                Iterator<String> iterator = fixed_amountJN.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    if (key.startsWith("HeldBonus_INR")) {
                        fixed_amountHeldBonus = fixed_amountJN.getString(key);
                    }

                    if (key.startsWith("Bonus_INR")) {
                        fixed_amountBonus = fixed_amountJN.getString(key);
                    }
                }
            }

            /**
             * PERCENTAGE AMOUNT
             */
            String percentage_amountBonus = "", percentage_amountHeldBonus = "";
            if (selectedCouponCode.has("percentage_amount") && !selectedCouponCode.getString("percentage_amount").equalsIgnoreCase("null")) {
                JSONObject percentage_amountJN = selectedCouponCode.getJSONObject("percentage_amount");
                Iterator<String> iterator = percentage_amountJN.keys();
                while (iterator.hasNext()) {

                    String key = iterator.next();
                    if (key.startsWith("HeldBonus_INR")) {
                        percentage_amountHeldBonus = percentage_amountJN.getString(key);
                    }

                    if (key.startsWith("Bonus_INR")) {
                        percentage_amountBonus = percentage_amountJN.getString(key);
                    }
                }
            }

            /**
             * REDEEMED LIMITS
             */
            String redeem_limit_amountBonus = "0", redeem_limit_amountHeldBonus = "0", life_time_redeem_limit_amountBonus = "0", life_time_redeem_limit_amountHeldBonus = "0";
            String life_time_redeemed_amountBonus = "0", life_time_redeemed_amountHeldBonus = "0", redeemed_amountBonus = "0", redeemed_amountHeldBonus = "0";

            boolean isBonusRedeemLimit = false, isHeldBonusRedeemLimit = false, isLifetimeRedeemLimit = false;

            if (selectedCouponCode.has("redeem_limit_amount") && !selectedCouponCode.getString("redeem_limit_amount").equalsIgnoreCase("null")) {
                JSONObject redeem_limit_amount = selectedCouponCode.getJSONObject("redeem_limit_amount");
                Iterator<String> iterator = redeem_limit_amount.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.startsWith("HeldBonus_INR")) {
                        redeem_limit_amountHeldBonus = redeem_limit_amount.getString(key);
                        isHeldBonusRedeemLimit = true;
                    }
                    if (key.startsWith("Bonus_INR")) {
                        redeem_limit_amountBonus = redeem_limit_amount.getString(key);
                        isBonusRedeemLimit = true;
                    }
                }
            }

            if (selectedCouponCode.has("life_time_redeem_limit_amount") && !selectedCouponCode.getString("life_time_redeem_limit_amount").equalsIgnoreCase("null")) {
                JSONObject redeem_limit_amount = selectedCouponCode.getJSONObject("life_time_redeem_limit_amount");
                Iterator<String> iterator = redeem_limit_amount.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    if (key.startsWith("HeldBonus_INR")) {
                        life_time_redeem_limit_amountHeldBonus = redeem_limit_amount.getString(key);
                    }
                    if (key.startsWith("Bonus_INR")) {
                        life_time_redeem_limit_amountBonus = redeem_limit_amount.getString(key);
                    }
                }
                // applies to both bonus types, missing keys count as a limit of 0
                isLifetimeRedeemLimit = true;
            }

            // Past redemptions are read only if the object holds at least one of the two bonus
            // keys.
            if (selectedCouponCode.has("life_time_redeemed_amount")) {
                if (selectedCouponCode.getJSONObject("life_time_redeemed_amount").has("HeldBonus_INR") || selectedCouponCode.getJSONObject("life_time_redeemed_amount").has("Bonus_INR")) {
                    JSONObject life_time_redeemed_amount = selectedCouponCode.getJSONObject("life_time_redeemed_amount");
                    Iterator<String> iterator = life_time_redeemed_amount.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.startsWith("HeldBonus_INR")) {
                            life_time_redeemed_amountHeldBonus = life_time_redeemed_amount.getString(key);
                        }
                        if (key.startsWith("Bonus_INR")) {
                            life_time_redeemed_amountBonus = life_time_redeemed_amount.getString(key);
                        }
                    }
                }
            }

            // The per-coupon redeemed amounts are read under the same rule.
            if (selectedCouponCode.has("redeemed_amount")) {
                if (selectedCouponCode.getJSONObject("redeemed_amount").has("HeldBonus_INR") || selectedCouponCode.getJSONObject("redeemed_amount").has("Bonus_INR")) {
                    JSONObject redeemed_amount = selectedCouponCode.getJSONObject("redeemed_amount");
                    Iterator<String> iterator = redeemed_amount.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (key.startsWith("HeldBonus_INR")) {
                            redeemed_amountHeldBonus = redeemed_amount.getString(key);
                        }
                        if (key.startsWith("Bonus_INR")) {
                            redeemed_amountBonus = redeemed_amount.getString(key);
                        }
                    }
                }
            }

            /**
             * Deciding the Amount
             */

            double depositAmount = Double.parseDouble(stringAmount);
            double pendingBonusAmount = 0;
            double cashBonusAmount = 0;

            // Example: fixed held 100 and fixed cash 50 with a cash redeem limit of 300 of which
            // 280 is redeemed gives cash min(50, 20) = 20 and pending 100.
            if (!fixed_amountHeldBonus.equalsIgnoreCase("") && !fixed_amountBonus.equalsIgnoreCase("")) {
                rl_pendingBonus.setVisibility(View.VISIBLE);
                rlCashBonus.setVisibility(View.VISIBLE);

                /**
                 * PendingBonusAmount
                 */
                pendingBonusAmount = Double.parseDouble(fixed_amountHeldBonus);
                if (isLifetimeRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountHeldBonus) - Double.parseDouble(life_time_redeemed_amountHeldBonus)));
                }

                if (isHeldBonusRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(redeem_limit_amountHeldBonus) - Double.parseDouble(redeemed_amountHeldBonus)));
                }

                /**
                 * CashBonusAmount
                 */
                cashBonusAmount = Double.parseDouble(fixed_amountBonus);
                if (isLifetimeRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountBonus) - Double.parseDouble(life_time_redeemed_amountBonus)));
                }

                if (isBonusRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(redeem_limit_amountBonus) - Double.parseDouble(redeemed_amountBonus)));
                }

                /**
                 * Coupon Description
                 */
                couponDesc = "\u20B9" + fixed_amountHeldBonus + " bonus + \u20B9" + fixed_amountBonus + " cash";
            } else if (!fixed_amountHeldBonus.equalsIgnoreCase("") && !percentage_amountBonus.equalsIgnoreCase("")) {
                rl_pendingBonus.setVisibility(View.VISIBLE);
                rlCashBonus.setVisibility(View.VISIBLE);

                /**
                 * PendingBonusAmount
                 */
                pendingBonusAmount = Double.parseDouble(fixed_amountHeldBonus);
                if (isLifetimeRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountHeldBonus) - Double.parseDouble(life_time_redeemed_amountHeldBonus)));
                }

                if (isHeldBonusRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(redeem_limit_amountHeldBonus) - Double.parseDouble(redeemed_amountHeldBonus)));
                }

                /**
                 * CashBonusAmount
                 */
                cashBonusAmount = Double.parseDouble(Utils.roundingTwoDecimals((depositAmount / 100.00) * (double) (Integer.parseInt(percentage_amountBonus))));
                if (isLifetimeRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountBonus) - Double.parseDouble(life_time_redeemed_amountBonus)));
                }

                if (isBonusRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, Double.parseDouble(redeem_limit_amountBonus));
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(redeem_limit_amountBonus) - Double.parseDouble(redeemed_amountBonus)));
                }

                /**
                 * Coupon Description
                 */
                couponDesc = "\u20B9" + fixed_amountHeldBonus + " bonus + " + percentage_amountBonus + "% cash";
            } else if (!fixed_amountBonus.equalsIgnoreCase("") && !percentage_amountHeldBonus.equalsIgnoreCase("")) {
                rl_pendingBonus.setVisibility(View.VISIBLE);
                rlCashBonus.setVisibility(View.VISIBLE);

                /**
                 * CashBonusAmount
                 */
                cashBonusAmount = Double.parseDouble(fixed_amountBonus);
                if (isLifetimeRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountBonus) - Double.parseDouble(life_time_redeemed_amountBonus)));
                }

                if (isBonusRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(redeem_limit_amountBonus) - Double.parseDouble(redeemed_amountBonus)));
                }

                /**
                 * PendingBonusAmount
                 */
                pendingBonusAmount = Double.parseDouble(Utils.roundingTwoDecimals((depositAmount / 100.00) * (double) (Integer.parseInt(percentage_amountHeldBonus))));
                if (isLifetimeRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountHeldBonus) - Double.parseDouble(life_time_redeemed_amountHeldBonus)));
                }

                if (isHeldBonusRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, Double.parseDouble(redeem_limit_amountHeldBonus));
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(redeem_limit_amountHeldBonus) - Double.parseDouble(redeemed_amountHeldBonus)));
                }

                /**
                 * Coupon Description
                 */
                couponDesc = percentage_amountHeldBonus + "% bonus + \u20B9" + fixed_amountBonus + " cash";
            } else if (!percentage_amountHeldBonus.equalsIgnoreCase("") && !percentage_amountBonus.equalsIgnoreCase("")) {
                rl_pendingBonus.setVisibility(View.VISIBLE);
                rlCashBonus.setVisibility(View.VISIBLE);

                /**
                 * PendingBonusAmount
                 */
                double rawAmount = (depositAmount / 100.00) * (double) (Integer.parseInt(percentage_amountHeldBonus));
                pendingBonusAmount = Double.parseDouble(Utils.roundingTwoDecimals(rawAmount));
                if (isLifetimeRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountHeldBonus) - Double.parseDouble(life_time_redeemed_amountHeldBonus)));
                }

                if (isHeldBonusRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, Double.parseDouble(redeem_limit_amountHeldBonus));
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(redeem_limit_amountHeldBonus) - Double.parseDouble(redeemed_amountHeldBonus)));
                }

                /**
                 * CashBonusAmount
                 */
                rawAmount = (depositAmount / 100.00) * (double) (Integer.parseInt(percentage_amountBonus));
                cashBonusAmount = Double.parseDouble(Utils.roundingTwoDecimals(rawAmount));
                if (isLifetimeRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountBonus) - Double.parseDouble(life_time_redeemed_amountBonus)));
                }

                if (isBonusRedeemLimit) {
                    cashBonusAmount = Math.min(cashBonusAmount, Double.parseDouble(redeem_limit_amountBonus));
                    cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(redeem_limit_amountBonus) - Double.parseDouble(redeemed_amountBonus)));
                }

                /**
                 * Coupon Description
                 */
                couponDesc = percentage_amountHeldBonus + "% bonus + " + percentage_amountBonus + "% cash";
            } else if (percentage_amountHeldBonus.equalsIgnoreCase("")) {
                if (!percentage_amountBonus.equalsIgnoreCase("")) {
                    rl_pendingBonus.setVisibility(View.GONE);
                    rlCashBonus.setVisibility(View.VISIBLE);

                    /**
                     * CashBonusAmount
                     */
                    double rawAmount = (depositAmount / 100.00) * (double) (Integer.parseInt(percentage_amountBonus));
                    cashBonusAmount = Double.parseDouble(Utils.roundingTwoDecimals(rawAmount));
                    if (isLifetimeRedeemLimit) {
                        cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountBonus) - Double.parseDouble(life_time_redeemed_amountBonus)));
                    }

                    if (isBonusRedeemLimit) {
                        cashBonusAmount = Math.min(cashBonusAmount, Double.parseDouble(redeem_limit_amountBonus));
                        cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(redeem_limit_amountBonus) - Double.parseDouble(redeemed_amountBonus)));
                    }

                    /**
                     * Coupon Description
                     */
                    couponDesc = percentage_amountBonus + "% cash";
                } else if (!fixed_amountHeldBonus.equalsIgnoreCase("")) {
                    rl_pendingBonus.setVisibility(View.VISIBLE);
                    rlCashBonus.setVisibility(View.GONE);

                    /**
                     * PendingBonusAmount
                     */
                    pendingBonusAmount = Double.parseDouble(fixed_amountHeldBonus);
                    if (isLifetimeRedeemLimit) {
                        pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountHeldBonus) - Double.parseDouble(life_time_redeemed_amountHeldBonus)));
                    }

                    if (isHeldBonusRedeemLimit) {
                        pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(redeem_limit_amountHeldBonus) - Double.parseDouble(redeemed_amountHeldBonus)));
                    }


                    /**
                     * Coupon Description
                     */
                    couponDesc = "\u20B9" + fixed_amountHeldBonus + " bonus";
                } else if (!fixed_amountBonus.equalsIgnoreCase("")) {
                    rl_pendingBonus.setVisibility(View.GONE);
                    rlCashBonus.setVisibility(View.VISIBLE);

                    /**
                     * CashBonusAmount
                     */
                    cashBonusAmount = Double.parseDouble(fixed_amountBonus);
                    if (isLifetimeRedeemLimit) {
                        cashBonusAmount = Math.min(cashBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountBonus) - Double.parseDouble(life_time_redeemed_amountBonus)));
                    }

                    if (isBonusRedeemLimit) {
                        cashBonusAmount = Math.min(cashBonusAmount, Double.parseDouble(redeem_limit_amountBonus) - Double.parseDouble(redeemed_amountBonus));
                    }

                    /**
                     * Coupon Description
                     */
                    couponDesc = "\u20B9" + fixed_amountBonus + " cash";
                }
            } else {
                rl_pendingBonus.setVisibility(View.VISIBLE);
                rlCashBonus.setVisibility(View.GONE);

                /**
                 * PendingBonusAmount
                 */
                double rawAmount = (depositAmount / 100.00) * (double) (Integer.parseInt(percentage_amountHeldBonus));
                pendingBonusAmount = Double.parseDouble(Utils.roundingTwoDecimals(rawAmount));
                if (isLifetimeRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(life_time_redeem_limit_amountHeldBonus) - Double.parseDouble(life_time_redeemed_amountHeldBonus)));
                }

                if (isHeldBonusRedeemLimit) {
                    pendingBonusAmount = Math.min(pendingBonusAmount, Double.parseDouble(redeem_limit_amountHeldBonus));
                    pendingBonusAmount = Math.min(pendingBonusAmount, (Double.parseDouble(redeem_limit_amountHeldBonus) - Double.parseDouble(redeemed_amountHeldBonus)));
                }

                /**
                 * Coupon Description
                 */
                couponDesc = percentage_amountHeldBonus + "% bonus";
            }
            // Whole amounts are shown without decimals: 250.0 becomes "250", while 49.95 stays
            // "49.95".
            String pendingBonusString = pendingBonusAmount + "";
            if (isInt(pendingBonusAmount)) {
                pendingBonusString = ((int) pendingBonusAmount) + "";
            }
            tvPendingBonusValue.setText("+ Rs." + pendingBonusString);
            /**
             * CASH BONUS AMOUNT
             */
            String cashBonusString = cashBonusAmount + "";
            if (isInt(cashBonusAmount)) {
                cashBonusString = ((int) cashBonusAmount) + "";
            }

            /**
             * Hiding rows that have no amount
             */
            if (pendingBonusAmount == 0) {
                rl_pendingBonus.setVisibility(View.GONE);
            }

            if (cashBonusAmount == 0) {
                rlCashBonus.setVisibility(View.GONE);
            }

            tvCashBonusValue.setText("+ Rs." + cashBonusString);

            // The add-coupon row is made invisible, not gone, so it keeps its space while the
            // applied-coupon row is shown; the coupon message is rendered as HTML.
            iv_addCoupon.setVisibility(View.INVISIBLE);
            iv_appliedCoupon.setVisibility(View.VISIBLE);
            tvAppliedCoupon.setText(selectedCouponCode.getString("display_name").toUpperCase() + " coupon applied!");
            tvAppliedCouponDesc.setText(Html.fromHtml(selectedCouponCode.getString("message")));
            rlDepositDetails.setVisibility(View.VISIBLE);
            tvYourDepAmountValue.setText("\u20B9" + stringAmount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-checks the applied coupon after the amount changed. Unlike couponsApplyingAmountLogic, it
     * removes the coupon when the amount leaves the coupon's range instead of moving the amount.
     * With no coupon applied it clears the coupon rows.
     */
    private void handlingCouponWithEnteredAmount() {
        try {
            if (selectedCouponCode == null) {
                onivAppliedCouponCloseClick();
                return;
            }

            String stringAmount = ed_enterAmount.getText().toString().trim();

            /**
             * Handling the Deposit Amount Section
             */
            if (selectedCouponCode.has("minimum_deposit_amount") && !selectedCouponCode.getString("minimum_deposit_amount").equalsIgnoreCase("null")) {
                JSONObject minimum_deposit_amount = selectedCouponCode.getJSONObject("minimum_deposit_amount");

                int minDepositInr = minimum_deposit_amount.getInt("Cash_INR");
                if (Integer.parseInt(stringAmount) < minDepositInr) {
                    onivAppliedCouponCloseClick();
                    return;
                }
            }

            if (selectedCouponCode.has("maximum_deposit_amount") && !selectedCouponCode.getString("maximum_deposit_amount").equalsIgnoreCase("null")) {
                JSONObject maximum_deposit_amount = selectedCouponCode.getJSONObject("maximum_deposit_amount");

                int maxDepositInr = maximum_deposit_amount.getInt("Cash_INR");
                if (Integer.parseInt(stringAmount) > maxDepositInr) {
                    onivAppliedCouponCloseClick();
                    return;
                }
            }

            // Still in range, so the breakdown is worked out again for the new amount.
            couponsApplyingAmountLogic(selectedCouponCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.ivAppliedCouponClose)
    public void onivAppliedCouponCloseClick() {
        selectedCouponCode = null;
        iv_appliedCoupon.setVisibility(View.GONE);
        iv_addCoupon.setVisibility(View.VISIBLE);
        rlDepositDetails.setVisibility(View.GONE);
        couponDesc = "No coupon applied!";
    }

    @OnClick(R.id.tv_NumberofpromoOffers)
    public void ontv_NumberofpromoOffersClick() {
        // The offers link and the add-coupon row both open the same coupon list sheet.
        couponsListRetreiving(allCoupons);
    }

    @OnClick(R.id.iv_addCoupon)
    public void oniv_addCouponClick() {
        couponsListRetreiving(allCoupons);
    }

    @OnClick(R.id.tvApplyCoupon)
    public void ontvApplyCouponClick() {
        // Opens the bottom sheet for typing a code by hand, shown only to first-time depositors;
        // the amount argument "0" is passed through unchanged.
        handlingBottomSheets("coupon", "0");
    }

    private void closingBottomSheet() {
        // Only the coupon list sheet is closed here; the other bottom sheet is left alone.
        if (couponsBottomsSheetDialog != null) {
            couponsBottomsSheetDialog.dismissAlert();
        }
    }

    /**
     * Slides to the failure view and fills it with the transaction id, the current time and the
     * amount snapshot. "error" shows the failure text, the FAQs and a RE-TRY button; any other
     * status shows the pending text, hides the FAQs and turns the button into OK.
     */
    private void handleFailurePage(String status) {
        Utils.slideLeft(this, svAmountSelection, svFailureScreen);
        rl_proceedtoPay.setVisibility(View.VISIBLE);

        if (status.equalsIgnoreCase("error")) {
            rl_proceedtoPay.setText("RE-TRY");
            ivFailureIcon.setImageResource(R.drawable.deposit_failure_icon);
            tvFailureAnother.setVisibility(View.VISIBLE);

            tvFailureText.setText(getResources().getString(R.string.transaction_failed));
            tvFailureText.setTextColor(getResources().getColor(R.color.red));
            tvTransValue.setText(transactionId);
            tvDateValue.setText(Utils.convertUnixTimestampToReadableDateAndTimeFormatForDeposit(System.currentTimeMillis()));
            tvAmountValue.setText("\u20B9" + amount);
            tvFailureRefund.setText(getResources().getString(R.string.transaction_failed_refund));
            rlFaqs.setVisibility(View.VISIBLE);
        } else {
            ivFailureIcon.setImageResource(R.drawable.deposit_pending_icon);
            rl_proceedtoPay.setText("OK");
            tvFailureAnother.setVisibility(View.GONE);

            tvFailureText.setText(getResources().getString(R.string.transaction_pending));
            tvFailureText.setTextColor(getResources().getColor(R.color.yellow_pending));
            tvTransValue.setText(transactionId);
            tvDateValue.setText(Utils.convertUnixTimestampToReadableDateAndTimeFormatForDeposit(System.currentTimeMillis()));
            tvAmountValue.setText("\u20B9" + amount);
            tvFailureRefund.setText(getResources().getString(R.string.transaction_pending_note));
            rlFaqs.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the SDK's status onto the server's three outcomes and keeps the payload for analytics:
     * "charged" is success, "authorizing" and "pending_vbv" are pending, and every other status,
     * listed or not, is an error. The SDK status goes along as the note.
     */
    private void processTransaction(JSONObject payload) {
        try {
            String status = payload.getString("status");
            juspayResponse = payload;
            if (status.equalsIgnoreCase("charged")) {
                processTransaction("success", status);
            } else {
                switch (status) {
                    case "authorizing":
                    case "pending_vbv":
                        processTransaction("pending", status);
                        break;
                    case "authentication_failed":
                    case "authorization_failed":
                    case "api_failure":
                    case "new":
                    case "user_aborted":
                    // "backpressed" is reported as an error, but with that note the final reply
                    // handler does not show the error page.
                    case "backpressed":
                        processTransaction("error", status);
                        break;
                    default:
                        processTransaction("error", status);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String reqType, String error) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * True when the value has no fractional part, for example 250.0; values beyond the int range
     * do not survive the cast, so they count as not whole and keep their decimals.
     */
    public static boolean isInt(double d) {
        return d == (int) d;
    }

    @OnClick(R.id.ivPendingBounsInfo)
    public void ivPendingBounsInfoClick() {
        showLobbyFilterPopup(ivPendingBounsInfo, getResources().getString(R.string.pendingbonusinfo), 4);
    }

    @OnClick(R.id.ivCashBonusInfo)
    public void ivCashBonusInfoClick() {
        showLobbyFilterPopup(ivCashBonusInfo, getResources().getString(R.string.cashbonusinfo), 4);
    }

    @OnClick(R.id.amount1)
    public void onamount1Click() {
        ed_enterAmount.setText("500");
        handlingAmountSelection("500");
    }

    @OnClick(R.id.amount2)
    public void onamount2Click() {
        ed_enterAmount.setText("1000");
        handlingAmountSelection("1000");
    }

    @OnClick(R.id.amount3)
    public void onamount3Click() {
        ed_enterAmount.setText("2000");
        handlingAmountSelection("2000");
    }

    @OnClick(R.id.amount4)
    public void onamount4Click() {
        ed_enterAmount.setText("5000");
        handlingAmountSelection("5000");
    }

    @OnClick(R.id.question1)
    public void onquestion1Click() {
        handlingFAQs(1);
    }

    @OnClick(R.id.question2)
    public void onquestion2Click() {
        handlingFAQs(2);
    }

    @OnClick(R.id.question3)
    public void onquestion3Click() {
        handlingFAQs(3);
    }

    @OnClick(R.id.question4)
    public void onquestion4Click() {
        handlingFAQs(4);
    }

    @OnClick(R.id.question5)
    public void onquestion5Click() {
        handlingFAQs(5);
    }

    /**
     * Works as an accordion: the chosen answer is toggled and the other four are always closed, so
     * at most one answer is open. Numbers outside 1 to 5 do nothing.
     */
    private void handlingFAQs(int question) {
        switch (question) {
            case 1:
                if (tvanswer1.getVisibility() == View.VISIBLE) {
                    tvanswer1.setVisibility(View.GONE);
                } else {
                    tvanswer1.setVisibility(View.VISIBLE);
                }

                tvanswer2.setVisibility(View.GONE);
                tvanswer3.setVisibility(View.GONE);
                tvanswer4.setVisibility(View.GONE);
                tvanswer5.setVisibility(View.GONE);

                break;
            case 2:
                if (tvanswer2.getVisibility() == View.VISIBLE) {
                    tvanswer2.setVisibility(View.GONE);
                } else {
                    tvanswer2.setVisibility(View.VISIBLE);
                }

                tvanswer1.setVisibility(View.GONE);
                tvanswer3.setVisibility(View.GONE);
                tvanswer4.setVisibility(View.GONE);
                tvanswer5.setVisibility(View.GONE);

                break;
            case 3:
                if (tvanswer3.getVisibility() == View.VISIBLE) {
                    tvanswer3.setVisibility(View.GONE);
                } else {
                    tvanswer3.setVisibility(View.VISIBLE);
                }

                tvanswer2.setVisibility(View.GONE);
                tvanswer1.setVisibility(View.GONE);
                tvanswer4.setVisibility(View.GONE);
                tvanswer5.setVisibility(View.GONE);

                break;
            case 4:
                if (tvanswer4.getVisibility() == View.VISIBLE) {
                    tvanswer4.setVisibility(View.GONE);
                } else {
                    tvanswer4.setVisibility(View.VISIBLE);
                }

                tvanswer2.setVisibility(View.GONE);
                tvanswer3.setVisibility(View.GONE);
                tvanswer1.setVisibility(View.GONE);
                tvanswer5.setVisibility(View.GONE);

                break;
            case 5:
                if (tvanswer5.getVisibility() == View.VISIBLE) {
                    tvanswer5.setVisibility(View.GONE);
                } else {
                    tvanswer5.setVisibility(View.VISIBLE);
                }

                tvanswer2.setVisibility(View.GONE);
                tvanswer3.setVisibility(View.GONE);
                tvanswer4.setVisibility(View.GONE);
                tvanswer1.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Shows the shared bottom sheet for a named case such as location, nonkyc, rgweek, rgmonth,
     * coupon, couponconfirm or success. The amount parameter hides the field of the same name and
     * only goes to the sheet, for example the limit shown on the rgweek sheet.
     */
    private void handlingBottomSheets(String side_code, String amount) {
        if (bottomSheetDialog == null) {
            bottomSheetDialog = new BottomSheetDialog(this);
        }

        // The success sheet closes itself and the whole page after five seconds.
        if (side_code.equalsIgnoreCase("success")) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheetDialog.dismissAlert();
                    closingTheDepositPage();
                }
            }, 5000);
        } else if (side_code.equalsIgnoreCase("couponconfirm")) {
            // The typed code and the current couponDesc are passed to the sheet before it is
            // shown, and the confirmation closes itself after three seconds.
            bottomSheetDialog.settingValues(bottomSheetDialog.getTheCouponCode(), couponDesc);
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomSheetDialog.dismissAlert();
                }
            }, 3000);
        }
        // Shown after the timers are scheduled; the delays are counted from here.
        bottomSheetDialog.showDialogue(side_code, amount);
    }

    @OnClick(R.id.textView_Back)
    public void ontextView_Back() {
        closingTheDepositPage();
    }

    /**
     * Ends the SDK session before finishing; the OK button, the back arrow, the back key and the
     * success timer all close the page this way.
     */
    public void closingTheDepositPage() {
        hyperServices.terminate();
        finish();
    }

    /**
     * Sends a typed coupon code for checking against the deposit event, using the promotion.verify
     * template; the promotionverifycoupon branch of onResponse applies it or shows the sheet's
     * error.
     */
    public void validatingTheCoupon(String couponCode) {
        /**
         * validating the coupon
         */
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        PromotionVerifyDepCouponRequest promotionVerifyDepCouponRequest = new Gson().fromJson(PostDefaults.getDefaults("promotion.verify").toString(), PromotionVerifyDepCouponRequest.class);
        PromotionVerifyDepCouponParams promotionVerifyDepCouponParams = new PromotionVerifyDepCouponParams();

        promotionVerifyDepCouponParams.setApiKey(Constants.STATIC_API_KEY);
        promotionVerifyDepCouponParams.setCoupon_code(couponCode);
        promotionVerifyDepCouponParams.setSession_id(crSharedPreferences.getString("SessionID", ""));
        promotionVerifyDepCouponParams.setEvent("deposit");

        promotionVerifyDepCouponRequest.setParams(promotionVerifyDepCouponParams);

        new PromotionVerifyDepCouponRetro(this, promotionVerifyDepCouponRequest).sendRequest();
    }

    /**
     * Closes this screen and opens MyAccountActivity in a new task with a custom animation,
     * marking with the "from" extra that it came from the deposit screen.
     */
    public void redirectingToRG() {
        finish();
        Intent intent3 = new Intent(this, MyAccountActivity.class);
        intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle();
        intent3.putExtra("from", "DepositScreen");
        startActivity(intent3, bndlanimation);
    }

    /**
     * Shows the bonus info text in a modal tooltip next to the given icon, using an inflated info
     * layout with the bold app font; a touch outside closes it, a touch inside does not.
     */
    private void showLobbyFilterPopup(ImageView imageView, String textFromWhichGame, int from) {
        LayoutInflater inflater2 = LayoutInflater.from(this);
        @SuppressLint("InflateParams") View myView2 = inflater2.inflate(R.layout.add_cash_info_window, null);
        Typeface mavenMedium = AppCore.getAppFontBold(this);
        TextView textView2 = myView2.findViewById(R.id.tv_infoText);
        textView2.setTypeface(mavenMedium);
        textView2.setText(textFromWhichGame);
        SimpleTooltip tooltip = new SimpleTooltip.Builder(this)
                .anchorView(imageView)
                .gravity(Gravity.END)
                .text(textFromWhichGame)
                .dismissOnOutsideTouch(true)
                .dismissOnInsideTouch(false)
                .modal(true).animated(false)
                .contentView(myView2, R.id.tv_infoText)
                .focusable(true)
                .build();
        tooltip.show();
    }
}
