/*
 * Posts a tracking event to a fixed endpoint through a caller-supplied WebView. The two public
 * methods build a small JSON body for a registration or a rake event and hand it to firingPixel.
 * firingPixel reconfigures the view, logs the body locally and to the ServerLogger queue, and
 * issues the POST. The WebView keeps the JavaScript setting and the logging client after the call
 * returns.
 */
package com.alneren.utility;

import android.content.pm.ApplicationInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alneren.activities.RummyApplication;
import com.alneren.model.ServerLogger;

public class FacebookPixelUtils {

    public static void firingRegistrationPixel(WebView mainWebView, String email, String phone) {
        // The JSON is assembled by concatenation, so values are inserted exactly as given; e.g.
        // email "a@b" and phone "99" give {"type":"registration","email":"a@b","mobile":"99"}.
        String postData = "{\"type\":\"registration\",\"email\":\"" + email + "\",\"mobile\":\"" + phone + "\"}";
        firingPixel(mainWebView, postData);
    }

    public static void firingRakePixel(WebView mainWebView, String email, String phone, String amount) {
        // Same shape as the registration body plus an "amount" field, carried as a string.
        String postData = "{\"type\":\"rake\",\"email\":\"" + email + "\",\"mobile\":\"" + phone + "\",\"amount\":\"" + amount + "\"}";
        firingPixel(mainWebView, postData);
    }

    private static void firingPixel(WebView mainWebView, String postData) {
        mainWebView.getSettings().setJavaScriptEnabled(true);
        mainWebView.setWebViewClient(new WebViewClient());
        // Remote WebView debugging is switched on only when the app is a debuggable build.
        if ((RummyApplication.getAppContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        Loggers.error("firing Rake Pixel", postData);
        Loggers.error("url", "https://www.pixel-host.example/nad-fb-pixel");

        ServerLogger.getInstance().queueMsg(RummyApplication.getAppContext(),
                Loggers.PG_TAG, "Post data: " + postData);
        // This client replaces the one set above before the POST starts. It keeps every navigation
        // inside the same view by loading the URL itself and returning true, and it logs each
        // load, finish and error.
        mainWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Loggers.error("Processing webview url click...");
                Loggers.error("Loading URL: " + url);
                ServerLogger.getInstance().queueMsg(RummyApplication.getAppContext(),
                        Loggers.PG_TAG, "Post data: " + url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Loggers.error("Loaded URL: " + url);
                ServerLogger.getInstance().queueMsg(RummyApplication.getAppContext(),
                        Loggers.PG_TAG, "Post data: " + url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Loggers.error("Error while Loading URL: " + failingUrl + " description: " + description);
                ServerLogger.getInstance().queueMsg(RummyApplication.getAppContext(),
                        Loggers.PG_TAG, "Error while Loading URL: " + failingUrl + " description: " + description);
            }
        });
        // The body goes out as the bytes of the JSON string in the platform default charset.
        mainWebView.postUrl("https://www.pixel-host.example/nad-fb-pixel", postData.getBytes());
    }

}
