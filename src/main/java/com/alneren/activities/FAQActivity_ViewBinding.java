/*
 * Connects FAQActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * the activity's handler methods. Each clickable view is also kept in a private field here so that
 * unbind can later remove its listener. Every lookup is required, so the activity's content view
 * must already be set when this is built. unbind may run only once; after it, the activity's view
 * fields and this object's references are null.
 */
package com.alneren.activities;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;

public class FAQActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is also how a repeated unbind is
   * detected.
   */
  private FAQActivity target;

  /**
   * Clickable views kept only so unbind can clear their listeners. The activity receives the same
   * objects through its typed fields, except ivBack, which has no field on the activity.
   */
  private View tvCommonFAQView;

  private View tvTournamentFAQView;

  private View tvWithdrawalFAQView;

  private View tvTransactionalFAQView;

  private View tvTDSFAQView;

  private View tvRummyBonusFAQView;

  private View tvPromotionsFAQView;

  private View tvReferAFriendFAQView;

  private View tvTechnicalFAQView;

  private View tvRummyFAQView;

  private View ivNavArrowView;

  private View ivBackView;

  /**
   * Uses the window's decor view as the search root, so views anywhere in the activity's window
   * hierarchy can be found.
   */
  public FAQActivity_ViewBinding(FAQActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. Each required lookup throws if the id is absent from
   * source, so a layout missing any of these ids fails here rather than later with a null field.
   */
  public FAQActivity_ViewBinding(final FAQActivity target, View source) {
    this.target = target;

    View view;
    // Plain fields bound with a type check but no listener.
    target.wvNavigation = Utils.findRequiredViewAsType(source, R.id.wvNavigation, "field 'wvNavigation'", WebView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Each clickable view is found once as a plain View and then cast for the typed field, so the
    // same instance carries both the field and the listener. The description string appears in the
    // error if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvCommonFAQ, "field 'tvCommonFAQ' and method 'ontvCommonFAQClick'");
    target.tvCommonFAQ = Utils.castView(view, R.id.tvCommonFAQ, "field 'tvCommonFAQ'", TextView.class);
    tvCommonFAQView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvCommonFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTournamentFAQ, "field 'tvTournamentFAQ' and method 'ontvTournamentFAQClick'");
    target.tvTournamentFAQ = Utils.castView(view, R.id.tvTournamentFAQ, "field 'tvTournamentFAQ'", TextView.class);
    tvTournamentFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTournamentFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWithdrawalFAQ, "field 'tvWithdrawalFAQ' and method 'ontvWithdrawalFAQClick'");
    target.tvWithdrawalFAQ = Utils.castView(view, R.id.tvWithdrawalFAQ, "field 'tvWithdrawalFAQ'", TextView.class);
    tvWithdrawalFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvWithdrawalFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTransactionalFAQ, "field 'tvTransactionalFAQ' and method 'ontvTransactionalFAQClick'");
    target.tvTransactionalFAQ = Utils.castView(view, R.id.tvTransactionalFAQ, "field 'tvTransactionalFAQ'", TextView.class);
    tvTransactionalFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTransactionalFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTDSFAQ, "field 'tvTDSFAQ' and method 'ontvTDSFAQClick'");
    target.tvTDSFAQ = Utils.castView(view, R.id.tvTDSFAQ, "field 'tvTDSFAQ'", TextView.class);
    tvTDSFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTDSFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRummyBonusFAQ, "field 'tvRummyBonusFAQ' and method 'ontvRummyBonusFAQClick'");
    target.tvRummyBonusFAQ = Utils.castView(view, R.id.tvRummyBonusFAQ, "field 'tvRummyBonusFAQ'", TextView.class);
    tvRummyBonusFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvRummyBonusFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPromotionsFAQ, "field 'tvPromotionsFAQ' and method 'ontvPromotionsFAQClick'");
    target.tvPromotionsFAQ = Utils.castView(view, R.id.tvPromotionsFAQ, "field 'tvPromotionsFAQ'", TextView.class);
    tvPromotionsFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvPromotionsFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReferAFriendFAQ, "field 'tvReferAFriendFAQ' and method 'ontvReferAFriendFAQClick'");
    target.tvReferAFriendFAQ = Utils.castView(view, R.id.tvReferAFriendFAQ, "field 'tvReferAFriendFAQ'", TextView.class);
    tvReferAFriendFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvReferAFriendFAQClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTechnicalFAQ, "field 'tvTechnicalFAQ' and method 'ontvTechnicalFAQClick'");
    target.tvTechnicalFAQ = Utils.castView(view, R.id.tvTechnicalFAQ, "field 'tvTechnicalFAQ'", TextView.class);
    tvTechnicalFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvTechnicalFAQClick();
      }
    });
    // The listener calls ontvtvRummyFAQFAQClick exactly as named, so renaming that method in
    // FAQActivity requires changing the call here too.
    view = Utils.findRequiredView(source, R.id.tvRummyFAQ, "field 'tvRummyFAQ' and method 'ontvtvRummyFAQFAQClick'");
    target.tvRummyFAQ = Utils.castView(view, R.id.tvRummyFAQ, "field 'tvRummyFAQ'", TextView.class);
    tvRummyFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvtvRummyFAQFAQClick();
      }
    });
    // llSideMenu is bound as a ScrollView, so the activity's field must be declared with a type
    // that a ScrollView can be assigned to.
    target.llSideMenu = Utils.findRequiredViewAsType(source, R.id.llSideMenu, "field 'llSideMenu'", ScrollView.class);
    // The arrow image is the only clickable view here that is not a TextView and still gets a
    // field on the activity.
    view = Utils.findRequiredView(source, R.id.ivNavArrow, "field 'ivNavArrow' and method 'onivNavArrowClick'");
    target.ivNavArrow = Utils.castView(view, R.id.ivNavArrow, "field 'ivNavArrow'", ImageView.class);
    ivNavArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivNavArrowClick();
      }
    });
    target.llCommonFaq = Utils.findRequiredViewAsType(source, R.id.llCommonFaq, "field 'llCommonFaq'", LinearLayout.class);
    target.llRummyFaq = Utils.findRequiredViewAsType(source, R.id.llRummyFaq, "field 'llRummyFaq'", LinearLayout.class);
    // ivBack is looked up only for its click handler. The activity gets no field for it, and
    // ivBackView is the only reference kept.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onivBackClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind throw instead of
    // clearing an already cleared activity.
    FAQActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to views of a layout that may be
    // destroyed.
    target.wvNavigation = null;
    target.tvTitle = null;
    target.tvCommonFAQ = null;
    target.tvTournamentFAQ = null;
    target.tvWithdrawalFAQ = null;
    target.tvTransactionalFAQ = null;
    target.tvTDSFAQ = null;
    target.tvRummyBonusFAQ = null;
    target.tvPromotionsFAQ = null;
    target.tvReferAFriendFAQ = null;
    target.tvTechnicalFAQ = null;
    target.tvRummyFAQ = null;
    target.llSideMenu = null;
    target.ivNavArrow = null;
    target.llCommonFaq = null;
    target.llRummyFaq = null;

    // Removing each listener breaks the link from the view to the activity, which the anonymous
    // listeners hold through the captured target; each field is then nulled. Every listener field
    // is dereferenced here, so unbind relies on the constructor having completed.
    tvCommonFAQView.setOnClickListener(null);
    tvCommonFAQView = null;
    tvTournamentFAQView.setOnClickListener(null);
    tvTournamentFAQView = null;
    tvWithdrawalFAQView.setOnClickListener(null);
    tvWithdrawalFAQView = null;
    tvTransactionalFAQView.setOnClickListener(null);
    tvTransactionalFAQView = null;
    tvTDSFAQView.setOnClickListener(null);
    tvTDSFAQView = null;
    tvRummyBonusFAQView.setOnClickListener(null);
    tvRummyBonusFAQView = null;
    tvPromotionsFAQView.setOnClickListener(null);
    tvPromotionsFAQView = null;
    tvReferAFriendFAQView.setOnClickListener(null);
    tvReferAFriendFAQView = null;
    tvTechnicalFAQView.setOnClickListener(null);
    tvTechnicalFAQView = null;
    tvRummyFAQView.setOnClickListener(null);
    tvRummyFAQView = null;
    ivNavArrowView.setOnClickListener(null);
    ivNavArrowView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
