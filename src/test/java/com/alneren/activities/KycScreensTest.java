package com.alneren.activities;

import static com.alneren.Screens.click;
import static com.alneren.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class KycScreensTest {
    private StubServer server;
    private StubServer.Account account;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        account = server.findAccount(StubServer.DEMO_USER);
        server.sessions.put("S1", account);
        ApplicationProvider.getApplicationContext().getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE).edit()
                .putString("SessionID", "S1").putString("accountID", String.valueOf(account.id)).apply();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void stroke(View view, float x, float y, int action) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void declarationIsSignedAndUploadedButNotWhileBlank() throws Exception {
        DigitalSignature signing = Robolectric.buildActivity(DigitalSignature.class).setup().get();
        click(signing.findViewById(R.id.btSubmit));
        assertEquals("SignatureView is empty", ShadowToast.getTextOfLatestToast());

        View pad = signing.findViewById(R.id.signature_view);
        pad.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, 300, 200);
        stroke(pad, 20, 20, MotionEvent.ACTION_DOWN);
        stroke(pad, 120, 90, MotionEvent.ACTION_MOVE);
        stroke(pad, 120, 90, MotionEvent.ACTION_UP);
        click(signing.findViewById(R.id.btSubmit));
        SharedPreferences prefs = signing.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        waitFor(() -> prefs.getBoolean("is_digital_signature_submitted", false));
        assertTrue(account.properties.getString("address_proof_acceptance_signature_large").startsWith("data:image/png;base64,"));
    }
}
