package com.alneren.jsons;

import org.json.JSONObject;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reads a Retrofit reply: the body, or the error body when the status is not 2xx, as a JSON
 * object or as text. Returns null for an empty or unreadable body.
 */
public class JsonPosts {

    public JSONObject inputStreamToJson(Response<ResponseBody> response) {
        String text = inputStreamToString(response);
        try {
            return text == null ? null : new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    public String inputStreamToString(Response<ResponseBody> response) {
        try (ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody()) {
            if (body == null) {
                return null;
            }
            String text = body.string();
            return text.isEmpty() ? null : text;
        } catch (Exception e) {
            return null;
        }
    }
}
