package com.alneren.model;

/**
 * Tournament state held while the player is logged in; logout and maintenance release it.
 */
public class RunningTourneys {
    private static RunningTourneys instance;

    public static synchronized RunningTourneys getInstance() {
        if (instance == null) {
            instance = new RunningTourneys();
        }
        return instance;
    }

    public synchronized void release() {
        instance = null;
    }
}
