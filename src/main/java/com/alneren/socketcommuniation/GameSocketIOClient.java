/*
 * Connects one game table to the server over a WebSocket and relays its traffic to a
 * SocketGameListener. Text frames and zlib-compressed binary frames both reach on_message, which
 * splits a frame into type, id, endpoint and payload and routes it by type: 1 is logged, 2 is a
 * heartbeat answered with an echo, 7 goes to onMessageError, and every other type goes to
 * onMessage with the table id. send_json_message frames outgoing JSON as "4:::" followed by the
 * JSON text.
 */
package com.alneren.socketcommuniation;

import com.alneren.interfaces.SocketGameListener;
import com.alneren.utility.Loggers;
import com.alneren.utility.ZlibUtils;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class GameSocketIOClient extends WebSocketClient {


    private SocketGameListener socketListener;
    private String tableId; // the table this connection belongs to, passed back with every message

    public GameSocketIOClient(URI serverUri,SocketGameListener listener,String tableNumber) {
        super(serverUri);
        this.socketListener = listener;
        this.tableId = tableNumber;
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        on_close(code,reason, remote);
    }

    private void on_close(int code, String reason, boolean remote) {

        if(socketListener != null)
            socketListener.onClose(code,reason,remote);

    }

    @Override
    public void onError(Exception e) {

        if(socketListener != null)
            socketListener.onError(e);

    }

    @Override
    public void onMessage(String text) {

        on_message(text);

    }

    @Override
    public void onMessage(ByteBuffer bytes) {

        // Binary frames are inflated with ZlibUtils so that they follow the same path as text
        // frames.
        String zippedToString = ZlibUtils.decompressToString((bytes.array()));

        on_message(zippedToString);

    }

    private void on_message(String text) {

        // frame format: type:id:endpoint:payload
        String []tokens = text.split(":",4);

        // The split limit of 4 keeps colons inside the payload intact: "4:::{"a":1}" gives "4",
        // "", "" and "{"a":1}", so tokens[3] holds the whole JSON text.
        if(tokens[0].equals("1")){
            Loggers.error("Game ID "+this.hashCode()+", socket connection established");

        }else if(tokens[0].equals("2")){
            // heartbeat from the server is answered with an echo message
            JSONObject json = new JSONObject();

            try {
                JSONObject data = new JSONObject();

                // The echo carries the current time in milliseconds, and send_json_message frames
                // it as type 4 without logging it.
                data.put("message", ""+System.currentTimeMillis());

                json.put("class", "echo");
                json.put("data", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if(!isClosed()) {
                send_json_message(json);
            }

        }else{

            // Type 4 and every type other than 1, 2 and 7 reach the listener the same way.
            if(tokens[0].equals("4")){

                if(socketListener != null)
                    socketListener.onMessage(tokens[0],tokens[3],tableId);


            }else if(tokens[0].equals("7")){

                if(socketListener!=null)
                    socketListener.onMessageError(tokens[3]);
            }
            else {

                if(socketListener != null)
                    socketListener.onMessage(tokens[0],tokens[3],tableId);

            }
        }


    }
    private void on_error(String code, String reason) {

        Loggers.error("Game ID "+this.hashCode()+", error from server - "+code+", "+reason);

    }
    /**
     * Sends the raw "2::" heartbeat frame, or reports "socketClosed" when the connection is not
     * open.
     */
    private void send_heart_beat() {

        if(getConnection().isOpen() && isOpen()) {
            Loggers.error("Game ID " + this.hashCode() + ", heartbeat");
                if (!isClosed())
                    send("2::");
        }else{
            socketListener.onMessageError("socketClosed");
        }

    }
    /**
     * If the object has no "class" key, getString throws, the exception is printed and nothing is
     * sent. Echo messages are sent without being logged.
     */
    public void send_json_message(JSONObject json) {

        try {
            if(getConnection().isOpen() && isOpen()) {

                if (!json.getString("class").equalsIgnoreCase("echo")) {
                    Loggers.error("Game ID " + this.hashCode() + ", send " + json.toString());
                }
                if (!isClosed())
                    send("4:::" + json.toString());
            }else{
                socketListener.onMessageError("socketClosed");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string is sent as given, so the caller must supply the frame prefix. A closed connection
     * is reported as "socketClosed".
     */
    public void send_message(String message) {

        if(getConnection().isOpen() && isOpen()) {

            Loggers.error("Game ID " + this.hashCode() + ", send " + message);

            if (!isClosed())
                send(message);
        }else{
            socketListener.onMessageError("socketClosed");
        }
    }


    @Override
    public void onOpen(ServerHandshake handshakedata) {
        on_open(handshakedata);
    }

    private void on_open(ServerHandshake handshakedata) {

        if(socketListener != null)
            socketListener.onOpen(handshakedata);

    }
}
