package com.tobishiba.snappingseekbar.library.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the SnappingSeekBar library, which no registry serves: a SeekBar with one step per
 * item, so it always rests on an item, and a listener told which item the user moved it to.
 * Only the members the app calls; the indicator texts and flags are taken and not drawn.
 */
public class SnappingSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    public interface OnItemSelectionListener {
        void onItemSelected(int itemIndex, String itemString);

        void onStartTrackingTouch();
    }

    private String[] items = new String[0];
    private OnItemSelectionListener listener;

    public SnappingSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setItemsAmount(int itemsAmount) {
        setMax(Math.max(itemsAmount - 1, 0));
    }

    public void setItems(String[] items) {
        this.items = items;
    }

    public void setOnItemSelectionListener(OnItemSelectionListener listener) {
        this.listener = listener;
    }

    public void setProgressToIndex(int index) {
        setProgress(index);
    }

    public int getSelectedItemIndex() {
        return getProgress();
    }

    public void initIndicators(String firstText, String middleText, String lastText, boolean showFirst,
                               boolean showMiddle, boolean showLast, boolean showAll) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && listener != null) {
            listener.onItemSelected(progress, progress < items.length ? items[progress] : "");
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (listener != null) {
            listener.onStartTrackingTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
