/*
 * Serves the app's HTTP calls on the loopback address from state held in memory. handle sends the
 * update file, the push banner and the game sounds as raw bytes. For any other path it takes the
 * instance's lock, tries the site's HTML pages first and then route, which picks the JSON-RPC,
 * REST, tourney, document-check or payment answer by path. A path that matches nothing answers 404
 * with an empty body, and a thrown exception answers 500 with its text. The handlers share the
 * accounts, the sessions and the sent codes; a session id made at login maps to its Account until
 * logout removes it. start has to run before the app's first call, because it starts listening and
 * waits for the table server before it sets the host property, which stop clears.
 */
package com.alneren.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the game's servers (API, CDN, game and cash-out hosts) and the outside services the
 * app calls with absolute URLs (IDfy document checks; Juspay's signature and transaction endpoints,
 * which answer unpaid), on 127.0.0.1. It keeps accounts, sessions, wallets and the rest in memory
 * and answers each JSON-RPC method on rpc/v1 and each REST path from that state.
 * {@link #start()} points the app's one host setting ("alneren.server", read by
 * ApiUrlConfig.onServer) at it.
 */
public class StubServer {

    public static final String DEMO_USER = "player1";
    public static final String DEMO_PASSWORD = "Secret@123";
    /** A second demo account, whose profile state is a restricted one. */
    public static final String RESTRICTED_USER = "player2";
    private static final String SOCIAL_TRUECALLER = "truecaller";

    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    /**
     * The CDN's mobility/static/initialsetup.json: app version, maintenance, settings.
     */
    public final JSONObject initialSetup = new JSONObject();
    public final List<Account> accounts = new ArrayList<>();
    public final Map<String, Account> sessions = new HashMap<>();
    /**
     * The codes the server "sends" by SMS or mail, by mobile number or email, for the example and
     * the tests to read.
     */
    public final Map<String, String> sentCodes = new HashMap<>();
    public final List<JSONObject> tickets = new ArrayList<>();
    public final List<JSONObject> userJourney = new ArrayList<>();
    /**
     * The coupons promotion.list offers and the coupon checks accept, in the shape the add-cash
     * screen reads.
     */
    public final JSONArray coupons = new JSONArray();
    public final java.util.Set<String> verifiedMobiles = new java.util.HashSet<>();
    /**
     * While set, the session check answers that the app is in maintenance.
     */
    public boolean maintenance;
    /**
     * The deposit gateway the server picks: "web" for the cashier page, anything else native
     * (system property "alneren.depositType", native by default).
     */
    public String depositType = System.getProperty("alneren.depositType", "native");
    /**
     * The CDN's update file (its bytes are not an installable package); none answers 404.
     */
    public byte[] update = new byte[8192];
    /**
     * The table server the game host's socket handshake points at.
     */
    public final StubGameServer game = new StubGameServer();
    private long nextAccountId = 1001;

