/*
 * Shows a full-screen dialog that cannot be cancelled and holds a WebView, loading the given url
 * as resolved by ApiUrlConfig.onServer. Link taps whose host matches that resolved url over http
 * or https stay in the WebView, and every other link goes to an ACTION_VIEW intent. Page
 * JavaScript can call Android.showToast with a JSON object naming a tournament and round. That
 * call opens the tourney details in LobbyActivity on the Handler's thread, clears cookies and
 * closes the popup. dismissAlert hands the WebView to Utils.releaseWebView before dismissing, and
 * a "help" source swaps the title and background.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.activities.LobbyActivity;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;
import com.alneren.config.ApiUrlConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class PromotionsPopup {

    TextView tvMyAccount1, textView_loading;
    private Context context;
    WebView promotion_webview;
    private SharedPreferences sharedPreferences;
    /**
     * JavascriptInterface methods run on a WebView worker thread, so showToast posts its UI work
     * through this Handler, which is bound to the thread that built the popup.
     */
    private final Handler myHandler = new Handler();
    private LinearLayout viewRoot;
    private AlertDialog dialog;
    private SharedPreferences appsharedPreferences;

    public PromotionsPopup(final Context mContext, final String url, String fromCommingPopup) {
        this.context = mContext;
        Loggers.debug("Promotion Called and step2:");
        sharedPreferences = mContext.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appsharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.FullScreenPop);
        viewRoot = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.promotions_popup_layout, null);
        Loggers.debug("Promotion Called and step3:");
        ImageView ivClose = (ImageView) viewRoot.findViewById(R.id.ivClose);

        textView_loading = (TextView) viewRoot.findViewById(R.id.loading_tv);
        promotion_webview = (WebView) viewRoot.findViewById(R.id.info_webview);
        tvMyAccount1 = (TextView) viewRoot.findViewById(R.id.tvMyAccount1);
        LinearLayout ll = (LinearLayout) viewRoot.findViewById(R.id.pop_up_promotion);

        promotion_webview.setBackgroundColor(Color.TRANSPARENT);
        promotion_webview.setBackground(mContext.getResources().getDrawable(R.drawable.white_rounded_drawable));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            promotion_webview.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }
        Loggers.debug("Promotion Called and step4:");
        WebSettings settings = promotion_webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        promotion_webview.setWebChromeClient(new WebChromeClient());
        promotion_webview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        // Page scripts see WebAppInterface as the global "Android". Only its @JavascriptInterface
        // methods are callable from JavaScript.
        promotion_webview.addJavascriptInterface(new WebAppInterface(mContext), "Android");
        // The resolved start address is parsed once and serves as the base for every isSameSite
        // check on later link taps.
        final Uri promotionUri = Uri.parse(ApiUrlConfig.onServer(url));
        promotion_webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Loggers.debug("show_promotionProcessing webview url click...");
                Uri target = Uri.parse(url);
                if (isSameSite(target, promotionUri)) {
                    webView.loadUrl(url);
                } else {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, target);
                        // If no app can handle the link, or starting it fails, the exception is
                        // printed and the tap does nothing.
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning true stops the WebView's own navigation in both branches, so same-site
                // pages load only through the explicit loadUrl above.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Loggers.debug("show_promotion Finished loading URL: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Loggers.debug("show_promotion Error: " + description);
            }
        });

        // fromCommingPopup must be non-null. Only "help", in any case, changes the title and the
        // background, and any other value keeps the layout's defaults.
        if (fromCommingPopup.equalsIgnoreCase("help")) {
            tvMyAccount1.setText("Rummy Rules");
            ll.setBackgroundResource(R.drawable.popup_background);
        }
        Loggers.debug("Promotion Called and step5:");
        // Loading starts in the constructor, so the page can already be fetching before
        // showAlertMessage is called.
        promotion_webview.loadUrl(ApiUrlConfig.onServer(url));
        Loggers.debug("show_promotionPromotion url:" + url);

        dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setView(viewRoot, 0, 0, 0, 0);
        Loggers.debug("Promotion Called and step6:");
        ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                SoundPoolManager.getInstance().play(mContext, 3);
                // Cookies are cleared on every manual close, so the next popup's page starts with
                // no cookies. The legacy sync manager is created first so that CookieManager works
                // on older platforms.
                CookieSyncManager.createInstance(mContext);
                CookieManager.getInstance().removeAllCookie();
                dismissAlert();
            }
        });
    }

    public boolean isShowing(){
        return dialog.isShowing();
    }

    private static boolean isSameSite(Uri target, Uri base) {
        String scheme = target.getScheme();
        String baseHost = base.getHost();
        // If the base url has no host, every link counts as foreign and leaves the WebView.
        return baseHost != null
                && ("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))
                && baseHost.equalsIgnoreCase(target.getHost());
    }

    public void showAlertMessage() {
        Loggers.debug("Promotion Called and step1:");
        dialog.show();
        // The WebView is made visible only after the dialog window is shown.
        promotion_webview.setVisibility(View.VISIBLE);

    }

    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void showToast(final String response) {
            // The argument must be a JSON object with integer-convertible "tournamentId" and
            // "round_id". For example, {"tournamentId":12,"round_id":3} leads to
            // openingTourneyDetails("12", "3"). A missing key or bad JSON is caught as a
            // JSONException, and then nothing happens.
            final int tournamentId, round_id;
            Loggers.error("From Web Tourney Object: " + response);
            try {
                JSONObject enterTourneyRoot = new JSONObject(response);
                tournamentId = enterTourneyRoot.getInt("tournamentId");
                round_id = enterTourneyRoot.getInt("round_id");
                // Inside the posted task the outer context is cast to LobbyActivity, so this popup
                // must be created from that activity for the bridge to work.
                myHandler.post(new Runnable() {
                    public void run() {
                        ((LobbyActivity) context).openingTourneyDetails("" + tournamentId, "" + round_id);
                        CookieSyncManager.createInstance(context);
                        CookieManager.getInstance().removeAllCookie();
                        dismissAlert();
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * The WebView is released before the dialog is dismissed, and Utils.freeMemory runs last. This
     * path runs on close and after a tourney selection from the page.
     */
    public void dismissAlert() {
        Utils.releaseWebView(promotion_webview);
        dialog.dismiss();
        Utils.freeMemory();
    }
}
