/*
 * Connects MobileScreenActivitySocial's layout views to its fields and forwards edits of etMobile
 * and clicks on ivProceed to its handlers. The constructor looks up each required view by id and
 * keeps private references to the two views with listeners, plus the watcher instance. unbind()
 * uses those to detach the same listeners and clears the activity's fields. It must be called
 * once; a second call throws.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class MobileScreenActivitySocial_ViewBinding implements Unbinder {
  private MobileScreenActivitySocial target;

  private View etMobileView;

  private TextWatcher etMobileTextWatcher;

  private View ivProceedView;

  public MobileScreenActivitySocial_ViewBinding(MobileScreenActivitySocial target) {
    // Looks up ids in the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MobileScreenActivitySocial_ViewBinding(final MobileScreenActivitySocial target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.etMobile, "field 'etMobile' and method 'onetMobileTextChanged'");
    target.etMobile = Utils.castView(view, R.id.etMobile, "field 'etMobile'", AppCompatEditText.class);
    // Kept apart from target.etMobile because unbind() nulls that field before removing the
    // watcher.
    etMobileView = view;
    etMobileTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetMobileTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etMobileTextWatcher);
    // No listener is attached, so a single find-and-cast call is used and nothing is kept for
    // unbind().
    target.tvMobileErrorText = Utils.findRequiredViewAsType(source, R.id.tvMobileErrorText, "field 'tvMobileErrorText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivProceed, "field 'ivProceed' and method 'onivProceedClick'");
    target.ivProceed = Utils.castView(view, R.id.ivProceed, "field 'ivProceed'", RelativeLayout.class);
    ivProceedView = view;
    // Debouncing drops rapid repeat taps, so onivProceedClick runs once for a burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivProceedClick();
      }
    });
    target.tv_proceed = Utils.findRequiredViewAsType(source, R.id.tv_proceedtext, "field 'tv_proceed'", TextViewOutline.class);
  }

  @Override
  public void unbind() {
    MobileScreenActivitySocial target = this.target;
    // Target is null after the first unbind(), so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.tvMobileErrorText = null;
    target.ivProceed = null;
    target.tv_proceed = null;

    ((TextView) etMobileView).removeTextChangedListener(etMobileTextWatcher);
    // The watcher was removed just above using the same instance added in the constructor; both
    // references are then dropped.
    etMobileTextWatcher = null;
    etMobileView = null;
    ivProceedView.setOnClickListener(null);
    ivProceedView = null;
  }
}
