package com.pushwoosh.tags;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Pushwoosh's TagsBundle (not served): a map of tags. */
public class TagsBundle {
    public final Map<String, Object> tags;

    private TagsBundle(Map<String, Object> tags) {
        this.tags = tags;
    }

    public static class Builder {
        private final Map<String, Object> tags = new HashMap<>();

        public Builder putString(String key, String value) { tags.put(key, value); return this; }
        public Builder putDate(String key, Date value) { tags.put(key, value); return this; }
        public Builder putInt(String key, int value) { tags.put(key, value); return this; }

        public TagsBundle build() {
            return new TagsBundle(new HashMap<>(tags));
        }
    }
}
