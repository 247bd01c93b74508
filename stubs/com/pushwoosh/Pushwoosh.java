package com.pushwoosh;

import com.pushwoosh.tags.TagsBundle;

/** Stand-in for the Pushwoosh 5+ SDK (push service, not served): records registration, tags and user id. */
public class Pushwoosh {
    private static final Pushwoosh INSTANCE = new Pushwoosh();
    public boolean registered;
    public TagsBundle tags;
    public String userId;

    public static Pushwoosh getInstance() {
        return INSTANCE;
    }

    public void registerForPushNotifications() {
        registered = true;
    }

    public void setTags(TagsBundle tags) {
        this.tags = tags;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
