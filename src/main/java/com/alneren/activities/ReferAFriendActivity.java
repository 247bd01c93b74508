/*
 * Runs a refer-a-friend screen with three panels: a home panel with an auto-advancing testimonial
 * pager, a referral-earnings calculator, and a table of referral statistics. Only one panel is
 * visible at a time; tab taps switch panels and back steps return to home. onCreate builds one
 * share message from stored text and the referral code, and every share button, the no-referrals
 * alert and the copy-to-clipboard tap reuse it. Tapping the referrals tab shows a progress dialog
 * and sends a report request, and onResponse turns the reply into a sortable list. The tab alphas
 * (0.5 active, 1.0 idle) are kept in step with the visible panel.
 */
package com.alneren.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tobishiba.snappingseekbar.library.views.SnappingSeekBar;
import com.alneren.R;
import com.alneren.adapters.ReferalStatisticsAdapter;
import com.alneren.api.referalstatistics.ReferalParams;
import com.alneren.api.referalstatistics.ReferalRequest;
import com.alneren.api.referalstatistics.ReferalRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.ReferAFriendTermAndCondDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.ReferalStaticsModel;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.AnalyticsUtil.EVENTS;
import com.alneren.utility.AnalyticsUtil.TRAITS;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The views below are injected by ButterKnife.bind in onCreate, so none of them may be used before
 * that call.
 */
public class ReferAFriendActivity extends AppCompatActivity implements RetrofietListener {
    /**
     * rlHomeLayout, rlCalculateLayout and rlReferalLayout are the three panels. Every method that
     * shows one hides the other two, and handlingBackFunctionality relies on at most one being
     * VISIBLE.
     */
    @BindView(R.id.rlHomeLayout)
    RelativeLayout rlHomeLayout;

    /**
     * Acts as the referrals tab. Its alpha is set to 0.5 while the referral panel is shown and
     * back to 1.0 otherwise, including when the report comes back empty.
     */
    @BindView(R.id.ivYourReferrals)
    RelativeLayout ivYourReferrals;

    @BindView(R.id.rlCalculateLayout)
    RelativeLayout rlCalculateLayout;

    @BindView(R.id.ivCalculate)
    RelativeLayout ivCalculate;

