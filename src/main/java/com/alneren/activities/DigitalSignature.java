/*
 * Collects a hand-drawn signature and uploads it as a base64 PNG data URI through a profile
 * property request. onCreate binds the views, creates the dialogs and opens the preferences, then
 * wires the close, clear and submit clicks. Submit rejects an empty canvas; otherwise
 * uploadImageToServer encodes the bitmap, shows progress and sends the request. onResponse handles
 * only the uploadImage request ID. It dismisses progress and, when the body has no error key,
 * offers a KYC update and stores two submission flags.
 */
package com.alneren.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.api.uploadingimage.UploadinImageParams;
import com.alneren.api.uploadingimage.UploadingImageRequest;
import com.alneren.api.uploadingimage.UploadingImageRetro;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.MessageProgressDialog;
import com.alneren.components.SignatureView;
import com.alneren.components.StatusAlertDialog;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.util.HashMap;

import org.json.JSONObject;

public class DigitalSignature extends AppCompatActivity implements RetrofietListener {

    @BindView(R.id.signature_view)
    SignatureView signatureView;
    @BindView(R.id.tv_pleaseSignText)
    TextView tvSignatureHeading;
    /**
     * These two have no BindView annotation, so they stay null until the findViewById calls in
     * onCreate.
     */
    RelativeLayout btCancel;
    RelativeLayout btSubmit;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    private MessageProgressDialog messageProgressDialog;
    private MessageAlertDialog messageAlertDialog;
    private SharedPreferences sharedPreferences;
    private StatusAlertDialog statusAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_signature);
        // Must run before the annotated fields are used on the next lines, since they are null
        // until bound.
        ButterKnife.bind(DigitalSignature.this);

        tvSignatureHeading.setTypeface(AppCore.getAppFontBold(DigitalSignature.this));
        btCancel = findViewById(R.id.btCancel);
        btSubmit = findViewById(R.id.btSubmit);
        // This one preferences file supplies the session ID for the upload and later receives the
        // submission flags.
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        messageProgressDialog = new MessageProgressDialog(DigitalSignature.this);
        messageAlertDialog = new MessageAlertDialog(DigitalSignature.this);
        statusAlertDialog = new StatusAlertDialog(DigitalSignature.this);

        signatureView.setPenColor(Color.parseColor("#000000"));

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signatureView.clearCanvas();
                Toast.makeText(getApplicationContext(), "Clear canvas", Toast.LENGTH_SHORT).show();
            }
        });

        btSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops a blank canvas from being encoded and sent.
                if (signatureView.isBitmapEmpty()) {
                    Toast.makeText(getApplicationContext(), "SignatureView is empty", Toast.LENGTH_SHORT).show();
                } else {
                    Bitmap signatureBitmap = signatureView.getSignatureBitmap();
                    uploadImageToServer(signatureBitmap);
                }
            }
        });

    }

    private void uploadImageToServer(Bitmap scaledBitmap) {
        Loggers.error("Lobby", "scaled width: " + scaledBitmap.getWidth());
        Loggers.error("Lobby", "scaled height: " + scaledBitmap.getHeight());
        String scaledBitmapStringEncoded = Utils.getEncoded64ImageStringFromBitmap(scaledBitmap);
        // Logging the sizes and the encoded length helps relate the bitmap dimensions to the
        // payload size.
        Loggers.error("Lobby", "image encoded string length: " + scaledBitmapStringEncoded.length());

        try {
            messageProgressDialog.showProgress(getString(R.string.please_wait));
            Gson gson = new Gson();
            // Builds the request from the stored defaults for profile.set_properties by
            // round-tripping them through Gson, then replaces its params below.
            UploadingImageRequest request = gson.fromJson(PostDefaults.getDefaults("profile.set_properties").toString(), UploadingImageRequest.class);
            UploadinImageParams params = new UploadinImageParams();

            HashMap map = new HashMap<>();
            // The single property holds the whole signature, prefixed so the server receives a
            // complete PNG data URI.
            map.put("address_proof_acceptance_signature_large", "data:image/png;base64," + scaledBitmapStringEncoded);

            // A missing session ID is sent as an empty string rather than failing here.
            params.setSessionId(sharedPreferences.getString("SessionID", ""));
            params.setProperties(map);
            params.setApiKey(Constants.STATIC_API_KEY);

            request.setParams(params);

            UploadingImageRetro uploadingImageRetro = new UploadingImageRetro(DigitalSignature.this, request);
            // The activity is passed in and implements RetrofietListener, which is how replies can
            // reach onResponse.
            uploadingImageRetro.sendRequest();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResponse(JSONObject body, String requestID) {
        // Replies with any other request ID are ignored and leave the progress dialog as it is.
        if (requestID.equalsIgnoreCase("uploadImage")) {
            messageProgressDialog.dismissProgress();

            try {
                // Success is judged only by the absence of an error key; if the key is present,
                // the progress is dismissed and nothing else happens.
                if (!body.has("error")) {
                    statusAlertDialog.showAlertMessage("SUBMITTED", "We recommend you to update your KYC to your current address.\n Contact our 24/7 support-000-00000000 for any clarifications.");
                    statusAlertDialog.setYesButtonListener("Update KYC", new StatusAlertDialog.PositiveButtonListener() {
                        @Override
                        public void onYesClicked(View v) {
                            Intent intent = new Intent(DigitalSignature.this, KycUploadActivity.class);
                            startActivity(intent);
                            // Finishing after starting the KYC screen keeps the back button from
                            // returning to this signature screen.
                            finish();
                        }
                    });
                    // The flags are written as soon as the dialog is shown, whether or not the
                    // user then picks Update KYC.
                    sharedPreferences.edit().putBoolean("is_digital_signature_submitted", true).apply();
                    sharedPreferences.edit().putBoolean("ap_declaration", true).apply();
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(String requestID, String error) {

    }
}
