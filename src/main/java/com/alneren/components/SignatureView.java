/*
 * Collects every stroke into one Path and redraws it over a white background with a 6-pixel,
 * round-capped black pen. clearCanvas resets the path and the empty flag together.
 * getSignatureBitmap renders the whole view, background included, into a new bitmap the size of
 * the view.
 */
package com.alneren.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad the player signs on with a finger; the drawing comes back as a bitmap.
 */
public class SignatureView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private boolean empty = true;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.BLACK);
        setBackgroundColor(Color.WHITE);
    }

    public void setPenColor(int color) {
        paint.setColor(color);
    }

    public void clearCanvas() {
        path.reset();
        empty = true;
        invalidate();
    }

    public boolean isBitmapEmpty() {
        return empty;
    }

    public Bitmap getSignatureBitmap() {
        // Before layout the width or height is 0, which createBitmap rejects; Math.max gives a 1x1
        // bitmap instead.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Each new touch starts a new stroke in the same path, so strokes accumulate until
            // clearCanvas.
            path.moveTo(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
            // Only a move marks the pad as signed, so a bare tap leaves isBitmapEmpty true.
            empty = false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }
}
