/*
 * Shows a dialog that cannot be cancelled, where the user types a mobile number, checks it
 * locally, and then asks the server whether that number is available. A Proceed click runs
 * validateMobile. If the number passes, the error label is hidden and sendingMobileExistsRequest
 * shows a progress dialog and sends the request. The reply comes back through ReplyContext, which
 * forwards it to onResponse or onFailure. A reply without an "error" key closes the dialog, and
 * one with that key shows its message under the field. showAlertMessage and dismissAlert post to a
 * Handler and do nothing while the Activity is finishing.
 */
package com.alneren.components;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.R;
import com.alneren.api.mobileexists.MobileExistsParams;
import com.alneren.api.mobileexists.MobileExistsRequest;
import com.alneren.api.mobileexists.MobileExistsRetro;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.utility.Loggers;
import com.alneren.utility.TextViewOutline;

import org.json.JSONObject;

/**
 * Implements RetrofietListener so that ReplyContext can pass network replies straight into this
 * instance's callbacks.
 */
public class MobileNumberEditDialogue implements RetrofietListener {
    private Context context;
    private AlertDialog dialog;
    /**
     * A no-argument Handler binds to the Looper of the thread that runs the constructor, so the
     * dialogue must be built on a thread with a Looper, normally the main thread.
     */
    Handler handler = new Handler();
    private AppCompatEditText etMobile;
    TextView tvMobileErrorText;
    /**
     * Shown when the request is sent and dismissed in both onResponse and onFailure.
     */
    MessageProgressDialog messageProgressDialog;
    public MobileNumberEditDialogue(Context context) {
        this.context = context;
        AppCore.getAppHeaderFont(context);
        Typeface appFontBold = AppCore.getAppFontBold(context);
        AppCore.getAppHeaderFont(context);
        messageProgressDialog = new MessageProgressDialog(context);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.PauseDialog);
        View viewRoot = LayoutInflater.from(context).inflate(R.layout.mobile_number_update_layout, null);
        etMobile = (AppCompatEditText) viewRoot.findViewById(R.id.etMobile);
        TextView tvHeaderText = (TextView) viewRoot.findViewById(R.id.tvHeaderText);
        tvMobileErrorText = (TextView) viewRoot.findViewById(R.id.tvMobileErrorText);
        ImageView ivCross = (ImageView) viewRoot.findViewById(R.id.ivCross);
        tvHeaderText.setTypeface(appFontBold);
        ivCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlert();
            }
        });

        RelativeLayout ivProceed = (RelativeLayout) viewRoot.findViewById(R.id.ivProceed);
        TextViewOutline tvProceed = (TextViewOutline) viewRoot.findViewById(R.id.tv_proceed);
        ivProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validateMobile has already written the matching message into tvMobileErrorText,
                // so this branch only toggles whether the label is visible.
                if (validateMobile()){
                    tvMobileErrorText.setVisibility(View.GONE);
                    sendingMobileExistsRequest();
                }else {
                    tvMobileErrorText.setVisibility(View.VISIBLE);
                }
            }
        });
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With both flags off, back presses and outside taps are ignored, so only ivCross or a
        // successful server reply closes the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        float spacing = context.getResources().getDimension(R.dimen.alert_dialog_spacing);

        // Zero spacing on every side lets the inflated layout fill the dialog window.
        dialog.setView(viewRoot, 0, 0, 0, 0);
    }

    public void showAlertMessage() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The context is cast to Activity, so it must be one. Skipping show() on a
                // finishing Activity avoids attaching a window to an Activity that is going away.
                if (!((Activity) context).isFinishing()) {
                    dialog.show();
                }
            }});
    }
    /**
     * Only the trimmed length is checked. "9876543210" passes with 10 characters, an empty field
     * gets the "Please Enter" message, and " 98765 43210 " trims to 11 characters and fails.
     */
    private boolean validateMobile() {
        Loggers.error("mobile number: " +etMobile.getText().toString().trim());
        if (etMobile.getText().toString().trim().isEmpty()) {
            tvMobileErrorText.setText("Please Enter Mobile Number");
            return false;
        } else if (etMobile.getText().toString().trim().length()!=10) {
            tvMobileErrorText.setText("Please Enter valid Mobile Number");
            return false;
        }
        return true;
    }
    public void dismissAlert() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The isShowing check keeps a second queued dismiss from acting on a dialog that
                // is already closed.
                if (!((Activity) context).isFinishing() && isShowing()){
                    dialog.dismiss();
                }
            }});
    }
    public boolean isShowing(){
        return dialog.isShowing();
    }
    private void sendingMobileExistsRequest() {
        messageProgressDialog.showProgress(context.getString(R.string.please_wait));
        // The request body starts from the stored defaults for
        // "registration.check_mobile_availability", parsed into MobileExistsRequest, and then its
        // params are replaced with the static API key and the trimmed number.
        MobileExistsRequest request = new Gson().fromJson(PostDefaults.getDefaults("registration.check_mobile_availability")
                .toString(), MobileExistsRequest.class);
        MobileExistsParams params = new MobileExistsParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setMobile(etMobile.getText().toString().trim());
        request.setParams(params);
        Loggers.verbose("SendOtpParams:" + new GsonBuilder().create().toJson(params));
        // The Retro answers the Context it is given, so this dialogue's own listener goes in one.
        MobileExistsRetro mobileExistsRetro = new MobileExistsRetro(new ReplyContext(), request);
        mobileExistsRetro.sendRequest();
    }
    @Override
    public void onResponse(JSONObject responseObject, String httpVerb) {
        Loggers.verbose("Responseeese:" + httpVerb + "," + responseObject.toString());
        // Only replies tagged "mobileexists" (any case) are handled here. Other tags are logged
        // and ignored.
        if (httpVerb.equalsIgnoreCase("mobileexists")) {
            try {
                // Progress is dismissed first, so it is gone even if reading the error object
                // below throws.
                messageProgressDialog.dismissProgress();
                // Success means the reply has no "error" key. An "error" object must carry a
                // "message" string, which is shown under the field.
                if (!responseObject.has("error")) {
                    Loggers.verbose("Responseeeeeeeeeeeeeeeeeeeeeeeee:" + responseObject.toString());
                    tvMobileErrorText.setVisibility(View.GONE);
                    dismissAlert();
                } else {
                    JSONObject errorObject = responseObject.getJSONObject("error");
                    String erroMessage = errorObject.getString("message");
                    tvMobileErrorText.setVisibility(View.VISIBLE);
                    tvMobileErrorText.setText(erroMessage);
                }

            } catch (Exception e) {
                // JSON read failures are only printed, which leaves the dialog open with its
                // current error state.
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onFailure(String errorMessage, String httpVerb) {
        // A transport failure only hides the progress dialog, so the dialog stays open and the
        // user can press Proceed again.
        messageProgressDialog.dismissProgress();
    }

    /**
     * This wrapper is a Context built on the outer context and also a RetrofietListener. Each
     * callback is forwarded unchanged, tag included, to the outer dialogue.
     */
    private class ReplyContext extends ContextWrapper implements RetrofietListener {
        ReplyContext() {
            super(context);
        }

        @Override
        public void onResponse(JSONObject jsonObject, String tag) {
            MobileNumberEditDialogue.this.onResponse(jsonObject, tag);
        }

        @Override
        public void onFailure(String message, String tag) {
            MobileNumberEditDialogue.this.onFailure(message, tag);
        }
    }
}
