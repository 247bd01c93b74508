/*
 * Shows the FAQ web page in an in-app WebView, one named section at a time. Each side-menu label's
 * click handler passes that label and a page anchor to showingSection. showingSection copies the
 * label's text into the title, marks only that label as selected and loads the page URL with the
 * anchor appended. onCreate opens the common section first, and the arrow icon shows or hides the
 * side menu. The WebView is released when the activity is destroyed.
 */
package com.alneren.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.core.AppCore;
import com.alneren.utility.Utils;
import com.alneren.config.ApiUrlConfig;

/**
 * The FAQ pages, one section at a time, chosen from a side menu.
 */
public class FAQActivity extends AppCompatActivity {

    /**
     * Base page address; each section is reached by adding a "#" anchor to the URL built from this
     * value.
     */
    private static final String FAQ_URL = "https://www.cardsite.example/rummy-game-faqs";

    @BindView(R.id.wvNavigation)
    WebView wvNavigation;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCommonFAQ)
    TextView tvCommonFAQ;
    @BindView(R.id.tvTournamentFAQ)
    TextView tvTournamentFAQ;
    @BindView(R.id.tvWithdrawalFAQ)
    TextView tvWithdrawalFAQ;
    @BindView(R.id.tvTransactionalFAQ)
    TextView tvTransactionalFAQ;
    @BindView(R.id.tvTDSFAQ)
    TextView tvTDSFAQ;
    @BindView(R.id.tvRummyBonusFAQ)
    TextView tvRummyBonusFAQ;
    @BindView(R.id.tvPromotionsFAQ)
    TextView tvPromotionsFAQ;
    @BindView(R.id.tvReferAFriendFAQ)
    TextView tvReferAFriendFAQ;
    @BindView(R.id.tvTechnicalFAQ)
    TextView tvTechnicalFAQ;
    @BindView(R.id.tvRummyFAQ)
    TextView tvRummyFAQ;
    @BindView(R.id.llSideMenu)
    ScrollView llSideMenu;
    @BindView(R.id.ivNavArrow)
    ImageView ivNavArrow;
    @BindView(R.id.llCommonFaq)
    LinearLayout llCommonFaq;
    @BindView(R.id.llRummyFaq)
    LinearLayout llRummyFaq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);
        tvTitle.setTypeface(AppCore.getAppHeaderFont(this));
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        wvNavigation.setWebViewClient(new WebViewClient());
        wvNavigation.getSettings().setJavaScriptEnabled(true);
        // The common section is the one loaded and highlighted when the screen opens.
        ontvCommonFAQClick();
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before super.onDestroy, while the activity's views still exist.
        Utils.releaseWebView(wvNavigation);
        super.onDestroy();
    }

    /**
     * The section parameter must be one of the ten menu labels in the array below, otherwise no
     * label ends up selected.
     */
    private void showingSection(TextView section, String anchor) {
        tvTitle.setText(section.getText());
        // Selected is set on the chosen label and cleared on every other one, so exactly one menu
        // entry stays highlighted.
        for (TextView item : new TextView[]{tvCommonFAQ, tvTournamentFAQ, tvWithdrawalFAQ, tvTransactionalFAQ, tvTDSFAQ, tvRummyBonusFAQ, tvPromotionsFAQ, tvReferAFriendFAQ, tvTechnicalFAQ, tvRummyFAQ}) {
            item.setSelected(item == section);
        }
        // The anchor is appended after the URL from ApiUrlConfig.onServer; for example, the TDS
        // label loads that URL followed by "#tds".
        wvNavigation.loadUrl(ApiUrlConfig.onServer(FAQ_URL) + "#" + anchor);
    }

    @OnClick(R.id.tvCommonFAQ)
    public void ontvCommonFAQClick() {
        showingSection(tvCommonFAQ, "common");
    }

    @OnClick(R.id.tvTournamentFAQ)
    public void ontvTournamentFAQClick() {
        showingSection(tvTournamentFAQ, "tournaments");
    }

    @OnClick(R.id.tvWithdrawalFAQ)
    public void ontvWithdrawalFAQClick() {
        showingSection(tvWithdrawalFAQ, "withdrawals");
    }

    @OnClick(R.id.tvTransactionalFAQ)
    public void ontvTransactionalFAQClick() {
        showingSection(tvTransactionalFAQ, "transactions");
    }

    @OnClick(R.id.tvTDSFAQ)
    public void ontvTDSFAQClick() {
        showingSection(tvTDSFAQ, "tds");
    }

    @OnClick(R.id.tvRummyBonusFAQ)
    public void ontvRummyBonusFAQClick() {
        showingSection(tvRummyBonusFAQ, "bonus");
    }

    @OnClick(R.id.tvPromotionsFAQ)
    public void ontvPromotionsFAQClick() {
        showingSection(tvPromotionsFAQ, "promotions");
    }

    @OnClick(R.id.tvReferAFriendFAQ)
    public void ontvReferAFriendFAQClick() {
        showingSection(tvReferAFriendFAQ, "refer-a-friend");
    }

    @OnClick(R.id.tvTechnicalFAQ)
    public void ontvTechnicalFAQClick() {
        showingSection(tvTechnicalFAQ, "technical");
    }

    @OnClick(R.id.tvRummyFAQ)
    public void ontvtvRummyFAQFAQClick() {
        showingSection(tvRummyFAQ, "rummy");
    }

    @OnClick(R.id.ivNavArrow)
    public void onivNavArrowClick() {
        // Toggles the side menu between VISIBLE and GONE; GONE also frees the space it took in the
        // layout.
        llSideMenu.setVisibility(llSideMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onivBackClick() {
        finish();
    }
}
