package com.alneren.interfaces;

import org.json.JSONObject;

/**
 * Every Retro hands its reply to the Context it was built with, cast to this.
 */
public interface RetrofietListener {
    void onResponse(JSONObject jsonObject, String tag);

    void onFailure(String message, String tag);
}
