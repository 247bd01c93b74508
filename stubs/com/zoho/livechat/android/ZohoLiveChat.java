package com.zoho.livechat.android;

import com.zoho.commons.ChatComponent;

import java.util.EnumMap;
import java.util.Map;

/** Stand-in for Zoho's live chat settings (not served): which chat components are visible. */
public class ZohoLiveChat {
    public static class Chat {
        public static final Map<ChatComponent, Boolean> visibility = new EnumMap<>(ChatComponent.class);

        public static void setVisibility(ChatComponent component, boolean visible) {
            visibility.put(component, visible);
        }
    }
}
