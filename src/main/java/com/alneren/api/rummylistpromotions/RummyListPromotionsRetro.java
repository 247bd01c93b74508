/*
 * Asks the server for the list of rummy promotions and passes the parsed reply to a listener
 * supplied through the Context. The constructor keeps the request and casts the Context to
 * RetrofietListener. sendRequest creates the Retrofit service, enqueues the call and returns. The
 * callback converts the response with JsonPosts. A usable JSONObject goes to onResponse, and a
 * null object or network error goes to onFailure. Each callback carries the tag
 * "rummylistpromotions" so a shared listener can route it.
 */
package com.alneren.api.rummylistpromotions;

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

public class RummyListPromotionsRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private RummyListPromotionsRequest rummyListPromotionsRequest;

    public RummyListPromotionsRetro(Context context, RummyListPromotionsRequest rummyListPromotionsRequest) {
        this.context = context;
        this.rummyListPromotionsRequest = rummyListPromotionsRequest;
        // The Context must implement RetrofietListener, otherwise this cast throws before any
        // request is made.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // RetrofitBuilder is rebuilt from the Context each time, so every request uses a freshly
        // created service.
        CRServiceApi crServiceApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> callRegisterRequest = crServiceApi.sendingRummyListPromotionsRequest(rummyListPromotionsRequest);
        // The request runs off the calling thread; callers must wait for onResponse or onFailure
        // rather than read a return value.
        callRegisterRequest.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject object = new JsonPosts().inputStreamToJson(response);
                // When inputStreamToJson yields null, the fixed text "JSONObject is NULL" is sent
                // to onFailure instead.
                if (object != null) {
                    Loggers.debug("Rummy List Promotions onResponse() = " + object.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(object, "rummylistpromotions");
                    }
                } else {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "rummylistpromotions");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A Throwable without a message logs "null" and passes null as the failure text.
                Loggers.error("Rummy List Promotions onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "rummylistpromotions");
                }
            }
        });
    }

}