    @BindView(R.id.rlReferalLayout)
    RelativeLayout rlReferalLayout;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.llSliderDotsPanel)
    LinearLayout llSliderDotsPanel;

    @BindView(R.id.ivShareNow)
    RelativeLayout ivShareNow;

    @BindView(R.id.ivReferNow)
    RelativeLayout ivReferNow;

    @BindView(R.id.ivReferNowYR)
    RelativeLayout ivReferNowYR;

    /**
     * Items come from R.array.referral_count_values. Each entry must parse with Integer.parseInt,
     * because both selection listeners multiply the two selected values.
     */
    @BindView(R.id.referral_count_snapping_seekbar)
    SnappingSeekBar referralCountSnappingSeekbar;

    @BindView(R.id.tvReferralCount)
    TextView tvReferralCount;

    @BindView(R.id.average_deposit_snapping_seekbar)
    SnappingSeekBar averageDepositSnappingSeekbar;

    @BindView(R.id.tvDepositValue)
    TextView tvDepositValue;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvBonus)
    TextView tvBonus;

    @BindView(R.id.tv_calculatetext)
    TextView tv_calculatetext;

    @BindView(R.id.tv_refernow)
    TextView tv_refernow;

    @BindView(R.id.tv_refernowyrtext)
    TextView tv_refernowyrtext;

    @BindView(R.id.tv_sharenowtext)
    TextView tv_sharenowtext;

    @BindView(R.id.tv_your_reftext)
    TextView tv_your_reftext;


    @BindView(R.id.tvTotalEarningsValue)
    TextView tvTotalEarningsValue;

    @BindView(R.id.tvTotalBonusValue)
    TextView tvTotalBonusValue;

    @BindView(R.id.ivCCE)
    ImageView ivCCE;

    @BindView(R.id.ivName)
    ImageView ivName;

    @BindView(R.id.rvReferalStatistics)
    RecyclerView rvReferalStatistics;

    @BindView(R.id.tvReferInvitecode)
    TextView tvReferInvitecode;

    @BindView(R.id.tvReferDescription)
    TextView tvReferDescription;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * Fires every three seconds to advance the testimonial pager. onStop cancels it.
     */
    private Timer swipeTimer;
    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    private SharedPreferences sharedPreferences, appSharedPreferences;
    private int[] testimonialsImg;
    private String[] testimonials;
    private String[] testimonialsAddress;
    private ImageView[] ivDots;
    private int dotsCount;
    /**
     * Static, so the next pager index survives across instances of this activity within the same
     * process. The update runnable post-increments it and wraps it back to 0 when it reaches
     * dotsCount.
     */
    private static int currentPage;
    private String refer_a_friend_shared_message;
    private String[] referralCountArray;
    private String[] averageDepositArray;
    /**
     * Sort state per column: "" (unsorted), "down" (descending) or "up" (ascending). The "down"
     * start value matches the name-descending order that onResponse applies.
     */
    private String nameSorting = "down";
    private String cashSorting = "";
    /**
     * Lower-case app labels that generateCustomChooserIntent keeps. Each app label is lower-cased
     * before it is compared with this list.
     */
    private String[] nameOfAppsToShareWith = {"facebook", "twitter", "gmail", "whatsapp", "hangouts", "messenger", "messages", "news feed", "email", "your groups"};
    /**
     * Rows of the statistics table. The adapter created in onResponse shares this list, so the
     * sort handlers reorder it in place and only call notifyDataSetChanged.
     */
    private List<ReferalStaticsModel> referalStatisticsList;
    private ReferalStatisticsAdapter referalStatisticsAdapter;


    /**
     * Binds views, loads the two preference files and formats the description and share message.
     * It then shows the home panel, starts the pager and configures both calculator seek bars.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refer_a_friend_layout);
        ButterKnife.bind(this);
        Typeface typeFaceHeaders = AppCore.getAppHeaderFont(this);
        Typeface typeFaceRegular = AppCore.getAppFontBold(this);

        messageAlertDialog = new MessageAlertDialog(this);
        messageProgressDialog = new MessageProgressDialog(this);

        // "Classic_Rummy_Pref" holds the user's data (referral code, user name, session ID).
        // "App_Rummy_Pref" holds server-supplied texts; mode 0 is the same value as MODE_PRIVATE.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appSharedPreferences = getSharedPreferences("App_Rummy_Pref", 0);
        tvTitle.setTypeface(typeFaceHeaders);
        tvTitle.setText("Refer a Friend");

        tvReferDescription.setTypeface(typeFaceRegular);
        String string = appSharedPreferences.getString("refer_a_friend_description", "");

        // Emphasises the promotional phrase only when it appears verbatim. For example, with
        // "Upto" at index 10 and "Bonus" at 30, end = 35, so the bold and 1.4x span covers "Upto"
        // through the final "s" of "Bonus".
        if (string.contains("Upto ₹1500 + 20% Bonus")) {

            SpannableString spannableString = new SpannableString(string);
            int start = string.indexOf("Upto");
            int end = string.indexOf("Bonus", start) + 5;

            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
            spannableString.setSpan(new RelativeSizeSpan(1.4f), start, end, 0);

            tvReferDescription.setText(spannableString);
        } else {
            tvReferDescription.setText(string);
        }

        tvReferInvitecode.setTypeface(typeFaceHeaders);
        tvReferInvitecode.setText(sharedPreferences.getString("referral_code", ""));

        // String.replace swaps every occurrence. Each "referral code" gets the user's code
        // appended, and each "link" becomes a registration address carrying the code and the user
        // name. The code substitution runs first.
        refer_a_friend_shared_message = appSharedPreferences.getString("refer_a_friend_shared_message", "");
        if (refer_a_friend_shared_message.contains("referral code")){
            refer_a_friend_shared_message = refer_a_friend_shared_message.replace("referral code", "referral code " + sharedPreferences.getString("referral_code", ""));
        }
        if (refer_a_friend_shared_message.contains("link")) {
            refer_a_friend_shared_message = refer_a_friend_shared_message.replace("link", "https://www.game-portal.example/buddy-register?code=" + sharedPreferences.getString("referral_code", "") + "&name=" + sharedPreferences.getString("userName", ""));
        }

        // Starts on the home panel, matching the title set above and the first branch of
        // handlingBackFunctionality.
        rlHomeLayout.setVisibility(View.VISIBLE);
        rlCalculateLayout.setVisibility(View.GONE);
        rlReferalLayout.setVisibility(View.GONE);

        settingFont();
        initViewPager();

        referalStatisticsList = new ArrayList<>();

        // setItemsAmount must equal the number of items passed to setItems, so both come from the
        // same array length.
        referralCountArray = getResources().getStringArray(R.array.referral_count_values);
        referralCountSnappingSeekbar.setItemsAmount(referralCountArray.length);
        referralCountSnappingSeekbar.setItems(referralCountArray);
        referralCountSnappingSeekbar.setOnItemSelectionListener(referralCountItemSelectionListener);
        referralCountSnappingSeekbar.setProgressToIndex(0);
        // The two initIndicators calls differ only in which boolean flag is set. The flags are
        // library options passed through unchanged.
        referralCountSnappingSeekbar.initIndicators("", "", "", true, false, false, false);

        // Both seek bars must be fully configured before either listener runs, because each
        // listener reads the other bar's selected index.
        averageDepositArray = getResources().getStringArray(R.array.average_deposit_values);
        averageDepositSnappingSeekbar.setItemsAmount(averageDepositArray.length);
        averageDepositSnappingSeekbar.setItems(averageDepositArray);
        averageDepositSnappingSeekbar.setOnItemSelectionListener(averageDepositItemSelectionListener);
        averageDepositSnappingSeekbar.setProgressToIndex(0);
        averageDepositSnappingSeekbar.initIndicators("", "", "", false, true, false, false);
        // Calling the listeners directly fills tvReferralCount, tvDepositValue and tvAmount with
        // the first entries before the user touches anything.
        referralCountItemSelectionListener.onItemSelected(0, referralCountArray[0]);
        averageDepositItemSelectionListener.onItemSelected(0, averageDepositArray[0]);
    }

    /**
     * Applies three typefaces: the header font to totals and headings, the bold font to labels and
     * table headers, and the button font to button captions. findViewById is used for views with
     * no bound field.
     */
    private void settingFont() {
        Typeface typeFaceHeader = AppCore.getAppHeaderFont(this);
        Typeface typeFaceRegular = AppCore.getAppFontBold(this);
        Typeface typeFaceButton = AppCore.getButtonFont(this);

        ((TextView) findViewById(R.id.tvOn1stDeposit)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvOn1stDepositFriendDeposits)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvOn1stDepositYouGet)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs500)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs250)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs1500)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs750)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs3000)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs1500Only)).setTypeface(typeFaceRegular);

        ((TextView) findViewById(R.id.tvOnNextDeposits)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvOnNextDepositsFriendDeposits)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvOnNextDepositsYouGet)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs500Only)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs100)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs10000)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs2000)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs20000)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvRs4000)).setTypeface(typeFaceRegular);

        ((TextView) findViewById(R.id.tvName)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvFirstDeposit)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvCashChips)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvNextDeposits)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvBonusEarned)).setTypeface(typeFaceRegular);

        ((TextView) findViewById(R.id.tvTotalEarnings)).setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvTotalEarningsValue)).setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvTotalBonus)).setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvTotalBonusValue)).setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvTotalReferrals)).setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvAverageDeposit)).setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvYouEarn)).setTypeface(typeFaceHeader);

        ((TextView) findViewById(R.id.tvCashHeader)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvOnFD)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvBonusHeader)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvOnND)).setTypeface(typeFaceRegular);
        ((TextView) findViewById(R.id.tvFriends)).setTypeface(typeFaceRegular);

        tvReferralCount.setTypeface(typeFaceHeader);
        ((TextView) findViewById(R.id.tvDeposit)).setTypeface(typeFaceRegular);
        tvDepositValue.setTypeface(typeFaceHeader);
        tvAmount.setTypeface(typeFaceHeader);
        tvBonus.setTypeface(typeFaceHeader);

        tv_calculatetext.setTypeface(typeFaceButton);
        tv_refernow.setTypeface(typeFaceButton);
        tv_refernowyrtext.setTypeface(typeFaceButton);
        tv_sharenowtext.setTypeface(typeFaceButton);
        tv_your_reftext.setTypeface(typeFaceButton);
    }

    /**
     * Stops the pager timer. purge drops cancelled tasks from its queue and cancel ends its
     * thread, so no further page changes are posted once the activity is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (swipeTimer != null) {
            swipeTimer.purge();
            swipeTimer.cancel();
        }
    }

    /**
     * Fills the three parallel testimonial arrays, attaches the adapter, builds one indicator dot
     * per page and schedules auto-advance. The arrays must have equal lengths because the adapter
     * indexes all three by position.
     */
    private void initViewPager() {
        testimonialsImg = new int[]{R.drawable.mallela_yesubabu};
        testimonials = new String[]{"I won ₹44,898 by inviting friends to play Classic Rummy"};
        testimonialsAddress = new String[]{"- Arjun Verma"};

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(0);
        dotsCount = pagerAdapter.getCount();
        ivDots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            ivDots[i] = new ImageView(this);
            Drawable drawable = ContextCompat.getDrawable(this, R.drawable.refer_slide_dot_deselected);
            ivDots[i].setImageDrawable(drawable);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels, giving 8 px on each side of every dot.
            params.setMargins(8, 0, 8, 0);
            llSliderDotsPanel.addView(ivDots[i], params);
        }
        // Marks the first dot as selected to match setCurrentItem(0). This needs dotsCount of at
        // least 1, otherwise ivDots[0] is out of bounds.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.refer_slide_dot_selected);
        ivDots[0].setImageDrawable(drawable);

        // A single page needs no indicator, so the panel is hidden.
        if (dotsCount == 1) {
            llSliderDotsPanel.setVisibility(View.GONE);
        }

        // The Handler is created on the main thread during onCreate. The Timer thread only posts
        // to it, so setCurrentItem always runs on the UI thread.
        final Handler handler = new Handler();
        final Runnable update = new Runnable() {
            @Override
            public void run() {
                // With 3 pages the sequence is 0, 1, 2, 0, 1, and so on. With 1 page, currentPage
                // alternates between 1 and 0, so the pager stays on page 0.
                if (currentPage == dotsCount) {
                    currentPage = 0;
                }
                viewPager.setCurrentItem(currentPage++, true);
            }
        };

        swipeTimer = new Timer();
        // First tick after 3000 ms, then every 3000 ms, until onStop cancels the timer.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(update);
            }
        }, 3000, 3000);
    }

    /**
     * Logs the terms tap with user traits, then opens the terms dialog.
     */
    @OnClick(R.id.ivT_and_C)
    public void onivT_and_C_Click() {
        sendingRAFMoeEvent(EVENTS.RAF_TANDC_CTA);
        new ReferAFriendTermAndCondDialog(this).showAlertMessage();
    }

    @OnClick(R.id.ivBack)
    public void onivBackClick() {
        handlingBackFunctionality();
    }

    /**
     * Copies the whole share message, not just the invite code shown in the view, so the pasted
     * text already contains the code and any substituted address.
     */
    @OnClick(R.id.tvReferInvitecode)
    public void ontvReferInvitecodeClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Title", refer_a_friend_shared_message);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();

    }

    /**
     * The three refer/share buttons behave the same way: lock the buttons for five seconds, log
     * RAF_REFERNOW with user traits, then open the share chooser.
     */
    @OnClick(R.id.ivShareNow)
    public void onivShareNowClick() {
        buttonDisableEnable();
        sendingRAFMoeEvent(EVENTS.RAF_REFERNOW);
        shareReferalCode();
    }

    @OnClick(R.id.ivReferNow)
    public void onivReferNowCalculatorClick() {
        buttonDisableEnable();
        sendingRAFMoeEvent(EVENTS.RAF_REFERNOW);
        shareReferalCode();
    }

    @OnClick(R.id.ivReferNowYR)
    public void onivReferNowYRClick() {
        buttonDisableEnable();
        sendingRAFMoeEvent(EVENTS.RAF_REFERNOW);
        shareReferalCode();
    }

    /**
     * Clicking the cash column clears the name sort to "" and its arrow to up, so the next name
     * click starts descending. From "" or "up" the list sorts descending with a down arrow; from
     * "down" it sorts ascending. This needs referalStatisticsAdapter, which only onResponse
     * creates.
     */
    @OnClick(R.id.ivCCE)
    public void onivCCEClick() {
        nameSorting = "";
        ivName.setImageResource(R.drawable.raf_arrow_up);
        if (cashSorting.equalsIgnoreCase("")) {
            cashSorting = "down";
            ivCCE.setImageResource(R.drawable.raf_arrow_down);
            Collections.sort(referalStatisticsList, ReferalStaticsModel.cashSortDescending);
            referalStatisticsAdapter.notifyDataSetChanged();
        } else if (cashSorting.equalsIgnoreCase("up")) {
            cashSorting = "down";
            ivCCE.setImageResource(R.drawable.raf_arrow_down);
            Collections.sort(referalStatisticsList, ReferalStaticsModel.cashSortDescending);
            referalStatisticsAdapter.notifyDataSetChanged();
        } else if (cashSorting.equalsIgnoreCase("down")) {
            cashSorting = "up";
            ivCCE.setImageResource(R.drawable.raf_arrow_up);
            Collections.sort(referalStatisticsList, ReferalStaticsModel.cashSortAscending);
            referalStatisticsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Mirror of onivCCEClick for the name column. It clears the cash state, then cycles the name
     * sort from "" or "up" to "down" (descending), or from "down" to "up" (ascending).
     */
    @OnClick(R.id.ivName)
    public void onivNameClick() {
        cashSorting = "";
        ivCCE.setImageResource(R.drawable.raf_arrow_up);
        if (nameSorting.equalsIgnoreCase("")) {
            nameSorting = "down";
            ivName.setImageResource(R.drawable.raf_arrow_down);
            Collections.sort(referalStatisticsList, ReferalStaticsModel.nameSortDescending);
            referalStatisticsAdapter.notifyDataSetChanged();
        } else if (nameSorting.equalsIgnoreCase("up")) {
            nameSorting = "down";
            ivName.setImageResource(R.drawable.raf_arrow_down);
            Collections.sort(referalStatisticsList, ReferalStaticsModel.nameSortDescending);
            referalStatisticsAdapter.notifyDataSetChanged();
        } else if (nameSorting.equalsIgnoreCase("down")) {
            nameSorting = "up";
            ivName.setImageResource(R.drawable.raf_arrow_up);
            Collections.sort(referalStatisticsList, ReferalStaticsModel.nameSortAscending);
            referalStatisticsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Makes all three share buttons unclickable for 5000 ms so repeated taps cannot open several
     * choosers. The Handler runs the re-enable on the thread that called this method.
     */
    private void buttonDisableEnable() {
        ivReferNow.setClickable(false);
        ivReferNowYR.setClickable(false);
        ivShareNow.setClickable(false);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ivReferNowYR.setClickable(true);
                ivShareNow.setClickable(true);
                ivReferNow.setClickable(true);
            }
        }, 5000);
    }

    /**
     * Records the "referafriend" flag in app preferences and tracks REFER_NOW_EVENT without user
     * traits. It then always shows the system chooser for a plain-text send with the stored
     * message.
     */
    private void shareReferalCode() {
        appSharedPreferences.edit().putBoolean("referafriend", true).apply();
        AnalyticsUtil.track(ReferAFriendActivity.this, EVENTS.REFER_NOW_EVENT);
        Intent referralIntent = new Intent(Intent.ACTION_SEND);
        referralIntent.setType("text/plain");
        String subject = "Refer and Win..!";
        String body = refer_a_friend_shared_message;
        referralIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        referralIntent.putExtra(Intent.EXTRA_TEXT, body);
        startActivity(Intent.createChooser(referralIntent, "Refer and Win..!"));
    }

    /**
     * Queries every activity that accepts a plain-text ACTION_SEND and builds one package-pinned
     * intent per result, passed as EXTRA_INITIAL_INTENTS. packageFilter and shareText only go onto
     * the query intent; the chooser's own text is refer_a_friend_shared_message. If nothing
     * resolves, nothing is started.
     */
    public void doSocialShare(String packageFilter, String shareText) {
        List<Intent> prioritizedIntents = new ArrayList<Intent>();
        Intent whatsappIntent = new Intent(Intent.ACTION_SEND);
        whatsappIntent.setType("text/plain");
        whatsappIntent.putExtra(Intent.EXTRA_TITLE, packageFilter);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, shareText);

        PackageManager packManager = this.getPackageManager();
        List<ResolveInfo> resolvedInfoList = packManager.queryIntentActivities(whatsappIntent, 0);

        if (!resolvedInfoList.isEmpty()) {
            for (ResolveInfo resolveInfo : resolvedInfoList) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The package name is lower-cased before it is pinned, so the intent targets that
                // lower-cased package name.
                intent.setPackage(resolveInfo.activityInfo.packageName.toLowerCase());
                prioritizedIntents.add(intent);
            }

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            String subject = "Refer and Win..!";
            String body = refer_a_friend_shared_message;
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            intent.putExtra(Intent.EXTRA_TEXT, body);
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, prioritizedIntents.toArray(new Parcelable[]{}));
            startActivity(Intent.createChooser(intent, "Share Via!"));
        }
    }

    /**
     * Builds a chooser limited to apps whose lower-cased label is in nameOfAppsToShareWith,
     * ordered by label. It falls back to a plain chooser over sendIntent when no activity resolves
     * or none of the labels match.
     */
    private Intent generateCustomChooserIntent(Intent sendIntent, String[] prioritizeApps) {

        List<Intent> shareApps = new ArrayList<>();
        List<HashMap<String, String>> appList = new ArrayList<>();
        List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(sendIntent, 0);

        if (resolveInfos.isEmpty()) {
            return Intent.createChooser(sendIntent, "Share Via!");
        }

        for (ResolveInfo info : resolveInfos) {
            HashMap<String, String> map = new HashMap<>();
            map.put("packageName", info.activityInfo.packageName);
            map.put("className", info.activityInfo.name);
            // loadLabel returns the user-visible app name, which is what the allow-list is
            // compared against.
            String simpleName = String.valueOf(info.activityInfo.loadLabel(getPackageManager()));
            map.put("simpleName", simpleName);
            Loggers.verbose("appName:" + simpleName);

            // Keep only the apps listed in nameOfAppsToShareWith
            List<String> appsToShareWith = Arrays.asList(nameOfAppsToShareWith);
            // App labels may differ in case, so compare in lower case
            if (appsToShareWith.contains(simpleName.toLowerCase())) {
                appList.add(map);
            }
        }

        if (appList.isEmpty()) {
            return Intent.createChooser(sendIntent, "Share Via!");
        } else {
            // sorting the apps alphabetically
            Collections.sort(appList, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> o1, HashMap<String, String> o2) {
                    return o1.get("simpleName").compareTo(o2.get("simpleName"));
                }
            });

            // creating the extra return
            for (HashMap<String, String> map : appList) {
                // Each clone keeps sendIntent's action, type and extras, and is then pinned to one
                // specific activity by package and class name.
                Intent shareIntent = (Intent) sendIntent.clone();
                shareIntent.setPackage(map.get("packageName"));
                shareIntent.setClassName(map.get("packageName"), map.get("className"));
                shareApps.add(shareIntent);
            }

            String header = "S".toUpperCase() + "hare via";
            // The chooser's target is an empty Intent, so the offered entries come only from the
            // EXTRA_INITIAL_INTENTS list.
            Intent chooserIntent = Intent.createChooser(new Intent(), header);
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS, shareApps.toArray(new Parcelable[]{})
            );
            return chooserIntent;
        }
    }

    /**
     * Inflates one testimonial page per position from the three parallel arrays. The inflated view
     * itself is the page key, which is why isViewFromObject compares by identity.
     */
    class ViewPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private Typeface typeFaceH, typeFaceB;

        public ViewPagerAdapter() {
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            typeFaceB = AppCore.getAppFontBold(ReferAFriendActivity.this);
            typeFaceH = AppCore.getAppHeaderFont(ReferAFriendActivity.this);

        }

        @Override
        public int getCount() {
            return testimonialsImg.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with no parent and then added to the container explicitly. destroyItem
            // removes the same view object.
            View view = layoutInflater.inflate(R.layout.refer_a_friend_testimonial_layout, null);

            CircleImageView testimonialImg = view.findViewById(R.id.civTestimonialImg);
            testimonialImg.setImageResource(testimonialsImg[position]);

            TextView tvTestimonial = view.findViewById(R.id.tvTestimonial);
            tvTestimonial.setTypeface(typeFaceH);
            tvTestimonial.setText(testimonials[position]);

            TextView tvTestimonialAddress = view.findViewById(R.id.tvTestimonialAddress);
            tvTestimonialAddress.setTypeface(typeFaceB);
            tvTestimonialAddress.setText(testimonialsAddress[position]);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            (container).removeView((View) object);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Resets every dot to deselected, then marks the one at position. position must be below
        // dotsCount, which holds while the adapter count and dotsCount both come from
        // testimonialsImg.length.
        @Override
        public void onPageSelected(int position) {
            for (int i = 0; i < dotsCount; i++) {
                Drawable drawable = ContextCompat.getDrawable(ReferAFriendActivity.this, R.drawable.refer_slide_dot_deselected);
                ivDots[i].setImageDrawable(drawable);
            }
            Drawable drawable = ContextCompat.getDrawable(ReferAFriendActivity.this, R.drawable.refer_slide_dot_selected);
            ivDots[position].setImageDrawable(drawable);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Recomputes the estimated earnings as referrals × average deposit / 2, using integer
     * division. For example, 10 and 1000 give 10000 / 2 = 5000, and 3 and 5 give 15 / 2 = 7.
     */
    private SnappingSeekBar.OnItemSelectionListener referralCountItemSelectionListener = new SnappingSeekBar.OnItemSelectionListener() {
        @Override
        public void onStartTrackingTouch() {

        }

        @Override
        public void onItemSelected(int pointerIndex, String pointerValue) {
            // An empty value from the seek bar stands for the top item, so the last array entry is
            // used in its place.
            if (pointerValue.isEmpty()) {
                pointerValue = referralCountArray[referralCountArray.length - 1];
            }
            tvReferralCount.setText(Utils.frameWithCommasOnly(pointerValue));
            int referalDepositValue = Integer.parseInt(pointerValue);
            // The deposit comes from the other seek bar's current index, so that bar must already
            // have its items set.
            int averageDepositValue = Integer.parseInt(averageDepositArray[averageDepositSnappingSeekbar.getSelectedItemIndex()]);
            int totalEarnValue = ((referalDepositValue * averageDepositValue) / 2);
            tvAmount.setText("₹" + Utils.frameWithCommasOnly("" + totalEarnValue));

        }
    };

    /**
     * Same earnings formula as the referral-count listener, but the deposit comes from this bar
     * and the count from the referral seek bar's current index.
     */
    private SnappingSeekBar.OnItemSelectionListener averageDepositItemSelectionListener = new SnappingSeekBar.OnItemSelectionListener() {
        @Override
        public void onStartTrackingTouch() {

        }

        @Override
        public void onItemSelected(int pointerIndex, String pointerValue) {
            if (pointerValue.isEmpty()) {
                pointerValue = averageDepositArray[averageDepositArray.length - 1];
            }
            tvDepositValue.setText("₹" + Utils.frameWithCommasOnly(pointerValue));
            int referalDepositValue = Integer.parseInt(referralCountArray[referralCountSnappingSeekbar.getSelectedItemIndex()]);
            int averageDepositValue = Integer.parseInt(pointerValue);
            int totalEarnValue = ((referalDepositValue * averageDepositValue) / 2);
            tvAmount.setText("₹" + Utils.frameWithCommasOnly("" + totalEarnValue));
        }
    };

    /**
     * Handles only reqType "referalstatistics" and dismisses the progress dialog first. An "error"
     * object shows its message in the shared alert. An empty result, or an empty "logs" array,
     * resets the tab alpha and offers to refer now. Otherwise the rows are rebuilt and the
     * referral panel is shown.
     */
    @Override
    public void onResponse(JSONObject response, String reqType) {
        Loggers.verbose("Referal Api Response:" + response.toString());
        if (reqType.equalsIgnoreCase("referalstatistics")) {
            try {
                messageProgressDialog.dismissProgress();
                if (!response.has("error")) {
                    JSONObject result = response.getJSONObject("result");
                    if (result.length() == 0) {
                        ivYourReferrals.setAlpha((float) 1.0);
                        showAlert();
                        return;
                    }
                    // The list is cleared before it is refilled, so a second fetch replaces the
                    // rows instead of appending to them.
                    referalStatisticsList.clear();
                    String total_cash_bonus = result.getString("total_cash_bonus");
                    String total_pending_bonus = result.getString("total_pending_bonus");

                    JSONArray jsonArray = result.getJSONArray("logs");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        ReferalStaticsModel referalStaticsModel = new ReferalStaticsModel();
                        // Any missing key makes getString or getInt throw JSONException. That is
                        // caught below, after the progress dialog has already been dismissed, and
                        // the panel stays unchanged.
                        String alias = jsonObject.getString("alias");
                        referalStaticsModel.setAlias(Utils.getDisplayUserName(alias));
                        referalStaticsModel.setFirst_deposit(jsonObject.getString("first_deposit"));
                        referalStaticsModel.setNext_deposits(jsonObject.getString("next_deposits"));
                        referalStaticsModel.setCash_bonus(jsonObject.getString("cash_bonus"));
                        referalStaticsModel.setPending_bonus(jsonObject.getString("pending_bonus"));
                        referalStaticsModel.setRegistrationTime(jsonObject.getInt("registration_time"));

                        referalStatisticsList.add(referalStaticsModel);
                    }
                    // Resets both sort states and arrows to name-descending so the column headers
                    // match the order just applied.
                    if (referalStatisticsList.size() > 0) {
                        Collections.sort(referalStatisticsList, ReferalStaticsModel.nameSortDescending);
                        nameSorting = "down";
                        cashSorting = "";
                        ivName.setImageResource(R.drawable.raf_arrow_down);
                        ivCCE.setImageResource(R.drawable.raf_arrow_up);
                        // A new adapter is created for every response, and it shares
                        // referalStatisticsList with the sort handlers.
                        referalStatisticsAdapter = new ReferalStatisticsAdapter(this, referalStatisticsList);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        rvReferalStatistics.setLayoutManager(linearLayoutManager);
                        rvReferalStatistics.setAdapter(referalStatisticsAdapter);
                        // Totals arrive as strings. Only the exact text "0.0" shows as "-"; any
                        // other text, such as "0", is shown with a rupee sign.
                        if (total_cash_bonus.equalsIgnoreCase("0.0")) {
                            tvTotalEarningsValue.setText("-");
                        } else {
                            tvTotalEarningsValue.setText("₹" + total_cash_bonus);
                        }
                        if (total_pending_bonus.equalsIgnoreCase("0.0")) {
                            tvTotalBonusValue.setText("-");
                        } else {
                            tvTotalBonusValue.setText("₹" + total_pending_bonus);
                        }
                        rlHomeLayout.setVisibility(View.GONE);
                        rlCalculateLayout.setVisibility(View.GONE);
                        rlReferalLayout.setVisibility(View.VISIBLE);
                        tvTitle.setText("Your Referrals");
                        ivYourReferrals.setAlpha((float) 0.5);
                        ivCalculate.setAlpha((float) 1.0);
                    } else {
                        ivYourReferrals.setAlpha((float) 1.0);
                        showAlert();
                    }
                } else {
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only hides the progress dialog. The current panel and tab alphas stay as they were.
     */
    @Override
    public void onFailure(String reqType, String message) {
        messageProgressDialog.dismissProgress();
    }

    /**
     * Uses a fresh dialog instead of the messageAlertDialog field. Its only button, labelled
     * "refer", logs RAF_REFERNOW, opens the share chooser and closes the dialog, without the
     * five-second button lock.
     */
    public void showAlert() {
        final MessageAlertDialog messageAlertDialog = new MessageAlertDialog(ReferAFriendActivity.this);
        messageAlertDialog.showAlertMessage("", "You haven’t referred anyone yet. Refer now and win up to ₹1500 per referral");
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener("refer", new MessageAlertDialog.OkButtonListener() {
            @Override
            public void onOkClicked(View v) {
                sendingRAFMoeEvent(EVENTS.RAF_REFERNOW);
                shareReferalCode();
                messageAlertDialog.dismissAlert();
            }
        });
    }

    /**
     * Reapplies immersive full-screen flags each time the window regains focus, for example after
     * the share chooser or a dialog closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hide both the navigation bar and the status bar.
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    // Set the content to appear under the system bars so that the content
                    // doesn't resize when the system bars hide and show.
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    // Keep the app content behind the bars even if user swipes them up.
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Returns early when the calculator is already showing, so repeated taps neither log the
     * analytics event again nor redo the switch.
     */
    @OnClick(R.id.ivCalculate)
    public void onivCalculateClick() {
        if (rlCalculateLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        sendingRAFMoeEvent(EVENTS.RAF_CALCULATE_CTA);
        ivCalculate.setAlpha((float) 0.5);
        ivYourReferrals.setAlpha((float) 1.0);
        rlCalculateLayout.setVisibility(View.VISIBLE);
        rlHomeLayout.setVisibility(View.GONE);
        rlReferalLayout.setVisibility(View.GONE);
        tvTitle.setText("Referral Calculator");

    }

    /**
     * Sends the given event with user traits read from "Classic_Rummy_Pref". "accountID" must be
     * stored as a decimal integer string, because Integer.parseInt throws NumberFormatException
     * otherwise, including on the empty default.
     */
    private void sendingRAFMoeEvent(EVENTS refernow) {
        HashMap<TRAITS, Object> properties;
        properties = new HashMap<TRAITS, Object>();
        SharedPreferences sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        properties.put(TRAITS.USER_NAME, sharedPreferences.getString("userName", ""));
        properties.put(TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
        properties.put(TRAITS.GENDER, sharedPreferences.getString("gender", ""));
        properties.put(TRAITS.CUSTOMER_MOBILE, sharedPreferences.getString("mobile", ""));
        properties.put(TRAITS.PLAYER_CATEGORY, sharedPreferences.getString("playerCategory", ""));
        AnalyticsUtil.track(ReferAFriendActivity.this, refernow, properties);
    }

    /**
     * Does nothing while the referral panel is visible. Otherwise it logs the tap, shows the
     * progress dialog and sends the report request. The panel only switches in onResponse, once
     * rows have arrived.
     */
    @OnClick(R.id.ivYourReferrals)
    public void onivYourReferralsClick() {
        if (rlReferalLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        sendingRAFMoeEvent(EVENTS.RAF_YOURREF_CTA);
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        sendingReferalReportRequest();
    }

    /**
     * Moves the referral-count bar one step up and recomputes the total. At the last index the
     * step is ignored. The listener is called directly so the labels update along with the bar.
     */
    @OnClick(R.id.ivReferralCountIncreaseValue)
    public void onivReferralCountIncreaseValueClick() {
        SoundPoolManager.getInstance().play(this, 2);
        int selectedItemIndex = referralCountSnappingSeekbar.getSelectedItemIndex() + 1;
        if (selectedItemIndex < referralCountArray.length) {
            if (selectedItemIndex < referralCountArray.length) {
                referralCountSnappingSeekbar.setProgressToIndex(selectedItemIndex);
                referralCountItemSelectionListener.onItemSelected(selectedItemIndex, referralCountArray[selectedItemIndex]);
            }
        }
    }

    /**
     * Moves one step down. Index 0 is the lower bound, so a tap at the first entry does nothing.
     */
    @OnClick(R.id.ivReferralCountDecreaseValue)
    public void onivReferralCountDecreaseValueClick() {
        SoundPoolManager.getInstance().play(this, 2);
        int selectedItemIndex = referralCountSnappingSeekbar.getSelectedItemIndex() - 1;
        if (selectedItemIndex >= 0 && selectedItemIndex < referralCountArray.length) {
            referralCountSnappingSeekbar.setProgressToIndex(selectedItemIndex);
            referralCountItemSelectionListener.onItemSelected(selectedItemIndex, referralCountArray[selectedItemIndex]);
        }
    }

    /**
     * Same as the referral-count increase, but for the average-deposit bar and its listener.
     */
    @OnClick(R.id.ivAverageDepositIncreaseValue)
    public void onivAverageDepositIncreaseValueClick() {
        SoundPoolManager.getInstance().play(this, 2);
        int selectedItemIndex = averageDepositSnappingSeekbar.getSelectedItemIndex() + 1;
        if (selectedItemIndex < averageDepositArray.length) {
            if (selectedItemIndex < averageDepositArray.length) {
                averageDepositSnappingSeekbar.setProgressToIndex(selectedItemIndex);
                averageDepositItemSelectionListener.onItemSelected(selectedItemIndex, averageDepositArray[selectedItemIndex]);
            }
        }
    }

    /**
     * Steps the average-deposit bar down, ignoring taps at index 0.
     */
    @OnClick(R.id.ivAverageDepositDecreaseValue)
    public void onivAverageDepositDecreaseValueClick() {
        SoundPoolManager.getInstance().play(this, 2);
        int selectedItemIndex = averageDepositSnappingSeekbar.getSelectedItemIndex() - 1;
        if (selectedItemIndex >= 0 && selectedItemIndex < averageDepositArray.length) {
            averageDepositSnappingSeekbar.setProgressToIndex(selectedItemIndex);
            averageDepositItemSelectionListener.onItemSelected(selectedItemIndex, averageDepositArray[selectedItemIndex]);
        }
    }

    /**
     * Deserializes the stored "report.referal_report" request template with Gson, then replaces
     * its params with the static API key and the saved session ID. The request is handed to
     * ReferalRetro along with this activity.
     */
    private void sendingReferalReportRequest() {
        Gson gson = new Gson();
        ReferalRequest referalRequest = gson.fromJson(PostDefaults.getDefaults("report.referal_report").toString(), ReferalRequest.class);
        ReferalParams referalParams = new ReferalParams();
        referalParams.setApi_key(Constants.STATIC_API_KEY);
        referalParams.setSession_id(sharedPreferences.getString("SessionID", ""));
        referalRequest.setParams(referalParams);
        new ReferalRetro(ReferAFriendActivity.this, referalRequest).sendRequest();
    }

    /**
     * Routes the hardware back key through the same panel logic as the on-screen back button.
     */
    @Override
    public void onBackPressed() {
        handlingBackFunctionality();
    }

    /**
     * On the home panel this closes the activity. From the calculator or referral panel it returns
     * to home, restores the title and sets both tab alphas to 1.0. If no panel is visible, nothing
     * happens.
     */
    private void handlingBackFunctionality() {
        if (rlHomeLayout.getVisibility() == View.VISIBLE) {
            finish();
        } else if (rlCalculateLayout.getVisibility() == View.VISIBLE) {
            tvTitle.setText("Refer a Friend");
            rlCalculateLayout.setVisibility(View.GONE);
            rlReferalLayout.setVisibility(View.GONE);
            rlHomeLayout.setVisibility(View.VISIBLE);
            ivYourReferrals.setAlpha((float) 1.0);
            ivCalculate.setAlpha((float) 1.0);
        } else if (rlReferalLayout.getVisibility() == View.VISIBLE) {
            tvTitle.setText("Refer a Friend");
            rlCalculateLayout.setVisibility(View.GONE);
            rlReferalLayout.setVisibility(View.GONE);
            rlHomeLayout.setVisibility(View.VISIBLE);
            ivYourReferrals.setAlpha((float) 1.0);
            ivCalculate.setAlpha((float) 1.0);
        }
    }
}
