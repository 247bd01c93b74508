package com.alneren.tracker;

import android.content.Context;
import android.webkit.WebView;

import com.alneren.config.ApiUrlConfig;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * NewAnalytics' Facebook pixel destination: the events DataMap has pixel data for are posted to the
 * pixel host from the given WebView, as FacebookPixelUtils posts them.
 */
public class FacebookPixelTracker {

    public static void track(Context context, String event, HashMap<NewAnalytics.TRAITS, Object> traits, WebView webView) {
        String data = DataMap.FacebookPixelData.getEventData(context, event, traits);
        if (!data.isEmpty()) {
            webView.postUrl(ApiUrlConfig.onServer("https://www.pixel-host.example/nad-fb-pixel"), data.getBytes(StandardCharsets.UTF_8));
        }
    }
}
