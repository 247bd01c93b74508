/*
 * Draws the text twice on each onDraw. The first pass strokes it 3 pixels wide in the outline
 * colour, and the second fills it in the view's own colour. The fill therefore sits on top of the
 * outline.
 */
package com.alneren.utility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose text is drawn with a dark outline under its fill, for labels on bright buttons.
 */
public class TextViewOutline extends AppCompatTextView {
    private static final float OUTLINE_WIDTH = 3f;
    private static final int OUTLINE_COLOR = 0xFF3E2723;

    public TextViewOutline(Context context) {
        super(context);
    }

    public TextViewOutline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewOutline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Saved before the outline pass replaces it, so the second pass restores the colour set in
        // the layout or in code.
        int fill = getCurrentTextColor();
        Paint paint = getPaint();
        // This is the view's own text paint, so the style must go back to FILL before the second
        // pass; otherwise the text would stay hollow.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(OUTLINE_WIDTH);
        setTextColor(OUTLINE_COLOR);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        setTextColor(fill);
        super.onDraw(canvas);
    }
}
