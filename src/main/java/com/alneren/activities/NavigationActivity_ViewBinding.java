/*
 * Binds the web screen's WebView and title to fields on a NavigationActivity and sends taps on the
 * back and close views to its handlers. Unbinding works only once: a second call throws, and the
 * first clears the fields and detaches both listeners.
 */
package com.alneren.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  private View ivBackView;

  private View ivClosePopupView;

  public NavigationActivity_ViewBinding(NavigationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NavigationActivity_ViewBinding(final NavigationActivity target, View source) {
    this.target = target;

    View view;
    target.wvNavigation = Utils.findRequiredViewAsType(source, R.id.wvNavigation, "field 'wvNavigation'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back view is bound only to its handler, so the private reference is what unbind uses to
    // detach it.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClosePopup, "method 'onivClosePopup'");
    ivClosePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivClosePopup();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationActivity target = this.target;
    // Because the target is nulled right after this check, a repeated call to unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvNavigation = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivClosePopupView.setOnClickListener(null);
    ivClosePopupView = null;
  }
}
