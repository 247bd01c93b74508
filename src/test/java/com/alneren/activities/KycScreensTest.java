/*
 * Robolectric tests of the KYC and signature screens against a StubServer, with the demo account
 * signed in by setUp. The helpers stand in for touch input on the signature pad and for the
 * gallery: each one answers the picker's intent with a content URI whose bitmap size Robolectric
 * is told in advance. Tests then wait for status texts on the screen and check what the stub
 * account stored. The checks cover properties, kycStatus and dialogs.
 */
package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.Screens;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KycScreensTest {
    private StubServer server;
    private StubServer.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.findAccount(StubServer.DEMO_USER);
        // No extra preferences are needed here, so the editor from signingIn is applied as it is.
        Screens.signingIn(server, account).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a touch event at the current uptime and dispatches it to the view. The event is
     * recycled because obtain takes it from a shared pool.
     */
    private static void stroke(View view, float x, float y, int action) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void declarationIsSignedAndUploadedButNotWhileBlank() throws Exception {
        DigitalSignature signing = Robolectric.buildActivity(DigitalSignature.class).setup().get();
        click(signing.findViewById(R.id.btSubmit));
        // Submitting an empty pad only shows a toast.
        assertEquals("SignatureView is empty", ShadowToast.getTextOfLatestToast());

        View pad = signing.findViewById(R.id.signature_view);
        // The pad gets a 300 by 200 size and layout so the touch points fall inside its bounds.
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 200);
        // Down, move and up make one line from (20,20) to (120,90).
        stroke(pad, 20, 20, MotionEvent.ACTION_DOWN);
        stroke(pad, 120, 90, MotionEvent.ACTION_MOVE);
        stroke(pad, 120, 90, MotionEvent.ACTION_UP);
        click(signing.findViewById(R.id.btSubmit));
        SharedPreferences prefs = signing.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // Once the flag is saved, the stub must hold the signature as a PNG data URL.
        waitFor(() -> prefs.getBoolean("is_digital_signature_submitted", false));
        assertTrue(account.properties.getString("address_proof_acceptance_signature_large").startsWith("data:image/png;base64,"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns "" when the dialog lacks the view, so shownDialog predicates can test any dialog
     * without a null check.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    /**
     * Opens KYC as the IDfy-enabled app does, with the profile name the app holds, and chooses the
     * Aadhar card.
     */
    private KycUploadActivity openKyc(String firstName, String lastName) throws Exception {
        // The server profile is always Player One. The names saved in the app come from the
        // caller, so a test can make them differ.
        account.profile.put("first_name", "Player").put("last_name", "One");
        Application app = ApplicationProvider.getApplicationContext();
        app.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE).edit().putBoolean("isIDfyEnable", true).apply();
        app.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("first_name", firstName).putString("last_name", lastName).apply();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        KycUploadActivity kyc = Robolectric.buildActivity(KycUploadActivity.class).setup().get();
        // Waits for the spinner to settle at position 5, then chooses position 1, the Aadhar card.
        waitFor(() -> ((Spinner) kyc.findViewById(R.id.spIdProof)).getSelectedItemPosition() == 5);
        ((Spinner) kyc.findViewById(R.id.spIdProof)).setSelection(1);
        waitFor(() -> kyc.findViewById(R.id.rlFrontLayout).getVisibility() == View.VISIBLE);
        return kyc;
    }

    /** Taps a gallery button and hands back a picture of that width, as the gallery does. */
    private static void pick(Activity kyc, int button, int width) {
        // Each button gets its own URI, so the size hints given for the front and back pictures do
        // not collide.
        Uri uri = Uri.parse("content://media/external/images/media/" + button);
        // Height is three quarters of the width: 2000 gives 2000 by 1500, 400 gives 400 by 300 and
        // 40 gives 40 by 30.
        ShadowBitmapFactory.provideWidthAndHeightHints(uri, width, width * 3 / 4);
        click(kyc.findViewById(button));
        // The picker intent the tap started is answered with RESULT_OK and the URI, as a gallery
        // returns it.
        Intent chooser = shadowOf(kyc).getNextStartedActivity();
        shadowOf(kyc).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void documentSidesAreCheckedThenKycIsApproved() throws Exception {
        KycUploadActivity kyc = openKyc("Player", "One");
        // A camera-sized photo: 12 MB of pixels, though its JPEG is far below the 10 MB limit.
        pick(kyc, R.id.ivFrontUpload, 2000);
        waitFor(() -> text(kyc, R.id.tvFrontUploadStatus).equals("Submitted"));
        assertEquals("Not Submitted", text(kyc, R.id.tvBackUploadStatus));
        // The front alone is not yet stored on the server.
        assertFalse(account.properties.has("single_docs_kyc_front_large"));

        pick(kyc, R.id.ivBackUpload, 400);
        // After the back side the stub approves KYC, sets kycStatus to pass and records the
        // document type.
        waitFor(() -> text(kyc, R.id.tvUpload).equals("Congratulations. Your KYC is approved!"));
        assertEquals("pass", account.kycStatus);
        assertEquals("aadhaar", account.properties.getString("kyc_document_type_large"));
    }

    @Test
    public void documentWithAnotherNameIsRejected() throws Exception {
        // The app's name Someone Else differs from the server profile Player One, so the upload
        // ends in a rejection dialog and a fail status.
        KycUploadActivity kyc = openKyc("Someone", "Else");
        pick(kyc, R.id.ivFrontUpload, 400);
        waitFor(() -> text(kyc, R.id.tvFrontUploadStatus).equals("Submitted"));
        pick(kyc, R.id.ivBackUpload, 400);
        Dialog alert = Screens.shownDialog(dialog -> text(dialog, R.id.tvTitle).equals("Your KYC has been Rejected"));
        assertEquals("The name on the document does not match your profile.", text(alert, R.id.tvMessage));
        assertEquals("fail", account.kycStatus);
    }

    @Test
    public void restrictedRegionLoginLeadsThroughItsKycToTheSignatureAndTheLobby() throws Exception {
        // The storage permission is granted before the gallery picks later in this test.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.etUsreName)).setText(StubServer.RESTRICTED_USER);
        ((EditText) login.findViewById(R.id.etPassword)).setText(StubServer.DEMO_PASSWORD);
        // Logging in as the restricted user leads to RestrictedRegionKycActivity with from set to
        // login. The state name is also saved in the preferences.
        click(login.findViewById(R.id.btnLogin));
        RestrictedRegionKycActivity kyc = Screens.follow(login, RestrictedRegionKycActivity.class);
        assertEquals("login", kyc.getIntent().getStringExtra("from"));
        assertEquals("Assam", login.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).getString("banned_state", ""));
        waitFor(() -> text(kyc, R.id.tvAddressProofStatus).equals("Not Uploaded"));
        pick(kyc, R.id.ivAddressProofGallery, 400);
        waitFor(() -> text(kyc, R.id.tvAddressProofStatus).equals("Pending Approval"));
        pick(kyc, R.id.ivAddressProofBackGallery, 400);
        waitFor(() -> text(kyc, R.id.tvAddressProofBackStatus).equals("Pending Approval"));

        // Finishing shows the success dialog. Its OK starts DigitalSignature, and the later option
        // opens the lobby.
        click(kyc.findViewById(R.id.ivFinishBtn));
        click(Screens.shownDialog(dialog -> text(dialog, R.id.tvMessage).equals(kyc.getString(R.string.kyc_success_message)))
                .findViewById(R.id.btnOk));
        assertEquals(DigitalSignature.class.getName(), Screens.nextStarted(kyc).getComponent().getClassName());
        click(kyc.findViewById(R.id.tvKycVerificationLater));
        assertEquals(LobbyActivity.class.getName(), Screens.nextStarted(kyc).getComponent().getClassName());
    }

    @Test
    public void restrictedRegionAddressProofSidesAreSavedApart() throws Exception {
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), RestrictedRegionKycActivity.class).putExtra("from", "register");
        RestrictedRegionKycActivity kyc = Robolectric.buildActivity(RestrictedRegionKycActivity.class, intent).setup().get();
        waitFor(() -> text(kyc, R.id.tvAddressProofBackStatus).equals("Not Uploaded"));

        // Only the back side is uploaded, here as a large 2000-wide picture. The front status must
        // stay Not Uploaded while the stub holds the back property.
        pick(kyc, R.id.ivAddressProofBackGallery, 2000);
        waitFor(() -> text(kyc, R.id.tvAddressProofBackStatus).equals("Pending Approval"));
        assertEquals("Not Uploaded", text(kyc, R.id.tvAddressProofStatus));
        assertTrue(account.properties.has("address_proof_back_ap_large"));
    }

    @Test
    public void unreadableDocumentAsksForARetake() throws Exception {
        KycUploadActivity kyc = openKyc("Player", "One");
        // A 40 by 30 picture starts PreviewActivity for a retake and leaves the front status at
        // Not Submitted.
        pick(kyc, R.id.ivFrontUpload, 40);
        Intent retake = Screens.nextStarted(kyc);
        assertEquals(PreviewActivity.class.getName(), retake.getComponent().getClassName());
        assertEquals("Not Submitted", text(kyc, R.id.tvFrontUploadStatus));
    }
}
