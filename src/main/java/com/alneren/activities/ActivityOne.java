package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * The React Native screen named by the "screen" extra (e.g. WITHDRAWL_FUNDS), with every extra as
 * its initial properties.
 */
public class ActivityOne extends BaseReactActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityOne.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startReactView("ActivityOne", getIntent().getExtras());
    }
}
