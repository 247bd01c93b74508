/*
 * Binds ForgotPasswordActivity to its views. The constructor fills the four typed fields and
 * attaches debounced click listeners that call the close, proceed and contact-support handlers,
 * keeping each clicked view so unbind can detach its listener. unbind works once, and a second
 * call throws.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  private View ivClosePopupView;

  private View ivProceedView;

  private View tvContactSupporttView;

  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so the layout must contain every id
    // used here.
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", AppCompatEditText.class);
    target.tvMobileErrorText = Utils.findRequiredViewAsType(source, R.id.tvMobileErrorText, "field 'tvMobileErrorText'", TextView.class);
    target.tvMobileInfoText = Utils.findRequiredViewAsType(source, R.id.tvMobileInfoText, "field 'tvMobileInfoText'", TextView.class);
    target.tv_proceed = Utils.findRequiredViewAsType(source, R.id.tv_proceed, "field 'tv_proceed'", TextViewOutline.class);
    // Click-only views: the activity gets no field for them, and only its handler is called.
    view = Utils.findRequiredView(source, R.id.ivClosePopup, "method 'onivClosePopupClick'");
    ivClosePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivClosePopupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProceed, "method 'onivProceedClick'");
    ivProceedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivProceedClick();
      }
    });
    // The id tvContactSupportt must match, exactly as spelled, both the layout and the @OnClick on
    // the handler.
    view = Utils.findRequiredView(source, R.id.tvContactSupportt, "method 'ontvContactSupportClick'");
    tvContactSupporttView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvContactSupportClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Nulling target first lets a repeated unbind be detected and refused.
    ForgotPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMobile = null;
    target.tvMobileErrorText = null;
    target.tvMobileInfoText = null;
    target.tv_proceed = null;

    ivClosePopupView.setOnClickListener(null);
    ivClosePopupView = null;
    ivProceedView.setOnClickListener(null);
    ivProceedView = null;
    tvContactSupporttView.setOnClickListener(null);
    tvContactSupporttView = null;
  }
}
