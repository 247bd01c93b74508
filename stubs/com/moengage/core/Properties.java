package com.moengage.core;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for MoEngage's event Properties (not served): the attributes of one event. */
public class Properties {
    public final Map<String, Object> attributes = new HashMap<>();

    public Properties addAttribute(String key, Object value) {
        attributes.put(key, value);
        return this;
    }
}
