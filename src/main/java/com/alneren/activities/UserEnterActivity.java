/*
 * Acts as the entry screen. On create it starts a public-IP lookup, then either shows the update
 * dialog or acts on the launching intent. Intent handling can open Login or Register, or log in
 * again in the background with the stored credentials. The login reply comes back through
 * onResponse and onFailure. A successful reply opens the lobby through LoginActivity and closes
 * this screen. Extras and data from the launching intent are forwarded to whichever screen is
 * opened.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.api.login.LoginParams;
import com.alneren.api.login.LoginRequest;
import com.alneren.api.login.LoginRequestRetro;
import com.alneren.asynctasks.AppUpdateTask;
import com.alneren.asynctasks.GetPublicIPTask;
import com.alneren.components.MessageAlertDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * The entry: Login or Register, or straight to the lobby when a notification asks to log in again.
 * A newer version stored by the version check is offered first; a compulsory one can't be put off.
 */
public class UserEnterActivity extends AppCompatActivity implements RetrofietListener {

    /**
     * Holds the remembered credentials and the update details that this screen reads.
     */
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
        // Runs on every create, whether or not the update dialog is shown; nothing in this class
        // uses its result.
        new GetPublicIPTask(getApplicationContext()).execute();
        // While the update dialog is up, the launching intent is not acted on here. A later intent
        // delivered through onNewIntent is handled, and it gets no update check.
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
     * WalkthroughFragment2 sends "isFrom" = login or register; a notification sends "auto_login",
     * which logs in again with the remembered user name and password.
     */
    private void handlingIntent(Intent intent) {
        String isFrom = intent.getStringExtra("isFrom");
        String userName = sharedPreferences.getString("enteredUserName", "");
        String password = sharedPreferences.getString("Password", "");
        // All four conditions must hold. For example, auto_login true with remember false skips
        // the background login and falls through to the isFrom checks.
        if (intent.getBooleanExtra("auto_login", false) && sharedPreferences.getBoolean("remember", false)
                && !userName.isEmpty() && !password.isEmpty()) {
            // Starts from the default request body for authentication.login and replaces only its
            // params.
            LoginRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.login").toString(), LoginRequest.class);
            LoginParams params = new LoginParams();
            params.setApiKey(Constants.STATIC_API_KEY);
            params.setUsername(userName);
            params.setPassword(password);
            request.setParams(params);
            // The reply arrives asynchronously in onResponse or onFailure, because this activity
            // is the listener.
            new LoginRequestRetro(this, request).sendRequest();
        } else if ("login".equalsIgnoreCase(isFrom)) {
            openScreen(LoginActivity.class);
        } else if ("register".equalsIgnoreCase(isFrom)) {
            openScreen(RegisterActivity.class);
        }
    }

    /**
     * Copies the current intent's extras and data, so a deep link or payload that reached this
     * screen also reaches Login or Register.
     */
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
        // The stored value defaults to 0, so with nothing saved no prompt appears. For example, a
        // stored 12 against an installed 11 shows the dialog.
        if (updatedVersion <= (int) Utils.getAppVersion()) {
            return false;
        }
        boolean isCompulsory = sharedPreferences.getBoolean("isCompulsoryUpdate", false);
        messageAlertDialog.showAlertMessage(getString(R.string.update_available), sharedPreferences.getString("updateMsg", ""));
        // For a compulsory update the cancel button is hidden, leaving only Update.
        messageAlertDialog.setCancelButtonVisibility(isCompulsory ? View.GONE : View.VISIBLE);
        messageAlertDialog.setOkButtonListener(getString(R.string.update), view -> {
            messageAlertDialog.dismissAlert();
            new AppUpdateTask(this).execute();
        });
        return true;
    }

    @Override
    public void onResponse(JSONObject jsonObject, String tag) {
        try {
            // A server error shows the server's own message with a single button; the user stays
            // on this screen.
            if (jsonObject.has("error")) {
                messageAlertDialog.showAlertMessage(getString(R.string.app_name), jsonObject.getJSONObject("error").getString("message"));
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            } else {
                // Passes the stored credentials on again, and finishes this screen so that Back
                // from the lobby does not return here.
                LoginActivity.openingLobby(this, jsonObject.getJSONObject("result"),
                        sharedPreferences.getString("enteredUserName", ""), sharedPreferences.getString("Password", ""), 0);
                finish();
            }
        } catch (Exception e) {
            // Unexpected reply shapes are only printed; the user gets no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String message, String tag) {
        // On failure the error is only logged and the user stays on the entry screen.
        Loggers.error("AutoLogin", "failed " + message);
    }

    /**
     * The update download stopped before the end (AppUpdateTask).
     */
    public void showInterruptPopup() {
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.download_interrupted));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // Retry starts a fresh AppUpdateTask.
        messageAlertDialog.setOkButtonListener(getString(R.string.retry), view -> {
            messageAlertDialog.dismissAlert();
            new AppUpdateTask(this).execute();
        });
    }
}
