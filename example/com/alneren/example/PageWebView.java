package com.alneren.example;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the WebView's browser engine, which Robolectric does not have (a renderer is not
 * rebuilt): it fetches each page the app loads or posts from this machine (the stand-in server;
 * any other host is not reached), tells the page's WebViewClient it started and finished, runs
 * the page's scripts with the app's JavaScript interfaces (Rhino), and lets the start example and
 * the tests read the page's text, type into its fields and click its links and buttons.
 * robolectric.properties puts it on every WebView.
 */
@Implements(WebView.class)
public class PageWebView extends ShadowWebView {
    @RealObject
    private WebView view;
    private final Map<String, Object> bridges = new HashMap<>();
    private Document page;

    @Implementation
    @Override
    protected void addJavascriptInterface(Object object, String name) {
        super.addJavascriptInterface(object, name);
        bridges.put(name, object);
    }

    @Implementation
    @Override
    protected void loadUrl(String url) {
        super.loadUrl(url);
        opening(url, null);
    }

    @Implementation
    protected void postUrl(String url, byte[] postData) {
        super.loadUrl(url);
        opening(url, postData);
    }

    private WebViewClient client() {
        return getWebViewClient() == null ? new WebViewClient() : getWebViewClient();
    }

    /**
     * Fetches the page, then, on the main looper as a browser calls back, reports it loaded and
     * runs its scripts.
     */
    private void opening(String url, byte[] postData) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            URL address = new URL(url);
            if (!address.getHost().equals("127.0.0.1") && !address.getHost().equals("localhost")) {
                throw new IOException("not on this machine");
            }
            HttpURLConnection connection = (HttpURLConnection) address.openConnection();
            try {
                if (postData != null) {
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(postData);
                    }
                }
                try (InputStream in = connection.getInputStream()) {
                    page = Jsoup.parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), url);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            page = null;
            main.post(() -> client().onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url));
            return;
        }
        Document loaded = page;
        main.post(() -> {
            client().onPageStarted(view, url, null);
            client().onPageFinished(view, url);
            for (Element script : loaded.select("script")) {
                running(script.data());
            }
        });
    }

    private void running(String script) {
        Context js = Context.enter();
        try {
            js.setOptimizationLevel(-1);
            Scriptable scope = js.initStandardObjects();
            for (Map.Entry<String, Object> bridge : bridges.entrySet()) {
                ScriptableObject.putProperty(scope, bridge.getKey(), Context.javaToJS(bridge.getValue(), scope));
            }
            js.evaluateString(scope, script, page.location(), 1, null);
        } catch (org.mozilla.javascript.RhinoException e) {
            // As a browser's console: the page's error stops its script, not the app.
            System.out.println("page script: " + e.getMessage());
        } finally {
            Context.exit();
        }
    }

    /**
     * The page's text as a reader sees it; empty while none has loaded.
     */
    public String text() {
        return page == null ? "" : page.body().text();
    }

    /**
     * Types into the page's field with that placeholder; false when it has none.
     */
    public boolean type(String placeholder, String text) {
        for (Element input : page == null ? new org.jsoup.select.Elements() : page.select("input")) {
            if (input.attr("placeholder").equalsIgnoreCase(placeholder)) {
                input.val(text);
                return true;
            }
        }
        return false;
    }

    /**
     * Clicks the page's link or button showing that text, as a browser does: its onclick script,
     * or the link followed, or the form sent; false when the page has none.
     */
    public boolean click(String text) {
        for (Element element : page == null ? new org.jsoup.select.Elements() : page.select("a, button")) {
            if (!element.text().equalsIgnoreCase(text)) {
                continue;
            }
            Element form = element.closest("form");
            if (element.hasAttr("onclick")) {
                running(element.attr("onclick"));
            } else if (form != null && element.tagName().equalsIgnoreCase("button")) {
                StringBuilder fields = new StringBuilder();
                for (Element input : form.select("input")) {
                    fields.append(fields.length() == 0 ? "" : "&").append(input.attr("name")).append('=')
                            .append(URLEncoder.encode(input.val(), StandardCharsets.UTF_8));
                }
                String action = form.hasAttr("action") ? form.absUrl("action") : page.location();
                if (form.attr("method").equalsIgnoreCase("post")) {
                    view.postUrl(action, fields.toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    view.loadUrl(action + "?" + fields);
                }
            } else if (!client().shouldOverrideUrlLoading(view, element.absUrl("href"))) {
                view.loadUrl(element.absUrl("href"));
            }
            return true;
        }
        return false;
    }
}
