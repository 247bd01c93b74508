/*
 * Connects seven clickable views on the reports screen to handler methods on ReportsActivity. Each
 * view is looked up by id under a root view and given a debounced click listener that calls the
 * matching handler. Every lookup is required, so the constructor fails if the activity's layout
 * lacks any of the ids. Each view is kept in a field only so that unbind() can detach its listener
 * and drop the reference, and unbind() may run once.
 */
package com.alneren.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class ReportsActivity_ViewBinding implements Unbinder {
  /**
   * Receives every click; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private ReportsActivity target;

  /**
   * This and the six view fields below give the activity no view fields; they exist only so
   * unbind() can reach the views again.
   */
  private View ivCloseView;

  private View depositHistoryView;

  private View withdrawalHistoryView;

  private View bonusHistoryView;

  private View accountStatementView;

  private View tdsReportsView;

  private View referAFriendReportView;

  public ReportsActivity_ViewBinding(ReportsActivity target) {
    // The window's decor view is the search root, so each id is found anywhere in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ReportsActivity_ViewBinding(final ReportsActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the handler in the exception text when the id is missing.
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself on the main
    // thread, so a rapid double tap reaches the handler once.
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onivCloseClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivCloseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llDepositHistory, "method 'onllDepositHistoryClick'");
    depositHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllDepositHistoryClick();
      }
    });
    // The id and the handler name keep this spelling, and a rename in the layout or in the
    // activity has to be matched here.
    view = Utils.findRequiredView(source, R.id.llWitthdrawalHistory, "method 'onllWitthdrawalHistoryClick'");
    withdrawalHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllWitthdrawalHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llBonusHistory, "method 'onllBonusHistoryClick'");
    bonusHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllBonusHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llAccountStatement, "method 'onllAccountStatementClick'");
    accountStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllAccountStatementClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llTdsReports, "method 'onllTdsReportsClick'");
    tdsReportsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllTdsReportsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.llReferAFriendReport, "method 'onllReferAFriendReportClick'");
    referAFriendReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onllReferAFriendReportClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Checked before anything is cleared, so a second call throws rather than dereferencing view
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the activity, so removing it keeps a view that outlives the screen
    // from holding the activity in memory.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    depositHistoryView.setOnClickListener(null);
    depositHistoryView = null;
    withdrawalHistoryView.setOnClickListener(null);
    withdrawalHistoryView = null;
    bonusHistoryView.setOnClickListener(null);
    bonusHistoryView = null;
    accountStatementView.setOnClickListener(null);
    accountStatementView = null;
    tdsReportsView.setOnClickListener(null);
    tdsReportsView = null;
    referAFriendReportView.setOnClickListener(null);
    referAFriendReportView = null;
  }
}
