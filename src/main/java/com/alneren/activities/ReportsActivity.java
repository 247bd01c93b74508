/*
 * Shows the account reports menu and opens the report the user picks. onCreate sets the layout,
 * binds the click handlers to the list entries and the close button, opens two preference files,
 * and applies typefaces. The deposit, withdrawal and bonus entries first send an analytics event
 * built from player traits in sharedPreferences; an exception there also cancels the navigation.
 * Those three, plus the account statement and TDS entries, open ReportsHistoryActivity, which
 * differ only in the localized title passed as the "from" extra. The refer-a-friend entry opens
 * ReferAFriendActivity instead.
 */
package com.alneren.activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.core.AppCore;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;

import java.util.HashMap;

public class ReportsActivity extends AppCompatActivity {
    /**
     * Only the close handler reads this flag. While it is false, closing simply finishes this
     * screen.
     */
    private boolean isFromGameScreen = false;
    private SharedPreferences appSharedPreferences;
    /**
     * Both preference files are opened in onCreate, before any click can arrive, so the handlers
     * can use these fields without a null check.
     */
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reports_activity);

        // Binding must come after setContentView, because the @OnClick ids are looked up in the
        // layout that was just set.
        ButterKnife.bind(this);

        // The analytics handlers read userName, accountID, SessionID, state, is_depositor and
        // playerCategory from this file. Missing string keys fall back to an empty string, and the
        // boolean falls back to false.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);

        setFont();
    }

    /**
     * The header gets the header font and each menu label gets the bold font. findViewById returns
     * views only because setContentView has already run.
     */
    private void setFont() {
        Typeface typeFaceBold = AppCore.getAppFontBold(this);
        Typeface typeFaceNormal = AppCore.getAppHeaderFont(this);

        ((TextView) findViewById(R.id.tvRepotsHeader)).setTypeface(typeFaceNormal);
        ((TextView) findViewById(R.id.tvDepositHistory)).setTypeface(typeFaceBold);
        ((TextView) findViewById(R.id.tvWitthdrawalHistory)).setTypeface(typeFaceBold);
        ((TextView) findViewById(R.id.tvBonusHistory)).setTypeface(typeFaceBold);
        ((TextView) findViewById(R.id.tvAccountStatement)).setTypeface(typeFaceBold);
        ((TextView) findViewById(R.id.tvTdsReports)).setTypeface(typeFaceBold);
        ((TextView) findViewById(R.id.tvReferAFriendReport)).setTypeface(typeFaceBold);
    }

    @OnClick(R.id.ivClose)
    public void onivCloseClick() {
        // Close plays sound 3, while every list entry plays sound 2.
        SoundPoolManager.getInstance().play(this, 3);

        // When set, closing brings an existing LobbyActivity to the front with from set to
        // gotoGame, instead of finishing and returning to whatever started this screen.
        if (isFromGameScreen) {
            Intent intent = new Intent(ReportsActivity.this, LobbyActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("from", "gotoGame");
            startActivity(intent);
        } else {
            finish();
        }
    }

    @OnClick(R.id.llDepositHistory)
    public void onllDepositHistoryClick() {
        SoundPoolManager.getInstance().play(this, 2);
        // One try covers both tracking and navigation, so a failure at any step skips opening the
        // report and only prints the stack trace.
        try {
            HashMap<AnalyticsUtil.TRAITS,Object> map=new HashMap<>();
            map.put(AnalyticsUtil.TRAITS.USER_NAME,sharedPreferences.getString("userName", ""));
            // accountID is stored as a string. parseInt throws NumberFormatException on the
            // default empty string or on any non-numeric value, such as "abc". The catch below
            // then runs, so no event is sent and the history screen does not open.
            map.put(AnalyticsUtil.TRAITS.ACCOUNT_ID,Integer.parseInt(sharedPreferences.getString("accountID", "")));
            map.put(AnalyticsUtil.TRAITS.SESSION_ID,sharedPreferences.getString("SessionID",""));
            map.put(AnalyticsUtil.TRAITS.PLATFORM_TYPE,"Android");
            map.put(AnalyticsUtil.TRAITS.STATE,sharedPreferences.getString("state",""));
            // is_depositor is stored as a boolean, unlike the other traits read here, and defaults
            // to false when absent.
            map.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR,sharedPreferences.getBoolean("is_depositor",false));
            // Lifetime and the four deposit and payout figures come from Utils helpers, not
            // directly from the preference fields.
            map.put(AnalyticsUtil.TRAITS.LIFETIME,Utils.getLifetimeDays(this));
            map.put(AnalyticsUtil.TRAITS.NUMBER_OF_DEPOSITS,Utils.getPlayerProfileValue(this,"totalDeposits"));
            map.put(AnalyticsUtil.TRAITS.TOTAL_DEPOSITS_CASH_INR,Utils.getPlayerProfileValue(this,"totalDepositsCashInr"));
            map.put(AnalyticsUtil.TRAITS.NUMBER_OF_PAYOUTS,Utils.getPlayerProfileValue(this,"totalPayouts"));
            map.put(AnalyticsUtil.TRAITS.TOTAL_PAYOUTS_CASH_INR,Utils.getPlayerProfileValue(this,"totalPayoutsCashInr"));
            map.put(AnalyticsUtil.TRAITS.PLAYER_CATEGORY,sharedPreferences.getString("playerCategory",""));
            // Tracking runs before startActivity, so the event is already sent even if the launch
            // that follows fails.
            AnalyticsUtil.track(this,AnalyticsUtil.EVENTS.REPORTS_DEPOSIT_HISTORY,map);
            Intent intent = new Intent(this, ReportsHistoryActivity.class);
            // The enter and exit animations go in as an options bundle built with the application
            // context and passed to startActivity.
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(RummyApplication.getAppContext(), R.anim.animation1,
                            R.anim.animation2).toBundle();
            // The four history entries share one target activity; the only difference between them
            // is this from value, a localized string resource.
            intent.putExtra("from", getString(R.string.deposit_history));
            startActivity(intent, bndlanimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.llWitthdrawalHistory)
    public void onllWitthdrawalHistoryClick() {
        SoundPoolManager.getInstance().play(this, 2);

        try {
            // Builds the same trait map as the deposit entry; only the event constant and the from
            // value differ.
            HashMap<AnalyticsUtil.TRAITS,Object> map=new HashMap<>();
            map.put(AnalyticsUtil.TRAITS.USER_NAME,sharedPreferences.getString("userName", ""));
            map.put(AnalyticsUtil.TRAITS.ACCOUNT_ID,Integer.parseInt(sharedPreferences.getString("accountID", "")));
            map.put(AnalyticsUtil.TRAITS.SESSION_ID,sharedPreferences.getString("SessionID",""));
            map.put(AnalyticsUtil.TRAITS.PLATFORM_TYPE,"Android");
            map.put(AnalyticsUtil.TRAITS.STATE,sharedPreferences.getString("state",""));
            map.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR,sharedPreferences.getBoolean("is_depositor",false));
            map.put(AnalyticsUtil.TRAITS.LIFETIME,Utils.getLifetimeDays(this));
            map.put(AnalyticsUtil.TRAITS.NUMBER_OF_DEPOSITS,Utils.getPlayerProfileValue(this,"totalDeposits"));
            map.put(AnalyticsUtil.TRAITS.TOTAL_DEPOSITS_CASH_INR,Utils.getPlayerProfileValue(this,"totalDepositsCashInr"));
            map.put(AnalyticsUtil.TRAITS.NUMBER_OF_PAYOUTS,Utils.getPlayerProfileValue(this,"totalPayouts"));
            map.put(AnalyticsUtil.TRAITS.TOTAL_PAYOUTS_CASH_INR,Utils.getPlayerProfileValue(this,"totalPayoutsCashInr"));
            map.put(AnalyticsUtil.TRAITS.PLAYER_CATEGORY,sharedPreferences.getString("playerCategory",""));
            AnalyticsUtil.track(this,AnalyticsUtil.EVENTS.REPORTS_WITHDRAWAL_HISTORY,map);

            Intent intent = new Intent(this, ReportsHistoryActivity.class);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(RummyApplication.getAppContext(), R.anim.animation1,
                            R.anim.animation2).toBundle();
            intent.putExtra("from", getString(R.string.withdrawal_history));
            startActivity(intent, bndlanimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llBonusHistory)
    public void onllBonusHistoryClick() {
        SoundPoolManager.getInstance().play(this, 2);
        try {
            // Same trait map again, tracked under REPORTS_BONUS_HISTORY before the bonus history
            // screen opens.
            HashMap<AnalyticsUtil.TRAITS,Object> map=new HashMap<>();
            map.put(AnalyticsUtil.TRAITS.USER_NAME,sharedPreferences.getString("userName", ""));
            map.put(AnalyticsUtil.TRAITS.ACCOUNT_ID,Integer.parseInt(sharedPreferences.getString("accountID", "")));
            map.put(AnalyticsUtil.TRAITS.SESSION_ID,sharedPreferences.getString("SessionID",""));
            map.put(AnalyticsUtil.TRAITS.PLATFORM_TYPE,"Android");
            map.put(AnalyticsUtil.TRAITS.STATE,sharedPreferences.getString("state",""));
            map.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR,sharedPreferences.getBoolean("is_depositor",false));
            map.put(AnalyticsUtil.TRAITS.LIFETIME,Utils.getLifetimeDays(this));
            map.put(AnalyticsUtil.TRAITS.NUMBER_OF_DEPOSITS,Utils.getPlayerProfileValue(this,"totalDeposits"));
            map.put(AnalyticsUtil.TRAITS.TOTAL_DEPOSITS_CASH_INR,Utils.getPlayerProfileValue(this,"totalDepositsCashInr"));
            map.put(AnalyticsUtil.TRAITS.NUMBER_OF_PAYOUTS,Utils.getPlayerProfileValue(this,"totalPayouts"));
            map.put(AnalyticsUtil.TRAITS.TOTAL_PAYOUTS_CASH_INR,Utils.getPlayerProfileValue(this,"totalPayoutsCashInr"));
            map.put(AnalyticsUtil.TRAITS.PLAYER_CATEGORY,sharedPreferences.getString("playerCategory",""));
            AnalyticsUtil.track(this,AnalyticsUtil.EVENTS.REPORTS_BONUS_HISTORY,map);
            Intent intent = new Intent(this, ReportsHistoryActivity.class);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(RummyApplication.getAppContext(), R.anim.animation1,
                            R.anim.animation2).toBundle();
            intent.putExtra("from", getString(R.string.bonus_history));
            startActivity(intent, bndlanimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llAccountStatement)
    public void onllAccountStatementClick() {
        SoundPoolManager.getInstance().play(this, 2);
        try {
            // The account statement and TDS entries skip analytics, so the accountID parse cannot
            // block them; only the launch itself is inside the try.
            Intent intent = new Intent(this, ReportsHistoryActivity.class);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(RummyApplication.getAppContext(), R.anim.animation1,
                            R.anim.animation2).toBundle();
            intent.putExtra("from", getString(R.string.account_history));
            startActivity(intent, bndlanimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llTdsReports)
    public void onllTdsReportsClick() {
        SoundPoolManager.getInstance().play(this, 2);
        try {
            Intent intent = new Intent(this, ReportsHistoryActivity.class);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(RummyApplication.getAppContext(), R.anim.animation1,
                            R.anim.animation2).toBundle();
            intent.putExtra("from", getString(R.string.tds_history));
            startActivity(intent, bndlanimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.llReferAFriendReport)
    public void onllReferAFriendReportClick() {
        SoundPoolManager.getInstance().play(this, 2);
        try {
            // Opens ReferAFriendActivity rather than the history screen, still passing the
            // localized title as the from extra.
            Intent intent = new Intent(this, ReferAFriendActivity.class);
            Bundle bndlanimation =
                    ActivityOptions.makeCustomAnimation(RummyApplication.getAppContext(), R.anim.animation1,
                            R.anim.animation2).toBundle();
            intent.putExtra("from", getString(R.string.refer_a_friend));
            startActivity(intent, bndlanimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
