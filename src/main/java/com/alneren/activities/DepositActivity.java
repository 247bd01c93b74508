/*
 * Opens the deposit flow: it shows a hidden layout, starts a background payment-gateway lookup and
 * records an add-cash analytics event built from stored preferences and the player profile. When
 * the lookup calls back with its JSON result, the activity opens either a web deposit screen or an
 * SDK deposit screen and finishes itself. A result that cannot be parsed, or has no deposit_type,
 * takes the SDK route.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alneren.R;
import com.alneren.asynctasks.PaymentGatewaySelectionTask;
import com.alneren.model.ServerLogger;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class DepositActivity extends AppCompatActivity implements PaymentGatewaySelectionTask.OnPaymentGatewaySelection {

    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view is set before super.onCreate and before ButterKnife.bind, so the views
        // exist when they are looked up.
        setContentView(R.layout.deposit_layout);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        RelativeLayout layout = findViewById(R.id.mainLayout);
        Utils.setupUI(this, layout);
        // The layout stays hidden while the lookup runs; the callback finishes the activity
        // without making it visible.
        layout.setVisibility(View.GONE);
        PaymentGatewaySelectionTask task = new PaymentGatewaySelectionTask();
        // executeOnExecutor runs the task on the parallel thread pool instead of the default
        // serial queue, so other queued AsyncTasks do not delay it.
        if (Build.VERSION.SDK_INT >= 11)
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        else
            task.execute(this);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        HashMap<AnalyticsUtil.TRAITS, Object> traitsHashMap = new HashMap<>();
        traitsHashMap.put(AnalyticsUtil.TRAITS.USER_NAME, sharedPreferences.getString("userName", ""));
        traitsHashMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID,
                Integer.parseInt(sharedPreferences.getString("accountID", "00")));
        traitsHashMap.put(AnalyticsUtil.TRAITS.NUMBER_OF_DEPOSITS,
                Integer.parseInt(Utils.getPlayerProfileValue(this, "totalDeposits")));
        traitsHashMap.put(AnalyticsUtil.TRAITS.LAST_DEPOSIT_TIME,
                Utils.getPlayerProfileValue(this, "lastDepositTime"));
        traitsHashMap.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, sharedPreferences
                .getBoolean("is_depositor", false));
        // This is the inverse of IS_DEPOSITOR, so with no stored flag the user counts as a
        // first-time depositor (false gives true).
        traitsHashMap.put(AnalyticsUtil.TRAITS.IS_FIRST_TIME_DEPOSIT, !sharedPreferences
                .getBoolean("is_depositor", false));
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.ADD_CASH, traitsHashMap);
    }

    @Override
    public void onPaymentGatewaySelection(String result) {
        Loggers.error("PAYMENT_GATEWAY", "DepositActivity - onPaymentGatewaySelection() response = " + result);
        ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "DepositActivity - onPaymentGatewaySelection() response = " + result);
        try {
            JSONObject jsonObject = new JSONObject( result );
            // getString throws JSONException when deposit_type is missing, which sends control to
            // the SDK fallback in the catch block.
            String depType = jsonObject.getString("deposit_type");
            // The match ignores case, so "WEB" or "Web" also pick the web route; any other value
            // goes to the SDK screen.
            if ( depType.equalsIgnoreCase("web")) {
                ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "Redirecting to Web.");
                try {
                    Intent intent;
                    intent = new Intent(DepositActivity.this, DepositWebActivity.class);
                    // The custom enter and exit animations are passed as an options bundle.
                    startActivity(intent, ActivityOptions.makeCustomAnimation (this, R.anim.animation1, R.anim.animation2).toBundle ());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // finish runs even if starting the web activity threw, since the exception is
                // caught above.
                finish();
            } else {
                ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "Redirecting to jus pay sdk.");
                Intent intent = new Intent(this, AddCashDepositActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JSONException e) {
            // A malformed response is treated the same as a non-web deposit type: it opens the SDK
            // deposit screen.
            e.printStackTrace();
            ServerLogger.getInstance().queueMsg(this, "PAYMENT_GATEWAY", "Redirecting to jus pay sdk.");
            Intent intent = new Intent(this, AddCashDepositActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
