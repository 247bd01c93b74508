package com.alneren.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.fragments.WalkthroughFragment2;
import com.alneren.interfaces.WalkThroughCallBack;

/**
 * The onboarding walkthrough shown on the first run while the version check enables onboarding.
 * Its last page (WalkthroughFragment2) leads to login or registration.
 */
public class WalkthroughActivity extends AppCompatActivity implements WalkThroughCallBack {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_walkthrough);
        getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).edit().putBoolean("isFirstTime", false).apply();
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.walkthroughContainer, new WalkthroughFragment2()).commit();
        }
    }

    @Override
    public void backPressed(int page) {
        finish();
    }
}
