/*
 * Binds the withdrawal history screen's views into WithdrawalHistoryActivity fields. It also
 * forwards clicks on the two date fields, the close image and the submit image to the activity's
 * handler methods. The constructor finds each view under a root, assigns it to the activity and
 * attaches debouncing listeners. Views that have listeners are kept here so unbind can detach
 * them. unbind clears the activity's fields and listeners and may run only once.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class WithdrawalHistoryActivity_ViewBinding implements Unbinder {
  private WithdrawalHistoryActivity target;

  private View view7f0a0075;

  private View view7f0a0076;

  private View view7f0a027e;

  private View view7f0a02fc;

  public WithdrawalHistoryActivity_ViewBinding(WithdrawalHistoryActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public WithdrawalHistoryActivity_ViewBinding(final WithdrawalHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, raises an error naming the quoted field, so the
    // layout and the field types must agree.
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rbToday, "field 'rbToday'", RadioButton.class);
    target.rbCustom = Utils.findRequiredViewAsType(source, R.id.rbCustom, "field 'rbCustom'", RadioButton.class);
    target.rlDateLayout = Utils.findRequiredViewAsType(source, R.id.rlDateLayout, "field 'rlDateLayout'", RelativeLayout.class);
    target.cbPending = Utils.findRequiredViewAsType(source, R.id.cbPending, "field 'cbPending'", CheckBox.class);
    target.cbComplete = Utils.findRequiredViewAsType(source, R.id.cbComplete, "field 'cbComplete'", CheckBox.class);
    target.cbPaymentPending = Utils.findRequiredViewAsType(source, R.id.cbPaymentPending, "field 'cbPaymentPending'", CheckBox.class);
    // Each date field is both stored and clickable, so it is found once, cast for the field and
    // given a listener. Its handler then opens the date picker for that field.
    view = Utils.findRequiredView(source, R.id.atvFromDate, "field 'atvFromDate' and method 'onatvFromDateClick'");
    target.atvFromDate = Utils.castView(view, R.id.atvFromDate, "field 'atvFromDate'", AppCompatTextView.class);
    view7f0a0075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onatvFromDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.atvToDate, "field 'atvToDate' and method 'onatvToDateClick'");
    target.atvToDate = Utils.castView(view, R.id.atvToDate, "field 'atvToDate'", AppCompatTextView.class);
    view7f0a0076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onatvToDateClick();
      }
    });
    target.tv_submittext = Utils.findRequiredViewAsType(source, R.id.tv_submittext, "field 'tv_submittext'", TextViewOutline.class);
    // Close and submit are click-only targets and get no activity field.
    view = Utils.findRequiredView(source, R.id.ivClosePopup, "method 'onivClosePopupClick'");
    view7f0a027e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivClosePopupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubmit, "method 'onivSubmitClick'");
    view7f0a02fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    WithdrawalHistoryActivity target = this.target;
    // Because target is read and nulled first, a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbToday = null;
    target.rbCustom = null;
    target.rlDateLayout = null;
    target.cbPending = null;
    target.cbComplete = null;
    target.cbPaymentPending = null;
    target.atvFromDate = null;
    target.atvToDate = null;
    target.tv_submittext = null;

    // Detaching the listeners drops their references to the activity.
    view7f0a0075.setOnClickListener(null);
    view7f0a0075 = null;
    view7f0a0076.setOnClickListener(null);
    view7f0a0076 = null;
    view7f0a027e.setOnClickListener(null);
    view7f0a027e = null;
    view7f0a02fc.setOnClickListener(null);
    view7f0a02fc = null;
  }
}
