/*
 * Sends a leaderboard request to the server without blocking and reports the result to a listener.
 * The listener is the Context passed to the constructor. sendRequest builds a CRServiceApi proxy
 * from RetrofitBuilder and enqueues the call. The callback turns the response body into a
 * JSONObject through JsonPosts. A parsed object goes to onResponse; a null object or a transport
 * error goes to onFailure. Every callback is tagged "rummyleaderboard" so one listener can tell
 * this request apart from others.
 */
package com.alneren.api.rummyleaderboard;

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

public class RummyLeaderboardRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private RummyLeaderboardRequest rummyLeaderboardRequest;

    public RummyLeaderboardRetro(Context context, RummyLeaderboardRequest rummyLeaderboardRequest) {
        this.context = context;
        this.rummyLeaderboardRequest = rummyLeaderboardRequest;
        // The cast throws ClassCastException at construction if the Context does not implement
        // RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A new service proxy is created on every call, so nothing is reused between requests.
        CRServiceApi crServiceApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> callRegisterRequest = crServiceApi.sendingRummyLeaderboardRequest(rummyLeaderboardRequest);
        // sendRequest returns at once; the outcome arrives only through the two callbacks below.
        callRegisterRequest.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                // A body that does not parse is reported as a failure with a fixed message, not as
                // an empty success.
                if (object != null) {
                    Loggers.debug("Rummy Leaderboard onResponse() = " + object.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(object, "rummyleaderboard");
                    }
                } else {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "rummyleaderboard");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // t.getMessage() may be null; the log then shows "null" and the listener receives
                // null.
                Loggers.error("Rummy Leaderboard onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "rummyleaderboard");
                }
            }
        });
    }

}
