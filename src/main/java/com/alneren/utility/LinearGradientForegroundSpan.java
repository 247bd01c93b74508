package com.alneren.utility;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/**
 * Paints its text with a vertical gradient from the top colour to the bottom colour over one line.
 */
public class LinearGradientForegroundSpan extends CharacterStyle implements UpdateAppearance {
    private final int topColor;
    private final int bottomColor;
    private final int lineHeight;

    public LinearGradientForegroundSpan(int topColor, int bottomColor, int lineHeight) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
        this.lineHeight = lineHeight;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShader(new LinearGradient(0, 0, 0, lineHeight, topColor, bottomColor, Shader.TileMode.REPEAT));
    }
}
