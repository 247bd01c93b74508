/*
 * Wires SupportWindow to its layout with Butter Knife. It stores three views in the target's
 * fields and puts debounced click listeners on four views, each of which calls one handler on the
 * target. It keeps its own references to those four clickable views so that unbind can remove
 * their listeners. After unbind, the target's fields are null and the views no longer call into
 * it.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class SupportWindow_ViewBinding implements Unbinder {
  private SupportWindow target;

  private View tvFAQView;

  private View ivCloseView;

  private View ivRaiseTicketView;

  private View ivCallView;

  public SupportWindow_ViewBinding(SupportWindow target) {
    // Uses the window's decor view as the root, so all four ids must exist anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public SupportWindow_ViewBinding(final SupportWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class, so
    // a layout change fails here rather than later.
    target.ivRaiseTicket = Utils.findRequiredViewAsType(source, R.id.ivRaiseTicket, "field 'ivRaiseTicket'", AppCompatImageView.class);
    target.ivCall = Utils.findRequiredViewAsType(source, R.id.ivCall, "field 'ivCall'", AppCompatImageView.class);
    target.tvFAQ = Utils.findRequiredViewAsType(source, R.id.tvFAQ, "field 'tvFAQ'", TextView.class);
    // The same tvFAQ view is fetched again as a plain View, only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tvFAQ, "method 'ontvFAQClick'");
    tvFAQView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onivCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRaiseTicket, "method 'onivRaiseTicketClick'");
    ivRaiseTicketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivRaiseTicketClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCall, "method 'onivCallClick'");
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCallClick();
      }
    });
  }

  @Override
  public void unbind() {
    SupportWindow target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRaiseTicket = null;
    target.ivCall = null;
    target.tvFAQ = null;

    // Removing the listeners stops the views from holding the anonymous classes, and through them
    // the target, after unbinding.
    tvFAQView.setOnClickListener(null);
    tvFAQView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivRaiseTicketView.setOnClickListener(null);
    ivRaiseTicketView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
  }
}
