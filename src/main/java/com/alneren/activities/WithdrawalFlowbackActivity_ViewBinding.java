/*
 * Binds WithdrawalFlowbackActivity's RecyclerView field and routes the close view's click to the
 * activity. unbind clears both and throws if called twice.
 */
package com.alneren.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class WithdrawalFlowbackActivity_ViewBinding implements Unbinder {
  private WithdrawalFlowbackActivity target;

  private View ivWithdrawalFlowbackCloseView;

  public WithdrawalFlowbackActivity_ViewBinding(WithdrawalFlowbackActivity target) {
    // The decor view is the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalFlowbackActivity_ViewBinding(final WithdrawalFlowbackActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvWithdrawalFlowbackList = Utils.findRequiredViewAsType(source, R.id.rvWithdrawalFlowbackList, "field 'rvWithdrawalFlowbackList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivWithdrawalFlowbackClose, "method 'onivWithdrawalFlowbackClose'");
    ivWithdrawalFlowbackCloseView = view;
    // The debounced listener calls onivWithdrawalFlowbackClose once per tap, even on a fast double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivWithdrawalFlowbackClose();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalFlowbackActivity target = this.target;
    // A repeated unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWithdrawalFlowbackList = null;

    ivWithdrawalFlowbackCloseView.setOnClickListener(null);
    ivWithdrawalFlowbackCloseView = null;
  }
}
