/*
 * Sends a balance-statistics request asynchronously and forwards the result to the creating
 * Context, cast to RetrofietListener, with every callback tagged "statisticsbalancestatistics". A
 * reply whose body parses to JSON goes to onResponse, even with an error status. An unparseable
 * body yields onFailure with "Invalid response", and transport errors pass on the throwable's
 * message.
 */
package com.alneren.api.statisticsbalancestatistics;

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

/**
 * This class used for sending request and receiving response from server
 */
public class StatisticsBalanceStatisticsRetro {
    private Context context;
    private StatisticsBalanceStatisticsRequest statisticsBalanceStatisticsRequest;
    private RetrofietListener retrofietListener;

    public StatisticsBalanceStatisticsRetro(Context context, StatisticsBalanceStatisticsRequest statisticsBalanceStatisticsRequest) {
        this.context = context;
        this.statisticsBalanceStatisticsRequest = statisticsBalanceStatisticsRequest;
        // Throws ClassCastException here if the context does not implement RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    /**
     * This function used for sending balance request
     */
    public void sendRequest() {
        // A new RetrofitBuilder is created on each call; enqueue returns at once, so callers see
        // results only through the listener.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).
                sendingStatisticsBalanceStatisticsReq(statisticsBalanceStatisticsRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // An unparseable body is reported through onFailure with the same tag.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("Invalid response", "statisticsbalancestatistics");
                    }
                    // Returning early keeps the debug log and onResponse from running with a null
                    // object.
                    return;
                }
                Loggers.debug("Statistics Balance Statistics onResponse() = " + jsonObject.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jsonObject, "statisticsbalancestatistics");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // No HTTP response exists here; t.getMessage() may be null.
                Loggers.error("Statistics Balance Statistics  onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "statisticsbalancestatistics");
                }
            }
        });
    }
}
