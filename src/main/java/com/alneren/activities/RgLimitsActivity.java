/*
 * Shows the player's limits in a popup. It parses the JSON string extra, reads four fields from it
 * and formats them into one template string. If anything goes wrong while reading the reply, the
 * popup shows a generic error text instead.
 */
package com.alneren.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.core.AppCore;

import org.json.JSONObject;

/**
 * The player's responsible-gaming limits: the weekly and monthly deposit limits and net losses
 * from the banking.get_rglimits reply that DepositWebActivity passes as "RglimitsResponse".
 */
public class RgLimitsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rg_limits);
        TextView tvTitle = findViewById(R.id.tvTitle);
        TextView tvLimits = findViewById(R.id.tvLimits);
        tvTitle.setTypeface(AppCore.getAppHeaderFont(this));
        tvLimits.setTypeface(AppCore.getAppFontBold(this));
        findViewById(R.id.ivClosePopup).setOnClickListener(v -> finish());
        try {
            JSONObject response = new JSONObject(getIntent().getStringExtra("RglimitsResponse"));
            // A reply that wraps its data in "result" is read from that nested object; otherwise
            // the fields are read from the top level.
            JSONObject result = response.has("result") ? response.getJSONObject("result") : response;
            // Each missing field shows as "-", so a partial reply still fills all four slots of
            // the template.
            tvLimits.setText(getString(R.string.rg_limits_text,
                    result.optString("weekly_limit", "-"), result.optString("weekly_net_loss", "-"),
                    result.optString("monthly_limit", "-"), result.optString("monthly_net_loss", "-")));
        } catch (Exception e) {
            // Any exception while parsing, such as malformed JSON, replaces the whole text with
            // the error message.
            tvLimits.setText(R.string.unexpected_error_alert);
        }
    }
}
