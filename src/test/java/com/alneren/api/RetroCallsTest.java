/*
 * Sends the login and KYC-status requests through the Retro request classes to a StubServer
 * started fresh for each test, then checks what reaches the listener. Listener records the one
 * reply or failure, its tag, and whether it arrived on the main looper. await blocks until one of
 * those arrives. login builds its request from the shipped authentication.login defaults, so each
 * login test changes only the password. Every test ends by reading the fields Listener filled.
 */
package com.alneren.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.alneren.R;
import com.alneren.api.login.LoginParams;
import com.alneren.api.login.LoginRequest;
import com.alneren.api.login.LoginRequestRetro;
import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusParams;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;
import com.alneren.stubserver.StubServer;
import com.google.gson.Gson;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The call paths of the Retro classes against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class RetroCallsTest {
    private StubServer server;
    private Listener listener;

    /**
     * Wraps the application context so that the listener handed to the request classes can also
     * resolve string resources, as the last test does with getString.
     */
    static class Listener extends ContextWrapper implements RetrofietListener {
        JSONObject json;
        String failure;
        String tag;
        boolean onMainThread;

        Listener() {
            super(ApplicationProvider.getApplicationContext());
        }

        @Override
        public void onResponse(JSONObject jsonObject, String tag) {
            json = jsonObject;
            this.tag = tag;
            // The first test asserts this flag, so the reply must be delivered on the main looper.
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure(String message, String tag) {
            failure = message;
            this.tag = tag;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Polls every 10 ms for up to 10 000 ms. Each pass idles the Robolectric main looper so
         * that callbacks posted to it actually run. Without that, a reply queued for the main
         * thread would never set json or failure.
         */
        void await() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (json == null && failure == null && System.currentTimeMillis() < end) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Fails the test with "no reply" when the deadline passes and neither callback has set
            // its field.
            assertTrue("no reply", json != null || failure != null);
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        listener = new Listener();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String password) throws Exception {
        // Round-trips the shipped authentication.login defaults through Gson to get a LoginRequest
        // whose other fields match the app's, then replaces only the params.
        LoginRequest request = new Gson().fromJson(PostDefaults.getDefaults("authentication.login").toString(), LoginRequest.class);
        LoginParams params = new LoginParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setUsername(StubServer.DEMO_USER);
        params.setPassword(password);
        request.setParams(params);
        new LoginRequestRetro(listener, request).sendRequest();
        listener.await();
    }

    @Test
    public void loginReturnsTheSessionOnTheMainThread() throws Exception {
        login(StubServer.DEMO_PASSWORD);
        assertEquals("login", listener.tag);
        assertTrue(listener.onMainThread);
        // The session id in the reply must be one the server recorded in its sessions map.
        String sessionId = listener.json.getJSONObject("result").getString("session_id");
        assertTrue(server.sessions.containsKey(sessionId));
    }

    @Test
    public void wrongPasswordReturnsTheErrorMessage() throws Exception {
        login("wrong");
        // A rejected password still arrives through onResponse, with the message inside the error
        // object rather than through onFailure.
        assertEquals("The entered Username or Password is incorrect.",
                listener.json.getJSONObject("error").getString("message"));
    }

    @Test
    public void restPathAnswersForTheSession() throws Exception {
        // Seeds session S1 for the demo account directly into the server's session map, so the
        // REST call needs no login first.
        server.sessions.put("S1", server.findAccount(StubServer.DEMO_USER));
        ProfileGetKycStatusParams params = new ProfileGetKycStatusParams();
        params.setApiKey(Constants.STATIC_API_KEY);
        params.setSessionId("S1");
        new ProfileGetKycStatusApRetro(listener, params).sendRequest();
        listener.await();
        assertEquals("profilegetapkycstatus", listener.tag);
        assertNotNull(listener.json.getJSONObject("result").getJSONObject("ap_details"));
    }

    @Test
    public void replyThatIsNotJsonReachesOnFailure() throws Exception {
        // Points the alneren.server system property at a path under the stub's URL. The test
        // expects the reply from there to reach onFailure as the unexpected-error alert text
        // rather than as parsed JSON.
        System.setProperty("alneren.server", server.getUrl() + "/no-such-host");
        login(StubServer.DEMO_PASSWORD);
        assertEquals(listener.getString(R.string.unexpected_error_alert), listener.failure);
    }
}
