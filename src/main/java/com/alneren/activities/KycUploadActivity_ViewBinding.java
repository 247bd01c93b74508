/*
 * ButterKnife binding for KycUploadActivity. The constructor looks up each required view in the
 * given tree and stores it in the activity's matching field. It also attaches a debounced click
 * listener to nine views, each of which calls one activity handler. unbind later nulls those
 * fields and removes the listeners. Every lookup is required, so the layout must contain every id
 * used here or binding throws. Each binding instance serves one bind and one unbind.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class KycUploadActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is cleared on unbind, and its null value marks the bindings as
   * released.
   */
  private KycUploadActivity target;

  /**
   * This and the view fields below keep each clickable view, so unbind can remove the listener it
   * attached; there is one field per click handler.
   */
  private View layoutOkView;

  private View tv_otherDocumentUploadView;

  private View iv_statusInfoView;

  private View ivClosePopupView;

  private View ivStatusOkView;

  private View ivFrontUploadView;

  private View ivBackUploadView;

  private View ivFrontCameraView;

  private View ivBackCameraView;

  public KycUploadActivity_ViewBinding(KycUploadActivity target) {
    // Binds against the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can call its handlers.
   */
  public KycUploadActivity_ViewBinding(final KycUploadActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before it is stored in its own field.
    View view;
    // Each call throws if the id is absent or the view is not of the given class; the quoted text
    // names the field in that error.
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tvUpload, "field 'tvUpload'", TextView.class);
    target.tvExampleFront = Utils.findRequiredViewAsType(source, R.id.tvExampleFront, "field 'tvExampleFront'", TextView.class);
    target.tvExampleBack = Utils.findRequiredViewAsType(source, R.id.tvExampleBack, "field 'tvExampleBack'", TextView.class);
    target.spIdProof = Utils.findRequiredViewAsType(source, R.id.spIdProof, "field 'spIdProof'", AppCompatSpinner.class);
    target.ivFrontUpload = Utils.findRequiredViewAsType(source, R.id.ivFrontUpload, "field 'ivFrontUpload'", RelativeLayout.class);
    target.ivFrontCamera = Utils.findRequiredViewAsType(source, R.id.ivFrontCamera, "field 'ivFrontCamera'", RelativeLayout.class);
    target.ivBackUpload = Utils.findRequiredViewAsType(source, R.id.ivBackUpload, "field 'ivBackUpload'", RelativeLayout.class);
    target.ivBackCamera = Utils.findRequiredViewAsType(source, R.id.ivBackCamera, "field 'ivBackCamera'", RelativeLayout.class);
    target.rlFrontLayout = Utils.findRequiredViewAsType(source, R.id.rlFrontLayout, "field 'rlFrontLayout'", RelativeLayout.class);
    target.rlBackLayout = Utils.findRequiredViewAsType(source, R.id.rlBackLayout, "field 'rlBackLayout'", RelativeLayout.class);
    target.tvFrontUploadStatus = Utils.findRequiredViewAsType(source, R.id.tvFrontUploadStatus, "field 'tvFrontUploadStatus'", TextView.class);
    target.tvBackUploadStatus = Utils.findRequiredViewAsType(source, R.id.tvBackUploadStatus, "field 'tvBackUploadStatus'", TextView.class);
    target.ivIdFront = Utils.findRequiredViewAsType(source, R.id.ivIdFront, "field 'ivIdFront'", ImageView.class);
    target.ivIdBack = Utils.findRequiredViewAsType(source, R.id.ivIdBack, "field 'ivIdBack'", ImageView.class);
    target.ivApproved_Rejected_Front = Utils.findRequiredViewAsType(source, R.id.ivApproved_Rejected_Front, "field 'ivApproved_Rejected_Front'", ImageView.class);
    target.ivApproved_Rejected_Back = Utils.findRequiredViewAsType(source, R.id.ivApproved_Rejected_Back, "field 'ivApproved_Rejected_Back'", ImageView.class);
    target.rlStatusLayout = Utils.findRequiredViewAsType(source, R.id.rlStatusLayout, "field 'rlStatusLayout'", LinearLayout.class);
    // This field and the next are bound to the tvProofTypeFront and tvProofTypeBack ids, not ids
    // named after the fields.
    target.tvStatusFront = Utils.findRequiredViewAsType(source, R.id.tvProofTypeFront, "field 'tvStatusFront'", TextView.class);
    target.tvStatusBack = Utils.findRequiredViewAsType(source, R.id.tvProofTypeBack, "field 'tvStatusBack'", TextView.class);
    target.llUploadLayout = Utils.findRequiredViewAsType(source, R.id.llUploadLayout, "field 'llUploadLayout'", RelativeLayout.class);
    target.llDocumentLayout = Utils.findRequiredViewAsType(source, R.id.llDocumentLayout, "field 'llDocumentLayout'", RelativeLayout.class);
    target.llProoftype = Utils.findRequiredViewAsType(source, R.id.llProoftype, "field 'llProoftype'", LinearLayout.class);
    target.llStatusOk = Utils.findRequiredViewAsType(source, R.id.llStatusOk, "field 'llStatusOk'", LinearLayout.class);
    target.tvVerificationText = Utils.findRequiredViewAsType(source, R.id.tvVerificationText, "field 'tvVerificationText'", TextView.class);
    target.viewCentral = Utils.findRequiredViewAsType(source, R.id.viewCentral, "field 'viewCentral'", View.class);
    target.iv_statusInfo = Utils.findRequiredViewAsType(source, R.id.iv_statusInfo, "field 'iv_statusInfo'", ImageView.class);
    // ivStatusOk and layoutOk are bound as fields here and looked up again below for their click
    // handlers.
    target.ivStatusOk = Utils.findRequiredViewAsType(source, R.id.ivStatusOk, "field 'ivStatusOk'", RelativeLayout.class);
    target.layoutOk = Utils.findRequiredViewAsType(source, R.id.layoutOk, "field 'layoutOk'", RelativeLayout.class);
    // The progress bar field is bound to the p_Bar2 id.
    target.horizontalProgressBar = Utils.findRequiredViewAsType(source, R.id.p_Bar2, "field 'horizontalProgressBar'", ProgressBar.class);
    target.tvInfoText = Utils.findRequiredViewAsType(source, R.id.tvInfoText, "field 'tvInfoText'", TextView.class);
    target.layouCustomProgress = Utils.findRequiredViewAsType(source, R.id.layout_customProgress, "field 'layouCustomProgress'", RelativeLayout.class);
    target.textView_ProgressContent = Utils.findRequiredViewAsType(source, R.id.textView_ProgressContent, "field 'textView_ProgressContent'", TextView.class);
    target.llProofOtherDocument = Utils.findRequiredViewAsType(source, R.id.llProofOtherDocument, "field 'llProofOtherDocument'", LinearLayout.class);
    target.ivStatusOther = Utils.findRequiredViewAsType(source, R.id.ivStatusOther, "field 'ivStatusOther'", ImageView.class);
    target.tvStatusOther = Utils.findRequiredViewAsType(source, R.id.tvStatusOther, "field 'tvStatusOther'", TextView.class);
    target.layout_otherDocumentUpload = Utils.findRequiredViewAsType(source, R.id.layout_otherDocumentUpload, "field 'layout_otherDocumentUpload'", RelativeLayout.class);
    target.llProoftypeDigitalSignature = Utils.findRequiredViewAsType(source, R.id.llProoftypeDigitalSignature, "field 'llProoftypeDigitalSignature'", LinearLayout.class);
    target.ivStatusDigitalSignature = Utils.findRequiredViewAsType(source, R.id.ivStatusDigitalSignature, "field 'ivStatusDigitalSignature'", ImageView.class);
    target.tvStatusDigitalSignature = Utils.findRequiredViewAsType(source, R.id.tvStatusDigitalSignature, "field 'tvStatusDigitalSignature'", TextView.class);
    target.tv_otherDocumentUpload = Utils.findRequiredViewAsType(source, R.id.tv_otherDocumentUpload, "field 'tv_otherDocumentUpload'", TextView.class);
    // The submit progress text is a TextViewOutline, so the layout must use that class for this
    // id.
    target.textViewProgressSubmit = Utils.findRequiredViewAsType(source, R.id.textViewProgressSubmit, "field 'textViewProgressSubmit'", TextViewOutline.class);
    target.tvKycHeader = Utils.findRequiredViewAsType(source, R.id.tvKycHeader, "field 'tvKycHeader'", TextView.class);
    target.etSelectId = Utils.findRequiredViewAsType(source, R.id.etSelectId, "field 'etSelectId'", EditText.class);
    // The quoted text names the handler in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.layoutOk, "method 'onLayoutOkClick'");
    layoutOkView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // its reset runs on the main thread, so fast double taps call a handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLayoutOkClick();
      }
    });
    // The upload label is both a bound field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_otherDocumentUpload, "method 'ontv_otherDocumentUploadClick'");
    tv_otherDocumentUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontv_otherDocumentUploadClick();
      }
    });
    // The status info icon opens the activity's status information handler.
    view = Utils.findRequiredView(source, R.id.iv_statusInfo, "method 'onIvStatusInfoClick'");
    iv_statusInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIvStatusInfoClick();
      }
    });
    // ivClosePopup has no field in the activity; it is looked up only to attach its click handler.
    view = Utils.findRequiredView(source, R.id.ivClosePopup, "method 'onivClosePopupClick'");
    ivClosePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivClosePopupClick();
      }
    });
    // The OK status layout gets its own handler, separate from layoutOk's.
    view = Utils.findRequiredView(source, R.id.ivStatusOk, "method 'onivStatusOkClick'");
    ivStatusOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivStatusOkClick();
      }
    });
    // The front and back upload areas call the gallery handlers for their side of the document.
    view = Utils.findRequiredView(source, R.id.ivFrontUpload, "method 'onivFrontUploadGalleryClick'");
    ivFrontUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivFrontUploadGalleryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackUpload, "method 'onivBackUploadGalleryClick'");
    ivBackUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackUploadGalleryClick();
      }
    });
    // The front and back camera areas call the camera handlers for their side.
    view = Utils.findRequiredView(source, R.id.ivFrontCamera, "method 'onivFrontCameraClick'");
    ivFrontCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivFrontCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBackCamera, "method 'onivBackCameraClick'");
    ivBackCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onivBackCameraClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Binding can be released only once; a second call throws because target is already null.
    KycUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so stale views are not
    // reached after unbind.
    target.tvUpload = null;
    target.tvExampleFront = null;
    target.tvExampleBack = null;
    target.spIdProof = null;
    target.ivFrontUpload = null;
    target.ivFrontCamera = null;
    target.ivBackUpload = null;
    target.ivBackCamera = null;
    target.rlFrontLayout = null;
    target.rlBackLayout = null;
    target.tvFrontUploadStatus = null;
    target.tvBackUploadStatus = null;
    target.ivIdFront = null;
    target.ivIdBack = null;
    target.ivApproved_Rejected_Front = null;
    target.ivApproved_Rejected_Back = null;
    target.rlStatusLayout = null;
    target.tvStatusFront = null;
    target.tvStatusBack = null;
    target.llUploadLayout = null;
    target.llDocumentLayout = null;
    target.llProoftype = null;
    target.llStatusOk = null;
    target.tvVerificationText = null;
    target.viewCentral = null;
    target.iv_statusInfo = null;
    target.ivStatusOk = null;
    target.layoutOk = null;
    target.horizontalProgressBar = null;
    target.tvInfoText = null;
    target.layouCustomProgress = null;
    target.textView_ProgressContent = null;
    target.llProofOtherDocument = null;
    target.ivStatusOther = null;
    target.tvStatusOther = null;
    target.layout_otherDocumentUpload = null;
    target.llProoftypeDigitalSignature = null;
    target.ivStatusDigitalSignature = null;
    target.tvStatusDigitalSignature = null;
    target.tv_otherDocumentUpload = null;
    target.textViewProgressSubmit = null;
    target.tvKycHeader = null;
    target.etSelectId = null;

    // Each listener is removed before its view reference is dropped, so a later click cannot call
    // into the released activity.
    layoutOkView.setOnClickListener(null);
    layoutOkView = null;
    tv_otherDocumentUploadView.setOnClickListener(null);
    tv_otherDocumentUploadView = null;
    iv_statusInfoView.setOnClickListener(null);
    iv_statusInfoView = null;
    ivClosePopupView.setOnClickListener(null);
    ivClosePopupView = null;
    ivStatusOkView.setOnClickListener(null);
    ivStatusOkView = null;
    ivFrontUploadView.setOnClickListener(null);
    ivFrontUploadView = null;
    ivBackUploadView.setOnClickListener(null);
    ivBackUploadView = null;
    ivFrontCameraView.setOnClickListener(null);
    ivFrontCameraView = null;
    ivBackCameraView.setOnClickListener(null);
    ivBackCameraView = null;
  }
}
