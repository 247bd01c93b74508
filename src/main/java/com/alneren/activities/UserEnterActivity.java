package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.asynctasks.AppUpdateTask;
import com.alneren.components.MessageAlertDialog;
import com.alneren.core.AppCore;
import com.alneren.utility.Utils;

/**
 * The entry: Login or Register. A newer version stored by the version check is offered first; a
 * compulsory one can't be put off.
 */
public class UserEnterActivity extends AppCompatActivity {

    private SharedPreferences sharedPreferences;
    private MessageAlertDialog messageAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_enter);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        messageAlertDialog = new MessageAlertDialog(this);
        TextView btnLogin = findViewById(R.id.btnLogin);
        TextView btnRegister = findViewById(R.id.btnRegister);
        btnLogin.setTypeface(AppCore.getButtonFont(this));
        btnRegister.setTypeface(AppCore.getButtonFont(this));
        btnLogin.setOnClickListener(v -> openScreen(LoginActivity.class));
        btnRegister.setOnClickListener(v -> openScreen(RegisterActivity.class));
        if (!checkingForUpdate()) {
            handlingIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handlingIntent(intent);
    }

    /**
     * WalkthroughFragment2 sends "isFrom" = login or register.
     */
    private void handlingIntent(Intent intent) {
        String isFrom = intent.getStringExtra("isFrom");
        if ("login".equalsIgnoreCase(isFrom)) {
            openScreen(LoginActivity.class);
        } else if ("register".equalsIgnoreCase(isFrom)) {
            openScreen(RegisterActivity.class);
        }
    }

    private void openScreen(Class<?> screen) {
        Intent intent = new Intent(this, screen);
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
        }
        intent.setData(getIntent().getData());
        startActivity(intent);
    }

    private boolean checkingForUpdate() {
        int updatedVersion = sharedPreferences.getInt("updatedAppVersion", 0);
        if (updatedVersion <= (int) Utils.getAppVersion()) {
            return false;
        }
        boolean isCompulsory = sharedPreferences.getBoolean("isCompulsoryUpdate", false);
        messageAlertDialog.showAlertMessage(getString(R.string.update_available), sharedPreferences.getString("updateMsg", ""));
        messageAlertDialog.setCancelButtonVisibility(isCompulsory ? View.GONE : View.VISIBLE);
        messageAlertDialog.setOkButtonListener(getString(R.string.update), view -> {
            messageAlertDialog.dismissAlert();
            new AppUpdateTask(this).execute();
        });
        return true;
    }

    /**
     * The update download stopped before the end (AppUpdateTask).
     */
    public void showInterruptPopup() {
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.download_interrupted));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        messageAlertDialog.setOkButtonListener(getString(R.string.retry), view -> {
            messageAlertDialog.dismissAlert();
            new AppUpdateTask(this).execute();
        });
    }
}
