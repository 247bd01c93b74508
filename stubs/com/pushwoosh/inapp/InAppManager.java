package com.pushwoosh.inapp;

import com.pushwoosh.tags.TagsBundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Pushwoosh's InAppManager (not served): records the events posted. */
public class InAppManager {
    private static final InAppManager INSTANCE = new InAppManager();
    public final List<String> events = new ArrayList<>();

    public static InAppManager getInstance() {
        return INSTANCE;
    }

    public void postEvent(String event) {
        events.add(event);
    }

    /**
     * The attributes are dropped; only the event name is recorded.
     */
    public void postEvent(String event, TagsBundle attributes) {
        events.add(event);
    }
}
