/*
 * Inflates a layout into a focusable, wrap-content PopupWindow and shows it as a drop-down below
 * an anchor at a given offset. Callers reach the inner views through getPopupView and close the
 * window with closePopupView.
 */
package com.alneren.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A layout shown in a PopupWindow next to an anchor view, for the reports' filters.
 */
public class PopupView {
    private final View popupView;
    private final PopupWindow popupWindow;

    public PopupView(Activity activity, int layoutRes) {
        popupView = LayoutInflater.from(activity).inflate(layoutRes, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background drawable works together with setOutsideTouchable so that a
        // touch outside the window dismisses it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
    }

    public View getPopupView() {
        return popupView;
    }

    public void showAt(View anchor, int x, int y) {
        popupWindow.showAsDropDown(anchor, x, y);
    }

    public void closePopupView() {
        popupWindow.dismiss();
    }
}
