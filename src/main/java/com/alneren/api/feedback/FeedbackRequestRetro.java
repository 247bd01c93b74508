/*
 * Sends the stored feedback request through the CRServiceApi Retrofit service and passes the
 * outcome to the context, which also serves as the RetrofietListener. sendRequest enqueues the
 * call asynchronously. A reply that parses to JSON goes to onResponse and anything else goes to
 * onFailure, both tagged "feedback" so one listener can tell the replies apart.
 */
package com.alneren.api.feedback;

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

public class FeedbackRequestRetro {
    private Context context;
    private FeedbackRequest feedbackRequest;
    private RetrofietListener retrofietListener;


    public FeedbackRequestRetro(Context context, FeedbackRequest feedbackRequest) {

        this.feedbackRequest = feedbackRequest;
        this.context = (Context) context;
        // The context must implement RetrofietListener or this cast throws ClassCastException. A
        // null context leaves the listener null, which is why both callbacks check it.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendFeedbackReq(feedbackRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // null check on the parsed result, not the status code, picks the branch here.
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // A body that does not parse to JSON is reported to the listener as a failure.
                if (jsonObject != null) {
                    Loggers.error("Feedback check Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "feedback");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("Invalid response", "feedback");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors forward the throwable's message, which may be null.
                Loggers.error("Feedback check Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "feedback");
                }
            }
        });
    }
}
