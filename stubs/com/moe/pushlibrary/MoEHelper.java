/*
 * Keeps one shared instance whose attribute map and event lists only record calls in memory, where
 * the MoEngage SDK would send them to its servers.
 */
package com.moe.pushlibrary;

import android.content.Context;
import android.location.Location;

import com.moe.pushlibrary.models.GeoLocation;
import com.moengage.core.Properties;
import com.moengage.core.model.AppStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for MoEngage's MoEHelper (marketing analytics, not served): records the user
 * attributes and events it is given.
 */
public class MoEHelper {
    private static final MoEHelper INSTANCE = new MoEHelper();
    public final Map<String, Object> attributes = new HashMap<>();
    public final List<String> events = new ArrayList<>();
    public AppStatus appStatus;

    public static MoEHelper getInstance(Context context) {
        return INSTANCE;
    }

    public void setUniqueId(int id) { attributes.put("USER_ATTRIBUTE_UNIQUE_ID", id); }
    public void setAlias(int id) { attributes.put("USER_ATTRIBUTE_UNIQUE_ID", id); }
    public void setAppStatus(AppStatus status) { appStatus = status; }
    public final List<Properties> eventProperties = new ArrayList<>();

    public void trackEvent(String event, Properties properties) {
        events.add(event);
        eventProperties.add(properties);
    }
    public void logoutUser() { attributes.clear(); }
    public void setUserAttribute(String key, Object value) { attributes.put(key, value); }
    public void setUserAttribute(String key, Date value) { attributes.put(key, value); }
    public void setUserAttribute(String key, Location value) { attributes.put(key, value); }
    public void setUserAttribute(String key, GeoLocation value) { attributes.put(key, value); }
    public void setUserAttribute(String key, int value) { attributes.put(key, value); }
    public void setUserAttribute(String key, long value) { attributes.put(key, value); }
    public void setUserAttribute(String key, float value) { attributes.put(key, value); }
    public void setUserAttribute(String key, double value) { attributes.put(key, value); }
    public void setUserAttribute(String key, String value) { attributes.put(key, value); }
    public void setUserAttribute(String key, boolean value) { attributes.put(key, value); }
    /**
     * The format is ignored and the value is kept as a plain string, unlike the SDK, which reads
     * it as a date in that format.
     */
    public void setUserAttribute(String key, String value, String format) { attributes.put(key, value); }
    public void setUserAttribute(Map<String, Object> map) { attributes.putAll(map); }
    public void setBirthDate(Date date) { attributes.put("USER_ATTRIBUTE_USER_BDAY", date); }
    public void setFirstName(String value) { attributes.put("USER_ATTRIBUTE_USER_FIRST_NAME", value); }
    public void setLastName(String value) { attributes.put("USER_ATTRIBUTE_USER_LAST_NAME", value); }
    public void setFullName(String value) { attributes.put("USER_ATTRIBUTE_USER_NAME", value); }
    public void setGender(String value) { attributes.put("USER_ATTRIBUTE_USER_GENDER", value); }
    public void setNumber(String value) { attributes.put("USER_ATTRIBUTE_USER_MOBILE", value); }
    public void setEmail(String value) { attributes.put("USER_ATTRIBUTE_USER_EMAIL", value); }
}
