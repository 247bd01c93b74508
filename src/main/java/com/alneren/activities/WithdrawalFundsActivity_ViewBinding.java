/*
 * Connects the withdrawal funds screen's views to fields of WithdrawalFundsActivity and sends four
 * kinds of click to its handler methods. The constructor looks up each view by resource id under a
 * root view and stores it on the activity. For each clickable view it attaches a debouncing
 * listener that calls the matching activity method. Each view that got a listener is also kept in
 * a private field so that unbind can detach it. unbind may run only once; afterwards the
 * activity's bound fields are null.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class WithdrawalFundsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private WithdrawalFundsActivity target;

  /**
   * This field and the three below keep only the views that were given click listeners, so that
   * unbind can clear those listeners. Views bound without a handler are not kept here.
   */
  private View view7f0a0a43;

  private View view7f0a0320;

  private View view7f0a024f;

  private View view7f0a02db;

  /**
   * Searches the window's decor view, so every id must be present somewhere in the activity's
   * inflated layout.
   */
  public WithdrawalFundsActivity_ViewBinding(WithdrawalFundsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalFundsActivity_ViewBinding(final WithdrawalFundsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the quoted field if the id is missing under source or
    // the view is not of the stated type. A layout change that drops or retypes one of these views
    // therefore breaks binding as soon as the activity is bound.
    target.tvTotalWithdrawableAmountValue = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawableAmountValue, "field 'tvTotalWithdrawableAmountValue'", TextView.class);
    target.tvRestrictedAmountValue = Utils.findRequiredViewAsType(source, R.id.tvRestrictedAmountValue, "field 'tvRestrictedAmountValue'", TextView.class);
    target.rvWithdrawalRequestList = Utils.findRequiredViewAsType(source, R.id.rvWithdrawalRequestList, "field 'rvWithdrawalRequestList'", RecyclerView.class);
    target.cbTermsConditions = Utils.findRequiredViewAsType(source, R.id.cbTermsConditions, "field 'cbTermsConditions'", CheckBox.class);
    target.tvAccountHolderName = Utils.findRequiredViewAsType(source, R.id.tvAccountHolderName, "field 'tvAccountHolderName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tvAccountNumber, "field 'tvAccountNumber'", TextView.class);
    target.tvTotalWithdrawalAmountValue = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawalAmountValue, "field 'tvTotalWithdrawalAmountValue'", TextView.class);
    target.etWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.etWithdrawalAmount, "field 'etWithdrawalAmount'", AppCompatEditText.class);
    target.tvWithdrawFunds = Utils.findRequiredViewAsType(source, R.id.tvWithdrawFunds, "field 'tvWithdrawFunds'", TextView.class);
    target.tvTotalWithdrawableAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawableAmount, "field 'tvTotalWithdrawableAmount'", TextView.class);
    target.tvRestrictedAmount = Utils.findRequiredViewAsType(source, R.id.tvRestrictedAmount, "field 'tvRestrictedAmount'", TextView.class);
    target.tvBankDetails = Utils.findRequiredViewAsType(source, R.id.tvBankDetails, "field 'tvBankDetails'", TextView.class);
    target.tvWithdrawalRequest = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalRequest, "field 'tvWithdrawalRequest'", TextView.class);
    target.tvWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tvWithdrawalAmount, "field 'tvWithdrawalAmount'", TextView.class);
    target.tvAmountConstraint = Utils.findRequiredViewAsType(source, R.id.tvAmountConstraint, "field 'tvAmountConstraint'", TextView.class);
    target.tvTotalWithdrawalAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawalAmount, "field 'tvTotalWithdrawalAmount'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // then reused for the listener.
    view = Utils.findRequiredView(source, R.id.tvTermsAndConditionsLink, "field 'tvTermsAndConditionsLink' and method 'ontvTermsAndConditionsLinkClick'");
    target.tvTermsAndConditionsLink = Utils.castView(view, R.id.tvTermsAndConditionsLink, "field 'tvTermsAndConditionsLink'", TextView.class);
    view7f0a0a43 = view;
    // The debouncing listener ignores repeated taps that come in quick succession, so a rapid
    // double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTermsAndConditionsLinkClick();
      }
    });
    target.tv_submittext = Utils.findRequiredViewAsType(source, R.id.tv_submittext, "field 'tv_submittext'", TextViewOutline.class);
    // The close, add-request and proceed images only trigger methods and are not stored on the
    // activity. That is why their lookups use findRequiredView without a cast.
    view = Utils.findRequiredView(source, R.id.ivWithdrawalFundsClose, "method 'onivWithdrawalFundsClose'");
    view7f0a0320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivWithdrawalFundsClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddRequest, "method 'onivAddRequest'");
    view7f0a024f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivAddRequest();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivProceed, "method 'onivProceed'");
    view7f0a02db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivProceed();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a repeated call throws instead of
    // working on fields that are already null.
    WithdrawalFundsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTotalWithdrawableAmountValue = null;
    target.tvRestrictedAmountValue = null;
    target.rvWithdrawalRequestList = null;
    target.cbTermsConditions = null;
    target.tvAccountHolderName = null;
    target.tvAccountNumber = null;
    target.tvTotalWithdrawalAmountValue = null;
    target.etWithdrawalAmount = null;
    target.tvWithdrawFunds = null;
    target.tvTotalWithdrawableAmount = null;
    target.tvRestrictedAmount = null;
    target.tvBankDetails = null;
    target.tvWithdrawalRequest = null;
    target.tvWithdrawalAmount = null;
    target.tvAmountConstraint = null;
    target.tvTotalWithdrawalAmount = null;
    target.tvTermsAndConditionsLink = null;
    target.tv_submittext = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners reference the activity.
    view7f0a0a43.setOnClickListener(null);
    view7f0a0a43 = null;
    view7f0a0320.setOnClickListener(null);
    view7f0a0320 = null;
    view7f0a024f.setOnClickListener(null);
    view7f0a024f = null;
    view7f0a02db.setOnClickListener(null);
    view7f0a02db = null;
  }
}
