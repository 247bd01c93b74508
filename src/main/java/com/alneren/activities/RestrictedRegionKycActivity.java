/*
 * Shows three KYC document slots (ID proof, address proof front and address proof back), lets the
 * player upload an image for each from the gallery or a camera, and shows the server's review
 * status for each slot. Every resume asks the server for status, and the "ap_declaration"
 * preference chooses which of two status calls is made; onResponse routes each reply by its flag
 * string into the per-slot update methods. Those methods write the status labels, and
 * updateIWillDoLaterAndFinishBtnState then reads those labels back as the shared state that drives
 * the Finish and later buttons. An upload starts when a slot button records its slot in
 * uploadImageId, passes permission checks and a picker or camera, clears a size check, and is
 * posted as a base64 property; success sets isKycUploadChanges and refreshes status. Finish uses
 * isAllApproved and isKycUploadChanges to either leave at once or show a confirmation that may
 * continue to a signature screen.
 */
package com.alneren.activities;

import android.Manifest;
import android.app.ActivityOptions;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.alneren.R;
import com.alneren.api.ProfileGetKycStatusApRetro;
import com.alneren.api.changemobile.ChangMobileRetro;
import com.alneren.api.changemobile.ChangeMobileParams;
import com.alneren.api.changemobile.ChangeMobileRequest;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusParams;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusRequest;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusRetro;
import com.alneren.api.uploadingimage.UploadinImageParams;
import com.alneren.api.uploadingimage.UploadingImageRequest;
import com.alneren.api.uploadingimage.UploadingImageRetro;
import com.alneren.asynctasks.RaiseaTicketTask;
import com.alneren.components.KycNonDepositerPopup;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.MobileNumberEditDialogue;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.eventbus.BitmapEvent;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.model.ServerLogger;
import com.alneren.utility.AnalyticsUtil;
import com.alneren.utility.Loggers;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class RestrictedRegionKycActivity extends AppCompatActivity implements RetrofietListener {
    /**
     * Request codes passed to requestPermissions and matched in onRequestPermissionsResult, one
     * per permission: storage write for the system camera, storage read for the gallery, and
     * camera for the in-app camera screen.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2001;
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 2002;
    private static final int REQUEST_CAMERA = 2003;
    /**
     * Views bound by ButterKnife.bind in onCreate, so none may be touched before that call. Each
     * document slot has a header, gallery and camera buttons, an image, a status label, and
     * approved and rejected icons; only the ID and address front slots have an info icon.
     */
    @BindView(R.id.tvKycDocs)
    TextView tvKycDocs;
    @BindView(R.id.tvKycComplete)
    TextView tvKycComplete;
    @BindView(R.id.tvDcoumentType)
    TextView tvDcoumentType;
    @BindView(R.id.tvUploadFrom)
    TextView tvUploadFrom;
    @BindView(R.id.tvStatusHeader)
    TextView tvStatusHeader;
    @BindView(R.id.tvKycVerificationLater)
    TextView tvKycVerificationLater;

    @BindView(R.id.tvIdProofHeader)
    TextView tvIdProofHeader;
    @BindView(R.id.ivIdProofGallery)
    ImageView ivIdProofGallery;
    @BindView(R.id.ivIdProofCamera)
    ImageView ivIdProofCamera;
    @BindView(R.id.ivIdProofImage)
    ImageView ivIdProofImage;
    @BindView(R.id.tvIdProofStatus)
    TextView tvIdProofStatus;
    @BindView(R.id.ivIdProofApproved)
    ImageView ivIdProofApproved;
    @BindView(R.id.ivIdProofRejected)
    ImageView ivIdProofRejected;
    @BindView(R.id.ivIdProofInfo)
    ImageView ivIdProofInfo;

    @BindView(R.id.tvAddressProofHeader)
    TextView tvAddressProofHeader;
    @BindView(R.id.ivAddressProofGallery)
    ImageView ivAddressProofGallery;
    @BindView(R.id.ivAddressProofCamera)
    ImageView ivAddressProofCamera;
    @BindView(R.id.ivAddressProofImage)
    ImageView ivAddressProofImage;
    @BindView(R.id.tvAddressProofStatus)
    TextView tvAddressProofStatus;
    @BindView(R.id.ivAddressProofApproved)
    ImageView ivAddressProofApproved;
    @BindView(R.id.ivAddressProofRejected)
    ImageView ivAddressProofRejected;
    @BindView(R.id.ivAddressProofInfo)
    ImageView ivAddressProofInfo;

    @BindView(R.id.tvAddressProofBackHeader)
    TextView tvAddressProofBackHeader;
    @BindView(R.id.ivAddressProofBackGallery)
    ImageView ivAddressProofBackGallery;
    @BindView(R.id.ivAddressProofBackCamera)
    ImageView ivAddressProofBackCamera;
    @BindView(R.id.ivAddressProofBackImage)
    ImageView ivAddressProofBackImage;
    @BindView(R.id.tvAddressProofBackStatus)
    TextView tvAddressProofBackStatus;
    @BindView(R.id.ivAddressProofBackApproved)
    ImageView ivAddressProofBackApproved;
    @BindView(R.id.ivAddressProofBackRejected)
    ImageView ivAddressProofBackRejected;
    @BindView(R.id.iv_finishimg)
    RoundedImageView iv_finishimg;
    @BindView(R.id.tv_finishtext)
    TextViewOutline tv_finishtext;
    @BindView(R.id.ivFinishBtn)
    RelativeLayout ivFinishBtn;
    @BindView(R.id.llKycNote)
    LinearLayout llKycNote;
    @BindView(R.id.llKycOfferValidity) LinearLayout llKycOfferValidity;
    @BindView(R.id.tvKycOfferValidity) TextView tvKycOfferValidity;

    /**
     * Rejection reasons from the latest status reply, null until a Rejected status arrives for
     * that slot; the rejected-icon click handlers read them.
     */
    private String iDProofRejectedMsg;
    private String addressProofRejectedMsg;
    private String addressProofBackRejectedMsg;

    /**
     * Request codes for startActivityForResult, kept apart from the permission codes so
     * onActivityResult and onRequestPermissionsResult never confuse them.
     */
    private static final int FROM_CAMERA = 101;
    private static final int FROM_GALLERY = 100;
    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Output URI for a system-camera capture; non-null from openingCamera until a successful
     * upload deletes its file and clears it.
     */
    private Uri cameraImageUri;
    private SharedPreferences sharedPreferences;
    /**
     * True only when the last button-state update found all three labels reading Approved; the
     * Finish handler reads it.
     */
    private boolean isAllApproved;
    /**
     * Slot for the next upload: "photo_id", "address_proof" or "address_proof_back", set by the
     * slot buttons and empty until one is tapped. It forms the uploaded property key and appears
     * in the analytics and ticket data.
     */
    private String uploadImageId = "";
    /**
     * Set when any upload succeeds and never cleared, so it lasts for the life of this activity
     * instance and makes Finish ask for confirmation.
     */
    private boolean isKycUploadChanges;
    private Typeface headerFont;
    private Typeface boldFont;
    /**
     * Upload source reported in the upload analytics event; each upload path sets it to "gallery"
     * or "camera" just before it uploads.
     */
    private String fromWhere = "camera";

    /**
     * Requires an extras bundle on the launching intent, because getExtras() is dereferenced here
     * and in the Finish, later and lobby paths with no null check. Also clears "show_kyc_popup" in
     * the "Classic_Rummy_Pref" store, the same store every other method here reads session and
     * account values from.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every bound view in it,
        // and the views must exist before setFont and the welcome text below.
        setContentView(R.layout.activity_restricted_region_kyc);
        // Registers on the default EventBus so onBitmapEvent can receive bitmaps; onDestroy
        // unregisters to match.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        boldFont = AppCore.getAppFontBold(this);
        headerFont = AppCore.getAppHeaderFont(this);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("show_kyc_popup", false).apply();
        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);

        setFont();

        // When the "from" extra is "register" (any case; a missing extra compares false), the
        // welcome line shows the masked user name if "maskedUser" is set, else the plain one.
        // Otherwise the line is made invisible but still keeps its space in the layout.
        if ("register".equalsIgnoreCase(getIntent().getExtras().getString("from"))) {
            String unMaskedUserName = sharedPreferences.getString("userName", "");
            String userName;
            if (sharedPreferences.getBoolean("maskedUser", false))
                userName = sharedPreferences.getString("maskedUserName", "");
            else
                userName = unMaskedUserName;
            tvKycDocs.setText(String.format(getString(R.string.kyc_welcome), userName));
        } else tvKycDocs.setVisibility(View.INVISIBLE);
    }

    /**
     * Unregistering before the superclass teardown stops the bus from holding or posting to a
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Uses the header typeface for the welcome and finish-button texts and the bold typeface for
     * every other label. Both fonts are loaded in onCreate before this runs.
     */
    private void setFont() {
        tvKycDocs.setTypeface(headerFont);
        tvKycComplete.setTypeface(boldFont);
        tvDcoumentType.setTypeface(boldFont);
        tvUploadFrom.setTypeface(boldFont);
        tvStatusHeader.setTypeface(boldFont);
        tvKycOfferValidity.setTypeface(boldFont);
        tvKycVerificationLater.setTypeface(boldFont);
        tvIdProofHeader.setTypeface(boldFont);
        tvIdProofStatus.setTypeface(boldFont);
        tvAddressProofHeader.setTypeface(boldFont);
        tvAddressProofStatus.setTypeface(boldFont);
        tvAddressProofBackHeader.setTypeface(boldFont);
        tvAddressProofBackStatus.setTypeface(boldFont);
        tv_finishtext.setTypeface(headerFont);
    }

    /**
     * Expects a "kyc_details" object with "photo_id", "address_proof" and "address_proof_back"
     * children, applied in that order. A missing key makes getJSONObject throw, so the later slots
     * and the button-state update are skipped, while the earlier slots keep their new state.
     */
    private void updateUI(JSONObject jsonObject) {
        try {
            JSONObject idProofJsonObject = jsonObject.getJSONObject("photo_id");
            updateIDProofUI(idProofJsonObject);
            JSONObject addressProofjsonObject = jsonObject.getJSONObject("address_proof");
            updateAddressProofUI(addressProofjsonObject);
            JSONObject addressProofBackjsonObject = jsonObject.getJSONObject("address_proof_back");
            updateAddressProofBackUI(addressProofBackjsonObject);
            updateIWillDoLaterAndFinishBtnState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes button state from the label texts the slot updaters write, not from JSON, so it must
     * run after them. All Approved gives OK and sets isAllApproved. All Not Uploaded dims and
     * disables Finish and shows the later link. All Pending Approval enables Finish and hides the
     * later link. Any mix, for example Approved, Pending Approval and Not Uploaded, falls to the
     * last branch: Finish enabled and the later link shown.
     */
    private void updateIWillDoLaterAndFinishBtnState() {
        if (tvIdProofStatus.getText().toString().equalsIgnoreCase("Approved") && tvAddressProofStatus.getText().toString().equalsIgnoreCase("Approved") && tvAddressProofBackStatus.getText().toString().equalsIgnoreCase("Approved")) {
            tv_finishtext.setText(R.string.ok);
            ivFinishBtn.setAlpha(1.0f);
            ivFinishBtn.setEnabled(true);
            tvKycVerificationLater.setVisibility(View.GONE);
            isAllApproved = true;
            // Every branch sets this hint, so a later refresh with a different mix of statuses
            // shows it again after an all-approved state hid it.
            tvUploadFrom.setVisibility(View.INVISIBLE);
        } else if (tvIdProofStatus.getText().toString().equalsIgnoreCase("Not Uploaded") && tvAddressProofStatus.getText().toString().equalsIgnoreCase("Not Uploaded") && tvAddressProofBackStatus.getText().toString().equalsIgnoreCase("Not Uploaded")) {
            tv_finishtext.setText(R.string.finish);
            ivFinishBtn.setAlpha(0.3f);
            ivFinishBtn.setEnabled(false);
            tvKycVerificationLater.setVisibility(View.VISIBLE);
            isAllApproved = false;
            tvUploadFrom.setVisibility(View.VISIBLE);
        } else if (tvIdProofStatus.getText().toString().equalsIgnoreCase("Pending Approval") && tvAddressProofStatus.getText().toString().equalsIgnoreCase("Pending Approval") && tvAddressProofBackStatus.getText().toString().equalsIgnoreCase("Pending Approval")) {
            tv_finishtext.setText(R.string.finish);
            ivFinishBtn.setAlpha(1.0f);
            ivFinishBtn.setEnabled(true);
            tvKycVerificationLater.setVisibility(View.GONE);
            isAllApproved = false;
            tvUploadFrom.setVisibility(View.VISIBLE);
        } else {
            tv_finishtext.setText(R.string.finish);
            ivFinishBtn.setAlpha(1.0f);
            ivFinishBtn.setEnabled(true);
            tvKycVerificationLater.setVisibility(View.VISIBLE);
            isAllApproved = false;
            tvUploadFrom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns the server's status word (compared ignoring case) into the ID-proof label, colour and
     * icons. The labels "Not Uploaded" and "Pending Approval" get a space so they match the texts
     * compared in updateIWillDoLaterAndFinishBtnState. A status outside the four known words
     * changes nothing. A missing key, undecodable image data or a view not yet measured throws;
     * the catch absorbs it and leaves the widgets already set.
     */
    private void updateIDProofUI(JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("NotUploaded")) {
                tvIdProofStatus.setText("Not Uploaded");
                tvIdProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivIdProofRejected.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("Approved")) {
                tvIdProofStatus.setText(status);
                tvIdProofStatus.setTextColor(getResources().getColor(R.color.default_green));
                ivIdProofGallery.setVisibility(View.GONE);
                ivIdProofCamera.setVisibility(View.GONE);
                ivIdProofInfo.setVisibility(View.INVISIBLE);
                ivIdProofApproved.setVisibility(View.VISIBLE);
                ivIdProofRejected.setVisibility(View.GONE);
                String baseStr = jsonObject.getString("image");
                // getString turns a JSON null into the text "null", hence the string comparison
                // next to the Java null check.
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    // Scaling to the view's exact width and height fills it fully but does not
                    // keep the image's aspect ratio.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivIdProofImage.setImageBitmap(scaledBitmap);
                }
            } else if (status.equalsIgnoreCase("PendingApproval")) {
                tvIdProofStatus.setText("Pending Approval");
                tvIdProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivIdProofRejected.setVisibility(View.GONE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivIdProofImage.setImageBitmap(scaledBitmap);
                }
            } else if (status.equalsIgnoreCase("Rejected")) {
                tvIdProofStatus.setText(status);
                tvIdProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivIdProofRejected.setVisibility(View.VISIBLE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivIdProofImage.setImageBitmap(scaledBitmap);
                }
                // Stored for the rejected-icon handler, which shows it in a dialog; it is also
                // logged at error level under the "Lobby" tag like the other diagnostics here.
                iDProofRejectedMsg = jsonObject.getString("reason");
                Loggers.error("Lobby", "Rejection reason: " + iDProofRejectedMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same status mapping as the ID-proof updater, fed by both "address_proof" and
     * "address_proof_front_ap". Two differences: the NotUploaded branch also restores the gallery,
     * camera and info icons and hides the approved mark, so a slot approved earlier becomes
     * uploadable again on refresh; and any unknown status is shown as Not Uploaded instead of
     * leaving the slot as it was.
     */
    private void updateAddressProofUI(JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("NotUploaded")) {
                tvAddressProofStatus.setText("Not Uploaded");
                tvAddressProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofRejected.setVisibility(View.GONE);
                ivAddressProofGallery.setVisibility(View.VISIBLE);
                ivAddressProofCamera.setVisibility(View.VISIBLE);
                ivAddressProofInfo.setVisibility(View.VISIBLE);
                ivAddressProofApproved.setVisibility(View.GONE);
                ivAddressProofRejected.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("Approved")) {
                tvAddressProofStatus.setText(status);
                tvAddressProofStatus.setTextColor(getResources().getColor(R.color.default_green));
                ivAddressProofGallery.setVisibility(View.GONE);
                ivAddressProofCamera.setVisibility(View.GONE);
                ivAddressProofInfo.setVisibility(View.INVISIBLE);
                ivAddressProofApproved.setVisibility(View.VISIBLE);
                ivAddressProofRejected.setVisibility(View.GONE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivAddressProofImage.setImageBitmap(scaledBitmap);
                }
            } else if (status.equalsIgnoreCase("PendingApproval")) {
                tvAddressProofStatus.setText("Pending Approval");
                tvAddressProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofRejected.setVisibility(View.GONE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivAddressProofImage.setImageBitmap(scaledBitmap);
                }
            } else if (status.equalsIgnoreCase("Rejected")) {
                tvAddressProofStatus.setText(status);
                tvAddressProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofRejected.setVisibility(View.VISIBLE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivAddressProofImage.setImageBitmap(scaledBitmap);
                }
                addressProofRejectedMsg = jsonObject.getString("reason");
                Loggers.error("Lobby", "Rejection reason: " + addressProofRejectedMsg);
            } else {
                tvAddressProofStatus.setText("Not Uploaded");
                tvAddressProofStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofRejected.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back-side counterpart, fed by "address_proof_back" or "address_proof_back_ap". Like the
     * front updater, its NotUploaded branch restores the gallery and camera icons, but there is no
     * info icon to toggle. Like the ID-proof updater, an unknown status leaves the slot unchanged.
     */
    private void updateAddressProofBackUI(JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("status");
            if (status.equalsIgnoreCase("NotUploaded")) {
                tvAddressProofBackStatus.setText("Not Uploaded");
                tvAddressProofBackStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofBackRejected.setVisibility(View.GONE);
                ivAddressProofBackGallery.setVisibility(View.VISIBLE);
                ivAddressProofBackCamera.setVisibility(View.VISIBLE);
                ivAddressProofBackApproved.setVisibility(View.GONE);
                ivAddressProofBackRejected.setVisibility(View.GONE);
            } else if (status.equalsIgnoreCase("Approved")) {
                tvAddressProofBackStatus.setText(status);
                tvAddressProofBackStatus.setTextColor(getResources().getColor(R.color.default_green));
                ivAddressProofBackGallery.setVisibility(View.GONE);
                ivAddressProofBackCamera.setVisibility(View.GONE);
                ivAddressProofBackApproved.setVisibility(View.VISIBLE);
                ivAddressProofBackRejected.setVisibility(View.GONE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivAddressProofBackImage.setImageBitmap(scaledBitmap);
                }
            } else if (status.equalsIgnoreCase("PendingApproval")) {
                tvAddressProofBackStatus.setText("Pending Approval");
                tvAddressProofBackStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofBackRejected.setVisibility(View.GONE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivAddressProofBackImage.setImageBitmap(scaledBitmap);
                }
            } else if (status.equalsIgnoreCase("Rejected")) {
                tvAddressProofBackStatus.setText(status);
                tvAddressProofBackStatus.setTextColor(getResources().getColor(R.color.default_red));
                ivAddressProofBackRejected.setVisibility(View.VISIBLE);
                String baseStr = jsonObject.getString("image");
                if (baseStr != null && !baseStr.equalsIgnoreCase("null")) {
                    Bitmap bitmap = getImage(baseStr);
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, ivIdProofImage.getWidth(), ivIdProofImage.getHeight(), true);
                    ivAddressProofBackImage.setImageBitmap(scaledBitmap);
                }
                addressProofBackRejectedMsg = jsonObject.getString("reason");
                Loggers.error("Lobby", "Rejection reason: " + addressProofBackRejectedMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Decodes a base64 image, stripping an optional "data:...;base64," prefix
    private Bitmap getImage(String imgStr) {
        // indexOf gives -1 when there is no comma, so the substring starts at 0 and the whole text
        // is decoded. BitmapFactory returns null for bytes that are not an image, and the callers'
        // createScaledBitmap then throws into their catch blocks.
        String str = imgStr.substring(imgStr.indexOf(",") + 1);
        byte[] encodeByte = Base64.decode(str.getBytes(), Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
    }

    /**
     * Each gallery and camera handler first records its slot in uploadImageId. That value later
     * names the uploaded property and the analytics trait, so it must be set before the picker or
     * camera opens.
     */
    @OnClick(R.id.ivIdProofGallery)
    public void onivIdProofGalleryClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "photo_id";
        openingGallery();
    }

    /**
     * Camera capture takes one of two paths by API level. Level 21 (Lollipop) and above opens the
     * in-app camera screen and needs CAMERA permission; older devices hand off to the system
     * camera app and need storage write permission.
     */
    @OnClick(R.id.ivIdProofCamera)
    public void onivIdProofCameraClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "photo_id";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openingCameraWithSurfaceView();
        } else {
            openingCamera();
        }
    }

    @OnClick(R.id.ivAddressProofGallery)
    public void onivAddressProofGalleryClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "address_proof";
        openingGallery();
    }

    @OnClick(R.id.ivAddressProofCamera)
    public void onivAddressProofCameraClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "address_proof";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openingCameraWithSurfaceView();
        } else {
            openingCamera();
        }
    }

    @OnClick(R.id.ivAddressProofBackGallery)
    public void onivAddressProofBackGalleryClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "address_proof_back";
        openingGallery();
    }

    @OnClick(R.id.ivAddressProofBackCamera)
    public void onivAddressProofBackCameraClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "address_proof_back";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openingCameraWithSurfaceView();
        } else {
            openingCamera();
        }
    }

    /**
     * The info dialogs show a string resource with an empty title. The cancel button is hidden
     * after showing, so only OK remains.
     */
    @OnClick(R.id.ivIdProofInfo)
    public void onivIdProofInfoClick() {
        SoundPoolManager.getInstance().play(this, 2);
        messageAlertDialog.showAlertMessage("", getString(R.string.kyc_id_info));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    @OnClick(R.id.ivAddressProofInfo)
    public void onivAddressProofInfoClick() {
        SoundPoolManager.getInstance().play(this, 2);
        messageAlertDialog.showAlertMessage("", getString(R.string.kyc_address_info));
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    /**
     * Without read-storage permission this only requests it; onRequestPermissionsResult calls back
     * in here once it is granted, so the user need not tap again. With permission it opens a
     * chooser for local images, and the chosen image returns in onActivityResult under
     * FROM_GALLERY.
     */
    private void openingGallery() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            // The gallery-viewed event fires only when the picker actually opens, not on the
            // permission-request pass.
            sendingGalleryViewEvent();
            String[] mimetypes = {"image/jpg", "image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), FROM_GALLERY);
        }
    }

    /**
     * System-camera capture for devices below API 21. The event is tracked first, then a blank
     * MediaStore entry gives a URI that the camera app writes its full-size photo to. Errors in
     * creating the entry or launching the camera are only printed.
     */
    private void openingCamera() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            try {
                sendingCameraViewEvent();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                // The URI is kept in a field because, with EXTRA_OUTPUT set, the camera app writes
                // to that URI and the result intent carries no image; onActivityResult reads the
                // image from this field.
                cameraImageUri = getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(cameraIntent, FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Launched with startActivity, so nothing returns through onActivityResult. Besides that
     * method, the only other place this activity takes an image in is onBitmapEvent.
     */
    private void openingCameraWithSurfaceView() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    REQUEST_CAMERA);
        } else {
            sendingCameraViewEvent();
            startActivity(new Intent(this, Camera2OverlayActivity.class));
        }
    }

    /**
     * The three analytics helpers share one shape: session ID and user name from preferences, plus
     * the account ID parsed to an int only when the stored text is non-empty. A non-numeric stored
     * account ID makes Integer.parseInt throw NumberFormatException, and these helpers do not
     * catch it.
     */
    private void sendingCameraViewEvent() {
        HashMap<AnalyticsUtil.TRAITS, Object> cameraViewedEventTraits = new HashMap<>();
        cameraViewedEventTraits.put(AnalyticsUtil.TRAITS.SESSION_ID, sharedPreferences.getString("SessionID", ""));
        cameraViewedEventTraits.put(AnalyticsUtil.TRAITS.NAME, sharedPreferences.getString("userName", ""));
        if (!sharedPreferences.getString("accountID", "").equalsIgnoreCase(""))
            cameraViewedEventTraits.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.CAMERA_VIEWED, cameraViewedEventTraits);
    }

    private void sendingGalleryViewEvent() {
        HashMap<AnalyticsUtil.TRAITS, Object> galleryViewedEventTraits = new HashMap<>();
        galleryViewedEventTraits.put(AnalyticsUtil.TRAITS.SESSION_ID, sharedPreferences.getString("SessionID", ""));
        galleryViewedEventTraits.put(AnalyticsUtil.TRAITS.NAME, sharedPreferences.getString("userName", ""));
        if (!sharedPreferences.getString("accountID", "").equalsIgnoreCase(""))
            galleryViewedEventTraits.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.GALLERY_VIEWED, galleryViewedEventTraits);
    }

    /**
     * Sent only after the server accepts an upload. It reports fromWhere and uploadImageId as they
     * were last set before that upload.
     */
    private void sendingKycDocUploadEvent() {
        HashMap<AnalyticsUtil.TRAITS, Object> kycDocUploadEventTraits = new HashMap<>();
        kycDocUploadEventTraits.put(AnalyticsUtil.TRAITS.SESSION_ID, sharedPreferences.getString("SessionID", ""));
        kycDocUploadEventTraits.put(AnalyticsUtil.TRAITS.NAME, sharedPreferences.getString("userName", ""));
        if (!sharedPreferences.getString("accountID", "").equalsIgnoreCase(""))
            kycDocUploadEventTraits.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
        kycDocUploadEventTraits.put(AnalyticsUtil.TRAITS.FROM_WHERE, fromWhere);
        kycDocUploadEventTraits.put(AnalyticsUtil.TRAITS.UPLOAD_DOC, uploadImageId);
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.KYC_DOC_UPLOAD, kycDocUploadEventTraits);
    }

    /**
     * Rechecks each permission with checkSelfPermission instead of reading grantResults. If it is
     * still denied, a true rationale result means a plain refusal, so the dialog's OK just asks
     * again. A false result usually means the user chose not to be asked again, so OK opens this
     * app's settings page and also fires a new request at once. If granted, the first action
     * resumes: the camera chosen by API level, or the gallery.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_WRITE_EXTERNAL_STORAGE:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_required));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                // The new request shows the system prompt again, and its answer
                                // comes back into this same method, which keeps the retry loop
                                // going until the user grants or stops.
                                ActivityCompat.requestPermissions(RestrictedRegionKycActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_manually));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                // The settings page is opened by package name; the request sent
                                // right after it returns here, and returning from settings also
                                // triggers onResume's status refresh.
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat.requestPermissions(RestrictedRegionKycActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        REQUEST_WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    }
                } else {
                    // A storage grant resumes the camera launch; on API 21 and above that path
                    // then checks CAMERA permission and may ask for it next.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        openingCameraWithSurfaceView();
                    } else {
                        openingCamera();
                    }
                }
                break;
            case REQUEST_READ_EXTERNAL_STORAGE:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_required_gallery));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                ActivityCompat.requestPermissions(RestrictedRegionKycActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_manually_gallery));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat.requestPermissions(RestrictedRegionKycActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                        REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                    }
                } else {
                    // Calling the gallery opener again passes its permission check this time and
                    // opens the picker.
                    openingGallery();
                }
                break;
            case REQUEST_CAMERA:
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.camera_permission_required_kyc));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                ActivityCompat.requestPermissions(RestrictedRegionKycActivity.this,
                                        new String[]{Manifest.permission.CAMERA},
                                        REQUEST_CAMERA);
                            }
                        });
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.camera_permission_manually_kyc));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View view) {
                                Intent intent = new Intent();
                                intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat.requestPermissions(RestrictedRegionKycActivity.this,
                                        new String[]{Manifest.permission.CAMERA},
                                        REQUEST_CAMERA);
                            }
                        });
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        openingCameraWithSurfaceView();
                    } else {
                        openingCamera();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resolves a MediaStore content URI to a file path by reading the DATA column of the first
     * row. managedQuery ties the cursor's life to this activity, so it is not closed here.
     * getColumnIndexOrThrow throws when the column is missing, and an empty result makes getString
     * fail; the only caller is inside a try block.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = managedQuery( contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Shows progress and posts the image as one base64 data-URI property on a request built from
     * the "profile.set_properties" template, with this activity as listener. In onResponse, the
     * "uploadImage" branch dismisses progress on error and otherwise keeps it up through the
     * status refresh; onFailure also dismisses it.
     */
    private void uploadImageToServer(Bitmap bitmap) {
        Loggers.error("Lobby", "scaled width: " + bitmap.getWidth());
        Loggers.error("Lobby", "scaled height: " + bitmap.getHeight());
        String encodedImage = Utils.getEncoded64ImageStringFromBitmap(bitmap);
        Loggers.error("Lobby", "image encoded string length: " + encodedImage.length());
        try {
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            UploadingImageRequest uploadingImageRequest = new Gson().
                    fromJson(PostDefaults.getDefaults("profile.set_properties").toString(), UploadingImageRequest.class);

            UploadinImageParams uploadinImageParams = new UploadinImageParams();
            HashMap<String, String> properties = new HashMap<>();
            // The property key depends on whether the address-proof declaration flow applies
            if (!sharedPreferences.getBoolean("ap_declaration", false)) {
                // With ap_declaration false, the back slot becomes "address_proof_back_ap_large"
                // while the other slots add "_front": "photo_id" gives "photo_id_front_ap_large"
                // and "address_proof" gives "address_proof_front_ap_large". With it true, the key
                // is the slot plus "_large", for example "photo_id_large".
                if (uploadImageId.equalsIgnoreCase("address_proof_back")) {
                    properties.put(uploadImageId + "_ap_large", "data:image/png;base64," + encodedImage);
                } else {
                    properties.put(uploadImageId + "_front_ap_large", "data:image/png;base64," + encodedImage);
                }
            } else {
                properties.put(uploadImageId + "_large", "data:image/png;base64," + encodedImage);
            }

            // Each request carries the stored session ID and the static API key; if no session is
            // stored, an empty string is sent as it is.
            uploadinImageParams.setSessionId(sharedPreferences.getString("SessionID", ""));
            uploadinImageParams.setProperties(properties);
            uploadinImageParams.setApiKey(Constants.STATIC_API_KEY);
            uploadingImageRequest.setParams(uploadinImageParams);
            UploadingImageRetro uploadingImageRetro = new UploadingImageRetro(this, uploadingImageRequest);
            uploadingImageRetro.sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Encodes the bitmap as PNG and decodes the bytes into a new bitmap. PNG is lossless and
     * ignores the quality value, so the result keeps the input's width and height. The encoded
     * size is only logged; the callers check the size limit.
     */
    private Bitmap scaleDownAndCompressBitmap(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        Bitmap scaledBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
        Loggers.error("Lobby", "scaled size: " + stream.toByteArray().length);
        return scaledBitmap;
    }

    /**
     * Checks connectivity before anything else, so with no network any picker or camera result is
     * dropped after an alert and the user must pick again. Only FROM_GALLERY and FROM_CAMERA are
     * handled: RESULT_OK loads the bitmap and goes on to the size check and upload,
     * RESULT_CANCELED shows a short toast, and other result codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (!Utils.internetConnectionAvailable(this)) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
            return;
        }

        if (requestCode == FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                // A gallery result with no intent data is dropped silently, with no alert or
                // toast.
                if (data != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                        if (bitmap == null) {
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage("", "Please try again.");
                            return;
                        }
                        Bitmap scaledBitmap = scaleDownAndCompressBitmap(bitmap);

                        // The limit, 1024 * 1024 * 10 = 10,485,760 bytes, applies to the JPEG that
                        // is uploaded (its Base64 text holds 3 bytes in each 4 characters).
                        double bytes = Utils.getEncoded64ImageStringFromBitmap(scaledBitmap).length() / 4 * 3;
                        // The estimate divides integers before widening to double. A
                        // 4,000,002-character string gives 4,000,002 / 4 = 1,000,000, times 3 =
                        // 3,000,000, well under 10,485,760, so fromWhere becomes "gallery" and the
                        // upload proceeds.
                        if (bytes < 1024 * 1024 * 10) {
                            Loggers.error("Lobby", "size is less");
                            fromWhere = "gallery";
                            uploadImageToServer(scaledBitmap);
                        } else {
                            Loggers.error("Lobby", "size is more");
                            messageAlertDialog.showAlertMessage("", "You cannot upload image more than 10mb");
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please try again.");
                    } catch (IOException e) {
                        e.printStackTrace();
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please try again.");
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // Backing out of the picker leaves uploadImageId as it was, so the next tap on any
                // slot button overwrites it.
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                try {
                    // The image is read from the URI openingCamera saved, since the camera app
                    // wrote there and the result intent carries no data.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), cameraImageUri);
                    if (bitmap == null) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please try again.");
                        return;
                    }
                    // Camera images go through uploadImageToServerInit, which repeats the PNG
                    // round trip and size check that the gallery branch does inline and marks the
                    // source as "camera".
                    uploadImageToServerInit(bitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage("", "Please try again.");
                } catch (IOException e) {
                    e.printStackTrace();
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage("", "Please try again.");
                } catch (Exception e) {
                    e.printStackTrace();
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage("", "Please try again.");
                }
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the dialogs and view updates in the
     * upload path run where Android requires them. The upload goes to whichever slot uploadImageId
     * last named.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitmapEvent(BitmapEvent bitmapEvent) {
        Bitmap bitmap = bitmapEvent.getBitmap();
        uploadImageToServerInit(bitmap);
        Loggers.verbose("Calledddddddddddd");
    }

    /**
     * Shared camera entry point for onActivityResult and onBitmapEvent. It logs the raw size,
     * round-trips the image through PNG and uploads only when the base64 estimate is under
     * 10,485,760 bytes, setting fromWhere to "camera" first. Any exception, including one from a
     * null bitmap in an event, is caught and ends in a retry alert.
     */
    private void uploadImageToServerInit(Bitmap bitmap) {
        try {
            Loggers.error("Lobby", "width: " + bitmap.getWidth());
            Loggers.error("Lobby", "height: " + bitmap.getHeight());
            Loggers.error("Lobby", "size: " + bitmap.getByteCount());
            Bitmap scaledBitmap = scaleDownAndCompressBitmap(bitmap);

            double bytes = Utils.getEncoded64ImageStringFromBitmap(scaledBitmap).length() / 4 * 3;
            // Same limit as the gallery path: 10,485,760 bytes of the uploaded JPEG.
            if (bytes < 1024 * 1024 * 10) {
                Loggers.error("Lobby", "size is less");
                fromWhere = "camera";
                uploadImageToServer(scaledBitmap);
            } else {
                Loggers.error("Lobby", "size is more");
                messageAlertDialog.showAlertMessage("", "You cannot upload image more than 10mb");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "Please try again.");
        }
    }

    /**
     * Full KYC status call, used when ap_declaration is true both on resume and after an upload.
     * The request is built from the "profile.get_kyc_status" template with session and key params
     * and sent with this activity as listener.
     */
    public void sendingProfileGetKycStatusRequest() {
        ProfileGetKycStatusRequest profileGetKycStatusRequest = new Gson().
                fromJson(PostDefaults.getDefaults("profile.get_kyc_status").toString(), ProfileGetKycStatusRequest.class);
        ProfileGetKycStatusParams profileGetKycStatusParams = new ProfileGetKycStatusParams();
        profileGetKycStatusParams.setApiKey(Constants.STATIC_API_KEY);
        profileGetKycStatusParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        profileGetKycStatusRequest.setParams(profileGetKycStatusParams);
        ProfileGetKycStatusRetro profileGetKycStatusRetro = new ProfileGetKycStatusRetro(this, profileGetKycStatusRequest);
        profileGetKycStatusRetro.sendRequest();
    }

    /**
     * Address-proof status call, used while ap_declaration is false. Unlike the call above, it
     * passes the params straight to its sender without a Gson template.
     */
    public void sendingProfileApGetKycStatusRequest() {
        ProfileGetKycStatusParams profileGetKycStatusParams = new ProfileGetKycStatusParams();
        profileGetKycStatusParams.setApiKey(Constants.STATIC_API_KEY);
        profileGetKycStatusParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        ProfileGetKycStatusApRetro profileGetKycStatusRetro = new ProfileGetKycStatusApRetro(this, profileGetKycStatusParams);
        profileGetKycStatusRetro.sendRequest();
    }

    /**
     * Shows progress and sends a "profile.set" request with the new number. The "changeMobile"
     * branch of onResponse stores the returned activation code as "mobileOtp" and the saved number
     * as "mobile". On error it shows a message and reopens the mobile-number dialog from OK.
     */
    public void changeMobileRequest(String mobile) {
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        ChangeMobileRequest changeMobileRequest = new Gson().
                fromJson(PostDefaults.getDefaults("profile.set").toString(), ChangeMobileRequest.class);
        ChangeMobileParams changeMobileParams = new ChangeMobileParams();
        changeMobileParams.setApiKey(Constants.STATIC_API_KEY);
        changeMobileParams.setSessionId(sharedPreferences.getString("SessionID", ""));
        changeMobileParams.setMobile(mobile);
        changeMobileRequest.setParams(changeMobileParams);
        ChangMobileRetro changMobileRetro = new ChangMobileRetro(this, changeMobileRequest);
        changMobileRetro.sendRequest();
    }

    /**
     * The popup appears whenever "is_depositor" is false or missing, since the default is false.
     * It is called on every not-passed status reply, so it can show again on every resume.
     */
    private void showNonDepositorPopup() {
        if (!sharedPreferences.getBoolean("is_depositor", false)) {
            KycNonDepositerPopup kycNonDepositerPopup = new KycNonDepositerPopup(this);
            kycNonDepositerPopup.showAlertMessage();
        }
    }

    /**
     * Refreshes status on every resume, so returning from the camera, gallery, settings or
     * signature screens redraws the slots. The status reply or onFailure dismisses the progress
     * shown here. ap_declaration false picks the address-proof call; true picks the full KYC
     * status call.
     */
    @Override
    protected void onResume() {
        super.onResume();
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        if (!sharedPreferences.getBoolean("ap_declaration", false)) {
            sendingProfileApGetKycStatusRequest();
        } else sendingProfileGetKycStatusRequest();
    }

    /**
     * Dispatches on the flag, compared ignoring case. Error replies get an alert only for uploads
     * and mobile changes; for the two status flags an "error" key just leaves the screen as it
     * was, after progress is dismissed.
     */
    @Override
    public void onResponse(JSONObject response, String flag) {
        if (flag.equalsIgnoreCase("profilegetkycstatus")) {
            try {
                // Dismissed before the error check, so even an error reply ends the waiting state.
                messageProgressDialog.dismissProgress();
                if (!response.has("error")) {
                    JSONObject jsonObject = response.getJSONObject("result");
                    // KYC counts as approved only when "kyc_status" under "prewithdrawal_checks"
                    // equals "pass" ignoring case. The result is saved as "kyc_approved" and sent
                    // as an analytics trait before the headline changes.
                    boolean isApproved = jsonObject.getJSONObject("prewithdrawal_checks").getString("kyc_status").equalsIgnoreCase("pass");
                    sharedPreferences.edit().putBoolean("kyc_approved", isApproved).apply();
                    AnalyticsUtil.identify(this, AnalyticsUtil.TRAITS.IS_APPROVED, isApproved);
                    if (isApproved) {
                        tvKycComplete.setText(getString(R.string.kyc_complete_approve_msg));
                        llKycOfferValidity.setVisibility(View.GONE);
                        llKycNote.setVisibility(View.GONE);
                    } else {
                        // A stored bonus above zero switches to the offer message with the amount
                        // formatted in. A zero or missing "kyc_bonus_amt" falls back to the plain
                        // message and hides the offer-validity row but keeps the note.
                        int kycBonus = sharedPreferences.getInt("kyc_bonus_amt", 0);
                        if (kycBonus > 0) {
                            String text = String.format(getString(R.string.kyc_complete_msg), kycBonus);
                            Spannable spannable = new SpannableString(text);
                            // Highlight the bonus amount, from the rupee sign up to the "!"
                            int start = text.indexOf('\u20B9');
                            // If the formatted text were "Upload now and get ₹100!", start would
                            // point at ₹ and end just past the following "!", so "₹100!" turns
                            // white, bold and 1.2 times larger. The string resource must contain ₹
                            // and a later "!" for these indices to be valid.
                            int end = text.indexOf("!", start) + 1;
                            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white)), start, end, 0);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, 0);
                            spannable.setSpan(new RelativeSizeSpan(1.2f), start, end, 0);
                            tvKycComplete.setText(spannable);
                        } else {
                            tvKycComplete.setText(getString(R.string.kyc_complete_approve_msg));
                            llKycOfferValidity.setVisibility(View.GONE);
                        }
                        // Only players whose KYC has not passed can reach the non-depositor popup.
                        showNonDepositorPopup();
                    }
                    // The per-slot update runs for approved and not-approved players alike, after
                    // the headline is set.
                    updateUI(jsonObject.getJSONObject("kyc_details"));
                    Loggers.error("Lobby", "mobile number: " + sharedPreferences.getString("mobile", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag.equalsIgnoreCase("profilegetapkycstatus")) {
            try {
                messageProgressDialog.dismissProgress();
                if (!response.has("error")) {
                    JSONObject jsonObject = response.getJSONObject("result");
                    // The headline is the approved-style text in this branch, and the offer and
                    // note rows are hidden, whatever the address-proof statuses turn out to be.
                    tvKycComplete.setText(getString(R.string.kyc_complete_approve_msg));
                    llKycOfferValidity.setVisibility(View.GONE);
                    llKycNote.setVisibility(View.GONE);
                    updateUIAP(jsonObject.getJSONObject("ap_details"));
                    Loggers.error("Lobby", "mobile number: " + sharedPreferences.getString("mobile", ""));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (flag.equalsIgnoreCase("uploadImage")) {
            try {
                if (!response.has("error")) {
                    // cameraImageUri is set only by openingCamera, so this cleanup follows only a
                    // system-camera upload. The MediaStore file is found by its path and deleted,
                    // and the field is cleared so a later upload does not try to delete it again.
                    if (cameraImageUri != null) {
                        File fdelete = new File(getRealPathFromURI(cameraImageUri));
                        if (fdelete.exists()) {
                            if (fdelete.delete()) {
                                Loggers.error("Lobby", "file Deleted :");
                            } else {
                                Loggers.error("Lobby", "file not Deleted :");
                            }
                        }
                        cameraImageUri = null;
                    }
                    // Marks this visit as having changed documents, which makes Finish show the
                    // confirmation. The status refresh that follows keeps the progress from
                    // uploadImageToServer up until its reply is handled.
                    isKycUploadChanges = true;
                    sendingKycDocUploadEvent();
                    if (!sharedPreferences.getBoolean("ap_declaration", false))
                        sendingProfileApGetKycStatusRequest();
                    else sendingProfileGetKycStatusRequest();
                } else {
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    // optString falls back to the generic error string when the error object has
                    // no "message".
                    messageAlertDialog.showAlertMessage("", response.getJSONObject("error").optString("message", getString(R.string.unexpected_error_alert)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (flag.equalsIgnoreCase("changeMobile")) {
            try {
                if (!response.has("error")) {
                    messageProgressDialog.dismissProgress();
                    JSONObject jsonObject = response.getJSONObject("result");
                    sharedPreferences.edit().putString("mobileOtp", jsonObject.getString("mobile_activation_code")).apply();
                    JSONObject profile_nowObject = jsonObject.getJSONObject("profile_now");
                    sharedPreferences.edit().putString("mobile", profile_nowObject.getString("mobile")).apply();
                } else {
                    // The three error cases differ only in their text: a duplicate number and the
                    // two invalid-number spellings get fixed messages, and anything else shows the
                    // server's message. Each one reopens the mobile-number dialog from OK.
                    if (response.getJSONObject("error").getString("message").equalsIgnoreCase("Mobile already exists")) {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Mobile number already exists - Contact Support for details.");
                        messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                showMobilePopup();
                            }
                        });
                    } else if (response.getJSONObject("error").getString("message").equalsIgnoreCase("Invalid mobile number") || response.getJSONObject("error").getString("message").equalsIgnoreCase("Invalid mobile number1")) {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), "Entered mobile number is Invalid");
                        messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                showMobilePopup();
                            }
                        });
                    } else {
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getResources().getString(R.string.app_name), response.getJSONObject("error").getString("message"));
                        messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View v) {
                                showMobilePopup();
                            }
                        });
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * Acts only while ap_declaration is false and reads "address_proof_front_ap" and
     * "address_proof_back_ap" into the two address slots. The ID-proof label is not touched here,
     * so the button-state check that follows also depends on whatever text that label already
     * holds.
     */
    private void updateUIAP(JSONObject jsonObject) {
        try {
            if (!sharedPreferences.getBoolean("ap_declaration", false)) {
                JSONObject addressProofjsonObject = jsonObject.getJSONObject("address_proof_front_ap");
                updateAddressProofUI(addressProofjsonObject);
                JSONObject addressProofBackjsonObject = jsonObject.getJSONObject("address_proof_back_ap");
                updateAddressProofBackUI(addressProofBackjsonObject);
                updateIWillDoLaterAndFinishBtnState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Raises a support ticket unless the document is already pending approval
    private void sendingZohoKycTicketStatus(String docName) {
        // Compares against the displayed label, so a slot counts as pending only once a status
        // reply has set "Pending Approval". Any other docName matches no case, and no ticket is
        // sent.
        switch (docName) {
            case "photo_id":
                if (!tvIdProofStatus.getText().toString().equalsIgnoreCase("Pending Approval")) {
                    sendingZohoKycTicketRequest();
                }
                break;
            case "address_proof":
                if (!tvAddressProofStatus.getText().toString().equalsIgnoreCase("Pending Approval")) {
                    sendingZohoKycTicketRequest();
                }
                break;
            case "address_proof_back":
                if (!tvAddressProofBackStatus.getText().toString().equalsIgnoreCase("Pending Approval")) {
                    sendingZohoKycTicketRequest();
                }
                break;
        }
    }

    /**
     * Builds a JSON body with the user name, account ID, email and the slot in uploadImageId, then
     * passes it with the URL to RaiseaTicketTask. The progress shown first is what
     * responseFromKycTicket dismisses.
     */
    private void sendingZohoKycTicketRequest() {
        messageProgressDialog.showProgress(getResources().getString(R.string.please_wait));
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("username", sharedPreferences.getString("userName", ""));
            jsonObject.put("account_id", sharedPreferences.getString("accountID", ""));
            jsonObject.put("email", sharedPreferences.getString("email", ""));
            jsonObject.put("uploaded_doc", uploadImageId);
            Loggers.verbose("KycTicketRequest:" + jsonObject.toString());
            // The session ID is appended to the URL path, while the user fields travel as JSON
            // text in the second argument.
            new RaiseaTicketTask(this).execute("https://www.cardgames.example//mobile-kycticket/session_id=" + sharedPreferences.getString("SessionID", ""), jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always dismisses progress first. A ConnectException while a connection is still reported
     * shows nothing more, and with no connection it shows the no-internet alert; every other
     * failure type shows the generic error alert.
     */
    @Override
    public void onFailure(String failedthrough, String failedMsg) {
        messageProgressDialog.dismissProgress();
        if (failedthrough.equalsIgnoreCase("ConnectException")) {
            if (!Utils.internetConnectionAvailable(this)) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
            }
        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.unexpected_error_alert));
        }
    }

    private void showMobilePopup() {
        MobileNumberEditDialogue mobileNumberDialogue = new MobileNumberEditDialogue(this);
        mobileNumberDialogue.showAlertMessage();
    }

    /**
     * Leaves at once when all three slots are approved or nothing was uploaded during this visit;
     * only an upload that left some slot unapproved leads to the success dialog. "go_to_lobby"
     * decides whether the lobby opens before finishing.
     */
    @OnClick(R.id.ivFinishBtn)
    public void onivFinishBtnClick() {
        SoundPoolManager.getInstance().play(this, 3);
        if (isAllApproved || !isKycUploadChanges) {
            if (getIntent().getExtras().getBoolean("go_to_lobby", false)) goToLobby();
            finish();
        } else {
            messageAlertDialog.showAlertMessage("", getString(R.string.kyc_success_message));
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.setOkButtonListener("Ok", new MessageAlertDialog.OkButtonListener() {
                @Override
                public void onOkClicked(View view) {
                    // Address proofs sent under the declaration stand with the player's signed
                    // acceptance; "later" still leads on from here.
                    if (!sharedPreferences.getBoolean("ap_declaration", false)) {
                        // The return keeps this activity open beneath the signature screen; the
                        // lobby launch and finish run only when ap_declaration is true.
                        startActivity(new Intent(RestrictedRegionKycActivity.this, DigitalSignature.class));
                        return;
                    }
                    if (getIntent().getExtras().getBoolean("go_to_lobby", false)) goToLobby();
                    finish();
                }
            });
        }
    }

    /**
     * Leaves the same way as Finish but skips the confirmation and the signature step. The link is
     * visible only in the all-not-uploaded and mixed-status states.
     */
    @OnClick(R.id.tvKycVerificationLater)
    public void ontvKycVerificationLaterClick() {
        SoundPoolManager.getInstance().play(this, 3);
        if (getIntent().getExtras().getBoolean("go_to_lobby", false)) goToLobby();
        finish();
    }

    /**
     * Opens the deposit screen with the same enter and exit animations as the lobby launch; launch
     * errors are printed and otherwise ignored.
     */
    public void goToDepositPage() {
        SoundPoolManager.getInstance().play(this, 2);
        try {
            Intent intent = new Intent(this, DepositActivity.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle();
            startActivity(intent, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Queues a server log line tagged "Register" or "Login", chosen by the intent's "from" extra,
     * then opens the lobby with custom animations. Each shown caller calls finish() right after
     * it.
     */
    private void goToLobby() {
        String enteredUserName = sharedPreferences.getString("enteredUserName", "");
        if ("register".equalsIgnoreCase(getIntent().getExtras().getString("from")))
            ServerLogger.getInstance().queueMsg(this, "Register", "Moving to Lobby " + enteredUserName);
        else ServerLogger.getInstance().queueMsg(this, "Login", "Moving to Lobby " + enteredUserName);
        try {
            Intent intent = new Intent(this, LobbyActivity.class);
            Bundle bndlanimation = ActivityOptions.makeCustomAnimation(this, R.anim.animation1, R.anim.animation2).toBundle();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent, bndlanimation);
        } catch (Exception e) {

        }
    }

    /**
     * The rejected icon is made visible only by the Rejected branch, which also stores the reason.
     * An empty reason is replaced with "Invalid Documents", and the replacement stays in the
     * field.
     */
    @OnClick(R.id.ivIdProofRejected)
    public void onivIdProofRejectedClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (iDProofRejectedMsg.equalsIgnoreCase("")) iDProofRejectedMsg = "Invalid Documents";
        messageAlertDialog.showAlertMessage("", iDProofRejectedMsg);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    /**
     * Same fallback as the ID-proof handler, applied to the address front reason.
     */
    @OnClick(R.id.ivAddressProofRejected)
    public void onivAddressProofRejectedClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (addressProofRejectedMsg.equalsIgnoreCase(""))
            addressProofRejectedMsg = "Invalid Documents";
        messageAlertDialog.showAlertMessage("", addressProofRejectedMsg);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    /**
     * Same fallback again, for the address back reason.
     */
    @OnClick(R.id.ivAddressProofBackRejected)
    public void onivAddressProofBackRejectedClick() {
        SoundPoolManager.getInstance().play(this, 2);
        if (addressProofBackRejectedMsg.equalsIgnoreCase(""))
            addressProofBackRejectedMsg = "Invalid Documents";
        messageAlertDialog.showAlertMessage("", addressProofBackRejectedMsg);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
    }

    // Keeps the screen in immersive full-screen mode
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The flags are set again each time the window gains focus, for example after a dialog
        // over it closes; the sticky immersive flag lets system bars that were swiped in hide
        // again by themselves.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Ignores msg and only dismisses the progress shown when the ticket request was sent.
     */
    public void responseFromKycTicket(String msg) {
        messageProgressDialog.dismissProgress();
    }
}
