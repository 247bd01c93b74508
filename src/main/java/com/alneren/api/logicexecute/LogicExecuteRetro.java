/*
 * Sends one logic-execute request asynchronously and reports the outcome to the Context that
 * created it, which must implement RetrofietListener. The constructor stores the request and casts
 * the Context. sendRequest then builds a Retrofit client, enqueues the call, and routes parsed
 * JSON to onResponse or any problem to onFailure. Every callback carries the tag "logicexecute",
 * so a listener serving several requests can tell them apart.
 */
package com.alneren.api.logicexecute;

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
import retrofit2.Retrofit;

public class LogicExecuteRetro {
    private LogicExecuteRequest logicExecuteRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public LogicExecuteRetro(Context context, LogicExecuteRequest logicExecuteRequest) {
        this.logicExecuteRequest = logicExecuteRequest;
        this.context = context;
        // The cast throws ClassCastException unless the Context implements RetrofietListener; a
        // null Context leaves the listener null, and the callbacks then skip notifying.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingLogicExecuteRequest(logicExecuteRequest);

        // enqueue returns at once, so results arrive only through these callbacks; each
        // sendRequest call builds a fresh client and sends a separate request.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                // A response whose body JsonPosts cannot turn into an object is reported as a
                // failure with fixed text, not as a response.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "logicexecute");
                    }
                } else {
                    Loggers.error("Logic Execute Response = " + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "logicexecute");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Logic Execute Response = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "logicexecute");
                }
            }
        });

    }
}
