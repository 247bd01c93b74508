package com.alneren.utility;

import java.util.ArrayList;
import java.util.List;

/**
 * The tables the player has open; emptied at start-up, logout and maintenance.
 */
public class ManagingTables {
    private static ManagingTables instance;
    private final List<String> tables = new ArrayList<>();

    public static synchronized ManagingTables getInstance() {
        if (instance == null) {
            instance = new ManagingTables();
        }
        return instance;
    }

    public synchronized void init() {
        tables.clear();
    }

    public synchronized void release() {
        tables.clear();
    }
}
