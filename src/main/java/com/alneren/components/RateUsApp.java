/*
 * Shows a rating prompt that cannot be cancelled and has three exits, each of which records the
 * choice in "App_Rummy_Pref" and then closes the prompt. The feedback button stores "vesion" as 63
 * and givenFeedback as true, plays sound 4 and opens SupportWindow. The rate button sets
 * playstore_open, plays sound 4 and opens the app's store page through ACTION_VIEW. The close icon
 * counts how many times it has been tapped. Showing and dismissing are both posted through a
 * Handler, and after showing, the window is stretched to the full screen width.
 */
package com.alneren.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.activities.SupportWindow;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;

public class RateUsApp {
    private Context context;
    /**
     * It is bound to the constructing thread's Looper, so this class must be built on a thread
     * that has one, normally the main thread.
     */
    Handler handler = new Handler();
    private AlertDialog alertDialog;
    private SharedPreferences appsharedPreferences;

    public RateUsApp(final Context context) {
        final Typeface appFontBold = AppCore.getAppFontBold(context);
        AppCore.getAppFont(context);
        Typeface appHeaderFont = AppCore.getAppHeaderFont(context);
        appsharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PauseDialog);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.rate_us_popup_window, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.like_title);
        TextView tvNormalText = (TextView) view.findViewById(R.id.normal_text);
        TextView tvMailUs = (TextView) view.findViewById(R.id.tv_feedback);
        TextView tvCallUs = (TextView) view.findViewById(R.id.tv_rateus);
        ImageView ivClosePopup = (ImageView) view.findViewById(R.id.ivClosePopup);
        RelativeLayout btnMailUs = (RelativeLayout) view.findViewById(R.id.btnfeedback);
        RelativeLayout btnCallUs = (RelativeLayout) view.findViewById(R.id.btnRateUs);
        RelativeLayout rl_btns_row = (RelativeLayout) view.findViewById(R.id.rl_btns_row);

        tvNormalText.setTypeface(appFontBold);
        tvTitle.setTypeface(appHeaderFont);
        tvMailUs.setTypeface(appHeaderFont);
        tvCallUs.setTypeface(appHeaderFont);
        this.context = context;
        btnMailUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Each write is its own edit applied asynchronously. The in-memory preferences
                    // reflect the values at once, even before they reach disk.
                    appsharedPreferences.edit().putInt("vesion", 63).apply();
                    appsharedPreferences.edit().putBoolean("givenFeedback", true).apply();
                    SoundPoolManager.getInstance().play(context, 4);
                    Intent intent = new Intent(context, SupportWindow.class);
                    context.startActivity(intent);
                    dismissAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btnCallUs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    appsharedPreferences.edit().putBoolean("playstore_open", true).apply();
                    SoundPoolManager.getInstance().play(context, 4);
                    Intent i = new Intent(android.content.Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.alneren.classicrummyfree&hl=en_IN"));
                    // If no app can handle the store link, the exception is caught, and
                    // dismissAlert below is skipped, so the prompt stays open.
                    context.startActivity(i);
                    dismissAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        ivClosePopup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The counter defaults to 0 when it has never been stored. A first close
                    // therefore stores 1, and a stored 2 becomes 3.
                    int clickes = appsharedPreferences.getInt("close_icon_cliking_count", 0);
                    clickes = clickes + 1;
                    appsharedPreferences.edit().putInt("close_icon_cliking_count", clickes).apply();
                    dismissAlert();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        alertDialog = builder.create();
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setCancelable(false);
        // This asks for 300 pixels of spacing on the left and right and 50 on the top and bottom
        // around the layout. The window width is then reset in showAlertMessage.
        alertDialog.setView(view, 300, 50, 300, 50);
    }

    public void showAlertMessage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity, so it must be one, and show() is skipped while
                // that Activity is finishing.
                if (!((Activity) context).isFinishing()) {
                    try {
                        alertDialog.show();
                        // The window size is set only after show(), once the dialog's window has
                        // been laid out. On a screen 1080 pixels wide, the window becomes 1080
                        // wide with a height that wraps the content.
                        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics(); //get current device display width in pixel
                        int newWidth = displayMetrics.widthPixels;
                        Window window = alertDialog.getWindow(); // Get alert dialog window refernce
                        window.setLayout(newWidth, ViewGroup.LayoutParams.WRAP_CONTENT); // Set alert dialog new layout parameters.
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public boolean isShowing() {
        return alertDialog.isShowing();
    }

    /**
     * The dismiss is posted, so from a click handler it runs after the activity launch in that
     * handler. Unlike showAlertMessage, it does not check whether the Activity is finishing, and
     * any exception from dismiss() is printed instead of thrown.
     */
    public void dismissAlert() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
