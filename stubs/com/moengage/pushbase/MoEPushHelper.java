package com.moengage.pushbase;

import java.util.Map;

/** Stand-in for MoEngage's MoEPushHelper (not served): a MoEngage push carries the "push_from" key "moengage". */
public class MoEPushHelper {
    private static final MoEPushHelper INSTANCE = new MoEPushHelper();

    public static MoEPushHelper getInstance() {
        return INSTANCE;
    }

    public boolean isFromMoEngagePlatform(Map<String, String> payload) {
        return payload != null && "moengage".equals(payload.get("push_from"));
    }
}
