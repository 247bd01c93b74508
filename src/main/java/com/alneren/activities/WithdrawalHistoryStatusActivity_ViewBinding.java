/*
 * Connects the activity's view fields and click handlers to its layout, and disconnects them
 * again. The constructor finds rvWithdrawalHistoryStatusList and ivFilter, stores them in the
 * target, and attaches debounced click listeners that call onivFilterClick and onivCloseClick.
 * unbind clears those fields and listeners.
 */
package com.alneren.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class WithdrawalHistoryStatusActivity_ViewBinding implements Unbinder {
  private WithdrawalHistoryStatusActivity target;

  /**
   * Views whose click listeners were set, kept so unbind can remove the listeners.
   */
  private View view2131362457;

  private View view2131362429;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public WithdrawalHistoryStatusActivity_ViewBinding(WithdrawalHistoryStatusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalHistoryStatusActivity_ViewBinding(final WithdrawalHistoryStatusActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvWithdrawalHistoryStatusList = Utils.findRequiredViewAsType(source, R.id.rvWithdrawalHistoryStatusList, "field 'rvWithdrawalHistoryStatusList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onivFilterClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", AppCompatImageView.class);
    view2131362457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivFilterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onivCloseClick'");
    view2131362429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalHistoryStatusActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvWithdrawalHistoryStatusList = null;
    target.ivFilter = null;

    view2131362457.setOnClickListener(null);
    view2131362457 = null;
    view2131362429.setOnClickListener(null);
    view2131362429 = null;
  }
}
