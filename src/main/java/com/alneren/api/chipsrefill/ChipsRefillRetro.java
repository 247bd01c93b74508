/*
 * Sends one chips-refill request asynchronously through Retrofit and reports the parsed JSON or an
 * error message to the listener that the supplied Context must implement. Every outcome reaches
 * the listener tagged "refill", so one listener can handle several request types.
 */
package com.alneren.api.chipsrefill;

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

public class ChipsRefillRetro {
    private RetrofietListener retrofietListener;
    private ChipsRefillRequest chipsRefillRequest;
    private Context context;

    public ChipsRefillRetro(Context context, ChipsRefillRequest chipsRefillRequest) {
        this.chipsRefillRequest = chipsRefillRequest;
        this.context = context;
        // The cast throws ClassCastException if the context does not implement RetrofietListener.
        // A null context gives a null listener, which is why each callback checks for null.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder builder = new RetrofitBuilder(context);
        // A fresh builder and service proxy are created on every sendRequest call, so repeated
        // calls send independent requests.
        CRServiceApi chipsRefillRequestCall = builder.getBuilder().create(CRServiceApi.class);
        Call call = chipsRefillRequestCall.chipsRefillReq(chipsRefillRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses, and no
                // status check is made here. A null parse result is the only failure signal.
                JSONObject json = new JsonPosts().inputStreamToJson(response);
                if (json == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "refill");
                    }
                } else {
                    Loggers.error("chips refill Response===" + json.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(json, "refill");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("chips refill Response===" + t.getMessage());
                if (retrofietListener != null) {
                    // Throwable.getMessage may return null, so the listener can receive a null
                    // message.
                    retrofietListener.onFailure(t.getMessage(), "refill");
                }
            }
        });
    }
}
