/*
 * Runs one table session over a game socket. onCreate labels the table and, when launched with a
 * game type, starts GetSocketAddress, whose answer arrives in onAddressCame and opens a
 * GameSocketIOClient. Once the socket opens, onOpen sends join_table built from the launch intent
 * and the stored session. Server messages come through onMessage, are parsed on the UI thread and
 * dispatched by their "class" to the seat list, the dealt hand, the score card, the rejoin state
 * or closing. Every outgoing request goes through sending, and the leaving flag keeps deliberate
 * closes from showing the connection-lost dialog.
 */
package com.alneren.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alneren.R;
import com.alneren.asynctasks.GetSocketAddress;
import com.alneren.components.MessageAlertDialog;
import com.alneren.components.ScoreCardPopup;
import com.alneren.components.SettingsDialog;
import com.alneren.config.ApiUrlConfig;
import com.alneren.interfaces.SocketGameListener;
import com.alneren.model.Card;
import com.alneren.model.ScoreData;
import com.alneren.model.WinnerUserObject;
import com.alneren.socketcommuniation.GameSocketIOClient;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.Utils;
import com.alneren.views.CardSprite;
import com.google.gson.Gson;

import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;

/**
 * The table a lobby choice opens: it asks the game host for the table's socket (GetSocketAddress),
 * joins on it, shows the seats and the dealt hand, the round's score card (ScoreCardPopup) and
 * sends split, rejoin, refill and leave as the score card and the player ask.
 */
