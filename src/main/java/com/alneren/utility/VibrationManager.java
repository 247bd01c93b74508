/*
 * A singleton, created lazily, that must get init(Context) before vibrate can do anything. init
 * keeps the application context and the vibrator service. vibrate reads the isVibrationEnabled
 * flag from App_Rummy_Pref on every call and treats a missing flag as on.
 */
package com.alneren.utility;

import android.content.Context;
import android.os.Vibrator;

/**
 * Vibrates when the player's "isVibrationEnabled" setting (App_Rummy_Pref) is on.
 */
public class VibrationManager {
    private static VibrationManager instance;
    private Context context;
    private Vibrator vibrator;

    public static synchronized VibrationManager getInstance() {
        if (instance == null) {
            instance = new VibrationManager();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * Before init, vibrator is null and the call does nothing. The preference is read again on
     * each call, so a changed setting applies to the next vibration.
     */
    public void vibrate(long milliseconds) {
        if (vibrator != null && context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE)
                .getBoolean("isVibrationEnabled", true)) {
            vibrator.vibrate(milliseconds);
        }
    }
}
