/*
 * Binds a MobileVerificationActivity to its layout. The constructor finds each required view under
 * the source root, stores it in the activity's fields, and attaches listeners. The send, resend
 * and verify buttons get debounced click listeners. The mobile-number and OTP fields get text
 * watchers. Each listener calls back into the activity. The binding keeps its own references to
 * the listened views and to the watchers, so unbind can detach exactly those listeners. unbind may
 * run once after construction: it nulls the target first, then clears every bound field and
 * removes each listener.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class MobileVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MobileVerificationActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View ivSendOtpView;

  private View ivResendOtpView;

  private View ivVerifyOtpView;

  private View tvMobileNumberView;

  private View tvEnterOtpView;

  /**
   * The watcher instance is kept because removeTextChangedListener needs the identical object that
   * was added.
   */
  private TextWatcher tvMobileNumberTextWatcher;

  private TextWatcher tvEnterOtpTextWatcher;

  public MobileVerificationActivity_ViewBinding(MobileVerificationActivity target) {
    // Searches the window's decor view, so every id is looked up across the whole activity layout.
    // The activity must already have called setContentView, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MobileVerificationActivity_ViewBinding(final MobileVerificationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // field name given here is used in that failure message.
    target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", AppCompatEditText.class);
    target.tvEnterOtp = Utils.findRequiredViewAsType(source, R.id.tvEnterOtp, "field 'tvEnterOtp'", AppCompatEditText.class);
    target.llEnterOtp = Utils.findRequiredViewAsType(source, R.id.llEnterOtp, "field 'llEnterOtp'", LinearLayout.class);
    target.ivSendOtp = Utils.findRequiredViewAsType(source, R.id.ivSendOtp, "field 'ivSendOtp'", RelativeLayout.class);
    target.ivSendOtpDisabled = Utils.findRequiredViewAsType(source, R.id.ivSendOtpDisabled, "field 'ivSendOtpDisabled'", RelativeLayout.class);
    target.ivResendOtp = Utils.findRequiredViewAsType(source, R.id.ivResendOtp, "field 'ivResendOtp'", RelativeLayout.class);
    target.ivVerifyOtp = Utils.findRequiredViewAsType(source, R.id.ivVerifyOtp, "field 'ivVerifyOtp'", RelativeLayout.class);
    target.tv_otpdisabledtext = Utils.findRequiredViewAsType(source, R.id.tv_otpdisabledtext, "field 'tv_otpdisabledtext'", TextViewOutline.class);
    target.tv_sendotptext = Utils.findRequiredViewAsType(source, R.id.tv_sendotptext, "field 'tv_sendotptext'", TextViewOutline.class);
    target.tv_resendotptext = Utils.findRequiredViewAsType(source, R.id.tv_resendotptext, "field 'tv_resendotptext'", TextViewOutline.class);
    target.tv_verifytext = Utils.findRequiredViewAsType(source, R.id.tv_verifytext, "field 'tv_verifytext'", TextViewOutline.class);
    // ivSendOtp is looked up again as a plain View for its click listener.
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap reaches onivSendOtp
    // once.
    view = Utils.findRequiredView(source, R.id.ivSendOtp, "method 'onivSendOtp'");
    ivSendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivSendOtp();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivResendOtp, "method 'onivResendOtp'");
    ivResendOtpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivResendOtp();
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
    view = Utils.findRequiredView(source, R.id.tvMobileNumber, "method 'ontvMobileNumberTextChanged'");
    tvMobileNumberView = view;
    // Only onTextChanged forwards. The activity's handler takes no arguments, so it gets neither
    // the text nor the change positions and must read the field itself.
    tvMobileNumberTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontvMobileNumberTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(tvMobileNumberTextWatcher);
    // Same pattern as the mobile field: only the on-change callback reaches the activity.
    view = Utils.findRequiredView(source, R.id.tvEnterOtp, "method 'ontvEnterOtpTextChanged'");
    tvEnterOtpView = view;
    tvEnterOtpTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.ontvEnterOtpTextChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(tvEnterOtpTextWatcher);
  }

  @Override
  public void unbind() {
    MobileVerificationActivity target = this.target;
    // A second unbind fails here instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMobileNumber = null;
    target.tvEnterOtp = null;
    target.llEnterOtp = null;
    target.ivSendOtp = null;
    target.ivSendOtpDisabled = null;
    target.ivResendOtp = null;
    target.ivVerifyOtp = null;
    target.tv_otpdisabledtext = null;
    target.tv_sendotptext = null;
    target.tv_resendotptext = null;
    target.tv_verifytext = null;

    // Listeners are removed from the views themselves, so the views stop holding the anonymous
    // listeners and, through them, the activity.
    ivSendOtpView.setOnClickListener(null);
    ivSendOtpView = null;
    ivResendOtpView.setOnClickListener(null);
    ivResendOtpView = null;
    ivVerifyOtpView.setOnClickListener(null);
    ivVerifyOtpView = null;
    ((TextView) tvMobileNumberView).removeTextChangedListener(tvMobileNumberTextWatcher);
    tvMobileNumberTextWatcher = null;
    tvMobileNumberView = null;
    ((TextView) tvEnterOtpView).removeTextChangedListener(tvEnterOtpTextWatcher);
    tvEnterOtpTextWatcher = null;
    tvEnterOtpView = null;
  }
}