public class GameActivity extends AppCompatActivity implements SocketGameListener {
    /**
     * Holds the session id and user name that join_table sends.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Stays null until onAddressCame creates it; nothing connects when the intent has no
     * game_type.
     */
    private GameSocketIOClient socket;
    private ScoreCardPopup scoreCardPopup;
    private MessageAlertDialog messageAlertDialog;
    /**
     * Table label shown in the header and passed to each ScoreCardPopup.
     */
    private String gameType = "";
    /**
     * Set before any deliberate close, so onClose and onError stay silent instead of reporting a
     * lost connection.
     */
    private boolean leaving;
    /**
     * Index 0 is empty, so a card value of 1 to 13 indexes its rank directly; for example, 11
     * gives "J".
     */
    private static final String[] RANKS = {"", "A", "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        // The theme is applied before anything else is set up, so the table opens in the player's
        // colour.
        changingTheme();
        sharedPreferences = getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE);
        messageAlertDialog = new MessageAlertDialog(this);
        String type = getIntent().getStringExtra("game_type");
        String subType = getIntent().getStringExtra("sub_type");
        // For example, type "pool" with sub_type "101" gives "Pool 101", and "deal" with "2" gives
        // "Deals 2"; any other type, including none, gives "PR - Joker".
        gameType = "pool".equals(type) ? "Pool " + subType : "deal".equals(type) ? "Deals " + subType : "PR - Joker";
        ((TextView) findViewById(R.id.tvTableInfo)).setText(gameType);
        findViewById(R.id.tvLeaveTable).setOnClickListener(v -> leaveTableFromScoreCardClick());
        findViewById(R.id.ivSettings).setOnClickListener(v -> new SettingsDialog(this).showAlertMessage());
        // Without a game_type extra no socket address is requested, so the table stays offline.
        if (getIntent().hasExtra("game_type")) {
            new GetSocketAddress(this).execute(ApiUrlConfig.BASE_URL_GAME + ApiUrlConfig.SOCKET_ADDRESS_URL);
        }
    }

    @Override
    protected void onDestroy() {
        // The flag is raised before close, so the resulting onClose callback does not show the
        // connection-lost dialog.
        leaving = true;
        if (socket != null) {
            socket.close();
        }
        super.onDestroy();
    }

    /**
     * The sound setting changed in SettingsDialog: the table's sounds are loaded or let go.
     */
    public void callBackForVolume() {
        // Reads the same isSoundEnabled flag SettingsDialog writes, defaulting to on.
        if (getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).getBoolean("isSoundEnabled", true)) {
            SoundPoolManager.getInstance().load(this);
        } else {
            SoundPoolManager.getInstance().release();
        }
    }

    /**
     * The table in the player's theme from SettingsDialog (userName + "_theme").
     */
    public void changingTheme() {
        // The key is the stored user name plus "_theme"; for example, user "player1" reads
        // "player1_theme". Anything other than blue or red falls back to green.
        String theme = getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).getString(
                getSharedPreferences("Classic_Rummy_Pref", MODE_PRIVATE).getString("userName", "") + "_theme", "green_theme");
        getWindow().getDecorView().setBackgroundResource(theme.equalsIgnoreCase("blue_theme") ? R.color.facebook_blue
                : theme.equalsIgnoreCase("red_theme") ? R.color.default_red : R.color.default_green);
    }

    /**
     * The game host's answer to the socket handshake: the address of this table's socket.
     */
    public void onAddressCame(String address) {
        // The address is stored in preferences before connecting, whether or not the connection
        // succeeds.
        getSharedPreferences("App_Rummy_Pref", MODE_PRIVATE).edit().putString("gameSocketAddress", address).apply();
        try {
            // Surrounding whitespace is trimmed so the URI parses; a bad address or a connect
            // failure ends in onError and the connection-lost dialog.
            socket = new GameSocketIOClient(new URI(address.trim()), this, "");
            socket.connect();
        } catch (Exception e) {
            onError(e);
        }
    }

    private void sending(String type, JSONObject data) {
        try {
            // Every request goes out as {"class": type, "data": data}, the same envelope onMessage
            // reads on the way in.
            socket.send_json_message(new JSONObject().put("class", type).put("data", data));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onOpen(ServerHandshake handshakeData) {
        try {
            // Seats default to 2, point value to 0 and cash play to false when the intent lacks
            // them; session and user default to empty strings.
            sending("join_table", new JSONObject()
                    .put("session_id", sharedPreferences.getString("SessionID", ""))
                    .put("user", sharedPreferences.getString("userName", ""))
                    .put("game_type", getIntent().getStringExtra("game_type"))
                    .put("sub_type", getIntent().getStringExtra("sub_type"))
                    .put("seats", getIntent().getIntExtra("seats", 2))
                    .put("point_value", getIntent().getDoubleExtra("point_value", 0))
                    .put("is_cash", getIntent().getBooleanExtra("is_cash", false)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        // Callbacks arrive on the socket's thread, so the dialog is posted to the UI thread.
        if (!leaving) {
            runOnUiThread(() -> showingMessage(getString(R.string.connection_lost)));
        }
    }

    @Override
    public void onError(Exception e) {
        if (!leaving) {
            runOnUiThread(() -> showingMessage(getString(R.string.connection_lost)));
        }
    }

    @Override
    public void onMessageError(String error) {
        // The "socketClosed" code is shown as the connection-lost text; any other error string is
        // shown as it is.
        runOnUiThread(() -> showingMessage(error.equals("socketClosed") ? getString(R.string.connection_lost) : error));
    }

    private void showingMessage(String message) {
        // No dialog is shown on a finishing activity, which avoids showing a window over a closing
        // screen.
        if (isFinishing()) {
            return;
        }
        messageAlertDialog.showAlertMessage(getString(R.string.app_name), message);
        messageAlertDialog.setCancelButtonVisibility(View.GONE);
        // The OK button both dismisses the dialog and leaves the table; there is no cancel path.
        messageAlertDialog.setOkButtonListener(getString(R.string.ok), v -> {
            messageAlertDialog.dismissAlert();
            finish();
        });
    }

    @Override
    public void onMessage(String type, String payload, String tableId) {
        // Parsing and view updates run on the UI thread, because the socket delivers messages on
        // its own thread.
        runOnUiThread(() -> {
            try {
                JSONObject message = new JSONObject(payload);
                JSONObject data = message.optJSONObject("data");
                // Message classes other than these five are ignored.
                switch (message.getString("class")) {
                    case "table_joined":
                        showingPlayers(data.getJSONArray("players"));
                        break;
                    case "deal":
                        showingHand(data);
                        break;
                    case "game_score":
                        // The game's last hand closes it: no timer, no next round.
                        scoreCardPopup = new ScoreCardPopup(this, new Gson().fromJson(data.toString(), ScoreData.class),
                                data.optBoolean("last_hand") ? "lastHand" : "gameScore", false, gameType);
                        // Winner data is parsed from the same payload as the score data and added
                        // only when a "winners" key is present.
                        if (data.has("winners")) {
                            scoreCardPopup.updatePointRummyValues(new Gson().fromJson(data.toString(), WinnerUserObject.class));
                        }
                        scoreCardPopup.showAlertMessage(10);
                        break;
                    case "rejoined":
                        // A rejoin confirmation only updates a score card that is already open;
                        // otherwise it is dropped.
                        if (scoreCardPopup != null) {
                            scoreCardPopup.isRejoined(true);
                        }
                        break;
                    case "table_left":
                        // The flag is raised before close, so the server-confirmed leave ends
                        // silently before finish.
                        leaving = true;
                        socket.close();
                        finish();
                        break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }

    private void showingPlayers(JSONArray players) throws JSONException {
        LinearLayout llPlayers = findViewById(R.id.llPlayers);
        // Seats are rebuilt from scratch on each table_joined message, one white label per player
        // in array order.
        llPlayers.removeAllViews();
        for (int i = 0; i < players.length(); i++) {
            TextView seat = new TextView(this);
            seat.setTextColor(getResources().getColor(R.color.color_white));
            seat.setText(Utils.getDisplayUserName(players.getString(i)));
            llPlayers.addView(seat);
        }
    }

    private void showingHand(JSONObject deal) throws JSONException {
        ((TextView) findViewById(R.id.tvTableStatus)).setText(deal.getString("game_id"));
        ImageView openJoker = findViewById(R.id.ivOpenJoker);
        // The open joker's image resource is "cards_" plus the server's open_joker value.
        openJoker.setImageBitmap(Utils.getBitmapFromDrawable("cards_" + deal.getString("open_joker")));
        openJoker.setVisibility(View.VISIBLE);
        LinearLayout hand = findViewById(R.id.llHand);
        // The previous hand is cleared, so each deal replaces the whole hand.
        hand.removeAllViews();
        JSONArray cards = deal.getJSONArray("cards");
        for (int i = 0; i < cards.length(); i++) {
            Card card = new Card(cards.getJSONObject(i).getInt("value"), cards.getJSONObject(i).getInt("suit"));
            String name = new CardSprite(card, false, "hand").getCardName();
            // The card's rank and suit on its placeholder, e.g. "10♥".
            TextView view = new TextView(this);
            view.setBackground(new BitmapDrawable(getResources(), Utils.getBitmapFromDrawable("cards_" + name)));
            // Suit 0 to 3 picks ♣, ♦, ♥ or ♠ by index, and suit 4 shows "JKR" with no rank; for
            // example, value 12 with suit 3 gives "Q♠".
            view.setText(card.getSuit() == 4 ? "JKR" : RANKS[card.getValue()] + "♣♦♥♠".charAt(card.getSuit()));
            view.setTextColor(Color.WHITE);
            view.setShadowLayer(2, 1, 1, Color.BLACK);
            view.setGravity(Gravity.CENTER);
            view.setContentDescription(name);
            // The fixed 60 by 90 size is in pixels, since LayoutParams takes raw pixel values.
            hand.addView(view, new LinearLayout.LayoutParams(60, 90));
        }
        SoundPoolManager.getInstance().play(this, 6);
    }

    /**
     * The score card closed (by its close button or its timer): ready for the next round.
     */
    public void callBackFromScorePopup() {
        // Tells the server this player is ready for the next round, with an empty data object.
        sending("ready", new JSONObject());
    }

    /**
     * Split, rejoin or refill from the score card, with the score it shows.
     */
    public void onScoreCardButtonClick(String type, int score) {
        try {
            // The type is sent as the message class, with {"score": score} as its data.
            sending(type, new JSONObject().put("score", score));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void leaveTableFromScoreCardClick() {
        SoundPoolManager.getInstance().play(this, 15);
        // With no open socket there is nobody to confirm the leave, so the screen closes at once.
        // Otherwise it waits for the server's table_left message.
        if (socket == null || !socket.isOpen()) {
            finish();
            return;
        }
        sending("leave_table", new JSONObject());
    }

    /**
     * The reply to a problem report (RaiseaTicketTask).
     */
    public void responseFromRaiseATicket(String response) {
        // The reply is shown through LobbyActivity's shared handler, so it looks the same as in
        // the lobby.
        LobbyActivity.showingTicketReply(this, response);
    }
}
