package io.github.douglasjunior.androidSimpleTooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Replacement for SimpleTooltip (not served): a content view shown in a popup beside its anchor,
 * with the builder members the app calls.
 */
public class SimpleTooltip {
    private final PopupWindow popup;
    private final View anchor;

    private SimpleTooltip(Builder builder) {
        anchor = builder.anchor;
        View content = builder.contentView;
        if (content == null) {
            TextView text = new TextView(builder.context);
            text.setText(builder.text);
            content = text;
        } else if (builder.textViewId != 0 && builder.text != null) {
            ((TextView) content.findViewById(builder.textViewId)).setText(builder.text);
        }
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, builder.focusable);
        // No arrow or styled background is drawn around the content, unlike the library.
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setTouchInterceptor((v, event) -> {
            if (builder.dismissOnInsideTouch) {
                popup.dismiss();
            }
            return false;
        });
    }

    public void show() {
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public static class Builder {
        private final Context context;
        private View anchor;
        private CharSequence text;
        private View contentView;
        private int textViewId;
        private boolean dismissOnOutsideTouch = true;
        private boolean dismissOnInsideTouch = true;
        private boolean focusable;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder anchorView(View anchor) { this.anchor = anchor; return this; }
        /**
         * Gravity, modal and animated are ignored: the popup always drops below its anchor with no
         * overlay or animation, unlike the library, which places it by gravity.
         */
        public Builder gravity(int gravity) { return this; }
        public Builder text(CharSequence text) { this.text = text; return this; }
        public Builder dismissOnOutsideTouch(boolean dismiss) { dismissOnOutsideTouch = dismiss; return this; }
        public Builder dismissOnInsideTouch(boolean dismiss) { dismissOnInsideTouch = dismiss; return this; }
        public Builder modal(boolean modal) { return this; }
        public Builder animated(boolean animated) { return this; }
        public Builder contentView(View view, int textViewId) { contentView = view; this.textViewId = textViewId; return this; }
        public Builder focusable(boolean focusable) { this.focusable = focusable; return this; }

        public SimpleTooltip build() {
            return new SimpleTooltip(this);
        }
    }
}
