/*
 * Drives the identity-document screen. It fetches the player's document status, shows the state of
 * the front and back sides, and lets the player pick an ID type and send front and back images
 * from the gallery or the camera. Every request reports back through onResponse or onFailure,
 * which dispatch on the api name to the next step. With isIDfyEnabled set, images go through a
 * document check, text extraction, profile validation, a two-image upload, an optional records
 * check and a status update; otherwise each image is uploaded on its own. Fields and shared
 * preferences carry encoded images, retry counts and results from one step to the next.
 */
package com.alneren.activities;

import android.animation.ObjectAnimator;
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
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.adapters.DocumentsAdapter;
import com.alneren.api.ProfileGetKycStatusApRetro;
import com.alneren.api.UploadingTwoImagesRetro;
import com.alneren.api.idfy.DataBaseCheckRetro;
import com.alneren.api.idfy.DeleteDocumentsRequst;
import com.alneren.api.idfy.DeleteDocumentsRetro;
import com.alneren.api.idfy.DocumentOcrRetro;
import com.alneren.api.idfy.IdfyDocumentsData;
import com.alneren.api.idfy.KycSingleDocsBack;
import com.alneren.api.idfy.KycSingleDocsFront;
import com.alneren.api.idfy.KycUpdateDetails;
import com.alneren.api.idfy.PlayerDetails;
import com.alneren.api.idfy.RetriveDataRetro;
import com.alneren.api.idfy.UpdateKycStatusRequest;
import com.alneren.api.idfy.UpdateKycStatusRetro;
import com.alneren.api.idfy.ValidateDocumentRequest;
import com.alneren.api.idfy.ValidateDocumentRetro;
import com.alneren.api.idfy.ValidateOcrRequest;
import com.alneren.api.idfy.ValidateOcrRequestParams;
import com.alneren.api.idfy.ValidateOcrRetro;
import com.alneren.api.idfy.ValidateRequestIDParams;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusParams;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusRequest;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusRetro;
import com.alneren.api.uploadingimage.UploadinImageParams;
import com.alneren.api.uploadingimage.UploadingImageRequest;
import com.alneren.api.uploadingimage.UploadingImageRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.StatusAlertDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.core.CustomTypefaceSpan;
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
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RetrofietListener so that every request object built here, each constructed with this
 * activity, can call back into onResponse or onFailure with its api name. Because of that, one
 * activity instance holds all flow state between steps, and a response that arrives after the
 * activity is gone has nothing else to report to.
 */
public class KycUploadActivity extends AppCompatActivity implements RetrofietListener {
    /**
     * Request codes passed to requestPermissions. onRequestPermissionsResult switches on them to
     * resume the action that asked: a read grant reopens the gallery, and a write or camera grant
     * reopens the camera path.
     */
    private static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2001;
    private static final int REQUEST_READ_EXTERNAL_STORAGE = 2002;
    private static final int REQUEST_CAMERA = 2003;

    /**
     * Result codes for startActivityForResult. onActivityResult uses them to tell a gallery pick
     * from a legacy camera capture; the overlay camera does not return through either code.
     */
    private static final int FROM_GALLERY = 100;
    private static final int FROM_CAMERA = 101;

    @BindView(R.id.tvUpload)
    TextView tvUpload;
    @BindView(R.id.tvExampleFront)
    TextView tvExampleFront;
    @BindView(R.id.tvExampleBack)
    TextView tvExampleBack;
    @BindView(R.id.spIdProof)
    AppCompatSpinner spIdProof;
    @BindView(R.id.ivFrontUpload)
    RelativeLayout ivFrontUpload;
    @BindView(R.id.ivFrontCamera)
    RelativeLayout ivFrontCamera;
    @BindView(R.id.ivBackUpload)
    RelativeLayout ivBackUpload;
    @BindView(R.id.ivBackCamera)
    RelativeLayout ivBackCamera;
    @BindView(R.id.rlFrontLayout)
    RelativeLayout rlFrontLayout;
    @BindView(R.id.rlBackLayout)
    RelativeLayout rlBackLayout;
    @BindView(R.id.tvFrontUploadStatus)
    TextView tvFrontUploadStatus;
    @BindView(R.id.tvBackUploadStatus)
    TextView tvBackUploadStatus;
    @BindView(R.id.ivIdFront)
    ImageView ivIdFront;
    @BindView(R.id.ivIdBack)
    ImageView ivIdBack;
    @BindView(R.id.ivApproved_Rejected_Front)
    ImageView ivApproved_Rejected_Front;
    @BindView(R.id.ivApproved_Rejected_Back)
    ImageView ivApproved_Rejected_Back;

    @BindView(R.id.rlStatusLayout)
    LinearLayout rlStatusLayout;
    /**
     * Bound to the front label of the status row; updateIDProofUI writes the document name into
     * it, for example "Voter Id Front".
     */
    @BindView(R.id.tvProofTypeFront)
    TextView tvStatusFront;
    @BindView(R.id.tvProofTypeBack)
    TextView tvStatusBack;
    @BindView(R.id.llUploadLayout)
    RelativeLayout llUploadLayout;
    @BindView(R.id.llDocumentLayout)
    RelativeLayout llDocumentLayout;
    @BindView(R.id.llProoftype)
    LinearLayout llProoftype;
    @BindView(R.id.llStatusOk)
    LinearLayout llStatusOk;
    @BindView(R.id.tvVerificationText)
    TextView tvVerificationText;
    @BindView(R.id.viewCentral)
    View viewCentral;
    @BindView(R.id.iv_statusInfo)
    ImageView iv_statusInfo;
    @BindView(R.id.ivStatusOk)
    RelativeLayout ivStatusOk;
    @BindView(R.id.layoutOk)
    RelativeLayout layoutOk;
    @BindView(R.id.p_Bar2)
    ProgressBar horizontalProgressBar;
    @BindView(R.id.tvInfoText)
    TextView tvInfoText;
    @BindView(R.id.layout_customProgress)
    RelativeLayout layouCustomProgress;
    @BindView(R.id.textView_ProgressContent)
    TextView textView_ProgressContent;
    @BindView(R.id.llProofOtherDocument)
    LinearLayout llProofOtherDocument;
    @BindView(R.id.ivStatusOther)
    ImageView ivStatusOther;
    @BindView(R.id.tvStatusOther)
    TextView tvStatusOther;
    @BindView(R.id.layout_otherDocumentUpload)
    RelativeLayout layout_otherDocumentUpload;
    @BindView(R.id.llProoftypeDigitalSignature)
    LinearLayout llProoftypeDigitalSignature;
    @BindView(R.id.ivStatusDigitalSignature)
    ImageView ivStatusDigitalSignature;
    @BindView(R.id.tvStatusDigitalSignature)
    TextView tvStatusDigitalSignature;
    @BindView(R.id.tv_otherDocumentUpload)
    TextView tv_otherDocumentUpload;
    @BindView(R.id.textViewProgressSubmit)
    TextViewOutline textViewProgressSubmit;
    @BindView(R.id.tvKycHeader)
    TextView tvKycHeader;
    @BindView(R.id.etSelectId)
    EditText etSelectId;
    /**
     * Which side is being worked on: "single_docs_kyc_front" or "single_docs_kyc_back", set by the
     * four side click handlers. It becomes the property key prefix in uploadImageToServer and
     * picks the cache slot in uploadImageToIdfyServer. showOtherDocumentUI also checks it for the
     * value "both".
     */
    private String uploadImageId = "";
    /**
     * Document type code such as "ind_voter_id", refreshed by selectedIdType. It is sent as
     * doc_type in the validation calls and, with "ind_" stripped, as the kyc_document_type_large
     * property.
     */
    private String kycType = "";
    /**
     * Document number read from the extraction result. uploadImageBothDocumentsToServer later
     * sends it under a per-type key, and the records check sends it as id_number.
     */
    private String docNumber = null;
    /**
     * kyc_type from prewithdrawal_checks. The value "old_method" makes updateIDProofUI label the
     * status rows as address proof instead of naming the document.
     */
    private String kycFlowType = "";
    /**
     * Read once in onCreate from App_Rummy_Pref with a default of false. When it is false, every
     * image takes the single-upload path through uploadImageToServerInit.
     */
    private boolean isIDfyEnabled = false;
    /**
     * Base64 text of the front and back images waiting for extraction. sendRquestToIdfyOCR needs
     * both to be non-empty before it sends a two-sided request, and each reset path clears them
     * together with their preference copies.
     */
    private String document1_ = "";
    private String document2_ = "";
    /**
     * Images kept for the two-image upload that follows a successful profile validation; they are
     * rebuilt from the preference copies when the flow resumes or falls back.
     */
    private Bitmap bitmapFront = null;
    private Bitmap bitmapBack = null;
    /**
     * Id returned by the records-check call and passed on to RetriveDataRetro.
     */
    private String request_id = "";
    private int retryCount = 0;
    /**
     * The extraction result object as JSON text. The uploadBothImages branch parses it again to
     * fill the records-check request.
     */
    private String ocrResult = "";
    /**
     * Last profile.get_kyc_status result as JSON text. The spinner listener parses it again on
     * each selection; until it is set, parsing the empty string throws JSONException and the
     * listener does nothing.
     */
    private String profileGetKycstatus = "";
    /**
     * The whole validateOcr response as JSON text. Its result.status ("pass", "fail" or "manual")
     * steers sendRequestForKycUpdate, showStatusAlert and the records-check decision.
     */
    private String kycStatus = "";

    /**
     * Counts failed attempts, shared by the extraction failure path in onFailure and by
     * sendRequestForKycUpdate. Once it reaches 2 the flow stops asking for new images, and the
     * uploadBothImages branch shows the manual-verification message instead of continuing.
     */
    private int retakeCount = 0;
    /**
     * Display labels for the approved status rows in updateIDProofUI.
     */
    private final String aadhar = "Aadhaar";
    private final String voter_id = "Voter Id";
    private final String passport = "Passport";
    private final String driving_licence = "Driving Licence";
    /**
     * isKycUploadChanges turns true once a single-image upload succeeds.
     */
    private boolean isAllApproved, isKycUploadChanges;

