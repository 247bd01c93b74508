package com.alneren.jsons;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The JSON-RPC 2.0 envelope of a server call. Gson reads it into a Request class, which then gets
 * its params; so it holds no "params" of its own.
 */
public class PostDefaults {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public static JSONObject getDefaults(String method) {
        JSONObject defaults = new JSONObject();
        try {
            defaults.put("jsonrpc", "2.0");
            defaults.put("id", String.valueOf(NEXT_ID.getAndIncrement()));
            defaults.put("method", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return defaults;
    }
}
