/*
 * Holds one UserJourneyRequest. sendRequest builds a Retrofit service through RetrofitBuilder,
 * enqueues the call asynchronously and logs the outcome.
 */
package com.alneren.api.userjouney;

import android.content.Context;

import com.alneren.retrofit.CRServiceApi;
import com.alneren.retrofit.RetrofitBuilder;
import com.alneren.utility.Loggers;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sends one user-journey event. It is started with the application context, so nobody hears the
 * reply; the outcome is only logged.
 */
public class UserJourneyRetro {
    private final Context context;
    private final UserJourneyRequest userJourneyRequest;

    public UserJourneyRetro(Context context, UserJourneyRequest userJourneyRequest) {
        this.context = context;
        this.userJourneyRequest = userJourneyRequest;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class)
                .sendingUserJourney(userJourneyRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so a
                // non-2xx reply appears here only as a logged status code.
                Loggers.debug("UserJourney", "sent, status " + response.code());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // onFailure covers calls that produced no usable response, such as network errors.
                // Only the throwable's message is logged.
                Loggers.error("UserJourney", "failed " + t.getMessage());
            }
        });
    }
}
