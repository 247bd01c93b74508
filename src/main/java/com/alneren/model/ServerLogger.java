package com.alneren.model;

import android.content.Context;

import com.alneren.utility.Loggers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Queue of app log lines. RummyApplication saves it when the app goes to the background and
 * restores it when the app comes back.
 */
public class ServerLogger {
    private static ServerLogger instance;
    private ArrayList<String> queue = new ArrayList<>();

    public static synchronized ServerLogger getInstance() {
        if (instance == null) {
            instance = new ServerLogger();
        }
        return instance;
    }

    public synchronized void queueMsg(Context context, String tag, String msg) {
        String time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
        queue.add(time + " " + tag + ": " + msg);
        Loggers.debug(tag, msg);
    }

    public synchronized ArrayList<String> getQueue() {
        return queue;
    }

    public synchronized void setQueue(ArrayList<String> queue) {
        this.queue = queue;
    }

    public synchronized void clearQueue() {
        queue.clear();
    }
}
