/*
 * Opens the system camera for a single photo when the activity is first created. When the result
 * comes back, it posts the returned bitmap on the default EventBus as a BitmapEvent and closes
 * itself, so subscribers elsewhere receive the picture without a direct callback.
 */
package com.alneren.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.eventbus.BitmapEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes a photo of a KYC document with the camera app and hands it back as a BitmapEvent.
 */
public class Camera2OverlayActivity extends AppCompatActivity {
    private static final int TAKE_PHOTO = 301;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs only on a fresh start; after a recreation the capture request is already
        // pending, and launching again would stack a second camera.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), TAKE_PHOTO);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK && data != null && data.getExtras() != null) {
            // With no output URI in the request, the camera app returns only a small thumbnail
            // bitmap in the "data" extra.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            if (photo != null) {
                EventBus.getDefault().post(new BitmapEvent(photo));
            }
        }
        // Finishes whatever the outcome, so a cancelled, failed or empty capture also returns to
        // the caller, with nothing posted.
        finish();
    }
}
