/*
 * Shows a titled WebView screen whose content is chosen by the "from" string extra from the
 * launching intent. onCreate matches that key case-insensitively and builds either a page URL
 * under the site root or, for the password policy, inline HTML from a string resource. A progress
 * dialog is shown before loading and is closed by the client's onPageFinished. The back arrow, the
 * close button and the system back key share one exit rule: the "restriction" key exits the app,
 * and the other keys finish the screen, first reopening SplashActivity if the "launch_splash"
 * extra is true.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alneren.R;
import com.alneren.components.MessageProgressDialog;
import com.alneren.core.AppCore;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;
import com.alneren.config.ApiUrlConfig;

public class NavigationActivity extends AppCompatActivity {

	@BindView(R.id.wvNavigation)
	WebView wvNavigation;

	@BindView(R.id.tvTitle)
	TextView tvTitle;

	/**
	 * Stays "" when the intent has no extras, and then no branch below matches and the bare site
	 * root is loaded with no title set.
	 */
	private String fromWhere = "";
	private MessageProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_navigation);

		ButterKnife.bind(this);
		Typeface headerFont = AppCore.getAppHeaderFont(this);
		tvTitle.setTypeface(headerFont);

		if (getIntent().getExtras() != null)
			fromWhere = getIntent().getExtras().getString("from", "");

		pDialog = new MessageProgressDialog(this);
		pDialog.showProgress(getResources().getString(R.string.please_wait));
		wvNavigation.setBackgroundColor(Color.TRANSPARENT);
		wvNavigation.setBackground(getResources().getDrawable(R.drawable.white_rounded_drawable));

		// The password policy is local HTML, so only remote pages get JavaScript, zoom, wide
		// viewport and DOM and database storage.
		if(!fromWhere.equalsIgnoreCase("passwdPolicy")){
			WebSettings ws = wvNavigation.getSettings();
			ws.setJavaScriptEnabled(true);
			ws.setBuiltInZoomControls(true);
			ws.setLoadWithOverviewMode(true);
			ws.setUseWideViewPort(true);
			ws.setDatabaseEnabled(true);
			ws.setDomStorageEnabled(true);
		}

		// Assign the Chrome client so events can be handled
		// eg Javascript dialogs.
		wvNavigation.setWebChromeClient(new WebChromeClient());

		wvNavigation.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		// The client is installed before the password policy branch returns, so the HTML load also
		// reaches onPageFinished and closes the dialog.
		wvNavigation.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView url, String weburl) {
				Loggers.error("Processing webview url click...");
				// Returning true after loading the link here keeps every navigation inside this
				// WebView rather than passing it to another app.
				url.loadUrl(weburl);
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
                pDialog.dismissProgress();
                Loggers.error("Finished loading URL");
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				Loggers.error("Error: " + description);
			}
		});

		String url = "https://www.cardsite.example/";

		SharedPreferences sharedpreferences1 = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);

		getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);

		// Most pages get this query appended. For example, "myAccount" yields the site root plus
		// "my-account?plat=nad&segment_native_id=" followed by the analytics id. "reportUs" and
		// "claimBonus" are loaded without it.
		String queryString = "?plat=nad&segment_native_id=" + AnalyticsUtil.getAnonymousId(this);
		if (fromWhere.equalsIgnoreCase("myAccount")) {
			url = url + "my-account" + queryString;
			setTitle("My Account");
		} else if (fromWhere.equalsIgnoreCase("reportUs")) {
			url = url + "24x7games-support";
			setTitle("Report Us");
		} else if (fromWhere.equalsIgnoreCase("aboutUs")) {
			url = url + "about-classic-rummy" + queryString;
			setTitle("About Us");
		} else if (fromWhere.equalsIgnoreCase("claimBonus")) {
			url = url + "bonus-history";
			setTitle("Claim Bonus");
		} else if (fromWhere.equalsIgnoreCase("tandc")) {
			url = url + "terms-use" + queryString;
			setTitle("Terms and Conditions");
		} else if (fromWhere.equalsIgnoreCase("rgLimits")) {
			url = url + "responsible-gaming" + queryString;
			setTitle("Responsible Gaming");
		} else if (fromWhere.equalsIgnoreCase("passwdPolicy")) {

			setTitle("Password Policy");
			wvNavigation.loadDataWithBaseURL(null, getString(R.string.password_policy_txt), "text/html", "utf-8", null);
			return;

		} else if (fromWhere.equalsIgnoreCase("promotions")) {
			Bundle bundle = getIntent().getExtras();
			if(bundle!=null){
				boolean urlLoad = bundle.getBoolean("from_notification");

				// For a notification the intent supplies the whole URL. The stored session id is
				// appended only when that URL contains "session_id" and passes isSameHost against
				// the site root, so it is never sent to another host.
				if(urlLoad){
					String siteUrl = url;
					url = bundle.getString("promotion_url");
					if(url.contains("session_id") && isSameHost(url, siteUrl)){
						url += sharedpreferences1.getString("SessionID", "");
					}


				} else
					url = url + "rummy-promotions" + queryString;
			}
			setTitle("Online Rummy Promotions");

		} else if (fromWhere.equalsIgnoreCase("howToPlay")) {
			url = url + "how-to-play-rummy" + queryString;
			setTitle("How To Play Classic Rummy");
		} else if (fromWhere.equalsIgnoreCase("restriction")) {
			url = url + "restriction.php" + queryString;
			setTitle("Restriction");
		} else if (fromWhere.equalsIgnoreCase("withdrawal")) {
			// The session id forms part of this path and is empty when none is stored.
			url = "https://www.cardsite.example/mobile-withdraw/session_id=" + sharedpreferences1.getString("SessionID", "");
			setTitle("Withdrawal");
		}else if (fromWhere.equalsIgnoreCase("paytmInfo")) {
            url = "https://www.cardsite.example/paytm-native" + queryString;
            setTitle("PayTm Offer");
        } else if (fromWhere.equalsIgnoreCase("banner")) {
			if(getIntent().getExtras()!=null && getIntent().getExtras().containsKey("promotion_url")) {
				// The id is joined with "&", so the supplied promotion URL is expected to carry a
				// query string already.
				url = getIntent().getExtras().getString("promotion_url") + "&segment_native_id=" + AnalyticsUtil.getAnonymousId(this);
			} else
				url = url + "rummy-promotions" + queryString;

			setTitle("Online Rummy Promotions");
		}
		else if (fromWhere.equalsIgnoreCase("faq")) {
			url = url + "rummy-game-faqs" + queryString;
			setTitle("FAQ");
		}
		else if (fromWhere.equalsIgnoreCase("testimonials")) {
			url = url + "testimonials" + queryString;
			// The two-argument overload also turns the title and back arrow white, and only the
			// testimonials page uses it.
			setTitle("Testimonials", "");
		}
		else if (fromWhere.equalsIgnoreCase("winners")) {
			url = url + "weekly-dec" + queryString;
			setTitle("Winners");
		}


		wvNavigation.loadUrl(ApiUrlConfig.onServer(url));
	}

	private void setTitle(String cat) {
		tvTitle.setText(cat);
	}

	private static boolean isSameHost(String target, String base) {
		Uri targetUri = Uri.parse(target);
		String host = targetUri.getHost();
		return "https".equalsIgnoreCase(targetUri.getScheme())
				&& host != null
				&& host.equalsIgnoreCase(Uri.parse(base).getHost());
	}

    private void setTitle(String cat, String grp) {
        tvTitle.setText(cat);
        tvTitle.setTextColor(getResources().getColor(R.color.color_white));
        AppCompatImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setImageResource(R.drawable.back_arrow_white2);
    }

	/**
	 * onivClosePopup and onBackPressed repeat this logic, so a change to the exit rule must be
	 * made in all three places.
	 */
	@OnClick(R.id.ivBack)
	public void onivBackClick() {

        SoundPoolManager.getInstance().play(this, 3);
        if(fromWhere.equalsIgnoreCase("restriction")){
			// The restriction page never returns to an earlier screen, and leaving it exits the
			// app.
			Utils.appExit(this);
		}else {

			Bundle bundle = getIntent().getExtras();
			if(bundle!=null){
				boolean launchSplash = bundle.getBoolean("launch_splash", false);

				if(launchSplash) {
					Intent i = new Intent(NavigationActivity.this, SplashActivity.class);
					// CLEAR_TOP removes any activities above an existing SplashActivity in the
					// task before it is shown.
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				}

			}

			finish();
		}
	}

	@OnClick(R.id.ivClosePopup)
	public void onivClosePopup(){
		SoundPoolManager.getInstance().play(this, 3);
		if(fromWhere.equalsIgnoreCase("restriction")){
			Utils.appExit(this);
		}else {

			Bundle bundle = getIntent().getExtras();
			if(bundle!=null){
				boolean launchSplash = bundle.getBoolean("launch_splash", false);

				if(launchSplash) {
					Intent i = new Intent(NavigationActivity.this, SplashActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				}

			}

			finish();
		}
	}

	@Override
	public void onBackPressed() {
		// The system back key skips the click sound but otherwise follows the same rule as the two
		// buttons.
		if(fromWhere.equalsIgnoreCase("restriction")){
			Utils.appExit(this);
		}else {

			Bundle bundle = getIntent().getExtras();
			if(bundle!=null){
				boolean launchSplash = bundle.getBoolean("launch_splash", false);

				if(launchSplash) {
					Intent i = new Intent(NavigationActivity.this, SplashActivity.class);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);

				}

			}

			finish();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Immersive mode is applied again each time the window regains focus, because dialogs or
		// system bars can drop it.
		if(hasFocus){
			getWindow().getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The WebView's cache, including files on disk, is cleared each time the screen leaves
		// view.
		wvNavigation.clearCache(true);
	}

	@Override
	protected void onDestroy() {
		// The WebView is released before super.onDestroy, while the activity is still in a usable
		// state.
		Utils.releaseWebView(wvNavigation);
		super.onDestroy();
		Utils.freeMemory();
	}
}
