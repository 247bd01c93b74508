package com.alneren.eventbus;

import android.graphics.Bitmap;

/**
 * A photo taken for a KYC document (Camera2OverlayActivity).
 */
public class BitmapEvent {
    private final Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
