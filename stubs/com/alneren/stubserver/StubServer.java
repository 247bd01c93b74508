package com.alneren.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the game's servers (API, CDN, game, cash-out) on 127.0.0.1: a plain HTTP server
 * that keeps its state in memory and answers what the app asks. {@link #start()} points the
 * app's one host setting ("alneren.server", read by ApiUrlConfig.onServer) at it.
 */
public class StubServer {

    private final HttpServer server;
    /**
     * The CDN's mobility/static/initialsetup.json: app version, maintenance, settings.
     */
    public final JSONObject initialSetup = new JSONObject();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        try {
            initialSetup.put("android_version", 1)
                    .put("is_compulsory_android", false)
                    .put("android_message", "A new version of Classic Rummy is available.")
                    .put("sound_count", 0)
                    .put("is_onboarding_enable", false)
                    .put("app_Settings", new JSONObject()
                            .put("isShowPromotion", false)
                            .put("isPassSessionId", true)
                            .put("promotionsURL", "")
                            .put("phoneNumber", "0000000000")
                            .put("minWithdrawalLimit", 100)
                            .put("maxWithdrawalLimit", 10000))
                    .put("app_maintenance", new JSONObject()
                            .put("isShowMaintenanceView", false)
                            .put("androidMaintText", "We are upgrading our servers. Please come back soon."))
                    .put("cra_config", new JSONObject()
                            .put("audit", false)
                            .put("destinations", new JSONObject()))
                    .put("support_data", new JSONObject()
                            .put("support_mail_id", "support@cardgame.example")
                            .put("accounts_mail_id", "accounts@cardgame.example")
                            .put("raise_a_ticket_subcategory", new JSONArray()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Starts on the given port (0 picks a free one) and sets the app's host setting to it.
     */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        System.setProperty("alneren.server", stub.getUrl());
        return stub;
    }

    public static StubServer start() throws IOException {
        return start(0);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        System.clearProperty("alneren.server");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body;
        int status = 200;
        synchronized (this) {
            if (path.endsWith("mobility/static/initialsetup.json")) {
                body = initialSetup.toString();
            } else {
                status = 404;
                body = new JSONObject().toString();
            }
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