    public static class Account {
        public long id;
        public String username, password, email = "", mobile = "", referralCode;
        public boolean emailActivated, mobileActivated, depositor;
        public double cash, chips = 10000, bonus;
        public String kycStatus = "pending";
        public String kycReason = "";
        public int weeklyLimit = 25000, monthlyLimit = 100000;
        public final JSONObject profile = new JSONObject();
        public final JSONObject properties = new JSONObject();
        public final JSONArray deposits = new JSONArray();
        public final JSONArray withdrawals = new JSONArray();
        public final JSONArray bonusLogs = new JSONArray();
        public final JSONArray tdsLogs = new JSONArray();
        public final JSONArray statement = new JSONArray();
        public final JSONArray referrals = new JSONArray();
        public final JSONArray bankAccounts = new JSONArray();
        /** The UPI beneficiary ({vpa, status}) and the linked Paytm number ({phone_number}), or null. */
        public JSONObject upi, paytm;
        public final JSONArray notifications = new JSONArray();
        public final JSONArray feedback = new JSONArray();
        public final java.util.Set<String> tourneys = new java.util.HashSet<>();
        public long registrationTime = System.currentTimeMillis() / 1000;
    }

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        try {
            initialSetup.put("android_version", 1)
                    .put("is_compulsory_android", false)
                    .put("android_message", "A new version of Classic Rummy is available.")
                    .put("sound_count", 42)
                    .put("is_onboarding_enable", false)
                    .put("isIDfyEnableNew", true)
                    .put("app_Settings", new JSONObject()
                            .put("isShowPromotion", false)
                            .put("isPassSessionId", true)
                            .put("promotionsURL", "https://www.cardsite.example/rummy-promotions")
                            .put("phoneNumber", "0000000000")
                            .put("minWithdrawalLimit", 100)
                            .put("maxWithdrawalLimit", 10000))
                    .put("restricted_states", new JSONObject().put("AS", "Assam").put("OR", "Odisha").put("TG", "Telangana")
                            .put("NL", "Nagaland").put("SK", "Sikkim"))
                    .put("app_maintenance", new JSONObject()
                            .put("isShowMaintenanceView", false)
                            .put("androidMaintText", "We are upgrading our servers. Please come back soon."))
                    .put("cra_config", new JSONObject()
                            .put("version", "1")
                            .put("audit", false)
                            .put("destinations", new JSONObject()
                                    .put("moengage", new JSONObject().put("behavior", new JSONObject().put("active", true)))
                                    .put("facebook", new JSONObject().put("identity", new JSONObject().put("appId", "YOUR_FACEBOOK_APP_ID"))
                                            .put("behavior", new JSONObject().put("active", true))))
                            .put("events", craEvents()))
                    .put("support_data", new JSONObject()
                            .put("support_mail_id", "support@cardgame.example")
                            .put("accounts_mail_id", "accounts@cardgame.example")
                            .put("raise_a_ticket_subcategory", new JSONArray().put("Deposit").put("Withdrawal")
                                    .put("KYC").put("Game play").put("Account").put("Other")))
                    .put("refer_a_friend", new JSONObject()
                            .put("refer_a_friend_description", "Invite your friends and earn Upto ₹1500 + 20% Bonus on their deposits.")
                            .put("refer_a_friend_shared_message", "Play rummy with me! Sign up with my referral code here: link"));
            coupons.put(new JSONObject().put("code", "WELCOME100").put("display_name", "Welcome100").put("is_hidden", "0")
                    .put("description", "100% bonus on your first deposit")
                    .put("message", "Get a <b>100%</b> cash bonus on your deposit, up to Rs. 1000.")
                    .put("minimum_deposit_amount", amount(100)).put("maximum_deposit_amount", amount(10000))
                    .put("percentage_amount", new JSONObject().put("Bonus_INR", 100))
                    .put("redeem_limit_amount", new JSONObject().put("Bonus_INR", 1000)));
            game.settling = this::settling;
            Account demo = addAccount(DEMO_USER, DEMO_PASSWORD, "player1@cardgame.example", "9876543210");
            demo.cash = 500;
            demo.upi = new JSONObject().put("vpa", "player1@upi").put("status", "accepted");
            demo.paytm = new JSONObject().put("phone_number", demo.mobile);
            demo.profile.put("first_name", "Player").put("last_name", "One").put("gender", "male").put("address", "1 MG Road")
                    .put("city", "Bengaluru").put("state", "Karnataka").put("postal_code", "560001").put("date_of_birth", 631152000L);
            seedingHistory(demo);
            demo.emailActivated = true;
            demo.mobileActivated = true;
            Account restricted = addAccount(RESTRICTED_USER, DEMO_PASSWORD, "player2@cardgame.example", "9876543211");
            restricted.profile.put("first_name", "Player").put("last_name", "Two").put("gender", "female").put("address", "2 GS Road")
                    .put("city", "Guwahati").put("state", "Assam").put("postal_code", "781005").put("date_of_birth", 631152000L);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The analytics config's events: each event the app tracks, sent to MoEngage and Facebook.
     */
    private static JSONObject craEvents() throws JSONException {
        JSONObject events = new JSONObject();
        for (String event : new String[]{"Registration", "LoginBtnClicked", "MobileLoginEvent", "Register_form", "ErrorInRegisterForm",
                "Click_on_Register", "Clicks_on_Resend", "Auto_OTP_authentication", "Manual_OTP_authentication", "AppInstall",
                "AppUpdate", "DepositPageViewed", "Add_cash", "KycDocUpload", "KYC_Profile", "kyc_chooseDocumentType",
                "kyc_DocumentSubmit", "kyc_SuccessfulUpload", "CameraViewed", "GalleryViewed", "ReferNowEvent", "RAF_Calculate_Cta",
                "RAF_YourRef_CTA", "RAF_T&C_Cta", "RAF_ReferNow", "Reports_Deposit_History", "Reports_withdrawal_History",
                "Reports_Bonus_History", "Support_RaiseATicket", "Support_FAQ", "Support_Call", "TableThemes_Color"}) {
            events.put(event, new JSONObject().put("destinations", new JSONArray().put("moengage").put("facebook")));
        }
        return events;
    }

    /**
     * Starts on the given port (0 picks a free one) and sets the app's host setting to it.
     */
    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        try {
            stub.game.startAndWait();
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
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
        try {
            game.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        System.clearProperty("alneren.server");
    }

    public synchronized Account addAccount(String username, String password, String email, String mobile) throws JSONException {
        Account account = new Account();
        account.id = nextAccountId++;
        account.username = username;
        account.password = password;
        account.email = email;
        account.mobile = mobile;
        account.referralCode = username.toUpperCase() + account.id;
        account.profile.put("first_name", "").put("last_name", "").put("gender", "").put("address", "")
                .put("city", "").put("state", "").put("postal_code", "").put("country", "India")
                .put("date_of_birth", JSONObject.NULL);
        account.notifications.put(new JSONObject().put("notification_id", 1).put("notification_name", "Welcome bonus")
                .put("event_type", "deposit").put("message", "Deposit now and get 100% bonus.").put("notification_status", "Unread"));
        account.notifications.put(new JSONObject().put("notification_id", 2).put("notification_name", "Verify your mobile")
                .put("event_type", "mobile").put("message", "Verify your mobile number to withdraw.").put("notification_status", "Read"));
        accounts.add(account);
        return account;
    }

    public synchronized Account findAccount(String userOrMobileOrEmail) {
        for (Account account : accounts) {
            if (account.username.equalsIgnoreCase(userOrMobileOrEmail) || account.mobile.equals(userOrMobileOrEmail)
                    || account.email.equalsIgnoreCase(userOrMobileOrEmail)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account findAccount(long id) {
        for (Account account : accounts) {
            if (account.id == id) {
                return account;
            }
        }
        return null;
    }

    /**
     * The coupon of that code, or null.
     */
    private JSONObject coupon(String code) throws JSONException {
        for (int i = 0; i < coupons.length(); i++) {
            if (coupons.getJSONObject(i).getString("code").equalsIgnoreCase(code)) {
                return coupons.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The coupon checks' answer: the coupon sent, when it is one of the coupons.
     */
    private JSONObject couponChecked(JSONObject params) throws JSONException {
        JSONObject coupon = coupon(params.optString("coupon_code", params.optString("code")));
        return coupon != null ? new JSONObject().put("status", "ok").put("code", coupon.getString("code"))
                : error("InvalidCoupon", "This coupon code is not valid.");
    }

    /**
     * A line of the account statement: what moved the cash and the balance it left.
     */
    private static void statementLine(Account account, String description, double value) throws JSONException {
        account.statement.put(new JSONObject().put("date_time", System.currentTimeMillis() / 1000).put("description", description)
                .put("amount", amount(value)).put("balance", amount(account.cash)));
    }

    /**
     * A cash table's result for the player of that session, on the cash account and the statement.
     */
    private synchronized void settling(String sessionId, double amount) {
        Account account = sessions.get(sessionId);
        if (account != null) {
            account.cash += amount;
            try {
                statementLine(account, amount >= 0 ? "Won at a points table" : "Lost at a points table", amount);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * The restricted state the account's profile is in, or "" (initialSetup's restricted_states).
     */
    private String bannedState(Account account) throws JSONException {
        String state = account.profile.optString("state");
        JSONObject restricted = initialSetup.getJSONObject("restricted_states");
        for (java.util.Iterator<String> keys = restricted.keys(); keys.hasNext(); ) {
            if (restricted.getString(keys.next()).equalsIgnoreCase(state)) {
                return state;
            }
        }
        return "";
    }

    private String newCode(int digits) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            code.append(random.nextInt(10));
        }
        return code.toString();
    }

    // ---------------------------------------------------------------- HTTP

    /**
     * A push message's picture: a 16 by 8 solid amber PNG.
     */
    private static byte[] bannerPng() throws IOException {
        java.io.ByteArrayOutputStream rows = new java.io.ByteArrayOutputStream();
        for (int y = 0; y < 8; y++) {
            rows.write(0);
            for (int x = 0; x < 16; x++) {
                rows.write(new byte[]{(byte) 0xFF, (byte) 0xC1, 0x07});
            }
        }
        java.io.ByteArrayOutputStream zipped = new java.io.ByteArrayOutputStream();
        try (java.util.zip.DeflaterOutputStream out = new java.util.zip.DeflaterOutputStream(zipped)) {
            out.write(rows.toByteArray());
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        pngChunk(png, "IHDR", java.nio.ByteBuffer.allocate(13).putInt(16).putInt(8).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        pngChunk(png, "IDAT", zipped.toByteArray());
        pngChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void pngChunk(java.io.ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        java.util.zip.CRC32 crc = new java.util.zip.CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(type.getBytes(StandardCharsets.US_ASCII));
        png.write(data);
        png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /**
     * The CDN's game sounds: a tenth of a second of silence each (8 kHz, 8-bit mono WAV).
     */
    private static byte[] silentWav() {
        int samples = 800;
        java.nio.ByteBuffer wav = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + samples).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(samples);
        for (int i = 0; i < samples; i++) {
            wav.put((byte) 0x80);
        }
        return wav.array();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        String text = read(exchange.getRequestBody());
        byte[] file = path.equals("/sites/app-host.example/files/classicrummy.apk") ? update
                : path.equals("/mobility/static/push/banner.png") ? bannerPng()
                : path.matches("/mobility/static/appsounds/sound\\d+\\.wav") ? silentWav() : null;
        if (file != null) {
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
        String reply;
        int status = 200;
        String type = "application/json";
        try {
            synchronized (this) {
                reply = sitePage(path, text);
                type = reply == null ? type : "text/html; charset=utf-8";
                reply = reply == null ? route(path, query, text) : reply;
            }
            if (reply == null) {
                status = 404;
                reply = "";
            }
        } catch (Exception e) {
            status = 500;
            e.printStackTrace();
            reply = "server error: " + e;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int count;
        while ((count = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, count);
        }
        return buffer.toString("UTF-8");
    }

    /**
     * What the link in the activation mail does: the email is verified when the code is the one
     * sent to it.
     */
    public synchronized boolean confirmEmail(String email, String code) {
        Account account = email == null ? null : findAccount(email);
        if (account == null || code == null || !code.equals(sentCodes.get(email))) {
            return false;
        }
        account.emailActivated = true;
        sentCodes.remove(email);
        return true;
    }

    private String route(String path, String rawQuery, String body) throws Exception {
        JSONObject json = body.trim().startsWith("{") ? new JSONObject(body) : new JSONObject();
        if (path.equals("/mobility/static/initialsetup.json")) {
            return initialSetup.toString();
        }
        if (path.equals("/game/1/")) {
            return game.address(newCode(8));
        }
        if (path.equals("/banking/native/app/pg-new")) {
            return new JSONObject().put("deposit_type", depositType).toString();
        }
        if (path.equals("/native/app/ip")) {
            return new JSONObject().put("ip_address", "127.0.0.1").toString();
        }
        if (path.equals("/mobility/static/states.json")) {
            return new JSONArray().put("Andhra Pradesh").put("Assam").put("Bihar").put("Delhi").put("Goa").put("Gujarat").put("Haryana")
                    .put("Karnataka").put("Kerala").put("Maharashtra").put("Punjab").put("Rajasthan").put("Tamil Nadu")
                    .put("Uttar Pradesh").put("West Bengal").toString();
        }
        if (path.equals("/mobility/static/bank.json")) {
            return new JSONArray().put("State Bank of India").put("HDFC Bank").put("ICICI Bank").put("Axis Bank").toString();
        }
        if (path.equals("/rpc/v1") || path.equals("/rpc/v1/")) {
            return rpc(json).toString();
        }
        if (path.equals("/activate_email")) {
            Map<String, String> query = fields(rawQuery);
            return new JSONObject().put("activated", confirmEmail(query.get("email"), query.get("code"))).toString();
        }
        if (path.equals("/api/v1/user_journey")) {
            userJourney.add(json);
            return new JSONObject().put("status", "ok").toString();
        }
        if (path.equals("/api/v1/support/raise_ticket") || path.contains("/mobile-kycticket/")) {
            if (sessions.get(json.optString("session_id", path.replaceAll(".*session_id=", ""))) == null) {
                return error("InvalidSession", "Your session has expired. Please login again.").toString();
            }
            tickets.add(json);
            return result(1, new JSONObject().put("ticket_id", tickets.size())).toString();
        }
        if (path.equals("/api/1/table")) {
            return tourneys(json).toString();
        }
        if (path.startsWith("/api/v1/")) {
            return rest(path.substring("/api/v1/".length()), json).toString();
        }
        if (path.startsWith("/v3/tasks")) {
            return idfy(path.substring("/v3/tasks".length()), rawQuery, json).toString();
        }
        if (path.equals("/juspay/generate-signature")) {
            // The signature is "stub-signature-" followed by eight random digits. Nothing from the
            // request body goes into it, so it can't be checked against the order.
            return new JSONObject().put("signature", "stub-signature-" + newCode(8)).toString();
        }
        if (path.equals("/juspay/process-transaction")) {
            return processTransaction(json).toString();
        }
        return null;
    }

    /**
     * The fields of a query or a form body (name=value&...).
     */
    private static Map<String, String> fields(String encoded) throws IOException {
        Map<String, String> fields = new HashMap<>();
        for (String pair : (encoded == null ? "" : encoded).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) fields.put(kv[0], java.net.URLDecoder.decode(kv[1], "UTF-8"));
        }
        return fields;
    }

    // ---------------------------------------------------------------- the site's pages

    /**
     * The site's pages that show a title and a line: path, title, line.
     */
    private static final String[][] PAGES = {
            {"/terms-use", "Terms and Conditions", "Playing on the site means accepting its rules of fair play, for practice and cash games alike."},
            {"/how-to-play-rummy", "How to Play Rummy", "Arrange your 13 cards into sequences and sets, with at least one pure sequence, then declare."},
            {"/testimonials", "Testimonials", "Players tell how they learnt the game on practice tables and won their first tourney."},
            {"/weekly-dec", "Weekly Winners", "The week's top players by points won, announced every Monday."},
            {"/about-classic-rummy", "About Us", "Classic Rummy is a skill game of 13-card Indian rummy."},
            {"/my-account", "My Account", "Your profile, deposits and withdrawals in one place."},
            {"/bonus-history", "Claim Bonus", "Bonuses you earn are released as you play cash games."},
            {"/24x7games-support", "Report Us", "Tell us about a player or a game that broke the rules."},
            {"/restriction.php", "Restriction", "Cash games are not offered in your state."},
            {"/paytm-native", "PayTm Offer", "Withdraw to your Paytm wallet at no charge."},
    };

    private static String html(String title, String body) {
        return "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>";
    }

    /**
     * A page of the site (the web pages the app shows), or null for any other path: the plain
     * pages, the FAQ by section, the promotions whose links open a tourney through the app's
     * bridge, the cashier, whose deposits stay unpaid as billing does and are handed to the app's
     * bridge, the withdrawal page and the responsible-gaming limits a player sets after signing
     * in on the page.
     */
    private String sitePage(String path, String body) throws IOException, JSONException {
        for (String[] page : PAGES) {
            if (page[0].equals(path)) {
                return html(page[1], "<p>" + page[2] + "</p>");
            }
        }
        if (path.equals("/rummy-game-faqs")) {
            StringBuilder sections = new StringBuilder();
            for (String[] section : new String[][]{{"common", "General", "Sign up is free; cash games need a deposit."},
                    {"tournaments", "Tournaments", "Register from the lobby; a tourney starts at its time."},
                    {"withdrawals", "Withdrawals", "Withdrawals reach your bank account once your KYC is approved."},
                    {"transactions", "Transactions", "Every deposit and withdrawal is in your account statement."},
                    {"tds", "TDS", "Tax is deducted at source on net winnings above Rs. 10,000."},
                    {"bonus", "Bonus", "Bonus is released in parts as you play cash games."},
                    {"promotions", "Promotions", "Coupons apply to the deposit they are entered with."},
                    {"technical", "Technical", "Keep the app updated for the best play."},
                    {"rummy", "Rummy", "A pure sequence has no joker."}}) {
                sections.append("<h2 id=\"").append(section[0]).append("\">").append(section[1]).append("</h2><p>").append(section[2]).append("</p>");
            }
            return html("FAQ", sections.toString());
        }
        if (path.equals("/rummy-promotions")) {
            return html("Promotions", "<p>Join this week's free tourney.</p>"
                    + "<a href=\"#\" onclick=\"Android.showToast(JSON.stringify({tournamentId: 7, round_id: 1}))\">Weekend Freeroll</a>");
        }
        if (path.startsWith("/mobile-cashier/")) {
            Account account = sessions.get(path.replaceAll(".*session_id=", ""));
            Map<String, String> form = fields(body);
            if (account == null) {
                return html("Add Cash", "<p>Your session has expired. Please login again.</p>");
            }
            if (!form.containsKey("amount")) {
                // The app posts its details as JSON; an amount among them is filled in.
                String asked = body.trim().startsWith("{") ? new JSONObject(body).optString("amount") : "";
                return html("Add Cash", "<p>Balance: Rs. " + account.cash + "</p><form method=\"post\">"
                        + "<input name=\"amount\" placeholder=\"Amount\" value=\"" + asked.replaceAll("[^0-9.]", "")
                        + "\"><button type=\"submit\">Add Cash</button></form>");
            }
            double value = Double.parseDouble(form.get("amount").isEmpty() ? "0" : form.get("amount"));
            if (value < 10) {
                return html("Add Cash", "<p>Enter an amount of Rs. 10 or more.</p>");
            }
            // The payment is asked for and never completes: the deposit stays pending.
            String id = "C" + (account.deposits.length() + 1);
            account.deposits.put(new JSONObject().put("id", id).put("deposit_mode", "Cashier").put("status", "pending")
                    .put("datetime", System.currentTimeMillis() / 1000).put("deposited_amount", amount(value)));
            JSONObject status = new JSONObject().put("transaction_status", "pending").put("transaction_id", id)
                    .put("amount", String.valueOf(value)).put("payment_gateway", "cashier").put("payment_method", "web")
                    .put("ftd", account.depositor ? "no" : "yes");
            return html("Deposit Pending", "<p>Your deposit of Rs. " + value + " is pending with the bank.</p>"
                    + "<script>Android.showToast(" + JSONObject.quote(status.toString()) + ");</script>");
        }
        if (path.startsWith("/mobile-withdraw/")) {
            Account account = sessions.get(path.replaceAll(".*session_id=", ""));
            return html("Withdrawal", account == null ? "<p>Your session has expired. Please login again.</p>"
                    : "<p>Withdrawable balance: Rs. " + account.cash + "</p>");
        }
        if (path.equals("/responsible-gaming")) {
            Map<String, String> form = fields(body);
            String note = "<p>Set the most you may deposit in a week and in a month.</p>";
            if (form.containsKey("username")) {
                Account account = findAccount(form.get("username"));
                if (account == null || !account.password.equals(form.get("password"))) {
                    note = "<p>The entered Username or Password is incorrect.</p>";
                } else if (!form.getOrDefault("weekly", "").matches("[1-9][0-9]{0,6}") || !form.getOrDefault("monthly", "").matches("[1-9][0-9]{0,6}")
                        || Integer.parseInt(form.get("weekly")) > Integer.parseInt(form.get("monthly"))) {
                    note = "<p>Enter whole amounts, the weekly one no more than the monthly one.</p>";
                } else {
                    account.weeklyLimit = Integer.parseInt(form.get("weekly"));
                    account.monthlyLimit = Integer.parseInt(form.get("monthly"));
                    return html("Responsible Gaming", "<p>Your limits are saved: Rs. " + account.weeklyLimit + " a week, Rs. "
                            + account.monthlyLimit + " a month.</p>");
                }
            }
            return html("Responsible Gaming", note + "<form method=\"post\"><input name=\"username\" placeholder=\"User name\">"
                    + "<input name=\"password\" type=\"password\" placeholder=\"Password\">"
                    + "<input name=\"weekly\" placeholder=\"Weekly limit\"><input name=\"monthly\" placeholder=\"Monthly limit\">"
                    + "<button type=\"submit\">Save limits</button></form>");
        }
        return null;
    }

    private static JSONObject error(String exception, String message) throws JSONException {
        return new JSONObject().put("error", new JSONObject()
                .put("code", JSONObject.NULL)
                .put("exception", exception)
                .put("message", message)
                .put("description", message)
                .put("data", new JSONObject()));
    }

    private static JSONObject result(Object id, Object result) throws JSONException {
        return new JSONObject().put("jsonrpc", "2.0").put("id", id).put("result", result);
    }

    // ---------------------------------------------------------------- JSON-RPC

    private JSONObject rpc(JSONObject request) throws JSONException {
        String method = request.optString("method");
        Object id = request.opt("id") == null ? JSONObject.NULL : request.opt("id");
        Object raw = request.opt("params");
        JSONObject params = raw instanceof JSONObject ? (JSONObject) raw : new JSONObject();
        JSONArray list = raw instanceof JSONArray ? (JSONArray) raw : new JSONArray();
        Object answer = answer(method, params, list);
        if (answer instanceof JSONObject && ((JSONObject) answer).has("error")) {
            ((JSONObject) answer).put("jsonrpc", "2.0").put("id", id);
            return (JSONObject) answer;
        }
        return result(id, answer);
    }

    private Account session(JSONObject params, JSONArray list) {
        String sessionId = params.has("session_id") ? params.optString("session_id") : list.optString(1, "");
        return sessions.get(sessionId);
    }

    private String login(Account account) {
        String sessionId = "S" + newCode(16);
        sessions.put(sessionId, account);
        return sessionId;
    }

    private JSONObject accountDetails(Account account, String sessionId) throws JSONException {
        String banned = bannedState(account);
        return new JSONObject()
                .put("session_id", sessionId)
                .put("account_id", account.id)
                .put("username", account.username)
                .put("email", account.email)
                .put("mobile", account.mobile)
                .put("email_activated", account.emailActivated)
                .put("mobile_activated", account.mobileActivated)
                .put("site_code", "classicrummy")
                .put("full_site_code", "classicrummy")
                .put("depositor", account.depositor)
                .put("forbidden", !banned.isEmpty())
                .put("banned_state", banned)
                // A restricted region's player is asked for its KYC until the acceptance is signed.
                .put("show_kyc_popup", !banned.isEmpty() && !account.properties.has("address_proof_acceptance_signature_large"));
    }

    private static JSONObject amount(double value) throws JSONException {
        return new JSONObject().put("Cash_INR", value);
    }

    private Object answer(String method, JSONObject params, JSONArray list) throws JSONException {
        Account account = session(params, list);
        switch (method) {
            // ------------------------------------------------ authentication
            case "authentication.login": {
                Account found = findAccount(params.optString("username"));
                if (found == null || !found.password.equals(params.optString("password"))) {
                    return error("InvalidAuthDetails", "The entered Username or Password is incorrect.");
                }
                return accountDetails(found, login(found));
            }
            case "authentication.social_login": {
                // A mobile is kept once proved: by the code sent to it, or by Truecaller, which
                // verifies the number itself.
                String mobile = params.optString("mobile");
                String otp = params.optString("otp");
                if (!otp.isEmpty() && !otp.equals(sentCodes.get(mobile))) {
                    return error("WrongOtp", "wrong otp entered");
                }
                boolean proved = !mobile.isEmpty() && (!otp.isEmpty() || SOCIAL_TRUECALLER.equals(params.optString("provider")));
                Account found = findAccount(params.optString("email"));
                Account owner = proved ? findAccount(mobile) : null;
                if (owner != null && owner != found) {
                    return error("MobileTaken", "Mobile already exists");
                }
                if (found == null) {
                    found = addAccount(params.optString("email").split("@")[0], newCode(12), params.optString("email"), "");
                    found.emailActivated = true;
                }
                if (proved) {
                    found.mobile = mobile;
                    found.mobileActivated = true;
                }
                return accountDetails(found, login(found));
            }
            case "authentication.is_mobile_required": {
                Account found = findAccount(params.optString("email"));
                return new JSONObject().put("is_mobile_required", found == null || found.mobile.isEmpty());
            }
            case "authentication.logout":
                sessions.values().remove(account);
                return new JSONObject().put("status", "ok");
            case "authentication.get_session_details":
                if (maintenance) {
                    return error("AppMaintenanceKey", "App Maintenance");
                }
                if (account == null) {
                    return error("InvalidSession", "Your session has expired. Please login again.");
                }
                String banned = bannedState(account);
                return new JSONObject().put("location_fetched", true).put("forbidden", !banned.isEmpty()).put("banned_state", banned);
            case "authentication.update_location_forbidden_flag":
            case "authentication.show_change_password_page":
                return account == null ? error("InvalidSession", "Your session has expired. Please login again.")
                        : new JSONObject().put("status", "ok").put("show_page", false);
            case "authentication.change_password":
                if (account == null) {
                    return error("InvalidSession", "Your session has expired. Please login again.");
                }
                if (!account.password.equals(params.optString("old_password"))) {
                    return error("InvalidPassword", "The current password is incorrect.");
                }
                account.password = params.optString("new_password");
                return new JSONObject().put("status", "ok");
            case "authentication.send_forgot_password_code": {
                Account found = findAccount(list.optString(1, params.optString("username")));
                if (found == null) {
                    return error("AccountNotFound", "No account is registered with this user name or mobile number.");
                }
                sentCodes.put(found.mobile, newCode(4));
                return new JSONObject().put("phone", found.mobile).put("email", found.email)
                        .put("account_id", found.id).put("username", found.username);
            }
            case "authentication.validate_forgot_password_code":
            case "authentication.reset_password": {
                Account found = findAccount(params.optLong("account_id"));
                if (found == null || !params.optString("code").equals(sentCodes.get(found.mobile))) {
                    return error("InvalidCode", "The code entered is incorrect.");
                }
                if (method.endsWith("reset_password")) {
                    found.password = params.optString("new_password");
                    sentCodes.remove(found.mobile);
                }
                return new JSONObject().put("status", "ok");
            }
            // ------------------------------------------------ registration
            case "registration.check_username_availability":
                return findAccount(params.optString("username")) == null ? new JSONObject().put("available", true)
                        : error("UsernameTaken", "This user name is already taken.");
            case "registration.check_email_availability":
                return findAccount(params.optString("email")) == null ? new JSONObject().put("available", true)
                        : error("EmailTaken", "This email is already registered.");
            case "registration.check_mobile_availability":
            case "registration.check_mobile_availability_pre":
                if (!params.optString("mobile").matches("[6-9][0-9]{9}")) {
                    return error("InvalidMobile", "Invalid mobile number");
                }
                return findAccount(params.optString("mobile")) == null ? new JSONObject().put("available", true)
                        : error("MobileTaken", "Mobile already exists");
            case "registration.registration_otp_authentication":
            case "registration.validate_registering_mobile_with_otp": {
                String mobile = params.optString("mobile");
                if (params.optString("otp").isEmpty()) {
                    sentCodes.put(mobile, newCode(4));
                    return new JSONObject().put("otp_sent", true);
                }
                if (!params.optString("otp").equals(sentCodes.get(mobile))) {
                    return error("WrongOtp", "wrong otp entered");
                }
                verifiedMobiles.add(mobile);
                return new JSONObject().put("verify", 1);
            }
            case "registration.signup": {
                if (findAccount(params.optString("username")) != null) {
                    return error("UsernameTaken", "This user name is already taken.");
                }
                if (!params.optString("mobile").isEmpty() && findAccount(params.optString("mobile")) != null) {
                    return error("MobileTaken", "Mobile already exists");
                }
                if (!params.optString("mobile").isEmpty() && !params.optString("otp").equals(sentCodes.get(params.optString("mobile")))) {
                    return error("WrongOtp", "wrong otp entered");
                }
                if (!params.optString("coupon_code").isEmpty() && coupon(params.optString("coupon_code")) == null) {
                    return error("InvalidCoupon", "This coupon code is not valid.");
                }
                Account created = addAccount(params.optString("username"), params.optString("password"),
                        params.optString("email"), params.optString("mobile"));
                created.mobileActivated = !created.mobile.isEmpty();
                return accountDetails(created, login(created));
            }
            case "promotion.verify_coupon":
                return couponChecked(params);
            case "logic.execute": {
                // Whether the player may change a verified mobile or email: only until the KYC,
                // which is checked against them, is approved.
                JSONObject parameters = params.optJSONObject("parameters") == null ? new JSONObject() : params.optJSONObject("parameters");
                Account owner = findAccount(parameters.optLong("account_id", -1));
                String field = parameters.optString("field_name");
                if (owner == null || !(field.equals("mobile") || field.equals("email"))) {
                    return error("InvalidArgument", "Unknown account or field.");
                }
                boolean verified = field.equals("mobile") ? owner.mobileActivated : owner.emailActivated;
                if (verified && "pass".equals(owner.kycStatus)) {
                    return error("FieldLocked", "Your verified " + field + " is part of your approved KYC and can't be changed.");
                }
                return new JSONObject().put("field_name", field).put("verified", verified)
                        .put("value", field.equals("mobile") ? owner.mobile : owner.email);
            }
            default:
                break;
        }
        if (account == null) {
            return error("InvalidSession", "Your session has expired. Please login again.");
        }
        return sessionMethod(method, params, account);
    }

    /**
     * The methods that need a valid session.
     */
    private Object sessionMethod(String method, JSONObject params, Account account) throws JSONException {
        switch (method) {
            case "profile.get":
                return new JSONObject(account.profile.toString())
                        .put("original_account_id", String.valueOf(account.id))
                        .put("site_code", "classicrummy").put("is_acquired", false)
                        .put("registration_time", account.registrationTime)
                        .put("email", account.email).put("mobile", account.mobile)
                        .put("bonus_enabled", true).put("email_activated", account.emailActivated)
                        .put("mobile_activated", account.mobileActivated).put("chat_enabled", true)
                        .put("depositor", account.depositor).put("onboarding_enabled", false)
                        .put("properties", account.properties).put("player_category", "regular")
                        .put("wager_category", "low").put("referral_code", account.referralCode)
                        .put("weak_password", false).put("last_login", System.currentTimeMillis() / 1000)
                        .put("username", account.username).put("account_id", account.id);
            case "profile.set": {
                JSONObject now = new JSONObject();
                if (params.has("mobile")) {
                    String mobile = params.optString("mobile");
                    if (!mobile.matches("[6-9][0-9]{9}")) {
                        return error("InvalidMobile", "Invalid mobile number");
                    }
                    Account other = findAccount(mobile);
                    if (other != null && other != account) {
                        return error("MobileTaken", "Mobile already exists");
                    }
                    account.mobile = mobile;
                    // A number already proved by its OTP is verified.
                    account.mobileActivated = verifiedMobiles.contains(mobile);
                    if (!account.mobileActivated) {
                        sentCodes.put(mobile, newCode(4));
                    }
                    now.put("mobile", mobile);
                }
                if (params.has("email")) {
                    Account other = findAccount(params.optString("email"));
                    if (other != null && other != account) {
                        return error("EmailTaken", "Email already exists");
                    }
                    account.email = params.optString("email");
                    account.emailActivated = false;
                    now.put("email", account.email);
                }
                for (String key : new String[]{"first_name", "last_name", "gender", "address", "city", "state",
                        "postal_code", "date_of_birth"}) {
                    if (params.has(key)) {
                        account.profile.put(key, params.get(key));
                        now.put(key, params.get(key));
                    }
                }
                return new JSONObject().put("profile_now", now).put("mobile_activation_code", "sent");
            }
            case "profile.set_properties": {
                JSONObject properties = params.optJSONObject("properties");
                if (properties != null) {
                    for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                        String key = keys.next();
                        if (key.equals("email")) {
                            account.email = properties.getString(key);
                            account.emailActivated = false;
                        }
                        account.properties.put(key, properties.get(key));
                    }
                }
                return new JSONObject().put("status", "ok");
            }
            case "profile.get_activation_code": {
                boolean email = "email".equalsIgnoreCase(params.optString("activation_type"));
                sentCodes.put(email ? account.email : account.mobile, newCode(4));
                return new JSONObject().put("status", "sent");
            }
            case "profile.activate": {
                String code = sentCodes.get(account.mobile);
                if (code == null || !code.equals(params.optString("code", params.optString("otp")))) {
                    return error("WrongOtp", "incorrect value of otp");
                }
                account.mobileActivated = true;
                return new JSONObject().put("status", "ok");
            }
            case "profile.check_profile_completeness":
                return new JSONObject().put("is_profile_completed",
                        !account.profile.optString("first_name").isEmpty() && !account.profile.optString("state").isEmpty());
            case "profile.create_referral_code":
                return new JSONObject().put("referral_code", account.referralCode);
            case "profile.show_banner":
                return new JSONObject().put("show_banner", false);
            case "profile.get_kyc_status":
                return new JSONObject()
                        .put("prewithdrawal_checks", new JSONObject().put("kyc_status", account.kycStatus))
                        .put("kyc_bonus_amt", 0)
                        .put("kyc_details", new JSONObject()
                                .put("kyc_document_type", new JSONObject().put("image", account.properties.optString("kyc_document_type_large", "")))
                                .put("single_docs_kyc_front", document(account, "single_docs_kyc_front"))
                                .put("single_docs_kyc_back", document(account, "single_docs_kyc_back"))
                                .put("photo_id", document(account, "photo_id"))
                                .put("address_proof", document(account, "address_proof"))
                                .put("address_proof_back", document(account, "address_proof_back")));
            // ------------------------------------------------ wallet and banking
            case "wallet.get_balance":
                return new JSONObject().put("wallet_balance", new JSONObject()
                        .put("Cash_INR", String.valueOf(account.cash)).put("Chips", String.valueOf(account.chips))
                        .put("UnclaimedBonus_INR", String.valueOf(account.bonus)).put("HeldCash_INR", "0"));
            case "promotion.refill":
                account.chips = 10000;
                return new JSONObject().put("Chips", account.chips);
            case "currency.convert":
                account.cash += account.bonus;
                statementLine(account, "Bonus claimed", account.bonus);
                account.bonus = 0;
                return new JSONObject().put("status", "ok");
            case "banking.get_rglimits": {
                // Net loss here is what the player deposited in the last 7 and 30 days.
                double weekly = 0, monthly = 0;
                long now = System.currentTimeMillis() / 1000;
                for (int i = 0; i < account.deposits.length(); i++) {
                    JSONObject deposit = account.deposits.getJSONObject(i);
                    double value = "success".equals(deposit.optString("status")) ? deposit.getJSONObject("deposited_amount").optDouble("Cash_INR") : 0;
                    weekly += now - deposit.optLong("datetime") < 7 * 86400 ? value : 0;
                    monthly += now - deposit.optLong("datetime") < 30 * 86400 ? value : 0;
                }
                JSONObject limits = new JSONObject().put("weekly_limit", account.weeklyLimit).put("weekly_net_loss", weekly)
                        .put("monthly_limit", account.monthlyLimit).put("monthly_net_loss", monthly);
                if (params.optBoolean("netloss") && (weekly >= account.weeklyLimit || monthly >= account.monthlyLimit)) {
                    JSONObject exceeded = error("LimitExceeded", weekly >= account.weeklyLimit
                            ? "You have reached your weekly deposit limit." : "You have reached your monthly deposit limit.");
                    exceeded.getJSONObject("error").put("data", weekly >= account.weeklyLimit ? new JSONObject().put("weekly_limit_amount", account.weeklyLimit)
                            : new JSONObject().put("monthly_limit_amount", account.monthlyLimit));
                    return exceeded;
                }
                return limits;
            }
            case "banking.deposit":
                return new JSONObject().put("status", "pending");
            case "banking.get_cards":
                return new JSONObject().put("cards", new JSONArray());
            case "banking.player_bank_details":
                return new JSONObject().put("bank_details", account.bankAccounts).put("upi_details", account.upi)
                        .put("paytm_details", account.paytm);
            case "banking.generate_withdraw_otp":
                sentCodes.put(account.mobile, newCode(6));
                return new JSONObject().put("status", "sent");
            case "banking.validate_withdraw_otp":
                return params.optString("otp").equals(sentCodes.get(account.mobile)) ? new JSONObject().put("status", "ok")
                        : error("WrongOtp", "incorrect value of otp");
            case "banking.withdraw_request": {
                JSONObject requested = params.optJSONObject("amount");
                double value = requested == null ? 0 : requested.optDouble("Cash_INR", 0);
                if (value <= 0 || value > account.cash) {
                    return error("InsufficientFunds", "The amount is more than your withdrawable balance.");
                }
                account.cash -= value;
                statementLine(account, "Withdrawal " + (account.withdrawals.length() + 1), -value);
                JSONObject bank = params.optJSONObject("bank_details");
                boolean known = bank == null;
                for (int i = 0; !known && i < account.bankAccounts.length(); i++) {
                    known = account.bankAccounts.getJSONObject(i).optString("account_no").equals(bank.optString("account_no"));
                }
                if (!known) {
                    account.bankAccounts.put(new JSONObject(bank.toString()).put("status", "pending"));
                }
                JSONObject log = new JSONObject().put("withdrawal_id", account.withdrawals.length() + 1)
                        .put("status", "pending").put("isAssigned", false)
                        .put("date_time", System.currentTimeMillis() / 1000)
                        .put("payment_type", params.optString("payment_type", "bank")).put("notes", "").put("utr", "")
                        .put("amount_requested", amount(value)).put("amount_left", amount(value))
                        .put("amount_flownback", amount(0)).put("amount_accepted", amount(0))
                        .put("amount_rejected", amount(0));
                account.withdrawals.put(log);
                return new JSONObject().put("withdrawal_id", log.getInt("withdrawal_id")).put("status", "pending");
            }
            case "banking.withdraw_history": {
                JSONArray logs = inRange(account.withdrawals, "date_time", params, "status");
                return new JSONObject().put("rows_count", logs.length()).put("withdraw_logs", logs);
            }
            case "banking.withdraw_flowback": {
                for (int i = 0; i < account.withdrawals.length(); i++) {
                    JSONObject log = account.withdrawals.getJSONObject(i);
                    if (log.getInt("withdrawal_id") == params.optInt("withdraw_id")) {
                        double left = log.getJSONObject("amount_left").getDouble("Cash_INR");
                        JSONObject asked = params.optJSONObject("amount");
                        double back = asked == null ? left : asked.optDouble("Cash_INR", left);
                        if (back <= 0 || back > left) {
                            return error("InvalidArgument", "The amount is more than is left in this withdrawal.");
                        }
                        account.cash += back;
                        statementLine(account, "Flowback of withdrawal " + log.getInt("withdrawal_id"), back);
                        log.put("amount_flownback", amount(log.getJSONObject("amount_flownback").getDouble("Cash_INR") + back))
                                .put("amount_left", amount(left - back)).put("status", left - back == 0 ? "withdraw_flowback" : "pending");
                        return new JSONObject().put("status", "ok");
                    }
                }
                return error("InvalidArgument", "No such withdrawal.");
            }
            case "banking.tds_logs": {
                JSONArray logs = inRange(account.tdsLogs, "datetime", params, null);
                return new JSONObject().put("rows_count", logs.length()).put("tds_logs", logs);
            }
            case "deposit_logs.deposits_transactions": {
                JSONArray logs = inRange(account.deposits, "datetime", params, "status");
                return new JSONObject().put("rows_count", logs.length()).put("logs", logs);
            }
            case "wallet.reconcile": {
                JSONArray logs = inRange(account.bonusLogs, "date_time", params, null);
                return new JSONObject().put("total_rows", logs.length()).put("logs", logs);
            }
            case "transaction_history.account_statement": {
                JSONArray logs = inRange(account.statement, "date_time", params, null);
                return new JSONObject().put("total_rows", logs.length()).put("logs", logs);
            }
            case "statistics.balance_statistics": {
                double deposited = 0, paidOut = 0;
                for (int i = 0; i < account.deposits.length(); i++) {
                    deposited += account.deposits.getJSONObject(i).getJSONObject("deposited_amount").getDouble("Cash_INR");
                }
                for (int i = 0; i < account.withdrawals.length(); i++) {
                    paidOut += account.withdrawals.getJSONObject(i).getJSONObject("amount_accepted").getDouble("Cash_INR");
                }
                JSONObject last = account.deposits.length() == 0 ? null : account.deposits.getJSONObject(account.deposits.length() - 1);
                return new JSONObject().put("number_of_deposits", account.deposits.length()).put("total_deposits", amount(deposited))
                        .put("number_of_payouts", account.withdrawals.length()).put("total_payouts", amount(paidOut))
                        .put("last_deposit_time", last == null ? 0 : last.getLong("datetime"))
                        .put("last_deposit_amount", last == null ? amount(0) : last.getJSONObject("deposited_amount"));
            }
            // ------------------------------------------------ promotions and referrals
            case "promotion.list":
                return new JSONObject().put("coupons", coupons);
            case "promotion.verify":
            case "promotion.use":
                return couponChecked(params);
            case "report.referal_report": {
                double cash = 0, pending = 0;
                for (int i = 0; i < account.referrals.length(); i++) {
                    cash += account.referrals.getJSONObject(i).getDouble("cash_bonus");
                    pending += account.referrals.getJSONObject(i).getDouble("pending_bonus");
                }
                return new JSONObject().put("total_cash_bonus", String.valueOf(cash))
                        .put("total_pending_bonus", String.valueOf(pending)).put("logs", account.referrals);
            }
            case "rummy.leaderboard":
            case "rummy.list_promotions":
                return new JSONObject().put("list", new JSONArray());
            case "whitelabel.get_details":
                return new JSONObject().put("site_code", "classicrummy");
            // ------------------------------------------------ support, notifications, feedback
            case "support.raise_ticket":
                tickets.add(params);
                return new JSONObject().put("ticket_id", tickets.size());
            case "integrations.get_notification": {
                int unread = 0;
                for (int i = 0; i < account.notifications.length(); i++) {
                    unread += "Unread".equals(account.notifications.getJSONObject(i).getString("notification_status")) ? 1 : 0;
                }
                return new JSONObject().put("count", unread).put("notifications", account.notifications);
            }
            case "integrations.update_notification": {
                for (int i = 0; i < account.notifications.length(); i++) {
                    if (account.notifications.getJSONObject(i).optInt("notification_id") == params.optInt("notification_id")) {
                        if ("close".equalsIgnoreCase(params.optString("status"))) {
                            account.notifications.remove(i);
                        } else {
                            account.notifications.getJSONObject(i).put("notification_status", "Read");
                        }
                        return new JSONObject().put("status", "ok");
                    }
                }
                return error("NotFound", "No such notification.");
            }
            case "integrations.feedback":
                account.feedback.put(new JSONObject().put("rating_score", params.optInt("rating_score"))
                        .put("selected", params.optJSONArray("selected") == null ? new JSONArray() : params.optJSONArray("selected"))
                        .put("status", params.optInt("status")).put("date_time", System.currentTimeMillis() / 1000));
                return new JSONObject().put("status", "ok");
            case "affiliate.track_link":
                return new JSONObject().put("status", "ok");
            case "integrations.feedback_check": {
                // Asked again until the player has rated and given reasons.
                boolean given = false;
                for (int i = 0; i < account.feedback.length(); i++) {
                    given |= account.feedback.getJSONObject(i).getInt("status") == 1
                            && account.feedback.getJSONObject(i).getJSONArray("selected").length() > 0;
                }
                return new JSONObject().put("show_feedback", !given);
            }
            default:
                return error("MethodNotFound", "Unknown method " + method);
        }
    }

    /**
     * The rows between from_time and to_time (seconds), and of the asked "types" where the call
     * names them.
     */
    private static JSONArray inRange(JSONArray rows, String timeKey, JSONObject params, String typeKey) throws JSONException {
        JSONArray types = params.optJSONArray("types");
        JSONArray out = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            long time = row.getLong(timeKey);
            boolean typed = typeKey == null || types == null || types.length() == 0 || types.toString().contains("\"" + row.getString(typeKey) + "\"");
            if (time >= params.optLong("from_time", 0) && time < params.optLong("to_time", Long.MAX_VALUE) && typed) {
                out.put(row);
            }
        }
        return out;
    }

    /**
     * A history for the demo account, dated now: deposits, a withdrawal, a bonus, TDS and the
     * statement lines they make.
     */
    private void seedingHistory(Account account) throws JSONException {
        long now = System.currentTimeMillis() / 1000;
        account.depositor = true;
        account.deposits.put(new JSONObject().put("id", "D1").put("deposit_mode", "UPI").put("status", "success")
                .put("datetime", now).put("deposited_amount", amount(500)));
        account.deposits.put(new JSONObject().put("id", "D2").put("deposit_mode", "Card").put("status", "pending")
                .put("datetime", now).put("deposited_amount", amount(200)));
        account.withdrawals.put(new JSONObject().put("withdrawal_id", 1).put("status", "pending").put("isAssigned", false)
                .put("date_time", now).put("payment_type", "bank").put("notes", "").put("utr", "")
                .put("amount_requested", amount(100)).put("amount_left", amount(100)).put("amount_flownback", amount(0))
                .put("amount_accepted", amount(0)).put("amount_rejected", amount(0)));
        account.bonusLogs.put(new JSONObject().put("bonus_type", "deposit").put("bonus_factor", "100%").put("expiry", "30 days")
                .put("date_time", now).put("description", "Welcome bonus").put("note", "").put("type", "credit")
                .put("amount", new JSONObject().put("Bonus_INR", 50)));
        account.referrals.put(new JSONObject().put("alias", "ravi88").put("first_deposit", "500.0").put("next_deposits", "0.0")
                .put("cash_bonus", "250.0").put("pending_bonus", "0.0").put("registration_time", now));
        account.referrals.put(new JSONObject().put("alias", "Anita").put("first_deposit", "1000.0").put("next_deposits", "2000.0")
                .put("cash_bonus", "500.0").put("pending_bonus", "400.0").put("registration_time", now));
        account.tdsLogs.put(new JSONObject().put("datetime", now).put("transaction_id", "T1")
                .put("winnings", amount(12000)).put("tax", amount(3600)));
        account.statement.put(new JSONObject().put("date_time", now).put("description", "Deposit D1")
                .put("amount", amount(500)).put("balance", amount(500)));
        account.statement.put(new JSONObject().put("date_time", now).put("description", "Withdrawal 1")
                .put("amount", amount(-100)).put("balance", amount(400)));
    }

    private static JSONObject document(Account account, String name) throws JSONException {
        String status = !account.properties.has(name + "_large") ? "NotUploaded"
                : "pass".equals(account.kycStatus) ? "Approved" : "fail".equals(account.kycStatus) ? "Rejected" : "PendingApproval";
        return new JSONObject().put("image", account.properties.optString(name + "_large", ""))
                .put("status", status).put("reason", account.kycReason);
    }

    // ---------------------------------------------------------------- tourneys (game host)

    /**
     * The game host's tournament calls: a session registers for a tourney, and may leave it only
     * once registered.
     */
    private JSONObject tourneys(JSONObject request) throws JSONException {
        JSONObject params = request.optJSONObject("params");
        Account account = params == null ? null : sessions.get(params.optString("session_id"));
        if (account == null) {
            return error("InvalidSession", "Your session has expired. Please login again.");
        }
        String tourney = params.optString("tournament_id");
        switch (request.optString("method")) {
            case "tournament.register":
                account.tourneys.add(tourney);
                return result(request.opt("id"), new JSONObject().put("status", "registered"));
            case "tournament.leave":
            case "tournament.unregister":
                return account.tourneys.remove(tourney) ? result(request.opt("id"), new JSONObject().put("status", "left"))
                        : error("NotRegistered", "You are not registered for this tourney.");
            default:
                return error("MethodNotFound", "Unknown method " + request.optString("method"));
        }
    }

    // ---------------------------------------------------------------- REST

    private JSONObject rest(String path, JSONObject body) throws JSONException {
        if (path.equals("logic/execute") && body.has("parameters")) {
            // The deposit page's KYC rule names the account, not a session: without KYC a player
            // may have deposited up to 50,000 in all.
            Account player = findAccount(body.getJSONObject("parameters").optLong("account_id", -1));
            double deposited = 0;
            for (int i = 0; player != null && i < player.deposits.length(); i++) {
                deposited += player.deposits.getJSONObject(i).getJSONObject("deposited_amount").optDouble("Cash_INR");
            }
            return player == null || (!"pass".equals(player.kycStatus) && deposited >= 50000)
                    ? error("KycRequired", "Please complete your KYC to deposit more.") : result(1, new JSONObject().put("status", "ok"));
        }
        Account account = sessions.get(body.optString("session_id"));
        if (account == null) {
            return error("InvalidSession", "Your session has expired. Please login again.");
        }
        switch (path) {
            case "profile/restricted_acceptance_status": {
                JSONObject details = new JSONObject().put("ap_declaration", account.properties.has("address_proof_acceptance_signature_large"));
                for (String name : new String[]{"address_proof_front_restricted", "address_proof_back_restricted",
                        "address_proof_acceptance_signature", "address_proof_front_ap", "address_proof_back_ap"}) {
                    details.put(name, document(account, name));
                }
                return result(1, new JSONObject().put("ap_details", details));
            }
            case "profile/validate_profile_details":
                if (body.optString("docs_number").isEmpty()) {
                    return error("InvalidArgument", "The document number is missing.");
                }
                if (body.optInt("idfy_rank") < 1 || !new JSONObject(body.optString("properties", "{}")).optString("name_on_card")
                        .equalsIgnoreCase(account.profile.optString("first_name") + " " + account.profile.optString("last_name"))) {
                    return result(1, new JSONObject().put("status", "fail").put("reason", "Name mismatch")
                            .put("msg", "The name on the document does not match your profile."));
                }
                return result(1, new JSONObject().put("status", "pass").put("reason", "").put("msg", ""));
            case "profile/update_kyc_state": {
                JSONObject front = body.optJSONObject("details") == null ? null : body.getJSONObject("details").optJSONObject("single_docs_kyc_front");
                if (front != null) {
                    account.kycStatus = front.optString("status").equalsIgnoreCase("Approved") ? "pass" : "fail";
                    account.kycReason = front.optString("reason");
                }
                return result(1, new JSONObject().put("status", "ok"));
            }
            case "profile/delete_properties": {
                JSONArray names = body.optJSONArray("properties");
                for (int i = 0; names != null && i < names.length(); i++) {
                    account.properties.remove(names.getString(i));
                }
                return result(1, new JSONObject().put("status", "ok"));
            }
            case "profile/Idfy_request_data":
            case "logic/execute":
                return result(1, new JSONObject().put("status", "ok"));
            default:
                return error("NotFound", "No such path " + path);
        }
    }

    // ---------------------------------------------------------------- outside services

    /**
     * IDfy's document checks, answered from what is sent: a readable document is detected as the
     * type it claims, and extraction returns the details that came with it.
     */
    private JSONObject idfy(String path, String query, JSONObject body) throws JSONException {
        JSONObject data = body.optJSONObject("data") == null ? new JSONObject() : body.optJSONObject("data");
        if (path.contains("validate/document")) {
            // A document is readable when it is an image at least 100 pixels wide.
            boolean sent;
            try {
                java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(
                        java.util.Base64.getMimeDecoder().decode(data.optString("document1"))));
                sent = image != null && image.getWidth() >= 100;
            } catch (IOException | IllegalArgumentException e) {
                sent = false;
            }
            return new JSONObject().put("status", sent ? "completed" : "failed")
                    .put("result", new JSONObject().put("detected_doc_type", sent ? data.optString("doc_type") : "none"));
        }
        if (path.contains("extract/")) {
            JSONObject details = data.optJSONObject("details");
            String name = details == null ? "" : details.optString("name");
            return new JSONObject().put("status", "completed").put("result", new JSONObject()
                    .put("extraction_output", new JSONObject().put("name_on_card", name)
                            .put("id_number", data.optString("id_number", "XXXX0000")).put("date_of_birth", data.optString("date_of_birth"))
                            .put("pincode", "").put("state", ""))
                    .put("match_output", new JSONObject().put("name_on_card", name.isEmpty() ? 0 : 1)));
        }
        if (path.contains("verify_with_source/")) {
            return new JSONObject().put("request_id", "R" + newCode(10));
        }
        return new JSONObject().put("status", "completed").put("request_id", query == null ? "" : query);
    }

    /**
     * The server's side of a Juspay deposit: "initiate" records the order and signs it; the final
     * call records the outcome the app reports, crediting the cash only for "success".
     */
    private JSONObject processTransaction(JSONObject body) throws JSONException {
        Account account = sessions.get(body.optString("session_id"));
        if (account == null) {
            return new JSONObject().put("exception", new JSONObject().put("name", "InvalidSession").put("message", "Your session has expired."));
        }
        double value = body.optJSONObject("amount") == null ? 0 : body.getJSONObject("amount").optDouble("Cash_INR", 0);
        String status = body.optString("status");
        if (status.equalsIgnoreCase("initiate")) {
            return new JSONObject().put("result", new JSONObject()
                    .put("response", new JSONObject().put("status", "NEW").put("order_id", body.optString("internal_id")))
                    .put("signature", "stub-signature-" + newCode(8)));
        }
        account.deposits.put(new JSONObject().put("id", body.optString("internal_id")).put("deposit_mode", "Juspay")
                .put("status", status.equalsIgnoreCase("success") ? "success" : status.equalsIgnoreCase("pending") ? "pending" : "error")
                .put("datetime", System.currentTimeMillis() / 1000).put("deposited_amount", amount(value)));
        if (status.equalsIgnoreCase("success")) {
            account.cash += value;
            account.depositor = true;
            statementLine(account, "Deposit " + body.optString("internal_id"), value);
        }
        return new JSONObject().put("status", status);
    }
}
