/*
 * Builds a non-cancelable settings dialog from a layout and fills it with the current theme, sound
 * and vibration choices, read from two private preference files. The theme key is the stored
 * userName plus "_theme", so each user keeps a separate table theme while the sound and vibration
 * flags are shared. The three theme tiles and two radio groups write their changes straight back
 * to appRummyPrefs. A theme change also highlights the chosen tile, sends an analytics event
 * through sendingMoEData and calls back into GameActivity when that activity hosts the dialog. A
 * separate helper builds a share chooser limited to apps whose labels appear in
 * nameOfAppsToShareWith.
 */
package com.alneren.components;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Parcelable;
import android.provider.Telephony;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alneren.R;
import com.alneren.activities.GameActivity;
import com.alneren.core.AppCore;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.VibrationManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class SettingsDialog {

    private Context context;
    private AlertDialog dialog;
    private SharedPreferences classicRummyPrefs, appRummyPrefs;

    /**
     * Lowercase app labels, not package names. generateCustomChooserIntent keeps a share target
     * only when its lowercased label equals one of these entries exactly.
     */
    private String nameOfAppsToShareWith[] = {"facebook", "twitter", "gmail", "whatsapp","hangouts","messenger","messages"};

    public SettingsDialog(Context context) {

        this.context = context;
        // Two files are used: classicRummyPrefs supplies identity values (userName, accountID and
        // the analytics traits), while appRummyPrefs holds the settings this dialog reads and
        // writes.
        classicRummyPrefs = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appRummyPrefs = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);

        final Typeface regularFont = AppCore.getAppHeaderFont(context);
        final Typeface boldFont = AppCore.getAppFontBold(context);
        final Typeface buttonFont = AppCore.getButtonFont(context);


        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PauseDialog);
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.settings_window_new, null);


        TextView tvHeader = (TextView) dialogLayout.findViewById(R.id.tvHeader);
        tvHeader.setTypeface(regularFont);

        ((TextView)dialogLayout.findViewById(R.id.tvSoundssss)).setTypeface(boldFont);
        ((TextView)dialogLayout.findViewById(R.id.tvVibrations)).setTypeface(boldFont);
        ((TextView)dialogLayout.findViewById(R.id.tvSoundssss)).setTypeface(boldFont);
        ((TextView)dialogLayout.findViewById(R.id.tvVibrations)).setTypeface(boldFont);
        ((TextView)dialogLayout.findViewById(R.id.tvVersion)).setTypeface(boldFont);
        ((TextView)dialogLayout.findViewById(R.id.TableThemes)).setTypeface(boldFont);



        final RadioButton rbSoundOn = (RadioButton)dialogLayout.findViewById(R.id.rbSoundOn);
        final RadioButton rbSoundOff = (RadioButton)dialogLayout.findViewById(R.id.rbSoundOff);
        final RadioButton rbVibrationOn = (RadioButton)dialogLayout.findViewById(R.id.rbVibrationOn);
        final RadioButton rbVibrationOff = (RadioButton)dialogLayout.findViewById(R.id.rbVibrationOff);

        final RelativeLayout rl_green = (RelativeLayout)dialogLayout.findViewById(R.id.rl_green);
        final RelativeLayout rl_blue = (RelativeLayout)dialogLayout.findViewById(R.id.rl_blue);
        final RelativeLayout rl_red = (RelativeLayout)dialogLayout.findViewById(R.id.rl_red);

      LinearLayout linear_gameenable=(LinearLayout) dialogLayout.findViewById(R.id.linear_gameenable);
        linear_gameenable.setVisibility(View.VISIBLE);

        // With userName "p1" the key is "p1_theme". A missing key counts as "green_theme". A
        // stored value other than the three known themes leaves every tile without a border.
        String ss = appRummyPrefs.getString(classicRummyPrefs.getString("userName", "") + "_theme", "green_theme");
        if (!ss.isEmpty() && ss.equalsIgnoreCase("green_theme")) {
            rl_green.setBackgroundResource(R.drawable.border);
            rl_blue.setBackgroundResource(0);
            rl_red.setBackgroundResource(0);
        }else if (!ss.isEmpty() && ss.equalsIgnoreCase("blue_theme")) {
            rl_blue.setBackgroundResource(R.drawable.border);
            rl_green.setBackgroundResource(0);
            rl_red.setBackgroundResource(0);
        }else if (!ss.isEmpty() && ss.equalsIgnoreCase("red_theme")) {
            rl_red.setBackgroundResource(R.drawable.border);
            rl_blue.setBackgroundResource(0);
            rl_green.setBackgroundResource(0);
        }

        // The dialog is created before its view is set, and the window is changed before show. The
        // transparent window background lets the layout's own shape show through, and both cancel
        // flags mean only ivClose can close the dialog.
        dialog = builder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        context.getResources().getDimension(R.dimen.alert_dialog_spacing);
        // Adds 100 pixels of horizontal spacing around the view and none at the top or bottom.
        dialog.setView(dialogLayout, 100, 0, 100, 0);

        ImageView ivClose = (ImageView) dialogLayout.findViewById(R.id.ivClose);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAlert();
            }
        });

        rl_green.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored value is read again on each tap, so tapping the tile that is already
                // selected does nothing: there is no write, no analytics event and no theme
                // callback.
                String ss = appRummyPrefs.getString(classicRummyPrefs.getString("userName", "") + "_theme", "green_theme");
                if (!ss.equalsIgnoreCase("green_theme")) {
                    // The key is rebuilt from the current userName, so it matches the key read at
                    // construction only while userName stays the same.
                    appRummyPrefs.edit().putString(classicRummyPrefs.getString("userName", "") + "_theme",
                    "green_theme").apply();
                    rl_green.setBackgroundResource(R.drawable.border);
                    rl_blue.setBackgroundResource(0);
                    rl_red.setBackgroundResource(0);
                    sendingMoEData("green");
                    // Runs after the preference write, so GameActivity.changingTheme can read the
                    // new theme value.
                    changingTheme();
                }
            }
        });

        rl_blue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ss = appRummyPrefs.getString(classicRummyPrefs.getString("userName", "") + "_theme", "green_theme");
                if (!ss.equalsIgnoreCase("blue_theme")) {
                    appRummyPrefs.edit().putString(classicRummyPrefs.getString("userName", "") + "_theme",
                            "blue_theme").apply();
                    rl_blue.setBackgroundResource(R.drawable.border);
                    rl_green.setBackgroundResource(0);
                    rl_red.setBackgroundResource(0);
                    sendingMoEData("blue");
                    changingTheme();
                }

            }
        });
        rl_red.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String ss = appRummyPrefs.getString(classicRummyPrefs.getString("userName", "") + "_theme", "green_theme");
                if (!ss.equalsIgnoreCase("red_theme")) {
                    appRummyPrefs.edit().putString(classicRummyPrefs.getString("userName", "") + "_theme",
                            "red_theme").apply();
                    rl_red.setBackgroundResource(R.drawable.border);
                    rl_blue.setBackgroundResource(0);
                    rl_green.setBackgroundResource(0);
                    sendingMoEData("red");
                    changingTheme();
                }
            }
        });



        // The saved state is applied before the listener is attached at the next step, so this
        // initial check does not write preferences, play a sound or call GameActivity.
        RadioGroup rgSoundSettings = (RadioGroup)dialogLayout.findViewById(R.id.rgSoundSettings);
        boolean isSoundEnabled = appRummyPrefs.getBoolean("isSoundEnabled", true);
        if(isSoundEnabled){
            rgSoundSettings.check(R.id.rbSoundOn);
            // Only the selected button's text is cleared. The other button keeps whatever text the
            // layout gave it.
            rbSoundOn.setText("");
        }else{
            rgSoundSettings.check(R.id.rbSoundOff);
            rbSoundOff.setText("");
        }

        rgSoundSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if(id == R.id.rbSoundOn){
                    rbSoundOn.setText("");
                    appRummyPrefs.edit().putBoolean("isSoundEnabled", true).apply();
                    // Sound 7 plays only when sound is turned on, after the flag is stored.
                    SoundPoolManager.getInstance().play(context, 7);
                }else if(id == R.id.rbSoundOff){
                    rbSoundOff.setText("");
                    appRummyPrefs.edit().putBoolean("isSoundEnabled", false).apply();
                }
                // Runs for either button, so GameActivity is told about every sound change, on or
                // off.
                if(context instanceof GameActivity){
                    ((GameActivity)context).callBackForVolume();
                }
            }
        });

        // Same pattern as the sound group: read the flag (default true), check the matching
        // button, then attach the listener.
        RadioGroup rgVibrationSettings = (RadioGroup) dialogLayout.findViewById(R.id.rgVibrationSettings);
        boolean isVibrationEnabled = appRummyPrefs.getBoolean("isVibrationEnabled", true);
        if(isVibrationEnabled){
            rgVibrationSettings.check(R.id.rbVibrationOn);
            rbVibrationOn.setText("");
        }else{
            rgVibrationSettings.check(R.id.rbVibrationOff);
            rbVibrationOff.setText("");
        }

        rgVibrationSettings.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // Sound 2 plays on every vibration change, before the branch, whether vibration is
                // turned on or off.
                SoundPoolManager.getInstance().play(context, 2);
                if(id == R.id.rbVibrationOn){
                    rbVibrationOn.setText("");
                    appRummyPrefs.edit().putBoolean("isVibrationEnabled", true).apply();
                    // Vibrating right after the flag is stored gives immediate feedback when the
                    // setting is enabled.
                    VibrationManager.getInstance().vibrate(500);
                }else if(id == R.id.rbVibrationOff){
                    rbVibrationOff.setText("");
                    appRummyPrefs.edit().putBoolean("isVibrationEnabled", false).apply();
                }
            }
        });

        TextView tvVersion = (TextView) dialogLayout.findViewById(R.id.tvVersion);
        tvVersion.setText(String.format(context.getString(R.string.version),"2.5.0"));
    }

    /**
     * Collects user traits from classicRummyPrefs, adds the chosen colour ("green", "blue" or
     * "red") and reports them as a TABLE_THEMES_COLOR event. Missing strings default to "" except
     * playerCategory, which defaults to "default".
     */
    private void sendingMoEData(String s){
        HashMap<AnalyticsUtil.TRAITS, Object> configMap = new HashMap<>();
        configMap.put(AnalyticsUtil.TRAITS.USER_NAME, classicRummyPrefs.getString("userName", ""));
        // accountID is sent only when it holds a decimal integer string. Anything else, including
        // the "" default, is left out of the event.
        try {
            configMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(classicRummyPrefs.getString("accountID", "")));
        } catch (NumberFormatException ignored) {
        }
        configMap.put(AnalyticsUtil.TRAITS.PLAYER_CATEGORY, classicRummyPrefs.getString("playerCategory", "default"));
        configMap.put(AnalyticsUtil.TRAITS.SESSION_ID, classicRummyPrefs.getString("SessionID", ""));
        configMap.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, classicRummyPrefs.getBoolean("is_depositor", false));
        configMap.put(AnalyticsUtil.TRAITS.THEME_COLOR, s);

        AnalyticsUtil.track(context, AnalyticsUtil.EVENTS.TABLE_THEMES_COLOR, configMap);

    }


    /**
     * Returns four fixed package names, followed by whatever the platform reports as the default
     * SMS package.
     */
    private List<String> getShareApplication() {

        ArrayList<String> packageNameList = new ArrayList<>();

        packageNameList.add("com.facebook.katana");         //facebook
        packageNameList.add("com.twitter.android");         //twitter
        packageNameList.add("com.google.android.gm");       //G-mail
        packageNameList.add("com.whatsapp");                //Whatsapp
        packageNameList.add(Telephony.Sms.getDefaultSmsPackage(context));

        return packageNameList;

    }

    private void changingTheme(){
        if(context instanceof GameActivity){
            ((GameActivity)context).changingTheme();
        }
    }

    /**
     * Builds a plain-text ACTION_SEND intent with a subject and message body. It launches the
     * filtered chooser, excluding the packages listed in removedApps.
     */
    private void shareThisApp() {


        String[] removedApps = new String[]{
                "com.any.package",
                "net.other.package"
        };
        final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

        shareIntent.setType("text/plain");
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Card Table");
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Card Table is awesome!  Check out this website about it! https://www.cardtable.example/");
        context.startActivity(generateCustomChooserIntent(shareIntent,removedApps));
    }


    /**
     * Lists the activities that accept the prototype's action and MIME type, drops forbidden
     * packages and any label not in nameOfAppsToShareWith, and returns a chooser limited to those
     * targets. If nothing matches, it returns a generic chooser over the prototype.
     */
    private Intent generateCustomChooserIntent(Intent prototype,String[] forbiddenChoices) {
        List<Intent> targetedShareIntents = new ArrayList<>();
        List<HashMap<String, String>> intentMetaInfo = new ArrayList<>();
        Intent chooserIntent;

        // The query uses only the action and type, so the prototype's extras play no part in which
        // activities are found.
        Intent dummy = new Intent(prototype.getAction());
        dummy.setType(prototype.getType());
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(dummy, 0);

        if (!resInfo.isEmpty()) {
            for (ResolveInfo resolveInfo : resInfo) {
                // Entries without activityInfo are skipped before anything reads packageName or
                // name from them.
                if (resolveInfo.activityInfo == null || Arrays.asList(forbiddenChoices).contains(resolveInfo.activityInfo.packageName))
                    continue;

                HashMap<String, String> info = new HashMap<>();
                info.put("packageName", resolveInfo.activityInfo.packageName);
                info.put("className", resolveInfo.activityInfo.name);
                String appName = String.valueOf(resolveInfo.activityInfo.loadLabel(context.getPackageManager()));
                info.put("simpleName", appName);
                // Only an exact label match is kept. For example, a label of "Messages" becomes
                // "messages" and is kept, while "Messages Plus" is not.
                if(Arrays.asList(nameOfAppsToShareWith).contains(appName.toLowerCase())){
                    intentMetaInfo.add(info);
                }

            }

            if (!intentMetaInfo.isEmpty()) {
                // sorting for nice readability
                Collections.sort(intentMetaInfo, new Comparator<HashMap<String, String>>() {
                    @Override
                    public int compare(HashMap<String, String> map, HashMap<String, String> map2) {
                        // The labels are compared case-sensitively, so any label starting with an
                        // uppercase letter sorts before any label starting with a lowercase
                        // letter.
                        return map.get("simpleName").compareTo(map2.get("simpleName"));
                    }
                });

                // create the custom intent list
                for (HashMap<String, String> metaInfo : intentMetaInfo) {
                    // Each target clones the prototype so the subject and text extras carry over.
                    // The package and class are then set so the clone opens one specific activity.
                    Intent targetedShareIntent = (Intent) prototype.clone();
                    targetedShareIntent.setPackage(metaInfo.get("packageName"));
                    targetedShareIntent.setClassName(metaInfo.get("packageName"), metaInfo.get("className"));
                    targetedShareIntents.add(targetedShareIntent);
                }

                String title = "S".toUpperCase() + "hare via";

                // The chooser needs one main intent, so the last sorted entry is taken out of the
                // list for that role. Any others are passed as EXTRA_INITIAL_INTENTS. With sorted
                // targets A, B and C, C becomes the main intent and A and B are shown alongside
                // it.
                chooserIntent = Intent.createChooser(targetedShareIntents.remove(targetedShareIntents.size() - 1), title);
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
                return chooserIntent;
            }
        }

        return Intent.createChooser(prototype, "Share Via!");
    }

    /**
     * The dialog is always built in the constructor, so this and the methods below can be called
     * as soon as the object exists.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showAlertMessage() {
        dialog.show();
    }

    public void dismissAlert() {
        dialog.dismiss();
    }

}
