package com.zoho.commons;

import android.graphics.drawable.Drawable;

/** Stand-in for Zoho SalesIQ's launcher properties (not served): a mode and an icon. */
public class LauncherProperties {
    public final int mode;
    public Drawable icon;

    public LauncherProperties(int mode) {
        this.mode = mode;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
