/*
 * Shows the stored user name and sends each row to its screen. The limits row and the deposit
 * entry both go through openingRgLimits, which opens NavigationActivity with from set to rgLimits.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.core.AppCore;

/**
 * The account hub: profile, mobile and email verification, password and responsible-gaming
 * limits. From the add-cash screen ("from" = DepositScreen) it opens the limits at once.
 */
public class MyAccountActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
        TextView tvUserName = findViewById(R.id.tvUserName);
        tvUserName.setTypeface(AppCore.getAppHeaderFont(this));
        // Shows an empty name if userName was never stored.
        tvUserName.setText(getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("userName", ""));
        findViewById(R.id.ivClosePopup).setOnClickListener(v -> finish());
        findViewById(R.id.llMyProfile).setOnClickListener(v -> startActivity(new Intent(this, MyProfileActivity.class)));
        findViewById(R.id.llVerifyDetails).setOnClickListener(v -> startActivity(new Intent(this, VerifyDetailsActivity.class)));
        findViewById(R.id.llChangePassword).setOnClickListener(v -> startActivity(new Intent(this, ChangePasswordActivity.class)));
        findViewById(R.id.llRgLimits).setOnClickListener(v -> openingRgLimits());
        // The savedInstanceState check keeps a recreated activity, such as after rotation, from
        // opening the limits again. The extra is compared ignoring case, and a missing extra never
        // matches.
        if (savedInstanceState == null && "DepositScreen".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
            openingRgLimits();
        }
    }

    private void openingRgLimits() {
        Intent intent = new Intent(this, NavigationActivity.class);
        intent.putExtra("from", "rgLimits");
        startActivity(intent);
    }
}
