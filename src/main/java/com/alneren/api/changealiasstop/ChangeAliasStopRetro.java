/*
 * Sends a stop-change-alias request asynchronously and routes the result to the creating Context,
 * which must implement RetrofietListener. onResponse parses the body with JsonPosts and logs it. A
 * JSONObject is forwarded as a success, while a null parse becomes a failure that carries the HTTP
 * status code. Transport errors go straight to onFailure, and every callback is tagged
 * "changeAliasStop".
 */
package com.alneren.api.changealiasstop;

import android.content.Context;

import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.JsonPosts;
import com.alneren.retrofit.CRServiceApi;
import com.alneren.retrofit.RetrofitBuilder;
import com.alneren.utility.Loggers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeAliasStopRetro {

    private ChangeAliasStopRequest changeAliasStopRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public ChangeAliasStopRetro(Context context, ChangeAliasStopRequest changeAliasStopRequest) {
        this.changeAliasStopRequest=changeAliasStopRequest;
        this.context = context;
        // The cast fails with ClassCastException for a context that does not implement
        // RetrofietListener. A null context gives a null listener, which both callbacks check.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        retrofitBuilder.getBuilder().create(CRServiceApi.class).sendingChangeAliasStopRequest(changeAliasStopRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                        // The parsed object is logged before the null check, so a failed parse
                        // shows up as "null" in the log.
                        Loggers.error("ChangeAliasStopRequest onResponse() = "+ jsonObject);
                        if (jsonObject == null) {
                            if (ChangeAliasStopRetro.this.retrofietListener != null) {
                                // Adds the HTTP status to the text, so for example a 500 reply
                                // whose body does not parse yields "Invalid response, code 500".
                                ChangeAliasStopRetro.this.retrofietListener.onFailure("Invalid response, code " + response.code(), "changeAliasStop");
                            }
                        } else if (ChangeAliasStopRetro.this.retrofietListener != null) {
                            ChangeAliasStopRetro.this.retrofietListener.onResponse(jsonObject, "changeAliasStop");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Throwable.getMessage can be null, so both this log line and the listener
                        // may receive a null message.
                        Loggers.error("ChangeAliasStopRequest onFailure() = "+t.getMessage());
                        if (ChangeAliasStopRetro.this.retrofietListener != null) {
                            ChangeAliasStopRetro.this.retrofietListener.onFailure(t.getMessage(), "changeAliasStop");
                        }
                    }
                });
    }
}
