/*
 * Wires the restricted-region KYC screen of RestrictedRegionKycActivity to its views with Butter
 * Knife. The constructor looks up each required view in the given root, stores it in the activity,
 * and for thirteen of them attaches a debounced click listener that calls the matching handler
 * with no arguments. The views come in groups: overall status texts and a finish button, a
 * later-verification link, an offer-validity block, and three proof sections (ID, address, address
 * back), each with header, image, gallery and camera buttons, status text and approved/rejected
 * icons. Listener-bearing views are also stored here so unbind can detach them; unbind must be
 * called once.
 */
package com.alneren.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alneren.R;
import com.alneren.utility.TextViewOutline;

public class RestrictedRegionKycActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind relies on this to reject a repeated call.
     */
    private RestrictedRegionKycActivity target;

    /**
     * Each of these thirteen fields holds one view that received a click listener, kept only so
     * unbind can clear that listener; plain display views are not stored here.
     */
    private View view7f0a029a;
    private View view7f0a090c;
    private View view7f0a02a9;
    private View view7f0a02a8;
    private View view7f0a02ab;
    private View view7f0a02ac;
    private View view7f0a0258;
    private View view7f0a0257;
    private View view7f0a025a;
    private View view7f0a025b;
    private View view7f0a0253;
    private View view7f0a0252;
    private View view7f0a0256;

    public RestrictedRegionKycActivity_ViewBinding(RestrictedRegionKycActivity target) {
        // Searches the whole window through its decor view, so the content layout must be inflated
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RestrictedRegionKycActivity_ViewBinding(final RestrictedRegionKycActivity target, View source) {
        this.target = target;

        View view;
        // Lookups run in order and each throws IllegalStateException if its id is missing or of
        // the wrong type, leaving the fields assigned before the failure already set on the
        // activity.
        target.tvKycDocs = Utils.findRequiredViewAsType(source, R.id.tvKycDocs, "field 'tvKycDocs'", TextView.class);
        target.tvStatusHeader = Utils.findRequiredViewAsType(source, R.id.tvStatusHeader, "field 'tvStatusHeader'", TextView.class);
        target.tvDcoumentType = Utils.findRequiredViewAsType(source, R.id.tvDcoumentType, "field 'tvDcoumentType'", TextView.class);
        target.tvUploadFrom = Utils.findRequiredViewAsType(source, R.id.tvUploadFrom, "field 'tvUploadFrom'", TextView.class);
        target.tvKycComplete = Utils.findRequiredViewAsType(source, R.id.tvKycComplete, "field 'tvKycComplete'", TextView.class);
        // For views that need a click handler, findRequiredView plus castView is used instead of
        // findRequiredViewAsType so the untyped view can be kept for unbind.
        view = Utils.findRequiredView(source, R.id.ivFinishBtn, "field 'ivFinishBtn' and method 'onivFinishBtnClick'");
        target.ivFinishBtn = Utils.castView(view, R.id.ivFinishBtn, "field 'ivFinishBtn'", RelativeLayout.class);
        view7f0a029a = view;
        // The debouncing listener ignores a second click that arrives before the main thread has
        // processed the first, so one tap calls onivFinishBtnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivFinishBtnClick();
            }
        });
        // The finish image and text are bound only for display; their clicks go nowhere unless the
        // finish button around them receives them.
        target.iv_finishimg = Utils.findRequiredViewAsType(source, R.id.iv_finishimg, "field 'iv_finishimg'", RoundedImageView.class);
        target.tv_finishtext = Utils.findRequiredViewAsType(source, R.id.tv_finishtext, "field 'tv_finishtext'", TextViewOutline.class);
        // Tapping the later-verification text calls ontvKycVerificationLaterClick; the view must
        // be a TextView or the cast throws.
        view = Utils.findRequiredView(source, R.id.tvKycVerificationLater, "field 'tvKycVerificationLater' and method 'ontvKycVerificationLaterClick'");
        target.tvKycVerificationLater = Utils.castView(view, R.id.tvKycVerificationLater, "field 'tvKycVerificationLater'", TextView.class);
        view7f0a090c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ontvKycVerificationLaterClick();
            }
        });
        // The offer-validity and note containers are bound without listeners, so the activity can
        // only change their content or visibility.
        target.llKycOfferValidity = Utils.findRequiredViewAsType(source, R.id.llKycOfferValidity, "field 'llKycOfferValidity'", LinearLayout.class);
        target.llKycNote = Utils.findRequiredViewAsType(source, R.id.llKycNote, "field 'llKycNote'", LinearLayout.class);
        target.tvKycOfferValidity = Utils.findRequiredViewAsType(source, R.id.tvKycOfferValidity, "field 'tvKycOfferValidity'", TextView.class);
        target.tvIdProofHeader = Utils.findRequiredViewAsType(source, R.id.tvIdProofHeader, "field 'tvIdProofHeader'", TextView.class);
        target.ivIdProofImage = Utils.findRequiredViewAsType(source, R.id.ivIdProofImage, "field 'ivIdProofImage'", ImageView.class);
        // The ID-proof section binds gallery, camera, info and rejected icons to four separate
        // handlers; the approved icon and status text get no listener.
        view = Utils.findRequiredView(source, R.id.ivIdProofGallery, "field 'ivIdProofGallery' and method 'onivIdProofGalleryClick'");
        target.ivIdProofGallery = Utils.castView(view, R.id.ivIdProofGallery, "field 'ivIdProofGallery'", ImageView.class);
        view7f0a02a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivIdProofGalleryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivIdProofCamera, "field 'ivIdProofCamera' and method 'onivIdProofCameraClick'");
        target.ivIdProofCamera = Utils.castView(view, R.id.ivIdProofCamera, "field 'ivIdProofCamera'", ImageView.class);
        view7f0a02a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivIdProofCameraClick();
            }
        });
        target.tvIdProofStatus = Utils.findRequiredViewAsType(source, R.id.tvIdProofStatus, "field 'tvIdProofStatus'", TextView.class);
        target.ivIdProofApproved = Utils.findRequiredViewAsType(source, R.id.ivIdProofApproved, "field 'ivIdProofApproved'", ImageView.class);
        // Info and rejected icons each get a handler, so a tap on either state icon reaches the
        // activity independently of the status text.
        view = Utils.findRequiredView(source, R.id.ivIdProofInfo, "field 'ivIdProofInfo' and method 'onivIdProofInfoClick'");
        target.ivIdProofInfo = Utils.castView(view, R.id.ivIdProofInfo, "field 'ivIdProofInfo'", ImageView.class);
        view7f0a02ab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivIdProofInfoClick();
            }
        });
        // Same handler naming as the other sections: the id prefixed with "on" and suffixed with
        // "Click".
        view = Utils.findRequiredView(source, R.id.ivIdProofRejected, "field 'ivIdProofRejected' and method 'onivIdProofRejectedClick'");
        target.ivIdProofRejected = Utils.castView(view, R.id.ivIdProofRejected, "field 'ivIdProofRejected'", ImageView.class);
        view7f0a02ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivIdProofRejectedClick();
            }
        });
        target.tvAddressProofHeader = Utils.findRequiredViewAsType(source, R.id.tvAddressProofHeader, "field 'tvAddressProofHeader'", TextView.class);
        target.ivAddressProofImage = Utils.findRequiredViewAsType(source, R.id.ivAddressProofImage, "field 'ivAddressProofImage'", ImageView.class);
        // The address-proof section mirrors the ID-proof one with its own four handlers for
        // gallery, camera, info and rejected.
        view = Utils.findRequiredView(source, R.id.ivAddressProofGallery, "field 'ivAddressProofGallery' and method 'onivAddressProofGalleryClick'");
        target.ivAddressProofGallery = Utils.castView(view, R.id.ivAddressProofGallery, "field 'ivAddressProofGallery'", ImageView.class);
        view7f0a0258 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofGalleryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddressProofCamera, "field 'ivAddressProofCamera' and method 'onivAddressProofCameraClick'");
        target.ivAddressProofCamera = Utils.castView(view, R.id.ivAddressProofCamera, "field 'ivAddressProofCamera'", ImageView.class);
        view7f0a0257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofCameraClick();
            }
        });
        target.tvAddressProofStatus = Utils.findRequiredViewAsType(source, R.id.tvAddressProofStatus, "field 'tvAddressProofStatus'", TextView.class);
        target.ivAddressProofApproved = Utils.findRequiredViewAsType(source, R.id.ivAddressProofApproved, "field 'ivAddressProofApproved'", ImageView.class);
        // As in the ID-proof section, the approved icon bound just above stays display-only.
        view = Utils.findRequiredView(source, R.id.ivAddressProofInfo, "field 'ivAddressProofInfo' and method 'onivAddressProofInfoClick'");
        target.ivAddressProofInfo = Utils.castView(view, R.id.ivAddressProofInfo, "field 'ivAddressProofInfo'", ImageView.class);
        view7f0a025a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofInfoClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddressProofRejected, "field 'ivAddressProofRejected' and method 'onivAddressProofRejectedClick'");
        target.ivAddressProofRejected = Utils.castView(view, R.id.ivAddressProofRejected, "field 'ivAddressProofRejected'", ImageView.class);
        view7f0a025b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofRejectedClick();
            }
        });
        // The address-back section binds gallery, camera and rejected handlers but has no info
        // icon, so it stores three listener views instead of four.
        target.tvAddressProofBackHeader = Utils.findRequiredViewAsType(source, R.id.tvAddressProofBackHeader, "field 'tvAddressProofBackHeader'", TextView.class);
        target.ivAddressProofBackImage = Utils.findRequiredViewAsType(source, R.id.ivAddressProofBackImage, "field 'ivAddressProofBackImage'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivAddressProofBackGallery, "field 'ivAddressProofBackGallery' and method 'onivAddressProofBackGalleryClick'");
        target.ivAddressProofBackGallery = Utils.castView(view, R.id.ivAddressProofBackGallery, "field 'ivAddressProofBackGallery'", ImageView.class);
        view7f0a0253 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofBackGalleryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivAddressProofBackCamera, "field 'ivAddressProofBackCamera' and method 'onivAddressProofBackCameraClick'");
        target.ivAddressProofBackCamera = Utils.castView(view, R.id.ivAddressProofBackCamera, "field 'ivAddressProofBackCamera'", ImageView.class);
        view7f0a0252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofBackCameraClick();
            }
        });
        target.tvAddressProofBackStatus = Utils.findRequiredViewAsType(source, R.id.tvAddressProofBackStatus, "field 'tvAddressProofBackStatus'", TextView.class);
        target.ivAddressProofBackApproved = Utils.findRequiredViewAsType(source, R.id.ivAddressProofBackApproved, "field 'ivAddressProofBackApproved'", ImageView.class);
        // Last required lookup; once it passes, every field listed in unbind has been assigned.
        view = Utils.findRequiredView(source, R.id.ivAddressProofBackRejected, "field 'ivAddressProofBackRejected' and method 'onivAddressProofBackRejectedClick'");
        target.ivAddressProofBackRejected = Utils.castView(view, R.id.ivAddressProofBackRejected, "field 'ivAddressProofBackRejected'", ImageView.class);
        view7f0a0256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onivAddressProofBackRejectedClick();
            }
        });
    }

    @Override
    public void unbind() {
        RestrictedRegionKycActivity target = this.target;
        // Throws on a repeated call, so owners must track whether unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all thirty-five view fields set in the constructor, including those without
        // listeners.
        target.tvKycDocs = null;
        target.tvStatusHeader = null;
        target.tvDcoumentType = null;
        target.tvUploadFrom = null;
        target.tvKycComplete = null;
        target.ivFinishBtn = null;
        target.iv_finishimg = null;
        target.tv_finishtext = null;
        target.tvKycVerificationLater = null;
        target.llKycOfferValidity = null;
        target.llKycNote = null;
        target.tvKycOfferValidity = null;
        target.tvIdProofHeader = null;
        target.ivIdProofImage = null;
        target.ivIdProofGallery = null;
        target.ivIdProofCamera = null;
        target.tvIdProofStatus = null;
        target.ivIdProofApproved = null;
        target.ivIdProofInfo = null;
        target.ivIdProofRejected = null;
        target.tvAddressProofHeader = null;
        target.ivAddressProofImage = null;
        target.ivAddressProofGallery = null;
        target.ivAddressProofCamera = null;
        target.tvAddressProofStatus = null;
        target.ivAddressProofApproved = null;
        target.ivAddressProofInfo = null;
        target.ivAddressProofRejected = null;
        target.tvAddressProofBackHeader = null;
        target.ivAddressProofBackImage = null;
        target.ivAddressProofBackGallery = null;
        target.ivAddressProofBackCamera = null;
        target.tvAddressProofBackStatus = null;
        target.ivAddressProofBackApproved = null;
        target.ivAddressProofBackRejected = null;

        // Each listener is removed before its stored view is nulled; reversing the two steps would
        // call setOnClickListener on null.
        view7f0a029a.setOnClickListener(null);
        view7f0a029a = null;
        view7f0a090c.setOnClickListener(null);
        view7f0a090c = null;
        view7f0a02a9.setOnClickListener(null);
        view7f0a02a9 = null;
        view7f0a02a8.setOnClickListener(null);
        view7f0a02a8 = null;
        view7f0a02ab.setOnClickListener(null);
        view7f0a02ab = null;
        view7f0a02ac.setOnClickListener(null);
        view7f0a02ac = null;
        view7f0a0258.setOnClickListener(null);
        view7f0a0258 = null;
        view7f0a0257.setOnClickListener(null);
        view7f0a0257 = null;
        view7f0a025a.setOnClickListener(null);
        view7f0a025a = null;
        view7f0a025b.setOnClickListener(null);
        view7f0a025b = null;
        view7f0a0253.setOnClickListener(null);
        view7f0a0253 = null;
        view7f0a0252.setOnClickListener(null);
        view7f0a0252 = null;
        // After this the binding keeps no view or activity reference, and the activity keeps none
        // of the bound views.
        view7f0a0256.setOnClickListener(null);
        view7f0a0256 = null;
    }
}
