/*
 * Both public calls go through request. It opens one HttpURLConnection per call on the URL after
 * ApiUrlConfig.onServer maps it, uses the same timeout for connecting and reading, and disconnects
 * in finally. Calls block the calling thread until the whole reply is read, so they belong off the
 * main thread.
 */
package com.alneren.utility;

import android.content.Context;

import com.alneren.config.ApiUrlConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain HTTP(S) GET and POST for the tasks that run outside Retrofit. Each returns the reply body
 * as text, the error body for a non-2xx status, or "" when the call fails.
 */
public class CRHttpsConnection {
    /**
     * Milliseconds, so 30 seconds, applied to both the connect and each read.
     */
    private static final int TIMEOUT = 30000;

    public CRHttpsConnection(Context context) {
    }

    public String httpGet(String url) {
        return request(url, "GET", null);
    }

    public String httpPost(String url, JSONObject body) {
        // Converting the body runs before request's try block. A null body therefore throws here
        // instead of returning "".
        return request(url, "POST", body.toString());
    }

    private String request(String url, String method, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(ApiUrlConfig.onServer(url)).openConnection();
            connection.setRequestMethod(method);
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            // GET passes null, so only POST writes a body and sets the JSON content type.
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                // Closing the output stream before getResponseCode completes the request body.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = connection.getResponseCode();
            // A 404, for example, reads the error stream, so callers get the server's error text.
            // The status code itself is not returned, so a caller cannot tell an error body from a
            // success body.
            InputStream in = code >= 200 && code < 300 ? connection.getInputStream() : connection.getErrorStream();
            // getErrorStream can be null, for example when the error reply has no body.
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int count;
            while ((count = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, count);
            }
            in.close();
            // The bytes are buffered whole and decoded as UTF-8 in one step, so a multi-byte
            // character split across 4096-byte chunks still decodes correctly.
            return buffer.toString("UTF-8");
        } catch (Exception e) {
            Loggers.error(Loggers.NETWORK_TAG, "request failed " + url + " " + e);
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
