package com.zoho.salesiqembed;

import android.app.Application;

import com.zoho.commons.LauncherProperties;

/** Stand-in for Zoho SalesIQ (support chat service, not served): records its keys and whether the launcher shows. */
public class ZohoSalesIQ {
    public static String appKey;
    public static boolean launcherShown;
    public static LauncherProperties launcherProperties;

    public static void init(Application application, String appKey, String accessKey) {
        ZohoSalesIQ.appKey = appKey;
    }

    public static void showLauncher(boolean show) {
        launcherShown = show;
    }

    public static void setLauncherProperties(LauncherProperties properties) {
        launcherProperties = properties;
    }
}
