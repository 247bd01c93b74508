/*
 * Sends a favourite-tables request through Retrofit and reports the parsed JSON or an error to the
 * listener that the Context must implement, tagged "favourite". Unlike the other request classes
 * shown, it takes its Retrofit instance from getGameBuilder. Its parse-failure path reports
 * "Invalid response" and returns early.
 */
package com.alneren.api.favouritetables;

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

public class FavouriteTablesRetro {
    private FavouriteTablesRequest favouriteTablesRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public FavouriteTablesRetro(Context context, FavouriteTablesRequest favouriteTablesRequest) {
        this.favouriteTablesRequest = favouriteTablesRequest;
        this.context = context;
        // The cast throws ClassCastException if the context lacks RetrofietListener. A null
        // context gives a null listener, so all results are dropped.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder builder = new RetrofitBuilder(context);
        // getGameBuilder supplies a different Retrofit configuration from getBuilder, so this call
        // may go to a different endpoint set than the other requests.
        CRServiceApi sendFavTblReq = builder.getGameBuilder().create(CRServiceApi.class);
        Call call = sendFavTblReq.sendFavTabletReq(favouriteTablesRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject json = new JsonPosts().inputStreamToJson(response);
                // A null parse result is reported to the listener as a failure.
                if (json == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("Invalid response", "favourite");
                    }
                    // The early return keeps a null JSON object from reaching the logging and
                    // onResponse code below.
                    return;
                }
                // Only a non-null parse result reaches this point, even when the HTTP status was
                // an error.
                Loggers.error("Fav Table Response===" + json.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(json, "favourite");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers failures Retrofit reports before any response exists, and forwards the
                // throwable's possibly null message with the "favourite" tag.
                Loggers.error("Fav Table Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "favourite");
                }
            }
        });
    }
}