    private MessageAlertDialog messageAlertDialog;
    private MessageProgressDialog messageProgressDialog;
    private String iDProofRejectedMsg;
    private String addressProofRejectedMsg;
    private String addressProofBackRejectedMsg;
    private Typeface headerFont, appFont, boldFont;
    private StatusAlertDialog kycStatusAlertDialog;
    /**
     * Property names that sendingDeleteDocumentsRequest removes when the player switches away from
     * a document type with stored images.
     */
    String[] deleteDocs = {"single_docs_kyc_back_large", "single_docs_kyc_front_large", "Kyc_document_type_large"};
    /**
     * Set when sendRquestToIdfyOCR runs and cleared by the delete request. The spinner listener
     * uses it to decide whether a change of type must first delete stored images.
     */
    private boolean isAnyDocumentUploaded = false;
    /**
     * Set by the progress timer's onFinish for Driving License or Voter ID. updateUI then shows
     * the approval alert or the rejection alert; the rejection branches also clear it.
     */
    private boolean isProgressBarShowing = false;
    /**
     * True while the player sends the extra address-proof documents. It routes uploads to the
     * restricted property names, keeps them off the validation path, and makes a single-upload
     * success redraw the two-side screen instead of fetching status again.
     */
    private boolean isFromOther = false;
    /**
     * Classic_Rummy_Pref holds the session, profile fields and cached images; App_Rummy_Pref holds
     * switches such as isIDfyEnable and isManualEnable.
     */
    private SharedPreferences sharedPreferences, appPrefrences;
    /**
     * Label of the document type stored on the server, derived in the spinner listener and sent as
     * DOC_TYPE in both analytics events.
     */
    private String selectedDoc = "";
    private DocumentsAdapter documentsAdapter;
    /**
     * "gallery" makes uploadImageToIdfyServer run the document check before extraction; any other
     * value goes straight to extraction. Only uploadImageToServerInit sets it back to "camera", so
     * a gallery pick keeps affecting later camera images until then.
     */
    private String fromWhere = "camera";
    private String[] kycDocumentsArray;
    private ArrayList<String> kycDocumentsArrayList;
    /**
     * MediaStore row the legacy camera writes into. After a successful single upload, its file is
     * deleted and the field is cleared.
     */
    private Uri cameraImageUri;
    /**
     * The two-minute progress timer from startProgress. A running one is cancelled before a new
     * one starts, and again in onDestroy.
     */
    public CountDownTimer myCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kyc_upload);
        // Binding comes first because setFont and every later step read the @BindView fields.
        ButterKnife.bind(this);
        // Subscribes onBitmapEvent to images posted as BitmapEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        appFont = AppCore.getAppFont(this);
        boldFont = AppCore.getAppFontBold(this);
        headerFont = AppCore.getAppHeaderFont(this);
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        appPrefrences = getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE);
        // The analytics helpers report the negation of this flag as KYC_UPLOADED, so from here on
        // those events report true unless the flag is set again.
        sharedPreferences.edit().putBoolean("show_kyc_popup", false).apply();

        messageProgressDialog = new MessageProgressDialog(this);
        messageAlertDialog = new MessageAlertDialog(this);
        kycStatusAlertDialog = new StatusAlertDialog(this);

        setFont();
        // Read once per screen, so a switch change takes effect only when the activity is opened
        // again.
        isIDfyEnabled = appPrefrences.getBoolean("isIDfyEnable", false);

        // The dialog stays up until the profilegetkycstatus branch of onResponse or onFailure
        // dismisses it.
        messageProgressDialog.showProgress(getString(R.string.please_wait));
        // Its result drives updateUI, which builds the spinner; nothing about the stored document
        // type is known until it arrives.
        sendingProfileGetKycStatusRequest();

        if ("register".equalsIgnoreCase(getIntent().getStringExtra("from"))) {
            String mobileNumber = sharedPreferences.getString("userName", "");
        }

        // A stored first or last name equal to the text "null" shows a prompt to update the
        // profile. The status request above still runs behind the prompt.
        if (sharedPreferences.getString("first_name", "").equalsIgnoreCase("null") || sharedPreferences.getString("last_name", "").equalsIgnoreCase("null")) {

            Loggers.error("first name: " + sharedPreferences.getString("first_name", ""));
            Loggers.error("last name: " + sharedPreferences.getString("last_name", ""));

            StatusAlertDialog messageAlertDialog = new StatusAlertDialog(this);
            String cancel = "";
            messageAlertDialog.showAlertMessage(cancel, getString(R.string.personal_information_access_kyc));
            String yes = "Update Profile";
            messageAlertDialog.setYesButtonListener(yes, new StatusAlertDialog.PositiveButtonListener() {
                @Override
                public void onYesClicked(View yesButton) {
                    try {
                        HashMap<AnalyticsUtil.TRAITS, Object> traitsMap = new HashMap<>();
                        // accountID is parsed as an int. An empty or non-numeric value throws, and
                        // the catch below then skips both the tracking and the navigation.
                        traitsMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
                        traitsMap.put(AnalyticsUtil.TRAITS.IS_DEPOSITOR, sharedPreferences.getBoolean("is_depositor", true));
                        int lifetime = Utils.getLifetimeDays(KycUploadActivity.this);
                        traitsMap.put(AnalyticsUtil.TRAITS.LIFETIME, lifetime);
                        traitsMap.put(AnalyticsUtil.TRAITS.PLAYER_CATEGORY, sharedPreferences.getString("playerCategory", ""));
                        AnalyticsUtil.track(KycUploadActivity.this, AnalyticsUtil.EVENTS.KYC_PROFILE, traitsMap);

                        Intent intent = new Intent(KycUploadActivity.this, MyProfileActivity.class);
                        Bundle animation = ActivityOptions.makeCustomAnimation(KycUploadActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
                        // finish() right after the start removes this screen, so the profile
                        // screen replaces it rather than sitting on top of it.
                        intent.putExtra("go_to_my_account", true);
                        startActivity(intent, animation);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * set font to views used on screen
     */
    private void setFont() {
        // Header text gets the header font, emphasis text the bold font, and the rest the regular
        // app font.
        tvKycHeader.setTypeface(headerFont);
        tvUpload.setTypeface(boldFont);
        tvExampleFront.setTypeface(appFont);
        tvExampleBack.setTypeface(appFont);
        tvFrontUploadStatus.setTypeface(appFont);
        tvBackUploadStatus.setTypeface(appFont);
        tvVerificationText.setTypeface(appFont);
        textViewProgressSubmit.setTypeface(headerFont);
        ((TextView) findViewById(R.id.tvFront)).setTypeface(boldFont);
        ((TextView) findViewById(R.id.tvBack)).setTypeface(boldFont);
        ((TextView) findViewById(R.id.tvInfoText)).setTypeface(appFont);
        ((TextView) findViewById(R.id.tvSelectId)).setTypeface(appFont);
        ((TextView) findViewById(R.id.textView_ProgressContent1)).setTypeface(appFont);
    }

    /**
     * Sets spinner adapter
     */
    private void setAdapter() {
        // Called from updateUI on every status result, so the adapter and the selection listener
        // are rebuilt each time a status arrives.
        kycDocumentsArray = getResources().getStringArray(R.array.kyc_documents);

        kycDocumentsArrayList = new ArrayList<>();
        // Copies the resource array into a list, because the adapter takes an ArrayList.
        for (int i = 0; i < kycDocumentsArray.length; i++) {
            kycDocumentsArrayList.add(kycDocumentsArray[i]);
        }

        documentsAdapter = new DocumentsAdapter(this, kycDocumentsArrayList);
        documentsAdapter.setDropDownViewResource(R.layout.simple_spinner_item_kyc);
        spIdProof.setAdapter(documentsAdapter);

        try {
            // Position 5 is the starting selection; updateUI then moves the spinner to the stored
            // document type.
            spIdProof.setSelection(5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        int spinnerPosition = documentsAdapter.getPosition("Select your ID");

        spIdProof.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Parses the cached status again so that each selection is compared against
                    // the server's stored front and back states and document image.
                    JSONObject profileResObj = new JSONObject(profileGetKycstatus);
                    String kycBackStatus = profileResObj.getJSONObject("kyc_details").getJSONObject("single_docs_kyc_back").getString("status");
                    String kycFrontStatus = profileResObj.getJSONObject("kyc_details").getJSONObject("single_docs_kyc_front").getString("status");
                    String imageRes = profileResObj.getJSONObject("kyc_details").getJSONObject("kyc_document_type").getString("image");
                    String docType = imageRes;
                    // Maps the stored image name to a spinner label by substring; for example, an
                    // image name containing "voter" becomes "Voter ID". Names with none of the
                    // listed substrings stay as the raw image string.
                    if (imageRes.contains("aadhaar") || imageRes.contains("aadhar")) {
                        docType = "Aadhar Card";
                    } else if (imageRes.contains("voter")) {
                        docType = "Voter ID";
                    } else if (imageRes.contains("driving")) {
                        docType = "Driving License";
                    } else if (imageRes.contains("passport")) {
                        docType = "Passport";
                    } else if (imageRes.contains("pan_card")) {
                        docType = "PAN Card";
                    }

                    // Recorded for the analytics events sent when the player later submits images.
                    selectedDoc = docType;

                    HashMap<AnalyticsUtil.TRAITS, Object> traitsMap = new HashMap<>();
                    // A non-numeric accountID throws here, and the catch then skips every step
                    // below, including the UI change for the new selection.
                    traitsMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
                    traitsMap.put(AnalyticsUtil.TRAITS.USER_NAME, sharedPreferences.getString("userName", ""));
                    traitsMap.put(AnalyticsUtil.TRAITS.PLATFORM_TYPE, "Android");
                    traitsMap.put(AnalyticsUtil.TRAITS.GENDER, sharedPreferences.getString("gender", ""));
                    traitsMap.put(AnalyticsUtil.TRAITS.STATE, sharedPreferences.getString("state", ""));
                    traitsMap.put(AnalyticsUtil.TRAITS.COUNTRY, sharedPreferences.getString("country", ""));
                    traitsMap.put(AnalyticsUtil.TRAITS.POSTAL_CODE, sharedPreferences.getString("postal_code", ""));
                    traitsMap.put(AnalyticsUtil.TRAITS.DOC_TYPE, docType);
                    AnalyticsUtil.track(KycUploadActivity.this, AnalyticsUtil.EVENTS.KYC_CHOOSE_DOC_TYPE, traitsMap);

                    // The selection is applied without deleting anything when neither side is
                    // PendingApproval or Rejected, when both sides share a status, or when the
                    // stored type contains the chosen label. Example: front and back both Rejected
                    // with a stored aadhaar image; choosing "Passport" passes the second test.
                    if ((!kycBackStatus.equalsIgnoreCase("PendingApproval") && !kycFrontStatus.equalsIgnoreCase("PendingApproval")
                            && !kycBackStatus.equalsIgnoreCase("Rejected") && !kycFrontStatus.equalsIgnoreCase("Rejected"))
                            || kycFrontStatus.equalsIgnoreCase(kycBackStatus)
                            || docType.contains(parent.getItemAtPosition(position).toString())) {

                        // Within the keep branch, a switch to a different type after this session
                        // already sent images for extraction still wipes the stored images first.
                        if (isAnyDocumentUploaded && !docType.contains(parent.getItemAtPosition(position).toString())) {
                            sendingDeleteDocumentsRequest();
                            // The side buttons and sample images reset 500 ms later on the main
                            // thread; this does not wait for the delete response.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    enableCameraGalleryButtons("Front", "Back");
                                    updateUIBasedOnSelection(parent.getItemAtPosition(position).toString());
                                }
                            }, 500);
                        } else {
                            updateUIBasedOnSelection(parent.getItemAtPosition(position).toString());
                        }
                    } else {
                        // Any other mix of statuses, for example front PendingApproval and back
                        // Rejected with a new type chosen, deletes the stored images before
                        // showing the new type.
                        sendingDeleteDocumentsRequest();
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enableCameraGalleryButtons("Front", "Back");
                                updateUIBasedOnSelection(parent.getItemAtPosition(position).toString());
                            }
                        }, 500);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Starts from the full two-side layout, then narrows it for the chosen label. Labels are
     * matched case-insensitively against fixed names, and each known type swaps in its own sample
     * pictures.
     */
    private void updateUIBasedOnSelection(String selectedItem) {
        tvExampleFront.setText("Example Front");
        tvExampleBack.setText("Example Back");
        viewCentral.setVisibility(View.VISIBLE);
        rlFrontLayout.setVisibility(View.VISIBLE);
        rlBackLayout.setVisibility(View.VISIBLE);
        ivIdBack.setVisibility(View.VISIBLE);
        tvExampleBack.setVisibility(View.VISIBLE);
        llDocumentLayout.setVisibility(View.VISIBLE);
        viewCentral.setVisibility(View.VISIBLE);
        rlBackLayout.setVisibility(View.VISIBLE);
        tvVerificationText.setVisibility(View.GONE);
        // Re-adds the layout rules so the front column sits right of the spinner and above the
        // divider, whichever branch below runs.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlFrontLayout.getLayoutParams();
        params.addRule(RelativeLayout.RIGHT_OF, R.id.spIdProof);
        params.addRule(RelativeLayout.ABOVE, R.id.viewCentral);
        rlFrontLayout.setLayoutParams(params);
        // The placeholder item and any unknown label hide the upload area and show only the
        // verification text.
        if (selectedItem.equalsIgnoreCase("Select your ID")) {
            llDocumentLayout.setVisibility(View.GONE);
            tvVerificationText.setVisibility(View.VISIBLE);
            rlFrontLayout.setVisibility(View.GONE);
            rlBackLayout.setVisibility(View.GONE);
            viewCentral.setVisibility(View.GONE);
        } else if (selectedItem.equalsIgnoreCase("Aadhar Card")) {
            ivIdFront.setImageResource(R.drawable.kyc_aadhar_front_sample);
            ivIdBack.setImageResource(R.drawable.kyc_aadhar_back_sample);
        } else if (selectedItem.equalsIgnoreCase("Driving License")) {
            ivIdFront.setImageResource(R.drawable.kyc_driving_front);
            ivIdBack.setImageResource(R.drawable.kyc_driving_back);
        } else if (selectedItem.equalsIgnoreCase("Voter ID")) {
            ivIdFront.setImageResource(R.drawable.kyc_voter_front);
            ivIdBack.setImageResource(R.drawable.kyc_voter_back);
        } else if (selectedItem.equalsIgnoreCase("Passport")) {
            ivIdFront.setImageResource(R.drawable.kyc_passport_front);
            ivIdBack.setImageResource(R.drawable.kyc_passport_back);
        } else if (selectedItem.equalsIgnoreCase("PAN Card")) {
            ivIdFront.setImageResource(R.drawable.kyc_pan);
            ivIdBack.setVisibility(View.GONE);
            tvExampleBack.setText("");
            rlBackLayout.setVisibility(View.INVISIBLE);
            viewCentral.setVisibility(View.INVISIBLE);
        } else {
            llDocumentLayout.setVisibility(View.GONE);
            tvVerificationText.setVisibility(View.VISIBLE);
            rlFrontLayout.setVisibility(View.GONE);
            rlBackLayout.setVisibility(View.GONE);
            viewCentral.setVisibility(View.GONE);
        }

        if (!selectedItem.equalsIgnoreCase("Select your ID")) {

            // When both sides read "Pending Verification", the upload area fades to 0.3 alpha and
            // a pending notice replaces the info text; otherwise the area returns to full alpha.
            if (tvFrontUploadStatus.getText().toString().equalsIgnoreCase("Pending Verification") && tvBackUploadStatus.getText().toString().equalsIgnoreCase("Pending Verification")) {
                ObjectAnimator.ofFloat(llDocumentLayout, "alpha", 0.3f).setDuration(300).start();
                ((TextView) findViewById(R.id.tvInfoText)).setText("Your KYC is Pending for verification.We will process your request within 24 hours");
                ((TextView) findViewById(R.id.tvInfoText)).setTextColor(getResources().getColor(R.color.color_orange));
            } else {
                ObjectAnimator.ofFloat(llDocumentLayout, "alpha", 1.0f).setDuration(300).start();
                tvInfoText.setTextColor(getResources().getColor(R.color.white));
                // The bold span covers characters 0–48 and the regular span 50–79 of
                // kyc_info_text_bold. The string must be at least 80 characters long or setSpan
                // throws.
                SpannableStringBuilder str = new SpannableStringBuilder(getResources().getString(R.string.kyc_info_text_bold));
                str.setSpan(new CustomTypefaceSpan("", boldFont), 0, 49, 34);
                str.setSpan(new CustomTypefaceSpan("", appFont), 50, 80, 34);
                tvInfoText.setText(str);
            }
        }
    }

    public void sendingProfileGetKycStatusRequest() {
        Gson gson = new Gson();
        ProfileGetKycStatusRequest profileGetKycStatusRequest;
        // Starts from the default JSON template for profile.get_kyc_status and adds the api key
        // and session id. The reply is handled by the profilegetkycstatus branch of onResponse.
        profileGetKycStatusRequest = gson.fromJson(PostDefaults.getDefaults("profile.get_kyc_status").toString(), ProfileGetKycStatusRequest.class);
        ProfileGetKycStatusParams params = new ProfileGetKycStatusParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        profileGetKycStatusRequest.setParams(params);
        new ProfileGetKycStatusRetro(this, profileGetKycStatusRequest).sendRequest();
    }

    @Override
    protected void onDestroy() {

        // Stops the progress timer so its onFinish cannot issue a status request after the screen
        // is destroyed.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @OnClick(R.id.layoutOk)
    public void onLayoutOkClick() {

        try {
            // Opens the lobby with the custom animation. setFlags replaces earlier flags, so the
            // intent ends up carrying only FLAG_ACTIVITY_CLEAR_TOP.
            Intent i = new Intent(KycUploadActivity.this, LobbyActivity.class);
            Bundle bundle = ActivityOptions.makeCustomAnimation(KycUploadActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i, bundle);
        } catch (Exception ignored) {
        }
    }

    @OnClick(R.id.tv_otherDocumentUpload)
    public void ontv_otherDocumentUploadClick() {
        // From here on, uploads use the restricted address-proof keys and skip validation.
        isFromOther = true;
        showOtherDocumentUI(false);
    }

    @OnClick(R.id.iv_statusInfo)
    public void onIvStatusInfoClick() {
        // Shows the current header text as the rejection detail; Re-upload only closes the dialog.
        kycStatusAlertDialog.showAlertMessage("Your KYC has been Rejected", tvUpload.getText().toString());
        kycStatusAlertDialog.setYesButtonListener("Re-upload", new StatusAlertDialog.PositiveButtonListener() {
            @Override
            public void onYesClicked(View yesButton) {
                kycStatusAlertDialog.dismissAlert();
            }
        });
    }

    @OnClick(R.id.ivClosePopup)
    public void onivClosePopupClick() {
        // Both close buttons play the same sound and simply finish the activity.
        SoundPoolManager.getInstance().play(this, 3);
        finish();
    }

    @OnClick(R.id.ivStatusOk)
    public void onivStatusOkClick() {
        SoundPoolManager.getInstance().play(this, 3);
        finish();
    }

    @OnClick(R.id.ivFrontUpload)
    public void onivFrontUploadGalleryClick() {
        SoundPoolManager.getInstance().play(this, 2);

        // The side is recorded before the picker opens, because the picked image comes back later
        // through onActivityResult, which does not say which side was asked for.
        uploadImageId = "single_docs_kyc_front";
        createMoEDocSubmitEvent();
        openingGallery();
    }

    @OnClick(R.id.ivBackUpload)
    public void onivBackUploadGalleryClick() {
        SoundPoolManager.getInstance().play(this, 2);

        uploadImageId = "single_docs_kyc_back";
        createMoEDocSubmitEvent();
        openingGallery();
    }

    @OnClick(R.id.ivFrontCamera)
    public void onivFrontCameraClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "single_docs_kyc_front";
        // Lollipop and newer use the overlay camera screen, whose images arrive through
        // onBitmapEvent; older versions use the system capture intent and onActivityResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openingCameraWithSurfaceView();
        } else {
            openingCamera();
        }
    }

    @OnClick(R.id.ivBackCamera)
    public void onivBackCameraClick() {
        SoundPoolManager.getInstance().play(this, 2);
        uploadImageId = "single_docs_kyc_back";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            openingCameraWithSurfaceView();
        } else {
            openingCamera();
        }
    }

    /**
     * open gallery for uploading Kyc images
     */
    private void openingGallery() {
        // Without read permission it only asks and returns; onRequestPermissionsResult opens the
        // gallery once the permission is granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_EXTERNAL_STORAGE);
        } else {
            String[] mimetypes = {"image/jpg", "image/jpeg", "image/png"};
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
            intent.setType("image/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
            startActivityForResult(Intent.createChooser(intent, "Select Picture"), FROM_GALLERY);
        }
    }

    public void responseFromKycTicket(String response) {
        // Only closes the progress dialog.
        messageProgressDialog.dismissProgress();
    }

    private void sendingDeleteDocumentsRequest() {
        // Clears the cached Base64 copies in preferences and in the fields, so no resume path can
        // send the old images after the delete.
        sharedPreferences.edit().putString("single_docs_kyc_front", "").apply();
        sharedPreferences.edit().putString("single_docs_kyc_back", "").apply();
        sharedPreferences.edit().putBoolean("is_back_pressed", false).apply();
        document1_ = "";
        document2_ = "";
        isAnyDocumentUploaded = false;
        DeleteDocumentsRequst deleteDocumentsRequst = new DeleteDocumentsRequst();
        deleteDocumentsRequst.setApiKey(Constants.STATIC_API_KEY);
        deleteDocumentsRequst.setSessionId(sharedPreferences.getString("SessionID", ""));
        deleteDocumentsRequst.setProperties(deleteDocs);
        // Asks the server to remove the three deleteDocs properties; the UI does not wait for this
        // reply.
        new DeleteDocumentsRetro(this, deleteDocumentsRequst).sendRequest();
    }

    @Override
    public void onResponse(JSONObject jsonObject, String apiName) {
        // Every reply is logged with its api name. Branches compare apiName case-insensitively,
        // and a reply whose name matches no branch gets only this log line.
        Loggers.verbose("KYC response:" + apiName + jsonObject.toString());

        if (apiName.equalsIgnoreCase("profilegetkycstatus")) {
            try {
                messageProgressDialog.dismissProgress();

                if (!jsonObject.has("error")) {
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    // kyc_status "pass" is written to kyc_approved; any other value writes false.
                    String prewithDrawal = resultObj.getJSONObject("prewithdrawal_checks").getString("kyc_status");

                    if (resultObj.getJSONObject("prewithdrawal_checks").has("kyc_type")) {
                        kycFlowType = resultObj.getJSONObject("prewithdrawal_checks").getString("kyc_type");
                    }

                    // Stored before updateUI, because updateUI rebuilds the spinner whose listener
                    // parses this text.
                    profileGetKycstatus = resultObj.toString();

                    sharedPreferences.edit().putBoolean("kyc_approved", prewithDrawal.equalsIgnoreCase("pass")).apply();
                    updateUI(resultObj);
                    Loggers.error("Lobby", "mobile number: " + sharedPreferences.getString("mobile", ""));
                }
            } catch (Exception e) {
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "GetKYC Status catch " + e.getMessage());
                e.printStackTrace();
            }
        } else if (apiName.equalsIgnoreCase("uploadImage")) {

            try {
                messageProgressDialog.dismissProgress();

                if (!jsonObject.has("error")) {
                    // When is_back_pressed is true, the screen finishes without the success alert.
                    if (sharedPreferences.getBoolean("is_back_pressed", false)) {
                        finish();
                    } else {
                        messageAlertDialog.showAlertMessage("", getString(R.string.kyc_success_message));
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);

                        // Removes the legacy camera's file once the server has the image. The path
                        // comes from the MediaStore DATA column of cameraImageUri.
                        if (cameraImageUri != null) {
                            String filePath = getRealPathFromURI(cameraImageUri);
                            File file = new File(filePath);
                            boolean deleted = false;

                            if (file.exists()) {
                                deleted = file.delete();

                                if (deleted) {
                                    Loggers.error("Lobby", "file Deleted :");
                                } else {
                                    Loggers.error("Lobby", "file not Deleted :");
                                }
                            }

                            cameraImageUri = null;
                        }

                        isKycUploadChanges = true;

                        // Regular documents fetch the status again so the sides redraw from the
                        // server; address-proof documents mark the uploaded side pending in place.
                        if (!isFromOther) {
                            sendingProfileGetKycStatusRequest();
                        } else {
                            showOtherDocumentUI(true);
                        }
                    }
                }
            } catch (Exception catch_) {
                catch_.printStackTrace();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "Single image upload catch " + catch_.getMessage());
            }
        } else if (apiName.equalsIgnoreCase("validateDocument")) {
            messageProgressDialog.dismissProgress();
            try {
                if (jsonObject.has("status")) {
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    // Goes on to extraction only if the detected type equals the chosen kycType
                    // (for example, "ind_voter_id" for a Voter ID pick) and status is "completed";
                    // otherwise the preview screen asks for a retake. A reply without "status"
                    // only closes the dialog.
                    if (resultObj.getString("detected_doc_type").equalsIgnoreCase(kycType) && jsonObject.getString("status").equalsIgnoreCase("completed")) {
                        sendRquestToIdfyOCR();
                    } else {
                        showRetakeScreen();
                    }
                    ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "validateDocument Detected " + resultObj.getString("detected_doc_type") + " Uploaded_document " + kycType);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "validateDocument catch: " + e.getMessage());
                messageProgressDialog.dismissProgress();
            }
        } else if (apiName.equalsIgnoreCase("DocumentOcr")) {
            try {
                messageProgressDialog.dismissProgress();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "DocumentOcr Response:" + jsonObject);
                try {
                    // Resets is_back_pressed and isManualEnable before the validation request is
                    // built.
                    sharedPreferences.edit().putBoolean("is_back_pressed", false).apply();
                    appPrefrences.edit().putBoolean("isManualEnable", false).apply();

                    Gson gson = new Gson();
                    // The validation request starts from its default template and is filled from
                    // extraction_output below.
                    ValidateOcrRequest ocrRequest = gson.fromJson(PostDefaults.getDefaults("/profile/validate_profile_details").toString(), ValidateOcrRequest.class);
                    ValidateOcrRequestParams params = new ValidateOcrRequestParams();

                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    ocrResult = resultObj.toString();

                    String dob = "";
                    // Birth date: a date_of_birth longer than 5 characters is used as is, and the
                    // text "null" becomes empty. Otherwise year_of_birth becomes a date, for
                    // example "1990" gives "1990-01-01", and "null" gives an empty value.
                    if (resultObj.getJSONObject("extraction_output").getString("date_of_birth").length() > 5) {
                        dob = resultObj.getJSONObject("extraction_output").getString("date_of_birth").equalsIgnoreCase("null") ? "" : resultObj.getJSONObject("extraction_output").getString("date_of_birth");
                        params.setDate_of_birth(dob);
                    } else if (resultObj.getJSONObject("extraction_output").has("year_of_birth")) {
                        dob = resultObj.getJSONObject("extraction_output").getString("year_of_birth").equalsIgnoreCase("null") ? "" : resultObj.getJSONObject("extraction_output").getString("year_of_birth") + "-01-01";
                        params.setDate_of_birth(dob);
                    }

                    docNumber = resultObj.getJSONObject("extraction_output").getString("id_number");
                    params.setDocs_number(resultObj.getJSONObject("extraction_output").getString("id_number"));

                    // Postal code and state are copied only when present and not the text "null";
                    // a "null" state is sent as a Java null.
                    if (resultObj.getJSONObject("extraction_output").has("pincode") && !resultObj.getJSONObject("extraction_output").getString("pincode").equalsIgnoreCase("null")) {
                        params.setPostal_code(resultObj.getJSONObject("extraction_output").getString("pincode"));
                    }

                    if (resultObj.getJSONObject("extraction_output").has("state")) {
                        if (!resultObj.getJSONObject("extraction_output").getString("state").equalsIgnoreCase("null")) {
                            params.setState(resultObj.getJSONObject("extraction_output").getString("state"));
                        } else {
                            params.setState(null);
                        }
                    }

                    // Converts the type code to the server's document name: ind_aadhaar gives
                    // aadhar_card, ind_driving_license gives driving_licence, and any other code
                    // loses its "ind_" prefix, so ind_voter_id gives voter_id.
                    if (kycType.equalsIgnoreCase("ind_aadhaar")) {
                        params.setDocs_type("aadhar_card");
                    } else if (kycType.equalsIgnoreCase("ind_driving_license")) {
                        params.setDocs_type("driving_licence");
                    } else {
                        params.setDocs_type(kycType.replace("ind_", ""));
                    }


                    HashMap<String, String> trAttribute = new HashMap<>();
                    trAttribute.put("Name", resultObj.getJSONObject("extraction_output").getString("name_on_card"));

                    // Uses the name-match score from match_output.name_on_card when present;
                    // otherwise it sends 0.
                    if (resultObj.has("match_output")) {
                        params.setIdfyRank(resultObj.getJSONObject("match_output").getInt("name_on_card"));
                    } else {
                        params.setIdfyRank(0);
                    }
                    params.setSessionId(sharedPreferences.getString("SessionID", ""));
                    // The full extraction output goes along as the properties text.
                    params.setProperties(resultObj.getJSONObject("extraction_output").toString());
                    params.setApiKey(Constants.STATIC_API_KEY);
                    ocrRequest.setParams(params);

                    String nameOnCard = "";
                    if (resultObj.getJSONObject("extraction_output").has("name_on_card")) {
                        nameOnCard = resultObj.getJSONObject("extraction_output").getString("name_on_card");
                    }
                    // For Driving License, validation starts at once with the progress overlay
                    // only if the name has more than 2 characters, the birth date more than 4 and
                    // the number more than 1. For example, an empty birth date fails the test.
                    if (spIdProof.getSelectedItem().equals("Driving License")) {
                        if (nameOnCard.length() > 2 && dob.length() > 4 && docNumber.length() > 1) {
                            startProgress();
                            new ValidateOcrRetro(this, params).sendRequest();
                        } else {
                            // If the fields are too short, the request is still sent once both
                            // sides are held; with one side only, nothing is sent and the dialog
                            // closes.
                            if (!document2_.isEmpty() && !document1_.isEmpty()) {
                                new ValidateOcrRetro(this, params).sendRequest();
                            }
                            messageProgressDialog.dismissProgress();
                        }
                    } else {
                        // Other document types always send validation without a field check.
                        new ValidateOcrRetro(this, params).sendRequest();
                    }

                } catch (Exception e) {
                    ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "DocumentOcr catch: " + e.getMessage());
                    e.printStackTrace();
                    hideProgress();
                    messageProgressDialog.dismissProgress();
                }
            } catch (Exception catch_) {
                hideProgress();
                messageProgressDialog.dismissProgress();
                catch_.printStackTrace();
            }
        } else if (apiName.equalsIgnoreCase("uploadBothImages")) {
            messageProgressDialog.dismissProgress();

            // An error reply ends the flow here, with no retry counting and no alert.
            if (jsonObject.has("error")) {
                return;
            }

            try {
                createMoEDocSucUploadEvent();
                // Clears the cached images, because both sides are now on the server.
                sharedPreferences.edit().putString("single_docs_kyc_back", "").apply();
                sharedPreferences.edit().putString("single_docs_kyc_front", "").apply();
                document2_ = "";
                document1_ = "";

                // Below two failed attempts the result is acted on. For example, after two
                // extraction failures, retakeCount is 2 and the manual-verification message shows
                // instead.
                if (!jsonObject.has("error") && retakeCount < 2) {
                    JSONObject kycStatusObj = new JSONObject(kycStatus);

                    // The records check is sent only for types other than Aadhaar and passport,
                    // and only when validation returned "pass". It uses the id number, name and
                    // birth date from the stored extraction result.
                    if (!kycType.equalsIgnoreCase("ind_aadhaar") && !kycType.equalsIgnoreCase("ind_passport") && kycStatusObj.getJSONObject("result").getString("status").equalsIgnoreCase("pass")) {

                        ValidateDocumentRequest requst = new ValidateDocumentRequest();
                        IdfyDocumentsData data = new IdfyDocumentsData();
                        // The same fixed group and task ids appear in every document request in
                        // this class.
                        requst.setGroup_id("8e16424a-58fc-4ba4-ab20-5bc8e7c3c41e");
                        requst.setTask_id("74f4c926-250c-43ca-9c53-453e87ceacd1");
                        JSONObject OCRJsonObj = new JSONObject(ocrResult);
                        docNumber = OCRJsonObj.getJSONObject("extraction_output").getString("id_number");
                        data.setId_number(docNumber);
                        data.setName_on_card(OCRJsonObj.getJSONObject("extraction_output").getString("name_on_card"));
                        data.setDate_of_birth(OCRJsonObj.getJSONObject("extraction_output").getString("date_of_birth"));
                        requst.setData(data);
                        new DataBaseCheckRetro(this, requst, kycType).sendRequest();
                        ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "Request for Govt DB");
                    } else {
                        // Aadhaar, passport and non-pass results go straight to the status update.
                        sendRequestForKycUpdate(kycStatusObj);
                    }

                } else {
                    hideProgress();
                    ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "Image upload failed twice, uploaded to janus server");
                    kycStatusAlertDialog.showAlertMessage("", "There seems to be something wrong. We will attempt to manually verify your KYC. This may take up to 24 Hours.");
                    kycStatusAlertDialog.setYesButtonListener("OK", new StatusAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onYesClicked(View yesButton) {
                            kycStatusAlertDialog.dismissAlert();
                        }
                    });
                }
            } catch (Exception e) {
                hideProgress();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "Upload both images catch: " + e.getMessage());
                messageProgressDialog.dismissProgress();
                e.printStackTrace();
            }
        } else if (apiName.equalsIgnoreCase("validateOcr")) {
            try {
                messageProgressDialog.dismissProgress();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "validateOcr" + jsonObject);
                if (!jsonObject.has("error")) {
                    // Kept for sendRequestForKycUpdate and showStatusAlert, which run after the
                    // upload replies.
                    kycStatus = jsonObject.toString();
                    textView_ProgressContent.setVisibility(View.VISIBLE);
                    layoutOk.setVisibility(View.VISIBLE);

                    // Driving License can arrive with one side: with both held it sends front and
                    // back; with only one, that side's image fills both slots, chosen by
                    // uploadImageId.
                    if (kycType.equalsIgnoreCase("ind_driving_license")) {
                        if (!document1_.equalsIgnoreCase("") && !document2_.equalsIgnoreCase("")) {
                            uploadImageBothDocumentsToServer(bitmapFront, bitmapBack);
                        } else if (uploadImageId.equalsIgnoreCase("single_docs_kyc_front")) {
                            uploadImageBothDocumentsToServer(bitmapFront, bitmapFront);
                        } else if (uploadImageId.equalsIgnoreCase("single_docs_kyc_back")) {
                            uploadImageBothDocumentsToServer(bitmapBack, bitmapBack);
                        }
                    } else {
                        // Every other type sends the stored front and back images.
                        uploadImageBothDocumentsToServer(bitmapFront, bitmapBack);
                    }

                } else {
                    // A validation error reopens both sides for new images and shows the server's
                    // description.
                    enableCameraGalleryButtons("Front", "Back");
                    messageAlertDialog.showAlertMessage("", jsonObject.getJSONObject("error").getString("description"));
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } catch (Exception catch_) {
                messageProgressDialog.dismissProgress();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "validateOcr catch: " + catch_.getMessage());
            }
        } else if (apiName.equalsIgnoreCase("updateKycStatusIdfy")) {
            // The status update's reply is not inspected; the alert is built from the stored
            // kycStatus.
            showStatusAlert();
        } else if (apiName.equalsIgnoreCase("DatabaseCheck")) {
            try {

                // The records check answers with a request id, which is then used to fetch the
                // result.
                request_id = jsonObject.getString("request_id");

                ValidateRequestIDParams params = new ValidateRequestIDParams();
                params.setRequest_id(request_id);
                params.setSessionId(sharedPreferences.getString("SessionID", ""));
                params.setApiKey(Constants.STATIC_API_KEY);
                new RetriveDataRetro(this, params).sendRequest();
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "DatabaseCheck : " + request_id);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if (apiName.equalsIgnoreCase("RetriveData")) {
            // Only closes the dialog; the fetched data is not read here.
            messageProgressDialog.dismissProgress();

        } else if (apiName.equalsIgnoreCase("profilegetapkycstatus")) {
            try {
                messageProgressDialog.dismissProgress();

                if (!jsonObject.has("error")) {
                    JSONObject resultObj = jsonObject.getJSONObject("result");
                    // The address-proof status drives updateRestricted.
                    updateRestricted(resultObj);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showOtherDocumentUIBoth(JSONObject resultObj) {

        // Switches to the two-side address-proof layout: the spinner is replaced by a disabled
        // "Other" field, and the submit row and declaration text are shown.
        rlStatusLayout.setVisibility(View.GONE);
        llUploadLayout.setVisibility(View.VISIBLE);
        spIdProof.setVisibility(View.GONE);
        etSelectId.setVisibility(View.VISIBLE);
        etSelectId.setHint("Other");
        etSelectId.setEnabled(false);
        llDocumentLayout.setVisibility(View.GONE);
        rlFrontLayout.setVisibility(View.VISIBLE);
        rlBackLayout.setVisibility(View.VISIBLE);
        viewCentral.setVisibility(View.VISIBLE);
        llStatusOk.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_submittext)).setText("Submit");
        tvVerificationText.setText(getResources().getString(R.string.declaration_doc_info));
        tvVerificationText.setVisibility(View.VISIBLE);
        tvVerificationText.setPadding(10, 10, 10, 20);
        tvVerificationText.setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.tv_RaiseWithDrawalText)).setVisibility(View.GONE);
        try {
            // Front status maps to text, color, alpha and clickability. NotUploaded and Rejected
            // leave the buttons active at full alpha, while Approved and PendingApproval dim them
            // and block clicks.
            if (resultObj.getJSONObject("ap_details").has("address_proof_front_restricted")) {
                String frontStatus = resultObj.getJSONObject("ap_details").getJSONObject("address_proof_front_restricted").getString("status");

                if (frontStatus.equalsIgnoreCase("NotUploaded")) {
                    tvFrontUploadStatus.setText("Not Submitted");
                    tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));

                    ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 1.0f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 1.0f).setDuration(300).start();

                    ivApproved_Rejected_Front.setVisibility(View.GONE);
                    ivFrontUpload.setClickable(true);
                    ivFrontCamera.setClickable(true);
                } else if (frontStatus.equalsIgnoreCase("Approved")) {
                    tvFrontUploadStatus.setText(frontStatus);
                    tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.default_green));

                    ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();

                    ivApproved_Rejected_Front.setVisibility(View.GONE);
                    ivApproved_Rejected_Front.setImageResource(R.drawable.iv_approved);
                    ivFrontUpload.setClickable(false);
                    ivFrontCamera.setClickable(false);
                } else if (frontStatus.equalsIgnoreCase("PendingApproval")) {
                    tvFrontUploadStatus.setText("Pending Verification");
                    tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                    ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();

                    ivApproved_Rejected_Front.setVisibility(View.GONE);
                    ivFrontUpload.setClickable(false);
                    ivFrontCamera.setClickable(false);
                } else if (frontStatus.equalsIgnoreCase("Rejected")) {
                    tvFrontUploadStatus.setText("Rejected");
                    tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.red));
                    ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 1.0f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 1.0f).setDuration(300).start();
                    ivApproved_Rejected_Front.setVisibility(View.GONE);
                    ivFrontUpload.setClickable(true);
                    ivFrontCamera.setClickable(true);
                    // The rejection reason is read from the top-level result, not from the side's
                    // object.
                    iDProofRejectedMsg = resultObj.getString("reason");
                    Loggers.error("Lobby", "Rejection reason: " + iDProofRejectedMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The back block is entered when the front key is present. getJSONObject throws if the
            // back object is absent, and the catch then leaves the back row unchanged.
            if (resultObj.getJSONObject("ap_details").has("address_proof_front_restricted")) {
                String backStatus = resultObj.getJSONObject("ap_details").getJSONObject("address_proof_back_restricted").getString("status");

                if (backStatus.equalsIgnoreCase("NotUploaded")) {
                    tvBackUploadStatus.setText("Not Submitted");
                    tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                    ObjectAnimator.ofFloat(ivBackUpload, "alpha", 1.0f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivBackCamera, "alpha", 1.0f).setDuration(300).start();

                    ivApproved_Rejected_Back.setVisibility(View.GONE);
                    ivBackUpload.setClickable(true);
                    ivBackCamera.setClickable(true);
                } else if (backStatus.equalsIgnoreCase("Approved")) {
                    tvBackUploadStatus.setText(backStatus);
                    tvBackUploadStatus.setTextColor(getResources().getColor(R.color.default_green));
                    ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();

                    ivApproved_Rejected_Back.setVisibility(View.GONE);
                    ivApproved_Rejected_Back.setImageResource(R.drawable.iv_approved);
                    ivBackUpload.setClickable(false);
                    ivBackCamera.setClickable(false);

                } else if (backStatus.equalsIgnoreCase("PendingApproval")) {
                    tvBackUploadStatus.setText("Pending Verification");
                    tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                    ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();
                    ivApproved_Rejected_Back.setVisibility(View.GONE);
                    ivBackUpload.setClickable(false);
                    ivBackCamera.setClickable(false);
                } else if (backStatus.equalsIgnoreCase("Rejected")) {
                    tvBackUploadStatus.setText("Rejected");
                    tvBackUploadStatus.setTextColor(getResources().getColor(R.color.red));
                    ObjectAnimator.ofFloat(ivBackUpload, "alpha", 1.0f).setDuration(300).start();
                    ObjectAnimator.ofFloat(ivBackCamera, "alpha", 1.0f).setDuration(300).start();
                    ivApproved_Rejected_Back.setVisibility(View.GONE);
                    ivBackUpload.setClickable(true);
                    ivBackCamera.setClickable(true);
                    iDProofRejectedMsg = resultObj.getString("reason");
                    Loggers.error("Lobby", "Rejection reason: " + iDProofRejectedMsg);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateRestricted(JSONObject resultObj) {
        try {
            // The address-proof and signature rows become visible whenever this runs.
            llProofOtherDocument.setVisibility(View.VISIBLE);
            llProoftypeDigitalSignature.setVisibility(View.VISIBLE);
            // All three objects must exist; a missing one throws, and the catch skips every change
            // below.
            JSONObject ap_details = resultObj.getJSONObject("ap_details");

            JSONObject front = ap_details.getJSONObject("address_proof_front_restricted");
            JSONObject back = ap_details.getJSONObject("address_proof_back_restricted");
            JSONObject signature = ap_details.getJSONObject("address_proof_acceptance_signature");
            // The signature row always reads Submitted once its object is present; its status is
            // not checked.
            ivStatusDigitalSignature.setImageDrawable(getResources().getDrawable(R.drawable.iv_approved));
            tvStatusDigitalSignature.setText("Submitted");
            // Matching states on both sides collapse into one summary row: both Approved hides the
            // upload link, and both NotUploaded or both Rejected offer UPLOAD or RE-UPLOAD.
            if (back.getString("status").equalsIgnoreCase("Approved") &&
                    front.getString("status").equalsIgnoreCase("Approved")) {
                ivStatusOther.setImageDrawable(getResources().getDrawable(R.drawable.iv_approved));
                tvStatusOther.setText("Submitted");
                tvStatusOther.setTextColor(getResources().getColor(R.color.green_selected));
                layout_otherDocumentUpload.setVisibility(View.GONE);
            } else if (front.getString("status").equalsIgnoreCase("NotUploaded") &&
                    back.getString("status").equalsIgnoreCase("NotUploaded")) {
                ivStatusOther.setImageDrawable(getResources().getDrawable(R.drawable.close_circle));
                tvStatusOther.setText("Not Submitted");
                tvStatusOther.setTextColor(getResources().getColor(R.color.red));
                layout_otherDocumentUpload.setVisibility(View.VISIBLE);
                tv_otherDocumentUpload.setText("UPLOAD");
            } else if (front.getString("status").equalsIgnoreCase("Rejected") &&
                    back.getString("status").equalsIgnoreCase("Rejected")) {
                ivStatusOther.setImageDrawable(getResources().getDrawable(R.drawable.close_circle));
                tvStatusOther.setText("Rejected");
                tvStatusOther.setTextColor(getResources().getColor(R.color.red));
                layout_otherDocumentUpload.setVisibility(View.VISIBLE);
                tv_otherDocumentUpload.setText("RE-UPLOAD");
            } else {
                // Mixed states, for example front Approved and back Rejected, open the full
                // two-side screen instead.
                showOtherDocumentUIBoth(resultObj);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void hideProgress() {
        // Fills the bar and hides the overlay; the countdown timer keeps running until it finishes
        // or is cancelled.
        horizontalProgressBar.setProgress(100);
        layouCustomProgress.setVisibility(View.GONE);
    }

    private void sendRequestForKycUpdate(JSONObject kycStatusObj) {
        // Turns the stored validation result into a status update for both sides. A "pass" or
        // "fail" result is sent to the server; any other status only shows the alert, and a result
        // with an error counts as a failed attempt.
        try {
            ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "KycUpdate from janus server " + kycStatusObj);
            // Verified time is formatted as yyyy-MM-dd HH:mm:ss in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateTime = new Date();

            if (!kycStatusObj.has("error")) {
                String status = kycStatusObj.getJSONObject("result").getString("status");
                UpdateKycStatusRequest kycRequest = new UpdateKycStatusRequest();
                KycUpdateDetails details = new KycUpdateDetails();
                KycSingleDocsBack docsBack = new KycSingleDocsBack();
                KycSingleDocsFront docsFront = new KycSingleDocsFront();
                // "pass" is sent as Approved and "fail" as Rejected, with the same reason, expiry
                // and time on both sides.
                if (status.equalsIgnoreCase("pass") || status.equalsIgnoreCase("fail")) {

                    if (status.equalsIgnoreCase("pass")) {
                        status = "Approved";
                    }

                    if (status.equalsIgnoreCase("fail")) {
                        status = "Rejected";
                    }

                    docsFront.setStatus(status);
                    docsFront.setReason(kycStatusObj.getJSONObject("result").getString("reason"));
                    docsFront.setExpiry("None");
                    docsFront.setVerified_time(sdf.format(dateTime));
                    // updated_by marks the change as coming from the device.
                    docsFront.setUpdated_by("android_device");

                    docsBack.setStatus(status);
                    docsBack.setReason(kycStatusObj.getJSONObject("result").getString("reason"));
                    docsBack.setExpiry("None");
                    docsBack.setVerified_time(sdf.format(dateTime));
                    docsBack.setUpdated_by("android_device");

                    details.setSingle_docs_kyc_back(docsBack);
                    details.setSingle_docs_kyc_front(docsFront);
                    kycRequest.setDetails(details);
                    kycRequest.setSessionId(sharedPreferences.getString("SessionID", ""));
                    kycRequest.setApiKey(Constants.STATIC_API_KEY);
                    // The reply arrives as updateKycStatusIdfy, which shows the alert.
                    new UpdateKycStatusRetro(this, kycRequest).sendRequest();
                } else {
                    showStatusAlert();
                }
                // Every non-error result returns here, so only an error result reaches the retry
                // counting below.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure also returns, without counting an attempt.
            return;
        }
        try {
            // Counts the attempt. On the first error, retakeCount goes from 0 to 1 and the player
            // is asked to try again; on the second it reaches 2 and the manual-verification
            // message shows.
            retakeCount++;
            if (retakeCount < 2) {
                // Clears the cached images and flags so the next pick starts with empty sides.
                sharedPreferences.edit().putString("single_docs_kyc_front", "").apply();
                sharedPreferences.edit().putString("single_docs_kyc_back", "").apply();
                sharedPreferences.edit().putBoolean("is_back_pressed", false).apply();
                document1_ = "";
                document2_ = "";
                enableCameraGalleryButtons("Front", "Back");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", "It seems you uploaded invalid documents. Please try again");
            } else {
                kycStatusAlertDialog.showAlertMessage("", "There seems to be something wrong. We will attempt to manually verify your KYC. This may take up to 24 Hours.");
                kycStatusAlertDialog.setYesButtonListener("OK", new StatusAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onYesClicked(View yesButton) {
                        kycStatusAlertDialog.dismissAlert();
                    }
                });
            }
        } catch (Exception e) {
            try {
                hideProgress();
            } catch (Exception catch_) {
                catch_.printStackTrace();
            }
        }
    }

    public void showStatusAlert() {
        try {
            // Parses the stored validation response; the catch below logs any parse failure and
            // shows nothing.
            JSONObject statusObj = new JSONObject(kycStatus);

            hideProgress();
            ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "KYC STATUS " + statusObj);
            // Fetches the status again so the screen behind the alert redraws from the server.
            sendingProfileGetKycStatusRequest();

            // "pass" offers Play Rummy, which opens the lobby; "fail" shows the server's msg with
            // Re-upload, which only closes the dialog; "manual" shows msg and OK opens the lobby.
            // Any other status shows no alert.
            if (statusObj.getJSONObject("result").getString("status").equalsIgnoreCase("pass")) {
                kycStatusAlertDialog.showAlertMessage("Your KYC has been approved!", "You can now withdraw your winnings!");

                kycStatusAlertDialog.setYesButtonListener("Play Rummy", new StatusAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onYesClicked(View yesButton) {
                        try {
                            Intent i = new Intent(KycUploadActivity.this, LobbyActivity.class);
                            Bundle bundle = ActivityOptions.makeCustomAnimation(KycUploadActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i, bundle);
                        } catch (Exception ignored) {

                        }
                        kycStatusAlertDialog.dismissAlert();
                    }
                });
            } else if (statusObj.getJSONObject("result").getString("status").equalsIgnoreCase("fail")) {
                kycStatusAlertDialog.showAlertMessage("Your KYC has been Rejected", statusObj.getJSONObject("result").getString("msg"));
                kycStatusAlertDialog.setYesButtonListener("Re-upload", new StatusAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onYesClicked(View yesButton) {
                        kycStatusAlertDialog.dismissAlert();
                    }
                });
            } else if (statusObj.getJSONObject("result").getString("status").equalsIgnoreCase("manual")) {
                kycStatusAlertDialog.showAlertMessage("", statusObj.getJSONObject("result").getString("msg"));
                kycStatusAlertDialog.setYesButtonListener("OK", new StatusAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onYesClicked(View yesButton) {
                        Intent i = new Intent(KycUploadActivity.this, LobbyActivity.class);
                        Bundle bundle = ActivityOptions.makeCustomAnimation(KycUploadActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i, bundle);
                        kycStatusAlertDialog.dismissAlert();
                    }
                });
            }
        } catch (Exception catch_) {
            ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "KYC STATUS Catch : " + catch_.getMessage());
        }
    }

    private void showRetakeScreen() {
        try {
            // The preview screen gets the side key and the current type code; selectedIdType also
            // refreshes kycType.
            Intent intent = new Intent(this, PreviewActivity.class);
            intent.putExtra("previewImage", uploadImageId);
            intent.putExtra("kycType", selectedIdType());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String failureMessage, String apiName) {
        // Both the dialog and the overlay are cleared on any failure.
        messageProgressDialog.dismissProgress();
        hideProgress();

        // A connection failure alerts only when the device reports no connection; with a
        // connection, this failure shows nothing but the log below.
        if (failureMessage.equalsIgnoreCase("ConnectException")) {
            if (!Utils.internetConnectionAvailable(this)) {
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
            }
        } else if (apiName.equalsIgnoreCase("validateDocument")) {
            // A failed document check goes to the retake screen, like a type mismatch does.
            showRetakeScreen();
        } else if (apiName.equalsIgnoreCase("DocumentOcr")) {
            // Extraction failures share retakeCount with sendRequestForKycUpdate. The first
            // failure clears the caches and asks again; the second decodes the cached images and
            // uploads them without validation.
            retakeCount++;
            if (retakeCount < 2) {
                sharedPreferences.edit().putString("single_docs_kyc_front", "").apply();
                sharedPreferences.edit().putString("single_docs_kyc_back", "").apply();
                sharedPreferences.edit().putBoolean("is_back_pressed", false).apply();
                document1_ = "";
                document2_ = "";
                enableCameraGalleryButtons("Front", "Back");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", "It seems you uploaded invalid documents. Please try again");
            } else {
                // Relies on the front and back Base64 copies in preferences; Base64 of an empty
                // string decodes to zero bytes.
                byte[] decodedString = Base64.decode(sharedPreferences.getString("single_docs_kyc_front", ""), Base64.DEFAULT);
                bitmapFront = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                byte[] decodedString1 = Base64.decode(sharedPreferences.getString("single_docs_kyc_back", ""), Base64.DEFAULT);
                bitmapBack = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);

                uploadImageBothDocumentsToServer(bitmapFront, bitmapBack);
            }
        } else if (!apiName.equalsIgnoreCase("uploadBothImages")) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.unexpected_error_alert));
        }
        // Every failure is queued to the server log, whichever branch ran.
        ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "onFailure " + failureMessage);
    }

    /**
     * updates UI of Kyc
     *
     * @param resultObj JSONObject containing result of Profile.GetKycStatus
     */
    private void updateUI(JSONObject resultObj) {
        try {
            // The adapter is rebuilt first so the selection below applies to fresh items and
            // re-attaches the listener.
            setAdapter();
            JSONObject kycDetailsObj = resultObj.getJSONObject("kyc_details");
            String image = kycDetailsObj.getJSONObject("kyc_document_type").getString("image");

            etSelectId.setVisibility(View.GONE);

            // Moves the spinner to the stored type by substring: aadhaar or aadhar to 1, driving
            // to 2, voter to 3, passport to 4, pan to 0, and anything else to the default 5.
            if (image.contains("aadhar") || image.contains("aadhaar")) {
                spIdProof.setSelection(1);
            } else if (image.contains("driving")) {
                spIdProof.setSelection(2);
            } else if (image.contains("voter")) {
                spIdProof.setSelection(3);
            } else if (image.contains("passport")) {
                spIdProof.setSelection(4);

            } else if (image.contains("pan")) {
                spIdProof.setSelection(0);
            } else {
                try {
                    spIdProof.setSelection(5);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Passed: if a progress run has just finished, it announces approval, then shows the
            // approved layout.
            if (resultObj.getJSONObject("prewithdrawal_checks").getString("kyc_status").equalsIgnoreCase("pass")) {
                if (isProgressBarShowing) {
                    kycStatusAlertDialog.showAlertMessage("Your KYC has been approved!", "You can now withdraw your winnings!");

                    kycStatusAlertDialog.setYesButtonListener("Play Rummy", new StatusAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onYesClicked(View yesButton) {
                            try {
                                Intent i = new Intent(KycUploadActivity.this, LobbyActivity.class);
                                Bundle bundle = ActivityOptions.makeCustomAnimation(KycUploadActivity.this, R.anim.animation1, R.anim.animation2).toBundle();
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i, bundle);
                            } catch (Exception ignored) {

                            }

                            kycStatusAlertDialog.dismissAlert();
                        }
                    });
                }

                // With ap_declaration set, the address-proof flow is turned on and its status is
                // fetched.
                if (sharedPreferences.getBoolean("ap_declaration", false)) {
                    isFromOther = sharedPreferences.getBoolean("ap_declaration", false);

                    sendingProfileApGetKycStatusRequest();

                }

                updateIDProofUI(kycDetailsObj);
            } else if (resultObj.getJSONObject("prewithdrawal_checks").getString("kyc_status").equalsIgnoreCase("fail") && isProgressBarShowing
                    && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("Rejected")
                    && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("Rejected")) {
                // Failed with both sides Rejected right after a progress run: the flag is cleared,
                // the upload layout opens and the front rejection reason is shown. The catch
                // repeats the layout steps if anything throws.
                try {
                    isProgressBarShowing = false;
                    llUploadLayout.setVisibility(View.VISIBLE);
                    llDocumentLayout.setVisibility(View.VISIBLE);
                    rlStatusLayout.setVisibility(View.GONE);
                    llProoftype.setVisibility(View.GONE);
                    llStatusOk.setVisibility(View.GONE);

                    // equalsIgnoreCase(null) is false for any string, so the spinner lock depends
                    // only on both sides being PendingApproval.
                    if (!kycDetailsObj.getJSONObject("kyc_document_type").getString("image").equalsIgnoreCase(null)
                            && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("PendingApproval")
                            && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("PendingApproval")) {
                        spIdProof.setEnabled(false);
                    }

                    updateIDProofUIFront(kycDetailsObj.getJSONObject("single_docs_kyc_front"));
                    updateIDProofUIBack(kycDetailsObj.getJSONObject("single_docs_kyc_back"));

                    kycStatusAlertDialog.showAlertMessage("Your KYC has been Rejected", kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("reason"));
                    kycStatusAlertDialog.setYesButtonListener("Re-upload", new StatusAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onYesClicked(View yesButton) {
                            // Clearing isRejectionPopUpShown keeps the next branch from showing
                            // this rejection a second time.
                            sharedPreferences.edit().putBoolean("isRejectionPopUpShown", false).apply();
                            kycStatusAlertDialog.dismissAlert();
                        }
                    });
                } catch (Exception e) {
                    llUploadLayout.setVisibility(View.VISIBLE);
                    llDocumentLayout.setVisibility(View.VISIBLE);
                    rlStatusLayout.setVisibility(View.GONE);
                    llProoftype.setVisibility(View.GONE);
                    llStatusOk.setVisibility(View.GONE);

                    if (!kycDetailsObj.getJSONObject("kyc_document_type").getString("image").equalsIgnoreCase(null)
                            && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("PendingApproval")
                            && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("PendingApproval")) {
                        spIdProof.setEnabled(false);
                    }

                    updateIDProofUIFront(kycDetailsObj.getJSONObject("single_docs_kyc_front"));
                    updateIDProofUIBack(kycDetailsObj.getJSONObject("single_docs_kyc_back"));
                    e.printStackTrace();
                }

            } else if (resultObj.getJSONObject("prewithdrawal_checks").getString("kyc_status").equalsIgnoreCase("fail") && sharedPreferences.getBoolean("isRejectionPopUpShown", false)
                    && (spIdProof.getSelectedItem().equals("Driving License")
                    || spIdProof.getSelectedItem().equals("Voter ID")) && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("Rejected")
                    && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("Rejected")) {
                try {
                    // Reached when isRejectionPopUpShown, set by startProgress, is still true for
                    // a rejected Driving License or Voter ID. It is cleared here so the popup
                    // shows once.
                    sharedPreferences.edit().putBoolean("isRejectionPopUpShown", false).apply();
                    isProgressBarShowing = false;
                    llUploadLayout.setVisibility(View.VISIBLE);
                    llDocumentLayout.setVisibility(View.VISIBLE);
                    rlStatusLayout.setVisibility(View.GONE);
                    llProoftype.setVisibility(View.GONE);
                    llStatusOk.setVisibility(View.GONE);

                    if (!kycDetailsObj.getJSONObject("kyc_document_type").getString("image").equalsIgnoreCase(null)
                            && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("PendingApproval")
                            && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("PendingApproval")) {
                        spIdProof.setEnabled(false);
                    }

                    updateIDProofUIFront(kycDetailsObj.getJSONObject("single_docs_kyc_front"));
                    updateIDProofUIBack(kycDetailsObj.getJSONObject("single_docs_kyc_back"));

                    kycStatusAlertDialog.showAlertMessage("Your KYC has been Rejected", kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("reason"));
                    kycStatusAlertDialog.setYesButtonListener("Re-upload", new StatusAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onYesClicked(View yesButton) {
                            kycStatusAlertDialog.dismissAlert();
                        }
                    });
                } catch (Exception e) {
                    llUploadLayout.setVisibility(View.VISIBLE);
                    llDocumentLayout.setVisibility(View.VISIBLE);
                    rlStatusLayout.setVisibility(View.GONE);
                    llProoftype.setVisibility(View.GONE);
                    llStatusOk.setVisibility(View.GONE);

                    if (!kycDetailsObj.getJSONObject("kyc_document_type").getString("image").equalsIgnoreCase(null)
                            && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("PendingApproval")
                            && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("PendingApproval")) {
                        spIdProof.setEnabled(false);
                    }

                    updateIDProofUIFront(kycDetailsObj.getJSONObject("single_docs_kyc_front"));
                    updateIDProofUIBack(kycDetailsObj.getJSONObject("single_docs_kyc_back"));
                    e.printStackTrace();
                }
            } else {
                // Every other state shows the upload layout and the state of each side; the
                // spinner is locked only when both sides await approval.
                llUploadLayout.setVisibility(View.VISIBLE);
                llDocumentLayout.setVisibility(View.VISIBLE);
                rlStatusLayout.setVisibility(View.GONE);
                llProoftype.setVisibility(View.GONE);
                llStatusOk.setVisibility(View.GONE);

                if (!kycDetailsObj.getJSONObject("kyc_document_type").getString("image").equalsIgnoreCase(null)
                        && kycDetailsObj.getJSONObject("single_docs_kyc_front").getString("status").equalsIgnoreCase("PendingApproval")
                        && kycDetailsObj.getJSONObject("single_docs_kyc_back").getString("status").equalsIgnoreCase("PendingApproval")) {
                    spIdProof.setEnabled(false);
                }

                updateIDProofUIFront(kycDetailsObj.getJSONObject("single_docs_kyc_front"));
                updateIDProofUIBack(kycDetailsObj.getJSONObject("single_docs_kyc_back"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * updates the submitted documents UI
     */
    private void updateIDProofUI(JSONObject resultObj) {
        ((AppCompatImageView) findViewById(R.id.ivThunder)).setVisibility(View.GONE);
        // Switches the header and message to the approved state and hides the upload controls.
        tvKycHeader.setText("KYC");
        tvUpload.setText("Congratulations. Your KYC is approved!");

        // The old method labels the rows as address proof and shows the proof-type row.
        if (kycFlowType.equalsIgnoreCase("old_method")) {
            llUploadLayout.setVisibility(View.GONE);
            llDocumentLayout.setVisibility(View.GONE);
            rlStatusLayout.setVisibility(View.VISIBLE);
            llProoftype.setVisibility(View.VISIBLE);
            llStatusOk.setVisibility(View.VISIBLE);
            tvStatusFront.setText("Address Proof Front");
            tvStatusBack.setText("Address Proof Back");
        } else {
            llUploadLayout.setVisibility(View.GONE);
            llDocumentLayout.setVisibility(View.GONE);
            rlStatusLayout.setVisibility(View.VISIBLE);
            llProoftype.setVisibility(View.GONE);
            llStatusOk.setVisibility(View.VISIBLE);
            try {
                // Maps the image name to a label by substring, for example a name containing
                // "driving" gives "Driving Licence Front" and "Driving Licence Back". Only the
                // "aadhaar" spelling maps to Aadhaar here; other names stay as the raw string.
                String image = resultObj.getJSONObject("kyc_document_type").getString("image");

                if (image.contains("driving")) {
                    image = driving_licence;
                } else if (image.contains("voter")) {
                    image = voter_id;
                } else if (image.contains("passport")) {
                    image = passport;
                } else if (image.contains("pan")) {
                    image = "PAN Card";
                }

                if (image.contains("aadhaar")) {
                    image = aadhar;
                }


                tvStatusFront.setText(image + " Front");
                tvStatusBack.setText(image + " Back");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void updateIDProofUIFront() {
        // Marks the front side Submitted, dims it and blocks clicks while extraction for it is
        // pending.
        tvFrontUploadStatus.setText("Submitted");
        tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));

        ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
        ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();

        ivApproved_Rejected_Front.setVisibility(View.GONE);
        ivFrontUpload.setClickable(false);
        ivFrontCamera.setClickable(false);
    }

    private void updateIDProofUIBack() {
        // Same as the front version, for the back side.
        tvBackUploadStatus.setText("Submitted");
        tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
        ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
        ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();

        ivApproved_Rejected_Back.setVisibility(View.GONE);
        ivBackUpload.setClickable(false);
        ivBackCamera.setClickable(false);
    }

    public void enableCameraGalleryButtons(String front, String back) {
        // Resets the header text and hides the status info icon whatever the arguments are.
        tvUpload.setText("Upload your documents and get verified");
        tvUpload.setTextColor(getResources().getColor(R.color.color_lato));
        iv_statusInfo.setVisibility(View.GONE);

        // Each side resets only when its argument equals "Front" or "Back" ignoring case, so
        // passing anything else leaves that side as it is.
        if (front.equalsIgnoreCase("Front")) {
            tvFrontUploadStatus.setText("Not Submitted");
            tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
            ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 1.0f).setDuration(300).start();
            ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 1.0f).setDuration(300).start();

            ivApproved_Rejected_Front.setVisibility(View.GONE);
            ivFrontUpload.setClickable(true);
            ivFrontCamera.setClickable(true);
        }
        if (back.equalsIgnoreCase("Back")) {
            tvBackUploadStatus.setText("Not Submitted");
            tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
            ObjectAnimator.ofFloat(ivBackUpload, "alpha", 1.0f).setDuration(300).start();
            ObjectAnimator.ofFloat(ivBackCamera, "alpha", 1.0f).setDuration(300).start();
            ivApproved_Rejected_Front.setVisibility(View.GONE);
            ivBackUpload.setClickable(true);
            ivBackCamera.setClickable(true);
        }
    }

    private void updateIDProofUIFront(JSONObject resultObj) {
        try {
            // Maps the server status to the front row. NotUploaded and Rejected both show "Not
            // Submitted" and reopen the buttons, and Rejected also records the reason. An unknown
            // status changes nothing.
            String front = resultObj.getString("status");

            if (front.equalsIgnoreCase("NotUploaded")) {
                tvFrontUploadStatus.setText("Not Submitted");
                tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));

                ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 1.0f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 1.0f).setDuration(300).start();

                ivApproved_Rejected_Front.setVisibility(View.GONE);
                ivFrontUpload.setClickable(true);
                ivFrontCamera.setClickable(true);
            } else if (front.equalsIgnoreCase("Approved")) {
                tvFrontUploadStatus.setText(front);
                tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.default_green));

                ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();

                ivApproved_Rejected_Front.setVisibility(View.GONE);
                ivApproved_Rejected_Front.setImageResource(R.drawable.iv_approved);
                ivFrontUpload.setClickable(false);
                ivFrontCamera.setClickable(false);
            } else if (front.equalsIgnoreCase("PendingApproval")) {
                tvFrontUploadStatus.setText("Pending Verification");
                tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();

                ivApproved_Rejected_Front.setVisibility(View.GONE);
                ivFrontUpload.setClickable(false);
                ivFrontCamera.setClickable(false);
            } else if (front.equalsIgnoreCase("Rejected")) {
                tvFrontUploadStatus.setText("Not Submitted");
                tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 1.0f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 1.0f).setDuration(300).start();
                ivApproved_Rejected_Front.setVisibility(View.GONE);
                ivFrontUpload.setClickable(true);
                ivFrontCamera.setClickable(true);
                iDProofRejectedMsg = resultObj.getString("reason");
                Loggers.error("Lobby", "Rejection reason: " + iDProofRejectedMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateIDProofUIBack(JSONObject resultObj) {
        try {
            // Same mapping as the front version, applied to the back row and its buttons.
            String back = resultObj.getString("status");

            if (back.equalsIgnoreCase("NotUploaded")) {
                tvBackUploadStatus.setText("Not Submitted");
                tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivBackUpload, "alpha", 1.0f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivBackCamera, "alpha", 1.0f).setDuration(300).start();

                ivApproved_Rejected_Back.setVisibility(View.GONE);
                ivBackUpload.setClickable(true);
                ivBackCamera.setClickable(true);
            } else if (back.equalsIgnoreCase("Approved")) {
                tvBackUploadStatus.setText(back);
                tvBackUploadStatus.setTextColor(getResources().getColor(R.color.default_green));
                ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();

                ivApproved_Rejected_Back.setVisibility(View.GONE);
                ivApproved_Rejected_Back.setImageResource(R.drawable.iv_approved);
                ivBackUpload.setClickable(false);
                ivBackCamera.setClickable(false);

            } else if (back.equalsIgnoreCase("PendingApproval")) {
                tvBackUploadStatus.setText("Pending Verification");
                tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();
                ivApproved_Rejected_Back.setVisibility(View.GONE);
                ivBackUpload.setClickable(false);
                ivBackCamera.setClickable(false);
            } else if (back.equalsIgnoreCase("Rejected")) {
                tvBackUploadStatus.setText("Not Submitted");
                tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivBackUpload, "alpha", 1.0f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivBackCamera, "alpha", 1.0f).setDuration(300).start();
                ivApproved_Rejected_Back.setVisibility(View.GONE);
                ivBackUpload.setClickable(true);
                ivBackCamera.setClickable(true);
                iDProofRejectedMsg = resultObj.getString("reason");
                Loggers.error("Lobby", "Rejection reason: " + iDProofRejectedMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * give absolute path for CameraClick image
     */
    @SuppressWarnings("deprecation")
    public String getRealPathFromURI(Uri contentUri) {
        // Reads the DATA column for the given content URI; only the first row is read.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Re-encodes the bitmap as PNG and decodes it again
     */
    private Bitmap scaleDownAndCompressBitmap(Bitmap image) {
        // PNG is lossless, so the quality value is ignored and the size in pixels is unchanged.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int compressRate = 100;
        image.compress(Bitmap.CompressFormat.PNG, compressRate, baos);
        // The decoded copy is a new bitmap built from the PNG bytes.
        Bitmap scaledBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
        Loggers.error("Lobby", "scaled size: " + baos.toByteArray().length);
        return scaledBitmap;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Offline is checked first, so a picked or captured image is dropped with only the
        // no-internet alert.
        if (!Utils.internetConnectionAvailable(this)) {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", getString(R.string.no_internet_alert));
        } else if (requestCode == FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    try {
                        // Loads the full-size image from the returned URI; a null or unreadable
                        // result leads to "Please try again."
                        Bitmap selectedImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                        if (selectedImage != null) {
                            // The same compression runs again inside uploadImageToIdfyServer.
                            Bitmap scaledBitmap = scaleDownAndCompressBitmap(selectedImage);
                            // The size of the JPEG that is uploaded; its Base64 text holds 3 bytes in 4 characters.
                            if (Utils.getEncoded64ImageStringFromBitmap(scaledBitmap).length() / 4 * 3 < 10485760) {
                                Loggers.error("Lobby", "size is less");
                                fromWhere = "gallery";
                                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "Image upload from Gallery");
                                uploadImageToIdfyServer(scaledBitmap);
                            } else {
                                Loggers.error("Lobby", "size is more");
                                messageAlertDialog.showAlertMessage("", "Image size is more than 10mb. Please choose a smaller file size. ");
                                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            }
                        } else {
                            messageAlertDialog.setCancelButtonVisibility(View.GONE);
                            messageAlertDialog.showAlertMessage("", "Please try again.");
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        messageProgressDialog.dismissProgress();
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please try again.");
                    }
                }
            } else if (resultCode == 0) {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                try {
                    // Loads the image from the row the legacy camera wrote to and sends it on the
                    // single-upload path, whatever isIDfyEnabled says.
                    Bitmap selectedImage = MediaStore.Images.Media.getBitmap(this.getContentResolver(), cameraImageUri);
                    if (selectedImage != null) {
                        uploadImageToServerInit(selectedImage);
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage("", "Please try again.");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    messageProgressDialog.dismissProgress();
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                    messageAlertDialog.showAlertMessage("", "Please try again.");
                }
            } else if (resultCode == 0) {
                Toast.makeText(this, "Canceled", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void uploadImageToServer(Bitmap scaledBitmap) {
        Loggers.error("Lobby", "scaled width: " + scaledBitmap.getWidth());
        Loggers.error("Lobby", "scaled height: " + scaledBitmap.getHeight());
        // Encodes the whole image for one set_properties call; the progress dialog stays until the
        // uploadImage reply or a failure.
        String img_str = Utils.getEncoded64ImageStringFromBitmap(scaledBitmap);
        Loggers.error("Lobby", "image encoded string length: " + img_str.length());

        try {
            messageProgressDialog.showProgress(getString(R.string.please_wait));

            Gson gson = new Gson();
            UploadingImageRequest uploadingImageRequest = gson.fromJson(PostDefaults.getDefaults("profile.set_properties").toString(), UploadingImageRequest.class);
            UploadinImageParams params = new UploadinImageParams();
            HashMap<String, String> imageMap = new HashMap<>();
            // Address-proof uploads use the restricted keys; the back side goes to the back key
            // and anything else to the front key.
            if (isFromOther) {
                if (uploadImageId.equalsIgnoreCase("single_docs_kyc_back")) {
                    imageMap.put("address_proof_back_restricted_large", "data:image/png;base64," + img_str);
                } else {
                    imageMap.put("address_proof_front_restricted_large", "data:image/png;base64," + img_str);
                }
            } else {
                // Regular uploads use the side key plus "_large", for example
                // "single_docs_kyc_front_large", along with the document type.
                imageMap.put(uploadImageId + "_large", "data:image/png;base64," + img_str);

                // PAN Card is sent as "pan_card"; other types send kycType without its "ind_"
                // prefix.
                if (spIdProof.getSelectedItem().toString().equalsIgnoreCase("PAN Card")) {
                    imageMap.put("kyc_document_type_large", "pan_card");
                } else {
                    imageMap.put("kyc_document_type_large", kycType.replace("ind_", ""));
                }
            }
            params.setSessionId(sharedPreferences.getString("SessionID", ""));
            params.setProperties(imageMap);
            params.setApiKey(Constants.STATIC_API_KEY);
            uploadingImageRequest.setParams(params);

            new UploadingImageRetro(this, uploadingImageRequest).sendRequest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void uploadImageBothDocumentsToServer(Bitmap front, Bitmap back) {
        // Both images go in one set_properties call with the document type; the reply arrives as
        // uploadBothImages.
        String frontImage = Utils.getEncoded64ImageStringFromBitmap(front);
        String backImage = Utils.getEncoded64ImageStringFromBitmap(back);

        Loggers.error("Lobby", "image encoded string length: " + frontImage.length());
        Loggers.error("Lobby", "image encoded string length: " + backImage.length());

        try {

            Gson gson = new Gson();
            UploadingImageRequest uploadingImageRequest = gson.fromJson(PostDefaults.getDefaults("profile.set_properties").toString(), UploadingImageRequest.class);
            UploadinImageParams params = new UploadinImageParams();

            HashMap<String, String> imageMap = new HashMap<>();
            // A null image leaves its key out of the map.
            if (front != null) {
                imageMap.put("single_docs_kyc_front_large", "data:image/png;base64," + frontImage);
            }
            if (back != null) {
                imageMap.put("single_docs_kyc_back_large", "data:image/png;base64," + backImage);
            }
            imageMap.put("kyc_document_type_large", kycType.replace("ind_", ""));

            // With isIDfyEnabled set, the document number goes under a per-type key: aadhar_card,
            // voter_card or passport_card, and driving_licence for any other type.
            if (isIDfyEnabled) {
                if (kycType.equalsIgnoreCase("ind_aadhaar")) {
                    imageMap.put("aadhar_card", docNumber);
                } else if (kycType.equalsIgnoreCase("ind_voter_id")) {
                    imageMap.put("voter_card", docNumber);
                } else if (kycType.equalsIgnoreCase("ind_passport")) {
                    imageMap.put("passport_card", docNumber);
                } else {
                    imageMap.put("driving_licence", docNumber);
                }
            }

            params.setSessionId(sharedPreferences.getString("SessionID", ""));
            params.setProperties(imageMap);
            params.setApiKey(Constants.STATIC_API_KEY);
            uploadingImageRequest.setParams(params);
            new UploadingTwoImagesRetro(this, uploadingImageRequest).sendRequest();
        } catch (Exception e) {
            hideProgress();
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Each case checks the permission again instead of reading grantResults, then either
        // resumes the action or explains why it is needed.
        switch (requestCode) {
            case REQUEST_READ_EXTERNAL_STORAGE:
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // If the system allows a rationale, OK asks again. Otherwise the app settings
                    // page opens, and a new request is made at the same time.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_required_gallery));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View b) {
                                ActivityCompat.requestPermissions(KycUploadActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_manually_gallery));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View b) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat.requestPermissions(KycUploadActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_READ_EXTERNAL_STORAGE);
                            }
                        });
                    }
                } else {
                    // Granted read permission resumes the gallery pick.
                    openingGallery();
                }
                break;

            case REQUEST_WRITE_EXTERNAL_STORAGE:
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_required));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View b) {
                                ActivityCompat.requestPermissions(KycUploadActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.storage_permission_manually));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View b) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat.requestPermissions(KycUploadActivity.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
                            }
                        });
                    }
                } else {
                    // Granted write permission resumes the camera, using the overlay screen on
                    // Lollipop and newer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        openingCameraWithSurfaceView();
                    } else {
                        openingCamera();
                    }
                }
                break;

            case REQUEST_CAMERA:
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.CAMERA)) {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.camera_permission_required_kyc));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View b) {
                                ActivityCompat.requestPermissions(KycUploadActivity.this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            }
                        });
                    } else {
                        messageAlertDialog.setCancelButtonVisibility(View.GONE);
                        messageAlertDialog.showAlertMessage(getString(R.string.app_name), getString(R.string.camera_permission_manually_kyc));
                        messageAlertDialog.setOkButtonListener("", new MessageAlertDialog.OkButtonListener() {
                            @Override
                            public void onOkClicked(View b) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                                ActivityCompat.requestPermissions(KycUploadActivity.this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
                            }
                        });
                    }
                } else {
                    // Granted camera permission resumes the capture the same way.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        openingCameraWithSurfaceView();
                    } else {
                        openingCamera();
                    }
                }
                break;
        }
    }

    /**
     * Opens camera for Kyc image
     */
    private void openingCamera() {
        // The legacy camera writes into shared storage, so it needs write permission; the grant
        // path calls this again.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE);
        } else {
            try {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.TITLE, "New Picture");
                values.put(MediaStore.Images.Media.DESCRIPTION, "From your Camera");
                // Inserts an empty image row and passes its URI as EXTRA_OUTPUT, so the capture is
                // written there instead of returned as a thumbnail.
                cameraImageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                startActivityForResult(intent, FROM_CAMERA);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates MoE doc submit events with traits
     */
    private void createMoEDocSubmitEvent() {
        // accountID is parsed as an int; an empty or non-numeric value throws out of this method.
        HashMap<AnalyticsUtil.TRAITS, Object> traitsMap = new HashMap<>();
        traitsMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
        traitsMap.put(AnalyticsUtil.TRAITS.USER_NAME, sharedPreferences.getString("userName", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.PLATFORM_TYPE, "Android");
        traitsMap.put(AnalyticsUtil.TRAITS.FIRST_NAME, sharedPreferences.getString("first_name", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.LAST_NAME, sharedPreferences.getString("last_name", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.GENDER, sharedPreferences.getString("gender", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.STATE, sharedPreferences.getString("state", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.COUNTRY, sharedPreferences.getString("country", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.POSTAL_CODE, sharedPreferences.getString("postal_code", ""));
        // kyc_approved defaults to true when unset; KYC_UPLOADED is the negation of
        // show_kyc_popup.
        traitsMap.put(AnalyticsUtil.TRAITS.KYC_APPROVED, sharedPreferences.getBoolean("kyc_approved", true));
        traitsMap.put(AnalyticsUtil.TRAITS.KYC_UPLOADED, !sharedPreferences.getBoolean("show_kyc_popup", false));
        traitsMap.put(AnalyticsUtil.TRAITS.BIRTHDAY, sharedPreferences.getString("date_of_birth", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.DOC_TYPE, selectedDoc);
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.KYC_DOC_SUBMIT, traitsMap);
    }

    /**
     * Creates MoE doc upload events with traits
     */
    private void createMoEDocSucUploadEvent() {
        // Carries the same traits as the submit event, sent after a two-image upload succeeds.
        HashMap<AnalyticsUtil.TRAITS, Object> traitsMap = new HashMap<>();
        traitsMap.put(AnalyticsUtil.TRAITS.ACCOUNT_ID, Integer.parseInt(sharedPreferences.getString("accountID", "")));
        traitsMap.put(AnalyticsUtil.TRAITS.USER_NAME, sharedPreferences.getString("userName", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.PLATFORM_TYPE, "Android");
        traitsMap.put(AnalyticsUtil.TRAITS.FIRST_NAME, sharedPreferences.getString("first_name", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.LAST_NAME, sharedPreferences.getString("last_name", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.GENDER, sharedPreferences.getString("gender", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.STATE, sharedPreferences.getString("state", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.COUNTRY, sharedPreferences.getString("country", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.POSTAL_CODE, sharedPreferences.getString("postal_code", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.KYC_APPROVED, sharedPreferences.getBoolean("kyc_approved", true));
        traitsMap.put(AnalyticsUtil.TRAITS.KYC_UPLOADED, !sharedPreferences.getBoolean("show_kyc_popup", false));
        traitsMap.put(AnalyticsUtil.TRAITS.BIRTHDAY, sharedPreferences.getString("date_of_birth", ""));
        traitsMap.put(AnalyticsUtil.TRAITS.DOC_TYPE, selectedDoc);
        AnalyticsUtil.track(this, AnalyticsUtil.EVENTS.KYC_SUCCL_UPLOAD, traitsMap);
    }

    /**
     * open Camera for kyc configuration
     */
    private void openingCameraWithSurfaceView() {
        // Without camera permission it asks and returns; REQUEST_CAMERA resumes here once granted.
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, REQUEST_CAMERA);
        } else {
            // Starts the overlay screen with the side key and type code; no result code is
            // awaited, and captured images come back through onBitmapEvent.
            Intent intent = new Intent(this, Camera2OverlayActivity.class);
            intent.putExtra("imageType", uploadImageId);
            intent.putExtra("kycType", selectedIdType());
            startActivity(intent);
        }
    }

    /**
     * Delivered on the main thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBitmapEvent(BitmapEvent bitmapEvent) {
        uploadImageToIdfyServer(bitmapEvent.getBitmap());
    }

    private void uploadImageToIdfyServer(Bitmap bitmap) {
        // Refreshes kycType from the spinner before either path runs.
        kycType = selectedIdType();
        // Only regular documents, with the switch on, manual mode off and a type other than PAN
        // Card, take the validation path; all others use the single upload.
        if (isIDfyEnabled && !isFromOther && !appPrefrences.getBoolean("isManualEnable", false) && !spIdProof.getSelectedItem().equals("PAN Card")) {
            try {
                ServerLogger.getInstance().queueMsg(this, "KYC_IDFY", "IDFY PROCESS INTIANTED:" + isIDfyEnabled);
                Loggers.error("Lobby", "width: " + bitmap.getWidth());
                Loggers.error("Lobby", "height: " + bitmap.getHeight());
                Loggers.error("Lobby", "size: " + bitmap.getByteCount());
                Bitmap scaledBitmap;
                // Re-encodes as PNG and takes a copy, so the cached image is independent of the
                // caller's bitmap.
                scaledBitmap = Bitmap.createBitmap(scaleDownAndCompressBitmap(bitmap));
                String encoded = Utils.getEncoded64ImageStringFromBitmap(scaledBitmap);

                // Stores the Base64 text for this side in both the field and preferences; the copy
                // in preferences lets a later run resume or fall back with the same images.
                if (uploadImageId.equalsIgnoreCase("single_docs_kyc_back")) {
                    bitmapBack = Bitmap.createBitmap(scaledBitmap);
                    document2_ = encoded;
                    sharedPreferences.edit().putString("single_docs_kyc_back", document2_).apply();
                } else {
                    bitmapFront = Bitmap.createBitmap(scaledBitmap);
                    document1_ = encoded;
                    sharedPreferences.edit().putString("single_docs_kyc_front", document1_).apply();
                }

                // Base64 holds 3 bytes per 4 characters, so 14,000,000 characters are about
                // 10,500,000 bytes, over the 10,485,760-byte (10 MiB) limit.
                if (encoded.length() / 4 * 3 < 10485760) {
                    Loggers.error("Lobby", "size is less");
                    Log.e("Byte array", "" + document1_.length());

                    // A gallery image is checked for document type first, sending front, and back
                    // when held; a camera image goes straight to extraction.
                    if (fromWhere.equalsIgnoreCase("gallery")) {
                        messageProgressDialog.showProgress(getString(R.string.please_wait));
                        ValidateDocumentRequest requst = new ValidateDocumentRequest();
                        requst.setGroup_id("8e16424a-58fc-4ba4-ab20-5bc8e7c3c41e");
                        requst.setTask_id("74f4c926-250c-43ca-9c53-453e87ceacd1");
                        IdfyDocumentsData data = new IdfyDocumentsData();
                        data.setDoc_type(kycType);
                        data.setDocument1(document1_);

                        if (!document2_.isEmpty()) {
                            data.setDocument2(document2_);
                        }
                        requst.setData(data);

                        new ValidateDocumentRetro(this, requst).sendRequest();
                    } else {
                        sendRquestToIdfyOCR();
                    }

                } else {
                    Loggers.error("Lobby", "size is more");
                    messageAlertDialog.showAlertMessage("", "Image size is more than 10mb. Please choose a smaller file size. ");
                    messageAlertDialog.setCancelButtonVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
                messageProgressDialog.dismissProgress();
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
                messageAlertDialog.showAlertMessage("", "Please try again.");
            }
        } else {
            // The single-upload path runs its own size check.
            uploadImageToServerInit(bitmap);
            Loggers.verbose("Calledddddddddddd");
        }
    }

    private void sendRquestToIdfyOCR() {
        // Marks that images reached extraction, so a later change of type deletes them first.
        isAnyDocumentUploaded = true;
        // With both sides held, it sends one two-sided extraction request under the progress
        // overlay and marks both sides Submitted.
        if (!document2_.isEmpty() && !document1_.isEmpty()) {

            startProgress();
            ValidateDocumentRequest requst = new ValidateDocumentRequest();
            requst.setGroup_id("8e16424a-58fc-4ba4-ab20-5bc8e7c3c41e");
            requst.setTask_id("74f4c926-250c-43ca-9c53-453e87ceacd1");
            IdfyDocumentsData data = new IdfyDocumentsData();
            data.setConsent("yes");
            data.setDocument1(document1_);
            data.setDocument2(document2_);
            data.setDoc_type(kycType);
            PlayerDetails details = new PlayerDetails();

            // The player's name goes along only when at least one name part is non-empty.
            if (!sharedPreferences.getString("first_name", "").isEmpty() || !sharedPreferences.getString("last_name", "").isEmpty()) {
                details.setName(sharedPreferences.getString("first_name", "") + " " + sharedPreferences.getString("last_name", ""));
                data.setDetails(details);
            }
            requst.setData(data);

            new DocumentOcrRetro(this, requst, kycType).sendRequest();
            updateIDProofUIBack();
            updateIDProofUIFront();

        } else {
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            // With one side in memory but both cached and is_back_pressed set, it resumes from the
            // cached images, rebuilding both bitmaps for the later upload.
            if (sharedPreferences.getBoolean("is_back_pressed", false) && !sharedPreferences.getString("single_docs_kyc_front", "").equalsIgnoreCase("") && !sharedPreferences.getString("single_docs_kyc_back", "").equalsIgnoreCase("")) {
                messageProgressDialog.showProgress(getString(R.string.please_wait));

                ValidateDocumentRequest requst = new ValidateDocumentRequest();
                requst.setGroup_id("8e16424a-58fc-4ba4-ab20-5bc8e7c3c41e");
                requst.setTask_id("74f4c926-250c-43ca-9c53-453e87ceacd1");
                IdfyDocumentsData data = new IdfyDocumentsData();
                data.setConsent("yes");
                data.setDocument1(sharedPreferences.getString("single_docs_kyc_front", ""));
                data.setDocument2(sharedPreferences.getString("single_docs_kyc_back", ""));
                data.setDoc_type(kycType);
                byte[] decodedString = Base64.decode(sharedPreferences.getString("single_docs_kyc_front", ""), Base64.DEFAULT);
                bitmapFront = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

                byte[] decodedString1 = Base64.decode(sharedPreferences.getString("single_docs_kyc_back", ""), Base64.DEFAULT);
                bitmapBack = BitmapFactory.decodeByteArray(decodedString1, 0, decodedString1.length);

                PlayerDetails details = new PlayerDetails();

                if (!sharedPreferences.getString("first_name", "").isEmpty() || !sharedPreferences.getString("last_name", "").isEmpty()) {
                    details.setName(sharedPreferences.getString("first_name", "") + " " + sharedPreferences.getString("last_name", ""));
                    data.setDetails(details);
                }
                requst.setData(data);

                new DocumentOcrRetro(this, requst, kycType).sendRequest();

            } else if (kycType.equalsIgnoreCase("ind_driving_license")) {

                // Driving License can be read from one image, so extraction starts with document1_
                // alone.
                messageProgressDialog.showProgress(getString(R.string.please_wait));

                ValidateDocumentRequest requst = new ValidateDocumentRequest();
                requst.setGroup_id("8e16424a-58fc-4ba4-ab20-5bc8e7c3c41e");
                requst.setTask_id("74f4c926-250c-43ca-9c53-453e87ceacd1");
                IdfyDocumentsData data = new IdfyDocumentsData();
                data.setConsent("yes");
                data.setDocument1(document1_);
                data.setDoc_type(kycType);
                PlayerDetails details = new PlayerDetails();

                if (!sharedPreferences.getString("first_name", "").isEmpty() || !sharedPreferences.getString("last_name", "").isEmpty()) {
                    details.setName(sharedPreferences.getString("first_name", "") + " " + sharedPreferences.getString("last_name", ""));
                    data.setDetails(details);
                }
                requst.setData(data);

                new DocumentOcrRetro(this, requst, kycType).sendRequest();

                // Marks only the side just picked as Submitted.
                if (uploadImageId.equalsIgnoreCase("single_docs_kyc_back")) {
                    updateIDProofUIBack();
                } else {
                    updateIDProofUIFront();
                }

            } else {
                // Other types wait for the second side; the picked side is marked Submitted.
                if (uploadImageId.equalsIgnoreCase("single_docs_kyc_back")) {
                    updateIDProofUIBack();
                } else {
                    updateIDProofUIFront();
                }
            }
        }
    }

    /**
     * Checks the image size and uploads the image if it is small enough
     */
    private void uploadImageToServerInit(Bitmap scaledBitmap) {
        try {
            // Compresses, then accepts the image only below 10 MiB of decoded Base64, for example
            // 12,000,000 characters give 9,000,000 bytes and pass.
            Loggers.error("Lobby", "width: " + scaledBitmap.getWidth());
            Loggers.error("Lobby", "height: " + scaledBitmap.getHeight());
            Loggers.error("Lobby", "size: " + scaledBitmap.getByteCount());
            scaledBitmap = scaleDownAndCompressBitmap(scaledBitmap);

            if (Utils.getEncoded64ImageStringFromBitmap(scaledBitmap).length() / 4 * 3 < 10485760) {
                Loggers.error("Lobby", "size is less");
                // Marks the source as camera, so a later regular image goes straight to
                // extraction.
                fromWhere = "camera";
                uploadImageToServer(scaledBitmap);
            } else {
                Loggers.error("Lobby", "size is more");
                messageAlertDialog.showAlertMessage("", "Image size is more than 10mb. Please choose a smaller file size. ");
                messageAlertDialog.setCancelButtonVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageProgressDialog.dismissProgress();
            messageAlertDialog.setCancelButtonVisibility(View.GONE);
            messageAlertDialog.showAlertMessage("", "Please try again.");
        }
    }

    public String getBase64Image(Bitmap bitmap) {
        try {
            // Copies raw pixels, not a compressed image: a 1000×800 ARGB_8888 bitmap has 4000 row
            // bytes, giving 3,200,000 bytes before Base64.
            int size = bitmap.getRowBytes() * bitmap.getHeight();
            ByteBuffer byteBuffer = ByteBuffer.allocate(size);
            bitmap.copyPixelsToBuffer(byteBuffer);
            return Base64.encodeToString(byteBuffer.array(), Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
            // Returns null if copying or encoding throws.
            return null;
        }
    }


    private String selectedIdType() {

        try {

            // Maps the spinner label to a type code; an unmatched label keeps the previous
            // kycType, which is also returned.
            if (spIdProof.getSelectedItem().equals("Aadhar Card")) {
                kycType = "ind_aadhaar";
            } else if (spIdProof.getSelectedItem().equals("Driving License")) {
                kycType = "ind_driving_license";
            } else if (spIdProof.getSelectedItem().equals("Voter ID")) {
                kycType = "ind_voter_id";
            } else if (spIdProof.getSelectedItem().equals("Passport")) {
                kycType = "ind_passport";
            } else if (spIdProof.getSelectedItem().equals("PAN Card")) {
                kycType = "ind_pan";
            }
        } catch (Exception e) {
            // A null selected item throws here and is caught; kycType then keeps its previous
            // value.
            e.printStackTrace();
        }
        return kycType;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;

        String model = Build.MODEL;
        // Drops a repeated maker name: maker "acme" with model "acme X1" gives "Acme X1", and
        // model "Z2" gives "Acme Z2".
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {

            return capitalize(model);
        } else {

            return capitalize(manufacturer) + " " + model;
        }
    }


    private String capitalize(String s) {
        // Returns "" for null or empty input and upper-cases only the first character.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    public void startProgress() {

        // Shows the overlay above the other views and hides its OK row until validation succeeds.
        layouCustomProgress.setVisibility(View.VISIBLE);
        textView_ProgressContent.setVisibility(View.GONE);
        layoutOk.setVisibility(View.GONE);
        layouCustomProgress.bringToFront();
        // Lets updateUI show a rejection popup for Driving License or Voter ID after this run.
        sharedPreferences.edit().putBoolean("isRejectionPopUpShown", true).apply();
        // Cancels a running timer first, so only one countdown drives the bar.
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
        myCountDownTimer = new CountDownTimer(120000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Two minutes in one-second ticks: 120,000 ms left gives 100, so the bar is at 0;
                // 60,000 ms gives 50, so it is at 50; at the end it reaches about 100.
                int progress = (int) Math.round(millisUntilFinished / 1200.0);
                horizontalProgressBar.setProgress(100 - progress);
            }

            @Override
            public void onFinish() {
                hideProgress();
                // After the wait, Driving License and Voter ID set isProgressBarShowing so the
                // next status reply shows its alert; every type then fetches the status.
                if (spIdProof.getSelectedItem().equals("Driving License") || spIdProof.getSelectedItem().equals("Voter ID")) {
                    isProgressBarShowing = true;
                }
                sendingProfileGetKycStatusRequest();
            }
        }.start();
    }

    private void showOtherDocumentUI(boolean isUpload) {
        // Builds the same address-proof layout as showOtherDocumentUIBoth, but without reading any
        // server status.
        rlStatusLayout.setVisibility(View.GONE);
        llUploadLayout.setVisibility(View.VISIBLE);
        spIdProof.setVisibility(View.GONE);
        etSelectId.setVisibility(View.VISIBLE);
        etSelectId.setHint("Other");
        etSelectId.setEnabled(false);
        llDocumentLayout.setVisibility(View.GONE);
        rlFrontLayout.setVisibility(View.VISIBLE);
        rlBackLayout.setVisibility(View.VISIBLE);
        viewCentral.setVisibility(View.VISIBLE);
        llStatusOk.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.tv_submittext)).setText("Submit");
        tvVerificationText.setText(getResources().getString(R.string.declaration_doc_info));
        tvVerificationText.setVisibility(View.VISIBLE);
        tvVerificationText.setPadding(10, 10, 10, 20);
        tvVerificationText.setTextColor(getResources().getColor(R.color.white));
        ((TextView) findViewById(R.id.tv_RaiseWithDrawalText)).setVisibility(View.GONE);

        // Dims the submit row; it returns to full alpha only after an upload.
        ObjectAnimator.ofFloat(llStatusOk, "alpha", 0.3f).setDuration(300).start();

        // After an upload, the side in uploadImageId is marked pending and locked; "both" locks
        // the two sides.
        if (isUpload) {
            if (uploadImageId.equalsIgnoreCase("single_docs_kyc_front")) {
                tvFrontUploadStatus.setText("Pending Verification");
                tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();
                ivApproved_Rejected_Front.setVisibility(View.GONE);
                ivFrontUpload.setClickable(false);
                ivFrontCamera.setClickable(false);
            }

            if (uploadImageId.equalsIgnoreCase("single_docs_kyc_back")) {
                tvBackUploadStatus.setText("Pending Verification");
                tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();
                ivApproved_Rejected_Back.setVisibility(View.GONE);
                ivBackUpload.setClickable(false);
                ivBackCamera.setClickable(false);
            }

            if (uploadImageId.equalsIgnoreCase("both")) {
                tvBackUploadStatus.setText("Pending Verification");
                tvBackUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivBackUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivBackCamera, "alpha", 0.3f).setDuration(300).start();
                ivApproved_Rejected_Back.setVisibility(View.GONE);
                ivBackUpload.setClickable(false);
                ivBackCamera.setClickable(false);
                tvFrontUploadStatus.setText("Pending Verification");
                tvFrontUploadStatus.setTextColor(getResources().getColor(R.color.color_orange));
                ObjectAnimator.ofFloat(ivFrontUpload, "alpha", 0.3f).setDuration(300).start();
                ObjectAnimator.ofFloat(ivFrontCamera, "alpha", 0.3f).setDuration(300).start();
                ivApproved_Rejected_Front.setVisibility(View.GONE);
                ivFrontUpload.setClickable(false);
                ivFrontCamera.setClickable(false);
            }
            ObjectAnimator.ofFloat(llStatusOk, "alpha", 1.0f).setDuration(300).start();
        }
    }

    public void sendingProfileApGetKycStatusRequest() {
        // Sends only the api key and session id; onResponse passes the profilegetapkycstatus
        // result to updateRestricted.
        ProfileGetKycStatusParams params = new ProfileGetKycStatusParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId(sharedPreferences.getString("SessionID", ""));
        new ProfileGetKycStatusApRetro(this, params).sendRequest();
    }

}
