/*
 * Connects a KycNotVerifiedPopup to its inflated layout. The constructor looks up three views,
 * writes them into the popup's fields and attaches debounced click listeners that call the popup's
 * two handler methods. unbind reverses all of this exactly once, nulling the fields and removing
 * the listeners.
 */
package com.alneren.components;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class KycNotVerifiedPopup_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as its "already cleared" marker.
   */
  private KycNotVerifiedPopup target;

  /**
   * These views are kept only so unbind can detach their listeners.
   */
  private View ivUploadNowView;

  private View tvKycVerificationLaterView;

  public KycNotVerifiedPopup_ViewBinding(KycNotVerifiedPopup target, View source) {
    this.target = target;

    // The findRequired helpers throw IllegalStateException, naming the field, when the id is
    // absent or the view has the wrong type.
    target.tvKycNotVerified = Utils.findRequiredViewAsType(source, R.id.tvKycNotVerified, "field 'tvKycNotVerified'", TextView.class);
    View view;
    // tvKycVerificationLater is both a field and a click target, so a single lookup is cast for
    // the field and also receives the listener.
    view = Utils.findRequiredView(source, R.id.tvKycVerificationLater, "field 'tvKycVerificationLater' and method 'ontvKycVerificationLaterClick'");
    target.tvKycVerificationLater = Utils.castView(view, R.id.tvKycVerificationLater, "field 'tvKycVerificationLater'", TextView.class);
    tvKycVerificationLaterView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a double tap
    // cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontvKycVerificationLaterClick();
      }
    });
    target.tv_uploadnow = Utils.findRequiredViewAsType(source, R.id.tv_uploadnow, "field 'tv_uploadnow'", TextViewOutline.class);
    // ivUploadNow has a click handler but no field, so it is fetched as a plain View.
    view = Utils.findRequiredView(source, R.id.ivUploadNow, "method 'onivUploadNowClick'");
    ivUploadNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivUploadNowClick();
      }
    });
  }

  @Override
  public void unbind() {
    KycNotVerifiedPopup target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvKycNotVerified = null;
    target.tvKycVerificationLater = null;
    target.tv_uploadnow = null;

    // Removing the listeners drops their reference to the target, so the bound views no longer
    // keep the popup alive.
    tvKycVerificationLaterView.setOnClickListener(null);
    tvKycVerificationLaterView = null;
    ivUploadNowView.setOnClickListener(null);
    ivUploadNowView = null;
  }
}
