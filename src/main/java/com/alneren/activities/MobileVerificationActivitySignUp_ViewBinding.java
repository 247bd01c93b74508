/*
 * Connects MobileVerificationActivitySignUp's sixteen view fields and five click handlers to the
 * views under a root, and undoes all of it in unbind. Each lookup uses ButterKnife's required-view
 * helpers, which throw when the id is absent from the layout, and the description string names the
 * field or method for that error. Each clicked view is kept in its own field, so unbind can detach
 * its listener after the target is gone.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.makeramen.roundedimageview.RoundedImageView;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class MobileVerificationActivitySignUp_ViewBinding implements Unbinder {
  private MobileVerificationActivitySignUp target;

  /**
   * Kept only so unbind can remove this view's click listener; the other four view fields work the
   * same way.
   */
  private View tvCancelView;

  private View tvContactSupportView;

  private View ivVerifyOtpView;

  private View tvResendView;

  private View ivMobileEditView;

  /**
   * Uses the decor view as the root, so every id must be somewhere in the activity's window.
   */
  public MobileVerificationActivitySignUp_ViewBinding(MobileVerificationActivitySignUp target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileVerificationActivitySignUp_ViewBinding(final MobileVerificationActivitySignUp target, View source) {
    this.target = target;

    // Reused for each click target in turn; it is saved into its matching field before the next
    // lookup overwrites it.
    View view;
    target.ivProceed = Utils.findRequiredViewAsType(source, R.id.ivProceed, "field 'ivProceed'", RelativeLayout.class);
    target.tv_proceedtext = Utils.findRequiredViewAsType(source, R.id.tv_proceedtext, "field 'tv_proceedtext'", TextViewOutline.class);
    target.iv_proceedimg = Utils.findRequiredViewAsType(source, R.id.iv_proceedimg, "field 'iv_proceedimg'", RoundedImageView.class);
    target.atOne = Utils.findRequiredViewAsType(source, R.id.atOne, "field 'atOne'", AppCompatEditText.class);
    target.atTwo = Utils.findRequiredViewAsType(source, R.id.atTwo, "field 'atTwo'", AppCompatEditText.class);
    target.atThree = Utils.findRequiredViewAsType(source, R.id.atThree, "field 'atThree'", AppCompatEditText.class);
    target.atFour = Utils.findRequiredViewAsType(source, R.id.atFour, "field 'atFour'", AppCompatEditText.class);
    // tvResend is both a field and a click target, so it is looked up again further down for
    // ontvResendClick.
    target.tvResend = Utils.findRequiredViewAsType(source, R.id.tvResend, "field 'tvResend'", TextView.class);
    target.otpErrorText = Utils.findRequiredViewAsType(source, R.id.otpErrorText, "field 'otpErrorText'", TextView.class);
    target.rlOtpError = Utils.findRequiredViewAsType(source, R.id.rlOtpError, "field 'rlOtpError'", RelativeLayout.class);
    target.tvOtpText = Utils.findRequiredViewAsType(source, R.id.tvOtpText, "field 'tvOtpText'", TextView.class);
    target.rlNormalOtpScreen = Utils.findRequiredViewAsType(source, R.id.rlNormalOtpScreen, "field 'rlNormalOtpScreen'", RelativeLayout.class);
    target.tvOtpMail = Utils.findRequiredViewAsType(source, R.id.tvOtpMail, "field 'tvOtpMail'", TextView.class);
    target.tvDontReceiveOtp = Utils.findRequiredViewAsType(source, R.id.tvDontReceiveOtp, "field 'tvDontReceiveOtp'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvOtpMobile = Utils.findRequiredViewAsType(source, R.id.tvOtpMobile, "field 'tvOtpMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvCancel, "method 'ontvCancelClick'");
    tvCancelView = view;
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // posted re-enable runs, so a quick double tap calls ontvCancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvContactSupport, "method 'ontvContactSupportClick'");
    tvContactSupportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvContactSupportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVerifyOtp, "method 'onivVerifyOtpClick'");
    ivVerifyOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivVerifyOtpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvResend, "method 'ontvResendClick'");
    tvResendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvResendClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMobileEdit, "method 'onivMobileEditClick'");
    ivMobileEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivMobileEditClick();
      }
    });
  }

  @Override
  public void unbind() {
    MobileVerificationActivitySignUp target = this.target;
    // A second unbind throws instead of silently clearing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.ivProceed = null;
    target.tv_proceedtext = null;
    target.iv_proceedimg = null;
    target.atOne = null;
    target.atTwo = null;
    target.atThree = null;
    target.atFour = null;
    target.tvResend = null;
    target.otpErrorText = null;
    target.rlOtpError = null;
    target.tvOtpText = null;
    target.rlNormalOtpScreen = null;
    target.tvOtpMail = null;
    target.tvDontReceiveOtp = null;
    target.tvTimer = null;
    target.tvOtpMobile = null;

    // Each listener is cleared before its view reference is dropped, so a later tap cannot call
    // into the unbound target.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvContactSupportView.setOnClickListener(null);
    tvContactSupportView = null;
    ivVerifyOtpView.setOnClickListener(null);
    ivVerifyOtpView = null;
    tvResendView.setOnClickListener(null);
    tvResendView = null;
    ivMobileEditView.setOnClickListener(null);
    ivMobileEditView = null;
  }
}
