package com.alneren.activities;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.components.MessageAlertDialog;

import org.json.JSONObject;

public class GameActivity extends AppCompatActivity {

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
