/*
 * Sends an event request to the server and hands the result to a listener obtained by casting the
 * Context. sendRequest creates the Retrofit service from RetrofitBuilder and enqueues the call.
 * The callback converts the response through JsonPosts and passes it to onResponse; transport
 * errors go to onFailure. Both paths are tagged "sendingevent".
 */
package com.alneren.api.sendingevent;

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

public class SendingEventRetro {

    private RetrofietListener retrofietListener;
    private SendingEventRequest sendingEventRequest;
    private Context context;

    public SendingEventRetro(Context context, SendingEventRequest sendingEventRequest) {
        this.sendingEventRequest = sendingEventRequest;
        this.context = context;
        // This cast throws ClassCastException if the Context does not implement RetrofietListener.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A new service is created for each call.
        CRServiceApi crServiceApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> callSendingEventRequest = crServiceApi.sendingEventReq(sendingEventRequest);
        callSendingEventRequest.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // There is no null check here. A body that does not parse reaches onResponse as
                // null, and the log shows "null" because string concatenation does not throw.
                // Listeners handling "sendingevent" must accept a null JSONObject.
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                Loggers.error("Sending Event Response===" + object);
                if (retrofietListener != null) {
                    retrofietListener.onResponse(object, "sendingevent");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A missing throwable message is logged as "null" and passed to the listener as
                // null.
                Loggers.error("Sending Event Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "sendingevent");
                }
            }
        });
    }
}
