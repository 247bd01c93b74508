/*
 * Connects a DepositWebActivity to the views of its layout. The constructor looks up seven views
 * by ID and stores them in the activity's fields. It then attaches debounced click handlers to the
 * back and close views, and these call onivBackClick and onivCloseClick on the activity. The two
 * clicked views are kept in fields so that unbind can remove their listeners. After construction,
 * unbind may run only once, because a second call throws.
 */
package com.alneren.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class DepositWebActivity_ViewBinding implements Unbinder {
  private DepositWebActivity target;

  private View view7f0900e2;

  private View view7f0900e6;

  public DepositWebActivity_ViewBinding(DepositWebActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DepositWebActivity_ViewBinding(final DepositWebActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the member that needs the view, and it is used when the
    // required lookup fails.
    target.wvNavigation = Utils.findRequiredViewAsType(source, R.id.wvNavigation, "field 'wvNavigation'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.layoutRgLimitsPopup = Utils.findRequiredViewAsType(source, R.id.layoutRgLimitsPopup, "field 'layoutRgLimitsPopup'", RelativeLayout.class);
    // Field names do not match their IDs here: errorDescription comes from normal_text, layoutOk
    // from btnRateUs and layoutKnowLimits from btnfeedback.
    target.errorDescription = Utils.findRequiredViewAsType(source, R.id.normal_text, "field 'errorDescription'", TextView.class);
    target.layoutOk = Utils.findRequiredViewAsType(source, R.id.btnRateUs, "field 'layoutOk'", RelativeLayout.class);
    target.layoutKnowLimits = Utils.findRequiredViewAsType(source, R.id.btnfeedback, "field 'layoutKnowLimits'", RelativeLayout.class);
    target.ivClosePopup = Utils.findRequiredViewAsType(source, R.id.ivClosePopup, "field 'ivClosePopup'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onivBackClick'");
    view7f0900e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onivCloseClick'");
    view7f0900e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    DepositWebActivity target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of writing nulls a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvNavigation = null;
    target.tvTitle = null;
    target.layoutRgLimitsPopup = null;
    target.errorDescription = null;
    target.layoutOk = null;
    target.layoutKnowLimits = null;
    target.ivClosePopup = null;

    // Removing the listeners stops the views from holding handlers that refer to the activity.
    view7f0900e2.setOnClickListener(null);
    view7f0900e2 = null;
    view7f0900e6.setOnClickListener(null);
    view7f0900e6 = null;
  }
}
