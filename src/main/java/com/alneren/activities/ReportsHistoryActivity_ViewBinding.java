/*
 * Binds the report history screen. It stores seven views into fields of ReportsHistoryActivity and
 * attaches debounced click listeners that call five handlers: from-date, to-date, filter, close
 * and submit. The from-date, to-date and filter views are found once and serve as both typed
 * activity field and click source. Close and submit are held only by this binding. unbind() first
 * nulls the activity's fields, then detaches each listener, and throws if called a second time.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class ReportsHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value marks the bindings as already cleared.
   */
  private ReportsHistoryActivity target;

  /**
   * These view fields exist only so unbind() can detach listeners. Three of the views are also
   * reachable through the activity's own fields.
   */
  private View fromDateView;

  private View toDateView;

  private View filterView;

  private View ivCloseView;

  private View ivSubmitView;

  public ReportsHistoryActivity_ViewBinding(ReportsHistoryActivity target) {
    // Searches the whole window's decor view, so the ids may sit anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportsHistoryActivity_ViewBinding(final ReportsHistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step, and fails if the id is absent or the
    // view is of another class.
    target.rvHistoryList = Utils.findRequiredViewAsType(source, R.id.rvHistoryList, "field 'rvHistoryList'", RecyclerView.class);
    target.tvHistoryHeader = Utils.findRequiredViewAsType(source, R.id.tvHistoryHeader, "field 'tvHistoryHeader'", TextView.class);
    target.tvHistoryNotFound = Utils.findRequiredViewAsType(source, R.id.tvHistoryNotFound, "field 'tvHistoryNotFound'", TextView.class);
    // For a view that needs both a field and a click handler, one lookup feeds the cast and the
    // listener, so both refer to the same view instance.
    view = Utils.findRequiredView(source, R.id.atvFromDate, "field 'atvFromDate' and method 'onatvFromDateClick'");
    target.atvFromDate = Utils.castView(view, R.id.atvFromDate, "field 'atvFromDate'", AppCompatTextView.class);
    fromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onatvFromDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.atvToDate, "field 'atvToDate' and method 'onatvToDateClick'");
    target.atvToDate = Utils.castView(view, R.id.atvToDate, "field 'atvToDate'", AppCompatTextView.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onatvToDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFilter, "field 'ivFilter' and method 'onivFilterClick'");
    target.ivFilter = Utils.castView(view, R.id.ivFilter, "field 'ivFilter'", AppCompatImageView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivFilterClick();
      }
    });
    // tv_submit is bound as a field only and gets no listener here.
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", TextViewOutline.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onivCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSubmit, "method 'onivSubmitClick'");
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivSubmitClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared, so the activity's fields can still be nulled
    // after this.target is reset.
    ReportsHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity sees null instead of views from a torn-down layout.
    target.rvHistoryList = null;
    target.tvHistoryHeader = null;
    target.tvHistoryNotFound = null;
    target.atvFromDate = null;
    target.atvToDate = null;
    target.ivFilter = null;
    target.tv_submit = null;

    // Detaching each listener removes the view's reference back to this binding and, through the
    // captured parameter, to the activity.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
  }
}
