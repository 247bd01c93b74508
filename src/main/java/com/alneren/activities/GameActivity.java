package com.alneren.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.components.MessageAlertDialog;
import com.alneren.utility.SoundPoolManager;

import org.json.JSONObject;

public class GameActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changingTheme();
    }

    /**
     * The sound setting changed in SettingsDialog: the table's sounds are loaded or let go.
     */
    public void callBackForVolume() {
        if (getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).getBoolean("isSoundEnabled", true)) {
            SoundPoolManager.getInstance().load(this);
        } else {
            SoundPoolManager.getInstance().release();
        }
    }

    /**
     * The table in the player's theme from SettingsDialog (userName + "_theme").
     */
    public void changingTheme() {
        String theme = getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).getString(
                getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE).getString("userName", "") + "_theme", "green_theme");
        getWindow().getDecorView().setBackgroundResource(theme.equalsIgnoreCase("blue_theme") ? R.color.facebook_blue
                : theme.equalsIgnoreCase("red_theme") ? R.color.default_red : R.color.default_green);
    }

    /**
     * The table server's address from the socket handshake (GetSocketAddress).
     */
    public void onAddressCame(String address) {
        getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).edit().putString("gameSocketAddress", address).apply();
    }

    /**
     * The reply to a problem report (RaiseaTicketTask).
     */
    public void responseFromRaiseATicket(String response) {
        MessageAlertDialog alert = new MessageAlertDialog(this);
        alert.setCancelButtonVisibility(View.GONE);
        try {
            JSONObject reply = new JSONObject(response);
            alert.showAlertMessage(getString(R.string.app_name), reply.has("error")
                    ? reply.getJSONObject("error").getString("description") : getString(R.string.ticket_raised));
        } catch (Exception e) {
            alert.showAlertMessage(getString(R.string.app_name), getString(R.string.unexpected_error_alert));
        }
    }
}
