package com.alneren.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.core.AppCore;

/**
 * Asks for a clearer photo of the KYC document side ("previewImage") that could not be read, and
 * retakes it with the camera.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ((TextView) findViewById(R.id.tvPreviewText)).setTypeface(AppCore.getAppFontBold(this));
        findViewById(R.id.ivClosePopup).setOnClickListener(v -> finish());
        findViewById(R.id.ivRetake).setOnClickListener(v -> {
            Intent intent = new Intent(this, Camera2OverlayActivity.class);
            intent.putExtra("imageType", getIntent().getStringExtra("previewImage"));
            intent.putExtra("kycType", getIntent().getStringExtra("kycType"));
            startActivity(intent);
            finish();
        });
    }
}
