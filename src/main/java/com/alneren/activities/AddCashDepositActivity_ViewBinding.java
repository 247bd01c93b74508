/*
 * Binds AddCashDepositActivity's view fields to the views with matching IDs under a root view. It
 * also hooks click handlers on seventeen of those views, each calling one of the activity's
 * no-argument methods. The constructor does all the lookups in order, so every listed ID must
 * exist with the stated type before it returns. unbind later clears the activity's fields and
 * removes the listeners. The target field and the seventeen kept views are the state the two
 * share, and unbind may run only once.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.CustomEditText;

/**
 * Unbinder lets the activity drop every binding with one call when its views go away.
 */
public class AddCashDepositActivity_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind. null marks the bindings as cleared, and a second unbind
   * then throws.
   */
  private AddCashDepositActivity target;

  /**
   * Each of these fields holds a view that got a click listener. They are kept here because unbind
   * nulls the activity's own fields first and then still needs the views to remove their
   * listeners.
   */
  private View rl_proceedtoPayView;

  private View ivAppliedCouponCloseView;

  /**
   * This view is both bound as a TextView field and given a click handler; both refer to the same
   * view.
   */
  private View tv_NumberofpromoOffersView;

  /**
   * The same view as the activity's iv_addCoupon field, which is checked as a RelativeLayout.
   */
  private View iv_addCouponView;

  private View tvApplyCouponView;

  private View ivPendingBounsInfoView;

  private View ivCashBonusInfoView;

  /**
   * amount1 to amount4 are each also held by a TextView field on the activity; these copies exist
   * only for unbinding.
   */
  private View amount1View;

  private View amount2View;

  private View amount3View;

  private View amount4View;

  /**
   * The IDs question1 to question5 have no field on the activity; these views are referenced only
   * for their click handlers. They differ from the tvquestion IDs.
   */
  private View question1View;

  private View question2View;

  private View question3View;

  private View question4View;

  private View question5View;

  /**
   * The back label is bound both as a field and as a click target.
   */
  private View textView_BackView;

  /**
   * Uses the activity's decor view as the root, so the activity's content must already be set, and
   * every ID must be found in its window.
   */
  public AddCashDepositActivity_ViewBinding(AddCashDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The root can be any view containing all the IDs. A missing ID, or a view of the wrong class,
   * makes the ButterKnife helpers throw. The quoted text names the field or method in that error.
   */
  public AddCashDepositActivity_ViewBinding(final AddCashDepositActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each click binding below.
    View view;
    // Fields are filled in the listed order. If a lookup fails partway, the fields already set
    // keep their views.
    target.textView_Back = Utils.findRequiredViewAsType(source, R.id.textView_Back, "field 'textView_Back'", TextView.class);
    target.tv_currentBalance = Utils.findRequiredViewAsType(source, R.id.tv_currentBalance, "field 'tv_currentBalance'", TextView.class);
    target.tv_currentBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_currentBalanceValue, "field 'tv_currentBalanceValue'", TextView.class);
    target.tv_enterAmount = Utils.findRequiredViewAsType(source, R.id.tv_enterAmount, "field 'tv_enterAmount'", TextView.class);
    // The amount entry must be a CustomEditText or a subclass of it; a plain EditText with this ID
    // fails the type check.
    target.ed_enterAmount = Utils.findRequiredViewAsType(source, R.id.ed_enterAmount, "field 'ed_enterAmount'", CustomEditText.class);
    target.tvAmountError = Utils.findRequiredViewAsType(source, R.id.tvAmountError, "field 'tvAmountError'", TextView.class);
    target.amount1 = Utils.findRequiredViewAsType(source, R.id.amount1, "field 'amount1'", TextView.class);
    target.amount2 = Utils.findRequiredViewAsType(source, R.id.amount2, "field 'amount2'", TextView.class);
    target.amount3 = Utils.findRequiredViewAsType(source, R.id.amount3, "field 'amount3'", TextView.class);
    target.amount4 = Utils.findRequiredViewAsType(source, R.id.amount4, "field 'amount4'", TextView.class);
    target.tv_promoOffers = Utils.findRequiredViewAsType(source, R.id.tv_promoOffers, "field 'tv_promoOffers'", TextView.class);
    target.tv_NumberofpromoOffers = Utils.findRequiredViewAsType(source, R.id.tv_NumberofpromoOffers, "field 'tv_NumberofpromoOffers'", TextView.class);
    target.tvAddCoupon = Utils.findRequiredViewAsType(source, R.id.tvAddCoupon, "field 'tvAddCoupon'", TextView.class);
    target.tvApplyCoupon = Utils.findRequiredViewAsType(source, R.id.tvApplyCoupon, "field 'tvApplyCoupon'", TextView.class);
    // This ID is checked as a RelativeLayout, as is iv_appliedCoupon on the next line.
    target.iv_addCoupon = Utils.findRequiredViewAsType(source, R.id.iv_addCoupon, "field 'iv_addCoupon'", RelativeLayout.class);
    target.iv_appliedCoupon = Utils.findRequiredViewAsType(source, R.id.iv_appliedCoupon, "field 'iv_appliedCoupon'", RelativeLayout.class);
    target.ivAppliedCouponClose = Utils.findRequiredViewAsType(source, R.id.ivAppliedCouponClose, "field 'ivAppliedCouponClose'", ImageView.class);
    target.ivAppliedCouponTickMark = Utils.findRequiredViewAsType(source, R.id.ivAppliedCouponTickMark, "field 'ivAppliedCouponTickMark'", ImageView.class);
    target.tvAppliedCoupon = Utils.findRequiredViewAsType(source, R.id.tvAppliedCoupon, "field 'tvAppliedCoupon'", TextView.class);
    target.tvAppliedCouponDesc = Utils.findRequiredViewAsType(source, R.id.tvAppliedCouponDesc, "field 'tvAppliedCouponDesc'", TextView.class);
    target.tv_depositDetails = Utils.findRequiredViewAsType(source, R.id.tv_depositDetails, "field 'tv_depositDetails'", TextView.class);
    target.tvYourDepAmount = Utils.findRequiredViewAsType(source, R.id.tvYourDepAmount, "field 'tvYourDepAmount'", TextView.class);
    target.tvYourDepAmountValue = Utils.findRequiredViewAsType(source, R.id.tvYourDepAmountValue, "field 'tvYourDepAmountValue'", TextView.class);
    target.rl_pendingBonus = Utils.findRequiredViewAsType(source, R.id.rl_pendingBonus, "field 'rl_pendingBonus'", RelativeLayout.class);
    target.tv_pendingBonus = Utils.findRequiredViewAsType(source, R.id.tv_pendingBonus, "field 'tv_pendingBonus'", TextView.class);
    target.tvPendingBonusFree = Utils.findRequiredViewAsType(source, R.id.tvPendingBonusFree, "field 'tvPendingBonusFree'", TextView.class);
    target.tvPendingBonusValue = Utils.findRequiredViewAsType(source, R.id.tvPendingBonusValue, "field 'tvPendingBonusValue'", TextView.class);
    // Both info icons, pending bonus and cash bonus, are checked as AppCompatImageView, not as a
    // plain ImageView.
    target.ivPendingBounsInfo = Utils.findRequiredViewAsType(source, R.id.ivPendingBounsInfo, "field 'ivPendingBounsInfo'", AppCompatImageView.class);
    target.rlCashBonus = Utils.findRequiredViewAsType(source, R.id.rlCashBonus, "field 'rlCashBonus'", RelativeLayout.class);
    target.tv_cashBonus = Utils.findRequiredViewAsType(source, R.id.tv_cashBonus, "field 'tv_cashBonus'", TextView.class);
    target.tvCashBonusFree = Utils.findRequiredViewAsType(source, R.id.tvCashBonusFree, "field 'tvCashBonusFree'", TextView.class);
    target.tvCashBonusValue = Utils.findRequiredViewAsType(source, R.id.tvCashBonusValue, "field 'tvCashBonusValue'", TextView.class);
    target.ivCashBonusInfo = Utils.findRequiredViewAsType(source, R.id.ivCashBonusInfo, "field 'ivCashBonusInfo'", AppCompatImageView.class);
    target.tvlegal1 = Utils.findRequiredViewAsType(source, R.id.tvlegal1, "field 'tvlegal1'", TextView.class);
    target.tvlegal2 = Utils.findRequiredViewAsType(source, R.id.tvlegal2, "field 'tvlegal2'", TextView.class);
    target.tvlegal3 = Utils.findRequiredViewAsType(source, R.id.tvlegal3, "field 'tvlegal3'", TextView.class);
    target.tvlegal4 = Utils.findRequiredViewAsType(source, R.id.tvlegal4, "field 'tvlegal4'", TextView.class);
    // The proceed view is checked as a Button; the click binding below looks it up again by the
    // same ID.
    target.rl_proceedtoPay = Utils.findRequiredViewAsType(source, R.id.rl_proceedtoPay, "field 'rl_proceedtoPay'", Button.class);
    // Both the amount selection and the failure ScrollViews are bound at once, whichever one is
    // showing.
    target.svAmountSelection = Utils.findRequiredViewAsType(source, R.id.svAmountSelection, "field 'svAmountSelection'", ScrollView.class);
    target.svFailureScreen = Utils.findRequiredViewAsType(source, R.id.svFailureScreen, "field 'svFailureScreen'", ScrollView.class);
    target.ivFailureIcon = Utils.findRequiredViewAsType(source, R.id.ivFailureIcon, "field 'ivFailureIcon'", AppCompatImageView.class);
    target.tvFailureAnother = Utils.findRequiredViewAsType(source, R.id.tvFailureAnother, "field 'tvFailureAnother'", TextView.class);
    target.tvFailureText = Utils.findRequiredViewAsType(source, R.id.tvFailureText, "field 'tvFailureText'", TextView.class);
    target.tvTransColon = Utils.findRequiredViewAsType(source, R.id.tvTransColon, "field 'tvTransColon'", TextView.class);
    target.tvTransId = Utils.findRequiredViewAsType(source, R.id.tvTransId, "field 'tvTransId'", TextView.class);
    target.tvTransValue = Utils.findRequiredViewAsType(source, R.id.tvTransValue, "field 'tvTransValue'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.tvDateColon = Utils.findRequiredViewAsType(source, R.id.tvDateColon, "field 'tvDateColon'", TextView.class);
    target.tvDateValue = Utils.findRequiredViewAsType(source, R.id.tvDateValue, "field 'tvDateValue'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvAmountColon = Utils.findRequiredViewAsType(source, R.id.tvAmountColon, "field 'tvAmountColon'", TextView.class);
    target.tvAmountValue = Utils.findRequiredViewAsType(source, R.id.tvAmountValue, "field 'tvAmountValue'", TextView.class);
    target.tvFailureRefund = Utils.findRequiredViewAsType(source, R.id.tvFailureRefund, "field 'tvFailureRefund'", TextView.class);
    target.tvFaqHeader = Utils.findRequiredViewAsType(source, R.id.tvFaqHeader, "field 'tvFaqHeader'", TextView.class);
    target.tvquestion1 = Utils.findRequiredViewAsType(source, R.id.tvquestion1, "field 'tvquestion1'", TextView.class);
    target.tvquestion2 = Utils.findRequiredViewAsType(source, R.id.tvquestion2, "field 'tvquestion2'", TextView.class);
    target.tvquestion3 = Utils.findRequiredViewAsType(source, R.id.tvquestion3, "field 'tvquestion3'", TextView.class);
    target.tvquestion4 = Utils.findRequiredViewAsType(source, R.id.tvquestion4, "field 'tvquestion4'", TextView.class);
    target.tvquestion5 = Utils.findRequiredViewAsType(source, R.id.tvquestion5, "field 'tvquestion5'", TextView.class);
    target.tvanswer1 = Utils.findRequiredViewAsType(source, R.id.tvanswer1, "field 'tvanswer1'", TextView.class);
    target.tvanswer2 = Utils.findRequiredViewAsType(source, R.id.tvanswer2, "field 'tvanswer2'", TextView.class);
    target.tvanswer3 = Utils.findRequiredViewAsType(source, R.id.tvanswer3, "field 'tvanswer3'", TextView.class);
    target.tvanswer4 = Utils.findRequiredViewAsType(source, R.id.tvanswer4, "field 'tvanswer4'", TextView.class);
    target.tvanswer5 = Utils.findRequiredViewAsType(source, R.id.tvanswer5, "field 'tvanswer5'", TextView.class);
    target.tvStateRestriction = Utils.findRequiredViewAsType(source, R.id.tvStateRestriction, "field 'tvStateRestriction'", TextView.class);
    target.rlFaqs = Utils.findRequiredViewAsType(source, R.id.rlFaqs, "field 'rlFaqs'", RelativeLayout.class);
    // The screen's root container is checked as a CoordinatorLayout.
    target.rlMainAddCash = Utils.findRequiredViewAsType(source, R.id.rlMainAddCash, "field 'rlMainAddCash'", CoordinatorLayout.class);
    target.rlDepositDetails = Utils.findRequiredViewAsType(source, R.id.rlDepositDetails, "field 'rlDepositDetails'", RelativeLayout.class);
    // Click bindings look up the view again without a type check and keep it for unbind.
    // DebouncingOnClickListener drops a second click arriving before the first click's re-enable
    // has run on the main thread, so a double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.rl_proceedtoPay, "method 'onrl_proceedtoPay'");
    rl_proceedtoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls go through the final constructor parameter rather than this.target. They stop only
        // because unbind removes the listener.
        target.onrl_proceedtoPay();
      }
    });
    // The close icon of the applied-coupon row gets its own handler, separate from the add and
    // apply handlers below.
    view = Utils.findRequiredView(source, R.id.ivAppliedCouponClose, "method 'onivAppliedCouponCloseClick'");
    ivAppliedCouponCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivAppliedCouponCloseClick();
      }
    });
    // This is the same view as the tv_NumberofpromoOffers field above, so clicks on the offers
    // count reach the activity.
    view = Utils.findRequiredView(source, R.id.tv_NumberofpromoOffers, "method 'ontv_NumberofpromoOffersClick'");
    tv_NumberofpromoOffersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_NumberofpromoOffersClick();
      }
    });
    // The add-coupon container is clickable as a whole, not just its text.
    view = Utils.findRequiredView(source, R.id.iv_addCoupon, "method 'oniv_addCouponClick'");
    iv_addCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.oniv_addCouponClick();
      }
    });
    // The apply text has its own handler, separate from the container above.
    view = Utils.findRequiredView(source, R.id.tvApplyCoupon, "method 'ontvApplyCouponClick'");
    tvApplyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvApplyCouponClick();
      }
    });
    // The handler names for the two info icons have no "on" prefix; they are used exactly as
    // declared on the activity.
    view = Utils.findRequiredView(source, R.id.ivPendingBounsInfo, "method 'ivPendingBounsInfoClick'");
    ivPendingBounsInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivPendingBounsInfoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCashBonusInfo, "method 'ivCashBonusInfoClick'");
    ivCashBonusInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivCashBonusInfoClick();
      }
    });
    // Each amount view calls its own method with no argument. Which amount was tapped is known
    // only from which method runs.
    view = Utils.findRequiredView(source, R.id.amount1, "method 'onamount1Click'");
    amount1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onamount1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount2, "method 'onamount2Click'");
    amount2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onamount2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount3, "method 'onamount3Click'");
    amount3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onamount3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.amount4, "method 'onamount4Click'");
    amount4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onamount4Click();
      }
    });
    // The question IDs must exist in the layout too; a missing one throws here even though no
    // field uses it.
    view = Utils.findRequiredView(source, R.id.question1, "method 'onquestion1Click'");
    question1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onquestion1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.question2, "method 'onquestion2Click'");
    question2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onquestion2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.question3, "method 'onquestion3Click'");
    question3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onquestion3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.question4, "method 'onquestion4Click'");
    question4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onquestion4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.question5, "method 'onquestion5Click'");
    question5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onquestion5Click();
      }
    });
    // The back handler is attached last. An earlier failure leaves it unset while the previous
    // listeners stay attached.
    view = Utils.findRequiredView(source, R.id.textView_Back, "method 'ontextView_Back'");
    textView_BackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontextView_Back();
      }
    });
  }

  /**
   * Clears in two passes, first the activity's fields, then the listeners and kept views.
   */
  @Override
  public void unbind() {
    AddCashDepositActivity target = this.target;
    // A second call, or a call after clearing, fails here and touches nothing else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the marker is set even if a later step throws.
    this.target = null;

    // After this, activity code reading any of these fields gets null. The activity no longer
    // keeps the old views reachable.
    target.textView_Back = null;
    target.tv_currentBalance = null;
    target.tv_currentBalanceValue = null;
    target.tv_enterAmount = null;
    target.ed_enterAmount = null;
    target.tvAmountError = null;
    target.amount1 = null;
    target.amount2 = null;
    target.amount3 = null;
    target.amount4 = null;
    target.tv_promoOffers = null;
    target.tv_NumberofpromoOffers = null;
    target.tvAddCoupon = null;
    target.tvApplyCoupon = null;
    target.iv_addCoupon = null;
    target.iv_appliedCoupon = null;
    target.ivAppliedCouponClose = null;
    target.ivAppliedCouponTickMark = null;
    target.tvAppliedCoupon = null;
    target.tvAppliedCouponDesc = null;
    target.tv_depositDetails = null;
    target.tvYourDepAmount = null;
    target.tvYourDepAmountValue = null;
    target.rl_pendingBonus = null;
    target.tv_pendingBonus = null;
    target.tvPendingBonusFree = null;
    target.tvPendingBonusValue = null;
    target.ivPendingBounsInfo = null;
    target.rlCashBonus = null;
    target.tv_cashBonus = null;
    target.tvCashBonusFree = null;
    target.tvCashBonusValue = null;
    target.ivCashBonusInfo = null;
    target.tvlegal1 = null;
    target.tvlegal2 = null;
    target.tvlegal3 = null;
    target.tvlegal4 = null;
    target.rl_proceedtoPay = null;
    target.svAmountSelection = null;
    target.svFailureScreen = null;
    target.ivFailureIcon = null;
    target.tvFailureAnother = null;
    target.tvFailureText = null;
    target.tvTransColon = null;
    target.tvTransId = null;
    target.tvTransValue = null;
    target.tvDate = null;
    target.tvDateColon = null;
    target.tvDateValue = null;
    target.tvAmount = null;
    target.tvAmountColon = null;
    target.tvAmountValue = null;
    target.tvFailureRefund = null;
    target.tvFaqHeader = null;
    target.tvquestion1 = null;
    target.tvquestion2 = null;
    target.tvquestion3 = null;
    target.tvquestion4 = null;
    target.tvquestion5 = null;
    target.tvanswer1 = null;
    target.tvanswer2 = null;
    target.tvanswer3 = null;
    target.tvanswer4 = null;
    target.tvanswer5 = null;
    target.tvStateRestriction = null;
    target.rlFaqs = null;
    target.rlMainAddCash = null;
    target.rlDepositDetails = null;

    // Removing each listener drops the view's reference to the anonymous handler, which holds the
    // activity.
    rl_proceedtoPayView.setOnClickListener(null);
    rl_proceedtoPayView = null;
    ivAppliedCouponCloseView.setOnClickListener(null);
    ivAppliedCouponCloseView = null;
    tv_NumberofpromoOffersView.setOnClickListener(null);
    tv_NumberofpromoOffersView = null;
    iv_addCouponView.setOnClickListener(null);
    iv_addCouponView = null;
    tvApplyCouponView.setOnClickListener(null);
    tvApplyCouponView = null;
    ivPendingBounsInfoView.setOnClickListener(null);
    ivPendingBounsInfoView = null;
    ivCashBonusInfoView.setOnClickListener(null);
    ivCashBonusInfoView = null;
    // Amount listeners are cleared in the same order they were attached.
    amount1View.setOnClickListener(null);
    amount1View = null;
    amount2View.setOnClickListener(null);
    amount2View = null;
    amount3View.setOnClickListener(null);
    amount3View = null;
    amount4View.setOnClickListener(null);
    amount4View = null;
    // The question views are cleared only here, since the activity never held them.
    question1View.setOnClickListener(null);
    question1View = null;
    question2View.setOnClickListener(null);
    question2View = null;
    question3View.setOnClickListener(null);
    question3View = null;
    question4View.setOnClickListener(null);
    question4View = null;
    question5View.setOnClickListener(null);
    question5View = null;
    // The last kept view is cleared; after this the binding holds no references.
    textView_BackView.setOnClickListener(null);
    textView_BackView = null;
  }
}
