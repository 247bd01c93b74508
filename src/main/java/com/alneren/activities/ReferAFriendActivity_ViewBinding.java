/*
 * Binds the views of a ReferAFriendActivity layout to the activity's fields and wires their click
 * handlers, following the ButterKnife Unbinder contract. The constructor looks up each required
 * view by resource id under a root view and casts it to the field's type. For clickable views it
 * also installs a DebouncingOnClickListener that forwards to a no-argument handler on the
 * activity. Clickable views are kept in this object's own fields so unbind can detach their
 * listeners later. Construct once after the layout is in place, then call unbind exactly once; a
 * second unbind throws.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tobishiba.snappingseekbar.library.views.SnappingSeekBar;
import com.alneren.R;

public class ReferAFriendActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null is how a repeated
   * unbind is detected.
   */
  private ReferAFriendActivity target;

  /**
   * This and the following View fields, fourteen in all, each hold one view that was given a click
   * listener, so that unbind can remove it. They are separate from the activity's own fields.
   */
  private View view7f0a0276;

  private View view7f0a0324;

  private View view7f0a09d9;

  private View view7f0a02e2;

  private View view7f0a02c4;

  private View view7f0a0274;

  private View view7f0a02e3;

  private View view7f0a02f2;

  private View view7f0a02fe;

  private View view7f0a026a;

  private View view7f0a02e5;

  private View view7f0a02e4;

  private View view7f0a0269;

  private View view7f0a0268;

  /**
   * Uses the window's decor view as the search root, so it should run after the activity's content
   * view is set. Before that the ids are not found and the lookups throw.
   */
  public ReferAFriendActivity_ViewBinding(ReferAFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, so the binding can run against any hierarchy that holds these
   * ids. target is final because every anonymous listener below captures it.
   */
  public ReferAFriendActivity_ViewBinding(final ReferAFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent
    // under source. A layout change that drops the view therefore fails at bind time rather than
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.ivCalculate, "field 'ivCalculate' and method 'onivCalculateClick'");
    // castView checks the found view against RelativeLayout and throws, naming the field, if the
    // layout declares a different type.
    target.ivCalculate = Utils.castView(view, R.id.ivCalculate, "field 'ivCalculate'", RelativeLayout.class);
    view7f0a0276 = view;
    // The debouncing listener ignores a click that arrives before the previously accepted click
    // has been released on the main thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivCalculateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivYourReferrals, "field 'ivYourReferrals' and method 'onivYourReferralsClick'");
    target.ivYourReferrals = Utils.castView(view, R.id.ivYourReferrals, "field 'ivYourReferrals'", RelativeLayout.class);
    view7f0a0324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivYourReferralsClick();
      }
    });
    // Views with no handler are found and cast in one call and are not stored here, since unbind
    // has no listener to remove from them.
    target.tvReferDescription = Utils.findRequiredViewAsType(source, R.id.tvReferDescription, "field 'tvReferDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvReferInvitecode, "field 'tvReferInvitecode' and method 'ontvReferInvitecodeClick'");
    target.tvReferInvitecode = Utils.castView(view, R.id.tvReferInvitecode, "field 'tvReferInvitecode'", TextView.class);
    view7f0a09d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontvReferInvitecodeClick();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llSliderDotsPanel = Utils.findRequiredViewAsType(source, R.id.llSliderDotsPanel, "field 'llSliderDotsPanel'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Both seek bars are cast to SnappingSeekBar from the third-party library, so the layout must
    // declare that class for these casts to pass.
    target.referralCountSnappingSeekbar = Utils.findRequiredViewAsType(source, R.id.referral_count_snapping_seekbar, "field 'referralCountSnappingSeekbar'", SnappingSeekBar.class);
    target.averageDepositSnappingSeekbar = Utils.findRequiredViewAsType(source, R.id.average_deposit_snapping_seekbar, "field 'averageDepositSnappingSeekbar'", SnappingSeekBar.class);
    target.tvReferralCount = Utils.findRequiredViewAsType(source, R.id.tvReferralCount, "field 'tvReferralCount'", TextView.class);
    target.tvDepositValue = Utils.findRequiredViewAsType(source, R.id.tvDepositValue, "field 'tvDepositValue'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvBonus = Utils.findRequiredViewAsType(source, R.id.tvBonus, "field 'tvBonus'", TextView.class);
    target.rvReferalStatistics = Utils.findRequiredViewAsType(source, R.id.rvReferalStatistics, "field 'rvReferalStatistics'", RecyclerView.class);
    target.tvTotalBonusValue = Utils.findRequiredViewAsType(source, R.id.tvTotalBonusValue, "field 'tvTotalBonusValue'", TextView.class);
    target.tvTotalEarningsValue = Utils.findRequiredViewAsType(source, R.id.tvTotalEarningsValue, "field 'tvTotalEarningsValue'", TextView.class);
    target.rlCalculateLayout = Utils.findRequiredViewAsType(source, R.id.rlCalculateLayout, "field 'rlCalculateLayout'", RelativeLayout.class);
    target.rlReferalLayout = Utils.findRequiredViewAsType(source, R.id.rlReferalLayout, "field 'rlReferalLayout'", RelativeLayout.class);
    target.rlHomeLayout = Utils.findRequiredViewAsType(source, R.id.rlHomeLayout, "field 'rlHomeLayout'", RelativeLayout.class);
    // ivName is cast to ImageView, while the clickable containers bound earlier are
    // RelativeLayout; each cast must match the layout element's declared type.
    view = Utils.findRequiredView(source, R.id.ivName, "field 'ivName' and method 'onivNameClick'");
    target.ivName = Utils.castView(view, R.id.ivName, "field 'ivName'", ImageView.class);
    view7f0a02c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCCE, "field 'ivCCE' and method 'onivCCEClick'");
    target.ivCCE = Utils.castView(view, R.id.ivCCE, "field 'ivCCE'", ImageView.class);
    view7f0a0274 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivCCEClick();
      }
    });
    target.tv_calculatetext = Utils.findRequiredViewAsType(source, R.id.tv_calculatetext, "field 'tv_calculatetext'", TextView.class);
    target.tv_refernow = Utils.findRequiredViewAsType(source, R.id.tv_refernow, "field 'tv_refernow'", TextView.class);
    target.tv_refernowyrtext = Utils.findRequiredViewAsType(source, R.id.tv_refernowyrtext, "field 'tv_refernowyrtext'", TextView.class);
    target.tv_sharenowtext = Utils.findRequiredViewAsType(source, R.id.tv_sharenowtext, "field 'tv_sharenowtext'", TextView.class);
    target.tv_your_reftext = Utils.findRequiredViewAsType(source, R.id.tv_your_reftext, "field 'tv_your_reftext'", TextView.class);
    // ivReferNowYR and ivReferNow are distinct views with distinct handlers. Each stored field
    // must stay paired with its own listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.ivReferNowYR, "field 'ivReferNowYR' and method 'onivReferNowYRClick'");
    target.ivReferNowYR = Utils.castView(view, R.id.ivReferNowYR, "field 'ivReferNowYR'", RelativeLayout.class);
    view7f0a02e3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivReferNowYRClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShareNow, "field 'ivShareNow' and method 'onivShareNowClick'");
    target.ivShareNow = Utils.castView(view, R.id.ivShareNow, "field 'ivShareNow'", RelativeLayout.class);
    view7f0a02f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivShareNowClick();
      }
    });
    // ivReferNow forwards to onivReferNowCalculatorClick, whose name does not follow the
    // field-name pattern of the other handlers, so renaming either side means changing this line
    // too.
    view = Utils.findRequiredView(source, R.id.ivReferNow, "field 'ivReferNow' and method 'onivReferNowCalculatorClick'");
    target.ivReferNow = Utils.castView(view, R.id.ivReferNow, "field 'ivReferNow'", RelativeLayout.class);
    view7f0a02e2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivReferNowCalculatorClick();
      }
    });
    // From here on, views are bound only for their click handler. The activity gets no field for
    // them, but each view is still stored here so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.ivT_and_C, "method 'onivT_and_C_Click'");
    view7f0a02fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivT_and_C_Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onivBackClick'");
    view7f0a026a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivBackClick();
      }
    });
    // Each of the four increase and decrease controls calls its own separate handler on the
    // activity. Nothing in this binding links them to the seek bars.
    view = Utils.findRequiredView(source, R.id.ivReferralCountIncreaseValue, "method 'onivReferralCountIncreaseValueClick'");
    view7f0a02e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivReferralCountIncreaseValueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivReferralCountDecreaseValue, "method 'onivReferralCountDecreaseValueClick'");
    view7f0a02e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivReferralCountDecreaseValueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAverageDepositIncreaseValue, "method 'onivAverageDepositIncreaseValueClick'");
    view7f0a0269 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivAverageDepositIncreaseValueClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAverageDepositDecreaseValue, "method 'onivAverageDepositDecreaseValueClick'");
    view7f0a0268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onivAverageDepositDecreaseValueClick();
      }
    });
  }

  /**
   * Releases the bindings. After it returns, every view field it set on the activity is null, so
   * the activity must not use them.
   */
  @Override
  public void unbind() {
    ReferAFriendActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the other steps, so this binding stops referencing the activity even if a
    // later step throws.
    this.target = null;

    // Only the fields assigned in the constructor are cleared. The click-only views never had
    // activity fields.
    target.ivCalculate = null;
    target.ivYourReferrals = null;
    target.tvReferDescription = null;
    target.tvReferInvitecode = null;
    target.viewPager = null;
    target.llSliderDotsPanel = null;
    target.tvTitle = null;
    target.referralCountSnappingSeekbar = null;
    target.averageDepositSnappingSeekbar = null;
    target.tvReferralCount = null;
    target.tvDepositValue = null;
    target.tvAmount = null;
    target.tvBonus = null;
    target.rvReferalStatistics = null;
    target.tvTotalBonusValue = null;
    target.tvTotalEarningsValue = null;
    target.rlCalculateLayout = null;
    target.rlReferalLayout = null;
    target.rlHomeLayout = null;
    target.ivName = null;
    target.ivCCE = null;
    target.tv_calculatetext = null;
    target.tv_refernow = null;
    target.tv_refernowyrtext = null;
    target.tv_sharenowtext = null;
    target.tv_your_reftext = null;
    target.ivReferNowYR = null;
    target.ivShareNow = null;
    target.ivReferNow = null;

    // Removing each listener drops the listener's captured reference to the activity, so these
    // views no longer keep it reachable. Each stored view field is then set to null.
    view7f0a0276.setOnClickListener(null);
    view7f0a0276 = null;
    view7f0a0324.setOnClickListener(null);
    view7f0a0324 = null;
    view7f0a09d9.setOnClickListener(null);
    view7f0a09d9 = null;
    view7f0a02c4.setOnClickListener(null);
    view7f0a02c4 = null;
    view7f0a0274.setOnClickListener(null);
    view7f0a0274 = null;
    view7f0a02e3.setOnClickListener(null);
    view7f0a02e3 = null;
    view7f0a02f2.setOnClickListener(null);
    view7f0a02f2 = null;
    view7f0a02e2.setOnClickListener(null);
    view7f0a02e2 = null;
    view7f0a02fe.setOnClickListener(null);
    view7f0a02fe = null;
    view7f0a026a.setOnClickListener(null);
    view7f0a026a = null;
    view7f0a02e5.setOnClickListener(null);
    view7f0a02e5 = null;
    view7f0a02e4.setOnClickListener(null);
    view7f0a02e4 = null;
    view7f0a0269.setOnClickListener(null);
    view7f0a0269 = null;
    view7f0a0268.setOnClickListener(null);
    view7f0a0268 = null;
  }
}
