/*
 * Sends the stored feedback-check request through the CRServiceApi Retrofit service and reports
 * back to the context, which the constructor casts to RetrofitListener. Parsed JSON goes to
 * onResponse tagged "feedbackcheck". An unparsable reply or a transport error goes to onFailure
 * with the same tag, and the unparsable case carries the HTTP status code.
 */
package com.alneren.api.feedbackcheck;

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

public class FeedbackCheckRequestRetro {
    private Context context;
    private FeedbackCheckRequest feedbackCheckRequest;
    private RetrofietListener retrofietListener;


    public FeedbackCheckRequestRetro(Context context, FeedbackCheckRequest feedbackCheckRequest) {

        this.feedbackCheckRequest = feedbackCheckRequest;
        this.context = (Context) context;
        // The cast throws ClassCastException unless the context implements RetrofietListener. A
        // null context gives a null listener, and each callback guards against that.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A new Retrofit client and service proxy are built on every call. enqueue returns at
        // once, so results arrive only through the callbacks below.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendFeedbackCheckReq(feedbackCheckRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // A reply that does not parse to JSON is reported to the listener as a failure.
                if (jsonObject != null) {
                    Loggers.error("Feedback check Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "feedbackcheck");
                    }
                } else {
                    // The status code separates cases such as a 500 error page from a 200 reply
                    // whose body failed to parse, which plain null would not.
                    Loggers.error("Feedback check Response=== unreadable reply, HTTP " + response.code());
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("Unreadable response, HTTP " + response.code(), "feedbackcheck");
                    }
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Here no HTTP reply exists, so only the throwable's message, possibly null, is
                // passed on.
                Loggers.error("Feedback check Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "feedbackcheck");
                }
            }
        });
    }
}
