/*
 * Binds the views of a WithdrawalOtpRequestDialog into that dialog's fields and wires its click
 * and text-change callbacks, following the ButterKnife binding pattern. The constructor looks up
 * each required view in source, casts it into the matching target field, and attaches listeners.
 * It keeps every view that got a listener in a private field so unbind can detach it later. unbind
 * may run only once: it nulls the target's view fields, removes each listener it added and then
 * refuses further calls.
 */
package com.alneren.components;

import android.text.Editable;
import android.text.TextWatcher;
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

public class WithdrawalOtpRequestDialog_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the bindings as cleared, which makes a second unbind
   * throw.
   */
  private WithdrawalOtpRequestDialog target;

  /**
   * Each view7f field keeps a view that received a listener, only so unbind can detach that
   * listener later.
   */
  private View view7f0801f1;

  private View view7f0801f2;

  private View view7f080132;

  /**
   * Kept because removeTextChangedListener needs the same watcher instance that was added.
   */
  private TextWatcher view7f080132TextWatcher;

  private View view7f080192;

  public WithdrawalOtpRequestDialog_ViewBinding(WithdrawalOtpRequestDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time with this description if the id is absent from source,
    // so a layout missing the view breaks here rather than on first use.
    view = Utils.findRequiredView(source, R.id.ivValidateOtp, "field 'ivValidateOtp' and method 'onivValidateOtpClick'");
    target.ivValidateOtp = Utils.castView(view, R.id.ivValidateOtp, "field 'ivValidateOtp'", RelativeLayout.class);
    view7f0801f1 = view;
    // The debouncing listener forwards to doClick but filters rapid repeat clicks, so a double tap
    // calls onivValidateOtpClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivValidateOtpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGenerateOtp, "field 'ivGenerateOtp' and method 'onivGenerateOtpClick'");
    target.ivGenerateOtp = Utils.castView(view, R.id.ivGenerateOtp, "field 'ivGenerateOtp'", RelativeLayout.class);
    view7f0801f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivGenerateOtpClick();
      }
    });
    // These views get no callbacks, so binding them is just a typed lookup and unbind only has to
    // null the fields.
    target.iv_generateotp = Utils.findRequiredViewAsType(source, R.id.iv_generateotp, "field 'iv_generateotp'", RoundedImageView.class);
    target.iv_validateotp = Utils.findRequiredViewAsType(source, R.id.iv_validateotp, "field 'iv_validateotp'", RoundedImageView.class);
    target.tv_genearteotp = Utils.findRequiredViewAsType(source, R.id.tv_genearteotp, "field 'tv_genearteotp'", TextViewOutline.class);
    target.tv_validateotp = Utils.findRequiredViewAsType(source, R.id.tv_validateotp, "field 'tv_validateotp'", TextViewOutline.class);
    target.tvOTPDetails = Utils.findRequiredViewAsType(source, R.id.tvOTPDetails, "field 'tvOTPDetails'", TextView.class);
    target.tvOTPHint = Utils.findRequiredViewAsType(source, R.id.tvOTPHint, "field 'tvOTPHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.etAccountHolderName, "field 'etAccountHolderName' and method 'onetEnterBranchLocationChanged'");
    target.etAccountHolderName = Utils.castView(view, R.id.etAccountHolderName, "field 'etAccountHolderName'", AppCompatEditText.class);
    view7f080132 = view;
    // Only onTextChanged forwards to the target, once per edit; the before and after callbacks do
    // nothing.
    view7f080132TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetEnterBranchLocationChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence view, int i0, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable view) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f080132TextWatcher);
    // The close view has no field on the target, only a click handler, so this binding class is
    // the sole holder of the reference.
    view = Utils.findRequiredView(source, R.id.ivWithdrawalFundsClose, "method 'onivWithdrawalFundsClose'");
    view7f080192 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivWithdrawalFundsClose();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalOtpRequestDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so a repeated call fails at the check above instead of
    // touching nulled fields.
    this.target = null;

    target.ivValidateOtp = null;
    target.ivGenerateOtp = null;
    target.iv_generateotp = null;
    target.iv_validateotp = null;
    target.tv_genearteotp = null;
    target.tv_validateotp = null;
    target.tvOTPDetails = null;
    target.tvOTPHint = null;
    target.etAccountHolderName = null;

    // Removing the listeners drops the anonymous classes' hold on target, so the views no longer
    // keep the dialog reachable.
    view7f0801f1.setOnClickListener(null);
    view7f0801f1 = null;
    view7f0801f2.setOnClickListener(null);
    view7f0801f2 = null;
    ((TextView) view7f080132).removeTextChangedListener(view7f080132TextWatcher);
    view7f080132TextWatcher = null;
    view7f080132 = null;
    view7f080192.setOnClickListener(null);
    view7f080192 = null;
  }
}
