package com.alneren.model;

/**
 * Tournament state held while the player is logged in; logout and maintenance release it.
 */
public class TournyPassingData {
    private static TournyPassingData instance;

    public static synchronized TournyPassingData getInstance() {
        if (instance == null) {
            instance = new TournyPassingData();
        }
        return instance;
    }

    public synchronized void release() {
        instance = null;
    }
}
