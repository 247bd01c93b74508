/*
 * Feeds raw socket frames directly into GameSocketIOClient.onMessage and records what reaches its
 * SocketGameListener as text, with no connection made. Type 4 frames arrive as messages tagged
 * with the table id T1, and type 7 frames arrive as errors. Deflated binary frames are decoded
 * like text, and 1:: produces nothing.
 */
package com.alneren.socketcommuniation;

import static org.junit.Assert.assertEquals;

import com.alneren.interfaces.SocketGameListener;

import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DeflaterOutputStream;

@RunWith(RobolectricTestRunner.class)
public class GameSocketIOClientTest {
    private final List<String> heard = new ArrayList<>();
    private final GameSocketIOClient client = new GameSocketIOClient(URI.create("ws://127.0.0.1:1/game/1/websocket/x"), new SocketGameListener() {
        @Override
        public void onOpen(ServerHandshake handshakeData) {
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception e) {
        }

        @Override
        public void onMessage(String type, String payload, String tableId) {
            heard.add(type + " " + payload + " " + tableId);
        }

        @Override
        public void onMessageError(String error) {
            heard.add("error " + error);
        }
    }, "T1");

    @Test
    public void framesReachTheListenerByTypeWithColonsKeptInThePayload() throws Exception {
        // The payload contains a colon of its own, so only the leading "4:::" may be stripped and
        // the rest kept whole.
        client.onMessage("4:::{\"class\":\"deal\",\"t\":\"a:b\"}");
        client.onMessage("7:::table full");
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (DeflaterOutputStream out = new DeflaterOutputStream(zipped)) {
            out.write("4:::{\"class\":\"game_score\"}".getBytes(StandardCharsets.UTF_8));
        }
        // The same kind of frame, deflate-compressed and sent as a binary message, must reach the
        // listener just like the text frames.
        client.onMessage(ByteBuffer.wrap(zipped.toByteArray()));
        // The 1:: frame must produce no listener call; the expected list ends with the game_score
        // message.
        client.onMessage("1::");
        assertEquals("[4 {\"class\":\"deal\",\"t\":\"a:b\"} T1, error table full, 4 {\"class\":\"game_score\"} T1]", heard.toString());
    }

    @Test
    public void heartbeatOnASocketThatIsNotOpenReportsItClosed() {
        // A 2:: heartbeat on a socket that was never opened is reported to onMessageError as
        // socketClosed.
        client.onMessage("2::");
        assertEquals("[error socketClosed]", heard.toString());
    }
}
