/*
 * Serves each client on the WebSocket library's threads and ends rounds on one scheduler thread,
 * and every change to the tables happens while holding lock. A new connection is sent 1:: and 2::.
 * Only 4::: frames are read, and a frame that fails to parse is answered with 7::: and the error
 * text. join_table builds the connection's Table and deals at once. Every deal schedules that
 * round's end roundDelayMillis later. The round is scored only if the same Table is still the
 * connection's, so a round whose table was left or replaced is dropped. ready deals again while
 * the player is under the limit, and otherwise ends the game and resends the scores. leave_table,
 * split and closing the connection remove the table.
 */
package com.alneren.stubserver;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the game's table server (a whole game server is not rebuilt): a WebSocket server on
 * 127.0.0.1 speaking the table's "type:id:endpoint:payload" frames. It seats the player with bots,
 * deals 13 cards each from shuffled decks with two jokers each, ends each round with every seat's score
 * counted from the cards it was dealt (jokers 0, aces and faces 10, others their value, 80 at
 * most, the lowest hand winning with 0), and honours ready, leave, split, rejoin and refill. In
 * pool games a seat that reaches the pool's limit sits out, and the game ends when one seat is
 * left (or the player is out for good); deals games end after their number of deals; points
 * rounds pay the winner what the others lose (points times the point value), settled on the cash
 * account through {@link #settling} for a cash table.
 */
public class StubGameServer extends WebSocketServer {
    /**
     * The shuffle; tests may seed it.
     */
    public Random random = new Random();
    public long roundDelayMillis = 300;
    private final CountDownLatch started = new CountDownLatch(1);
    private final ScheduledExecutorService rounds = Executors.newSingleThreadScheduledExecutor();
    private final Map<WebSocket, Table> tables = new HashMap<>();
    private int nextGameId = 1;
    private final Object lock = new Object();
    /**
     * Takes a cash table's result for the player: the session and the amount won (or, negative,
     * lost).
     */
    public java.util.function.ObjDoubleConsumer<String> settling;

    private static class Table {
        String user, type, subType, sessionId, roundWinner;
        double pointValue;
        boolean cash, over;
        int deals;
        final List<String> seats = new ArrayList<>();
        final Map<String, Integer> totals = new HashMap<>();
        final Map<String, List<int[]>> hands = new HashMap<>();
        /** The last round's score of each seat dealt in it. */
        final Map<String, Integer> roundScores = new HashMap<>();
        final List<String> rejoined = new ArrayList<>();
        int[] openJoker;
        String gameId;
        JSONArray winners;
    }

    public StubGameServer() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    public void startAndWait() throws InterruptedException {
        start();
        started.await(10, TimeUnit.SECONDS);
    }

    public String address(String sid) {
        return "ws://127.0.0.1:" + getPort() + "/game/1/websocket/" + sid;
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        conn.send("1::");
        conn.send("2::");
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (lock) {
            tables.remove(conn);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String frame) {
        if (!frame.startsWith("4:::")) {
            return;
        }
        synchronized (lock) {
            answering(conn, frame);
        }
    }

    private void answering(WebSocket conn, String frame) {
        try {
            JSONObject message = new JSONObject(frame.substring(4));
            JSONObject data = message.optJSONObject("data");
            Table table = tables.get(conn);
            switch (message.getString("class")) {
                case "join_table":
                    table = new Table();
                    table.user = data.getString("user");
                    table.type = data.optString("game_type", "point");
                    table.subType = data.optString("sub_type", "");
                    table.sessionId = data.optString("session_id");
                    table.pointValue = data.optDouble("point_value", 0);
                    table.cash = data.optBoolean("is_cash");
                    table.seats.add(table.user);
                    for (int i = 1; i < data.optInt("seats", 2); i++) {
                        table.seats.add("bot" + i);
                    }
                    for (String seat : table.seats) {
                        table.totals.put(seat, 0);
                    }
                    tables.put(conn, table);
                    sending(conn, "table_joined", new JSONObject().put("table_id", tables.size()).put("players", new JSONArray(table.seats)));
                    dealing(conn, table);
                    break;
                case "ready":
                    if (table != null && !table.over && table.totals.get(table.user) < limit(table)) {
                        dealing(conn, table);
                    } else if (table != null && !table.over) {
                        // Out without rejoining: the game is over for the player.
                        table.over = true;
                        sendingScores(conn, table);
                    }
                    break;
                case "rejoin":
                    if (table != null && table.totals.get(table.user) >= limit(table) && !table.rejoined.contains(table.user)) {
                        table.rejoined.add(table.user);
                        table.totals.put(table.user, data.optInt("score"));
                        sending(conn, "rejoined", new JSONObject().put("total_score", data.optInt("score")));
                    }
                    break;
                case "refill":
                    if (table != null) {
                        table.totals.put(table.user, 0);
                        sending(conn, "rejoined", new JSONObject().put("total_score", 0));
                    }
                    break;
                case "split":
                case "leave_table":
                    tables.remove(conn);
                    sending(conn, "table_left", new JSONObject());
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            conn.send("7:::" + e.getMessage());
        }
    }

    private static int limit(Table table) {
        return !"pool".equals(table.type) ? Integer.MAX_VALUE : table.subType.contains("201") ? 201 : 101;
    }

    private void sending(WebSocket conn, String type, JSONObject data) throws JSONException {
        if (conn.isOpen()) {
            conn.send("4:::" + new JSONObject().put("class", type).put("data", data));
        }
    }

    private static JSONObject card(int[] card) throws JSONException {
        return new JSONObject().put("value", card[0]).put("suit", card[1]);
    }

    private static String name(int[] card) {
        return card[1] == 4 ? "fj" : "cdhs".charAt(card[1]) + "" + "-123456789tjqk".charAt(card[0]);
    }

    /**
     * The seats still in the game: under a pool's limit (every seat in other games).
     */
    private static List<String> playing(Table table) {
        List<String> playing = new ArrayList<>();
        for (String seat : table.seats) {
            if (table.totals.get(seat) < limit(table)) {
                playing.add(seat);
            }
        }
        return playing;
    }

    private void dealing(WebSocket conn, Table table) throws JSONException {
        List<int[]> deck = new ArrayList<>();
        // One deck of 52 and 2 jokers for 2 seats, two for more, as 6-seat tables play.
        for (int decks = table.seats.size() > 2 ? 2 : 1; decks > 0; decks--) {
            for (int suit = 0; suit < 4; suit++) {
                for (int value = 1; value <= 13; value++) {
                    deck.add(new int[]{value, suit});
                }
            }
            deck.add(new int[]{0, 4});
            deck.add(new int[]{0, 4});
        }
        Collections.shuffle(deck, random);
        table.hands.clear();
        for (String seat : playing(table)) {
            table.hands.put(seat, new ArrayList<>(deck.subList(0, 13)));
            deck.subList(0, 13).clear();
        }
        table.openJoker = deck.get(0);
        table.gameId = String.valueOf(nextGameId++);
        JSONArray cards = new JSONArray();
        for (int[] card : table.hands.get(table.user)) {
            cards.put(card(card));
        }
        sending(conn, "deal", new JSONObject().put("game_id", table.gameId).put("open_joker", name(table.openJoker)).put("cards", cards));
        rounds.schedule(() -> ending(conn, table), roundDelayMillis, TimeUnit.MILLISECONDS);
    }

    private int points(Table table, List<int[]> hand) {
        int points = 0;
        for (int[] card : hand) {
            boolean joker = card[1] == 4 || card[0] == (table.openJoker[1] == 4 ? 1 : table.openJoker[0]);
            points += joker ? 0 : card[0] == 1 || card[0] > 10 ? 10 : card[0];
        }
        return Math.min(points, 80);
    }

    private void ending(WebSocket conn, Table table) {
        synchronized (lock) {
            if (tables.get(conn) == table) {
                scoring(conn, table);
            }
        }
    }

    private void scoring(WebSocket conn, Table table) {
        try {
            String winner = null;
            for (String seat : table.seats) {
                if (table.hands.containsKey(seat) && (winner == null || points(table, table.hands.get(seat)) < points(table, table.hands.get(winner)))) {
                    winner = seat;
                }
            }
            table.roundScores.clear();
            table.roundWinner = winner;
            table.winners = "point".equals(table.type) ? new JSONArray() : null;
            double won = 0;
            for (String seat : table.seats) {
                if (table.hands.containsKey(seat)) {
                    int score = seat.equals(winner) ? 0 : points(table, table.hands.get(seat));
                    table.roundScores.put(seat, score);
                    table.totals.put(seat, table.totals.get(seat) + score);
                    won += score * table.pointValue;
                }
            }
            for (String seat : table.seats) {
                if (table.winners != null && table.hands.containsKey(seat)) {
                    double amount = seat.equals(winner) ? won : table.roundScores.get(seat) * table.pointValue;
                    table.winners.put(new JSONObject().put("id", seat).put("winner", seat.equals(winner))
                            .put("winning_amt", seat.equals(winner) ? amount : 0).put("wagering_amt", seat.equals(winner) ? 0 : amount));
                    if (table.cash && seat.equals(table.user) && settling != null) {
                        settling.accept(table.sessionId, seat.equals(winner) ? amount : -amount);
                    }
                }
            }
            table.deals++;
            boolean out = table.totals.get(table.user) >= limit(table);
            int left = playing(table).size();
            boolean canRejoin = out && !table.rejoined.contains(table.user) && left > 0;
            table.over = "deal".equals(table.type) ? table.deals >= (table.subType.contains("3") ? 3 : 2)
                    : !canRejoin && (out || left <= 1);
            sendingScores(conn, table);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The score card of the last round, the game's last hand once it is over.
     */
    private void sendingScores(WebSocket conn, Table table) throws JSONException {
        JSONArray scores = new JSONArray();
        for (String seat : table.seats) {
            int total = table.totals.get(seat);
            boolean dealt = table.roundScores.containsKey(seat);
            boolean out = total >= limit(table);
            JSONArray group = new JSONArray();
            for (int[] card : dealt ? table.hands.get(seat) : new ArrayList<int[]>()) {
                group.put(card(card));
            }
            scores.put(new JSONObject().put("id", seat).put("game_score", String.valueOf(dealt ? table.roundScores.get(seat) : 0))
                    .put("total_score", String.valueOf(total))
                    .put("game_result", dealt ? "melded" : "undying").put("meld_method", "Manual")
                    .put("state", dealt ? out ? "eliminated" : "playing" : "out_of_round")
                    .put("is_game_winner", seat.equals(table.roundWinner)).put("can_split", false)
                    .put("can_rejoin", !table.over && out && seat.equals(table.user) && !table.rejoined.contains(seat))
                    .put("can_refill", false).put("meld_groups", new JSONArray().put(group)));
        }
        sending(conn, "game_score", new JSONObject().put("game_id", table.gameId).put("open_joker", name(table.openJoker))
                .put("user_scores", scores).put("last_hand", table.over).put("winners", table.winners));
    }
}
