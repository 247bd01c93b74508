package com.moengage.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for MoEngage's Firebase helper (not served): records the push payloads handed to it. */
public class MoEFireBaseHelper {
    public static final Companion Companion = new Companion();
    private static final MoEFireBaseHelper INSTANCE = new MoEFireBaseHelper();
    public final List<Map<String, String>> payloads = new ArrayList<>();

    public void passPushPayload(Context context, Map<String, String> payload) {
        payloads.add(payload);
    }

    public static class Companion {
        public MoEFireBaseHelper getInstance() {
            return INSTANCE;
        }
    }
}
