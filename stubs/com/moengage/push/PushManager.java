package com.moengage.push;

/** Stand-in for MoEngage's PushManager (not served): holds the token observer and hands it new tokens. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private OnTokenReceivedListener observer;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void setTokenObserver(OnTokenReceivedListener listener) {
        observer = listener;
    }

    public void onNewToken(String token) {
        if (observer != null) observer.onTokenReceived(token);
    }

    public interface OnTokenReceivedListener {
        void onTokenReceived(String token);
    }
}
