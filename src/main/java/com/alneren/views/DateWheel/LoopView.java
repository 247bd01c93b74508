/*
 * A custom view that draws five rows of a circular string list centred on the selected index and
 * turns vertical drags into index changes. setItems copies the list and resets the selection, and
 * setInitPosition wraps any index into range; both invalidate so onDraw repaints. onTouchEvent
 * keeps the last Y position and calls setInitPosition for each whole row dragged.
 */
package com.alneren.views.DateWheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel picker that loops through its items: the selected one in the middle, its neighbours
 * above and below; dragging moves the selection one item per row height.
 */
public class LoopView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private int selected;
    private float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setItems(List<String> items) {
        this.items = new ArrayList<>(items);
        selected = 0;
        invalidate();
    }

    public void setInitPosition(int position) {
        // floorMod keeps negative positions in range: with 5 items, -1 becomes 4 and 7 becomes 2.
        // An empty list pins the index to 0.
        selected = items.isEmpty() ? 0 : Math.floorMod(position, items.size());
        invalidate();
    }

    public int getSelectedItem() {
        return selected;
    }

    private float rowHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !items.isEmpty()) {
            // Dragging upward gives a positive difference and moves forward. The cast truncates
            // toward zero, so with a 32 px row a 70 px drag gives 2 steps and a 20 px drag gives
            // none. lastY stays put until a full row has been passed.
            int steps = (int) ((lastY - event.getY()) / rowHeight());
            if (steps != 0) {
                setInitPosition(selected + steps);
                lastY = event.getY();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        // Subtracting half of ascent plus descent centres the glyphs, not the baseline, on the
        // view's vertical middle.
        float centerY = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2;
        for (int offset = -2; offset <= 2; offset++) {
            paint.setColor(offset == 0 ? Color.WHITE : Color.GRAY);
            String item = items.get(Math.floorMod(selected + offset, items.size()));
            canvas.drawText(item, getWidth() / 2f, centerY + offset * rowHeight(), paint);
        }
    }
}
