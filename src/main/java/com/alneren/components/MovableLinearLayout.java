/*
 * Moves the view by the finger's offset from where the touch began. ACTION_DOWN records the raw
 * screen position and the view's x and y; each ACTION_MOVE sets x and y to the start position plus
 * that offset.
 */
package com.alneren.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A LinearLayout the player can drag around the screen (the lobby's special-offer badge); a touch
 * that does not move is an ordinary click.
 */
public class MovableLinearLayout extends LinearLayout {
    /**
     * Raw screen coordinates make the offset independent of the view moving under the finger.
     */
    private float downX, downY, startX, startY;
    private boolean moved;

    public MovableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                moved = false;
                // Returning true claims the gesture, so MOVE and UP events keep arriving here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Once either axis passes 10 pixels, moved stays true for the gesture; a drag of
                // 12 pixels that drifts back to 3 still is not a click.
                moved |= Math.abs(dx) > 10 || Math.abs(dy) > 10;
                setX(startX + dx);
                setY(startY + dy);
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
