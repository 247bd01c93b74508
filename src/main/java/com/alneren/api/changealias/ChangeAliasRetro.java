/*
 * Sends a change-alias request asynchronously and passes the outcome to the creating Context,
 * which must implement RetrofietListener. The reply body is parsed by JsonPosts and logged. A
 * JSONObject goes to onResponse, and a null parse or a transport error goes to onFailure. Both
 * paths use the tag "changeAlias", so the listener tells success from failure by which method is
 * called.
 */
package com.alneren.api.changealias;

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

public class ChangeAliasRetro {

    private ChangeAliasRequest changeAliasRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public ChangeAliasRetro(Context context, ChangeAliasRequest changeAliasRequest) {
        this.changeAliasRequest=changeAliasRequest;
        this.context = context;
        // Throws ClassCastException if the context is not a RetrofietListener. A null context
        // leaves the listener null, and every callback then does nothing.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A fresh builder and service proxy are made on each call, so calling sendRequest twice
        // enqueues two independent HTTP calls.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        retrofitBuilder.getBuilder().create(CRServiceApi.class).sendingChangeAliasRequest(changeAliasRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                        // Logs at error level even on success, printing "null" when the body could
                        // not be parsed.
                        Loggers.error("ChangeAliasRequest onResponse() = "+ jsonObject);
                        if (ChangeAliasRetro.this.retrofietListener != null) {
                            if (jsonObject == null) {
                                // Reports a fixed message with no status code; the HTTP details of
                                // the reply are not passed on.
                                ChangeAliasRetro.this.retrofietListener.onFailure("Invalid response", "changeAlias");
                            } else {
                                ChangeAliasRetro.this.retrofietListener.onResponse(jsonObject, "changeAlias");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("ChangeAliasRequest onFailure() = "+t.getMessage());
                        if (ChangeAliasRetro.this.retrofietListener != null) {
                            ChangeAliasRetro.this.retrofietListener.onFailure(t.getMessage(), "changeAlias");
                        }
                    }
                });
    }
}
