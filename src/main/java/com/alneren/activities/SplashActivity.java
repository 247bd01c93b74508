package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.asynctasks.AppVersionCheckTask;
import com.alneren.asynctasks.SoundDownloadTask;
import com.alneren.components.MessageAlertDialog;
import com.alneren.model.ServerLogger;
import com.alneren.utility.SoundPoolManager;

import java.io.File;

/**
 * The launcher. It loads the app settings (AppVersionCheckTask) and then opens the maintenance
 * screen while maintenance is on, the walkthrough on the first run with onboarding on, else the
 * login-or-register entry, which also offers an update when a newer version is out.
 */
public class SplashActivity extends AppCompatActivity {

    private SharedPreferences appPreferences;
    private MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appPreferences = getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        messageAlertDialog = new MessageAlertDialog(this);
        checkingAppVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        checkingAppVersion();
    }

    private void checkingAppVersion() {
        ServerLogger.getInstance().queueMsg(this, "AppUpdate", "Splash version check");
        new AppVersionCheckTask(this, getApplication()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /*Callback from the version check*/
    public void callBackFromVersion(boolean isError, Exception e) {
        if (isFinishing()) {
            return;
        }
        if (isError) {
            messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener(getString(R.string.retry), view -> {
                messageAlertDialog.dismissAlert();
                checkingAppVersion();
            });
            return;
        }
        downloadingSounds();
        Intent intent;
        if (appPreferences.getBoolean("isShowMaintenanceView", false)) {
            intent = new Intent(this, MaintananceActivity.class);
        } else if (appPreferences.getBoolean("onboarding_enabled", false) && appPreferences.getBoolean("isFirstTime", true)) {
            intent = new Intent(this, WalkthroughActivity.class);
            // The walkthrough hands its extras and data on to the entry screen.
            intent.putExtras(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            intent.setData(getIntent().getData());
        } else {
            intent = new Intent(this, UserEnterActivity.class);
            intent.putExtras(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.animation1, R.anim.animation2);
        finish();
    }

    /**
     * Fetches the sounds past those already saved (sound1.wav on), up to the version check's
     * sound_count; with all there, loads them.
     */
    private void downloadingSounds() {
        String[] saved = new File(getExternalFilesDir(null), "appsounds").list();
        int count = saved == null ? 0 : saved.length;
        if (count < appPreferences.getInt("sound_count", 0)) {
            new SoundDownloadTask(getApplicationContext()).execute(count + 1);
        } else {
            SoundPoolManager.getInstance().load(getApplicationContext());
        }
    }
}
