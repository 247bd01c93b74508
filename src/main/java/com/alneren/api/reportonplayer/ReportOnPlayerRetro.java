/*
 * Submits a report on a player asynchronously through CRServiceApi and relays the result to the
 * listener that the calling context implements, tagged "reportOnPlayer". The constructor keeps the
 * context and request. sendRequest builds the service, enqueues the call, and in the callback
 * either passes the parsed JSON to onResponse or reports onFailure when no JSON comes back or the
 * call itself fails.
 */
package com.alneren.api.reportonplayer;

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

public class ReportOnPlayerRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private ReportOnPlayerRequest reportOnPlayerRequest;

    public ReportOnPlayerRetro(Context context, ReportOnPlayerRequest reportOnPlayerRequest) {
        this.reportOnPlayerRequest = reportOnPlayerRequest;
        this.context = context;
        // Requires the context to implement RetrofietListener; any other context makes this cast
        // throw ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        CRServiceApi serviceCRLApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);

        Call<ResponseBody> call = serviceCRLApi.reportOnPlayer(reportOnPlayerRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "reportOnPlayer");
                    }
                    // Returning here keeps the success path below from running on a null object
                    // and stops the listener from being called twice for one reply.
                    return;
                }
                Loggers.error("Report Response===" + jsonObject.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jsonObject, "reportOnPlayer");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Report Response===" + t.getMessage());
                if (retrofietListener != null) {
                    // The message passed on is Throwable.getMessage(), which can be null.
                    retrofietListener.onFailure(t.getMessage(), "reportOnPlayer");
                }
            }
        });
    }
}
