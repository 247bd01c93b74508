/*
 * Sends a mobile-exists request asynchronously and reports to the creating Context, cast to
 * RetrofietListener, under the tag "mobileexists". sendRequest builds a Retrofit client, enqueues
 * mobileExistsRequest, and parses the body through JsonPosts. A parsed object goes to onResponse.
 * A null parse result or a transport error goes to onFailure.
 */
package com.alneren.api.mobileexists;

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

public class MobileExistsRetro {

    private MobileExistsRequest mobileExistsRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public MobileExistsRetro(Context context, MobileExistsRequest mobileExistsRequest) {
        this.mobileExistsRequest = mobileExistsRequest;
        this.context = context;
        // The cast throws ClassCastException unless the Context implements RetrofietListener; a
        // null Context gives a null listener, which every callback checks before use.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.mobileExistsRequest(mobileExistsRequest);

        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                // The listener sees the literal text "JSONObject is NULL" here, never a server
                // message, so callers can only tell this case apart by that string.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "mobileexists");
                    }
                } else {
                    Loggers.error("chips refill Response===" + jsonObject.toString());

                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "mobileexists");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Throwable.getMessage() may be null, and that null is both logged and forwarded
                // unchanged to the listener.
                Loggers.error("chips refill Response===" + t.getMessage());

                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "mobileexists");
                }
            }
        });

    }
}
