package com.alneren.model;

/**
 * Tournament state held while the player is logged in; logout and maintenance release it.
 */
public class TournamentData {
    private static TournamentData instance;

    public static synchronized TournamentData getInstance() {
        if (instance == null) {
            instance = new TournamentData();
        }
        return instance;
    }

    public synchronized void release() {
        instance = null;
    }
}
