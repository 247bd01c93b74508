/*
 * Wires WithdrawalAddAccountActivity's view fields to views found under a root view and routes
 * edits and clicks back to the activity. The constructor looks up each required view by id, checks
 * its type and stores it in the matching activity field. For the six edit fields it also adds a
 * TextWatcher that calls the matching activity method on each text change, and two views get
 * debounced click handlers. The binder keeps its own reference to every listened view and listener
 * so that unbind can detach them later. Call unbind only once per binding; a second call throws.
 */
package com.alneren.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class WithdrawalAddAccountActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is also how a repeated unbind
   * is detected.
   */
  private WithdrawalAddAccountActivity target;

  /**
   * Each view is kept with its watcher so unbind can remove the very instance added here; removing
   * any other instance would leave this one attached.
   */
  private View etAccountHolderNameView;
  private TextWatcher etAccountHolderNameWatcher;
  private View etEnterSavingsAccountNumberView;
  private TextWatcher etEnterSavingsAccountNumberWatcher;
  private View etConfirmSavingsAccountNumberView;
  private TextWatcher etConfirmSavingsAccountNumberWatcher;
  private View etEnterIFSCCodeView;
  private TextWatcher etEnterIFSCCodeWatcher;
  private View etEnterBranchCityView;
  private TextWatcher etEnterBranchCityWatcher;
  private View etEnterBranchLocationView;
  private TextWatcher etEnterBranchLocationWatcher;
  /**
   * These click-bound views are kept only so unbind can clear their listeners.
   */
  private View ivProceedView;
  private View ivWithdrawalAddAccountCloseView;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window; the
   * content view must already be set or the required lookups throw.
   */
  public WithdrawalAddAccountActivity_ViewBinding(WithdrawalAddAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for every id. The activity's bound fields must be reachable from
   * this package because they are assigned directly.
   */
  public WithdrawalAddAccountActivity_ViewBinding(final WithdrawalAddAccountActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.tvWithdrawFunds = Utils.findRequiredViewAsType(source, R.id.tvWithdrawFunds, "field 'tvWithdrawFunds'", TextView.class);
    target.tvTotalWithdrawableAmount = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawableAmount, "field 'tvTotalWithdrawableAmount'", TextView.class);
    target.tvRestrictedAmountValue = Utils.findRequiredViewAsType(source, R.id.tvRestrictedAmountValue, "field 'tvRestrictedAmountValue'", TextView.class);
    target.tvTotalWithdrawableAmountValue = Utils.findRequiredViewAsType(source, R.id.tvTotalWithdrawableAmountValue, "field 'tvTotalWithdrawableAmountValue'", TextView.class);
    target.tvRestrictedAmount = Utils.findRequiredViewAsType(source, R.id.tvRestrictedAmount, "field 'tvRestrictedAmount'", TextView.class);
    target.tvAccountDetails = Utils.findRequiredViewAsType(source, R.id.tvAccountDetails, "field 'tvAccountDetails'", TextView.class);
    // Done in two steps: findRequiredView returns the raw view, kept for the listener and for
    // unbind, then castView checks the AppCompatEditText type for the field. The description names
    // both the field and the method because both depend on this view.
    view = Utils.findRequiredView(source, R.id.etAccountHolderName, "field 'etAccountHolderName' and method 'onetAccountHolderNameChanged'");
    target.etAccountHolderName = Utils.castView(view, R.id.etAccountHolderName, "field 'etAccountHolderName'", AppCompatEditText.class);
    etAccountHolderNameView = view;
    // Only onTextChanged forwards to the activity. It fires on every edit, including programmatic
    // setText, so the handler runs once per change.
    etAccountHolderNameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetAccountHolderNameChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etAccountHolderNameWatcher);
    view = Utils.findRequiredView(source, R.id.etEnterSavingsAccountNumber, "field 'etEnterSavingsAccountNumber' and method 'onetEnterSavingsAccountNumberChanged'");
    target.etEnterSavingsAccountNumber = Utils.castView(view, R.id.etEnterSavingsAccountNumber, "field 'etEnterSavingsAccountNumber'", AppCompatEditText.class);
    etEnterSavingsAccountNumberView = view;
    etEnterSavingsAccountNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetEnterSavingsAccountNumberChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEnterSavingsAccountNumberWatcher);
    view = Utils.findRequiredView(source, R.id.etConfirmSavingsAccountNumber, "field 'etConfirmSavingsAccountNumber' and method 'onetConfirmSavingsAccountNumberChanged'");
    target.etConfirmSavingsAccountNumber = Utils.castView(view, R.id.etConfirmSavingsAccountNumber, "field 'etConfirmSavingsAccountNumber'", AppCompatEditText.class);
    etConfirmSavingsAccountNumberView = view;
    etConfirmSavingsAccountNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetConfirmSavingsAccountNumberChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etConfirmSavingsAccountNumberWatcher);
    view = Utils.findRequiredView(source, R.id.etEnterIFSCCode, "field 'etEnterIFSCCode' and method 'onetEnterIFSCCodeChanged'");
    target.etEnterIFSCCode = Utils.castView(view, R.id.etEnterIFSCCode, "field 'etEnterIFSCCode'", AppCompatEditText.class);
    etEnterIFSCCodeView = view;
    etEnterIFSCCodeWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetEnterIFSCCodeChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEnterIFSCCodeWatcher);
    // The spinner is bound as a field only; no selection listener is attached here.
    target.spSelectBank = Utils.findRequiredViewAsType(source, R.id.spSelectBank, "field 'spSelectBank'", AppCompatSpinner.class);
    view = Utils.findRequiredView(source, R.id.etEnterBranchCity, "field 'etEnterBranchCity' and method 'onetEnterBranchCityChanged'");
    target.etEnterBranchCity = Utils.castView(view, R.id.etEnterBranchCity, "field 'etEnterBranchCity'", AppCompatEditText.class);
    etEnterBranchCityView = view;
    etEnterBranchCityWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetEnterBranchCityChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEnterBranchCityWatcher);
    view = Utils.findRequiredView(source, R.id.etEnterBranchLocation, "field 'etEnterBranchLocation' and method 'onetEnterBranchLocationChanged'");
    target.etEnterBranchLocation = Utils.castView(view, R.id.etEnterBranchLocation, "field 'etEnterBranchLocation'", AppCompatEditText.class);
    etEnterBranchLocationView = view;
    etEnterBranchLocationWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onetEnterBranchLocationChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etEnterBranchLocationWatcher);
    view = Utils.findRequiredView(source, R.id.ivProceed, "field 'ivProceed' and method 'onivProceed'");
    target.ivProceed = Utils.castView(view, R.id.ivProceed, "field 'ivProceed'", RelativeLayout.class);
    ivProceedView = view;
    // DebouncingOnClickListener drops clicks that come before its pending reset runs, so a fast
    // double tap calls onivProceed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivProceed();
      }
    });
    // The view must be the app's TextViewOutline type, or binding throws.
    target.tv_proceedtext = Utils.findRequiredViewAsType(source, R.id.tv_proceedtext, "field 'tv_proceedtext'", TextViewOutline.class);
    // The close view is not stored in an activity field; only its click is bound, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.ivWithdrawalAddAccountClose, "method 'onivWithdrawalAddAccountClose'");
    ivWithdrawalAddAccountCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivWithdrawalAddAccountClose();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the rest of the method can still null
    // the activity's fields.
    WithdrawalAddAccountActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the views after unbind.
    target.tvWithdrawFunds = null;
    target.tvTotalWithdrawableAmount = null;
    target.tvRestrictedAmountValue = null;
    target.tvTotalWithdrawableAmountValue = null;
    target.tvRestrictedAmount = null;
    target.tvAccountDetails = null;
    target.etAccountHolderName = null;
    target.etEnterSavingsAccountNumber = null;
    target.etConfirmSavingsAccountNumber = null;
    target.etEnterIFSCCode = null;
    target.spSelectBank = null;
    target.etEnterBranchCity = null;
    target.etEnterBranchLocation = null;
    target.ivProceed = null;
    target.tv_proceedtext = null;

    ((TextView) etAccountHolderNameView).removeTextChangedListener(etAccountHolderNameWatcher);
    etAccountHolderNameView = null;
    etAccountHolderNameWatcher = null;
    ((TextView) etEnterSavingsAccountNumberView).removeTextChangedListener(etEnterSavingsAccountNumberWatcher);
    etEnterSavingsAccountNumberView = null;
    etEnterSavingsAccountNumberWatcher = null;
    ((TextView) etConfirmSavingsAccountNumberView).removeTextChangedListener(etConfirmSavingsAccountNumberWatcher);
    etConfirmSavingsAccountNumberView = null;
    etConfirmSavingsAccountNumberWatcher = null;
    ((TextView) etEnterIFSCCodeView).removeTextChangedListener(etEnterIFSCCodeWatcher);
    etEnterIFSCCodeView = null;
    etEnterIFSCCodeWatcher = null;
    ((TextView) etEnterBranchCityView).removeTextChangedListener(etEnterBranchCityWatcher);
    etEnterBranchCityView = null;
    etEnterBranchCityWatcher = null;
    ((TextView) etEnterBranchLocationView).removeTextChangedListener(etEnterBranchLocationWatcher);
    etEnterBranchLocationView = null;
    etEnterBranchLocationWatcher = null;

    // Clearing click listeners releases the anonymous listeners, which hold a reference to target.
    ivProceedView.setOnClickListener(null);
    ivProceedView = null;
    ivWithdrawalAddAccountCloseView.setOnClickListener(null);
    ivWithdrawalAddAccountCloseView = null;
  }
}
