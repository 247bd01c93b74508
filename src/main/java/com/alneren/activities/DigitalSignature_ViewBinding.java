/*
 * ButterKnife binding for the DigitalSignature screen. It looks up the signature view, heading
 * text and close icon in the given view tree and stores them in the activity's fields, and unbind
 * nulls them again. Each binding instance serves one bind and one unbind.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.components.SignatureView;

public class DigitalSignature_ViewBinding implements Unbinder {
  private DigitalSignature target;

  public DigitalSignature_ViewBinding(DigitalSignature target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DigitalSignature_ViewBinding(DigitalSignature target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted text names the field in that error.
    target.signatureView = Utils.findRequiredViewAsType(source, R.id.signature_view, "field 'signatureView'", SignatureView.class);
    target.tvSignatureHeading = Utils.findRequiredViewAsType(source, R.id.tv_pleaseSignText, "field 'tvSignatureHeading'", TextView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    DigitalSignature target = this.target;
    // A second unbind throws instead of silently doing nothing, because target is cleared the
    // first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signatureView = null;
    target.tvSignatureHeading = null;
    target.ivClose = null;
  }
}
