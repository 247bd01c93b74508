/*
 * Each method creates a typeface from a system family name and style on every call, and none reads
 * its context. Several give identical results: getAppFontBold and getRobotBold both return bold
 * sans-serif, and getAppFont and getRobotRegular both return normal sans-serif.
 */
package com.alneren.core;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's typefaces. No font file is named anywhere in the app, so each is a system family.
 */
public class AppCore {

    public static Typeface getAppFont(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }

    public static Typeface getAppFontBold(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getAppFontMedium(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    public static Typeface getAppHeaderFont(Context context) {
        return Typeface.create("sans-serif-condensed", Typeface.BOLD);
    }

    public static Typeface getButtonFont(Context context) {
        return Typeface.create("sans-serif-medium", Typeface.BOLD);
    }

    public static Typeface getRobotBold(Context context) {
        return Typeface.create("sans-serif", Typeface.BOLD);
    }

    public static Typeface getRobotRegular(Context context) {
        return Typeface.create("sans-serif", Typeface.NORMAL);
    }
}
