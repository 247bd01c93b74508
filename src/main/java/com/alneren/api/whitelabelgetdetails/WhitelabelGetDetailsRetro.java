/*
 * Requests white-label details asynchronously and relays the parsed JSON to the Context, which the
 * constructor casts to RetrofietListener. sendRequest creates a Retrofit service through
 * RetrofitBuilder, enqueues the request and returns, and the callback then parses the body with
 * JsonPosts. A parsed object goes to onResponse and a null parse goes to onFailure with the HTTP
 * status message, while transport errors pass their Throwable message. Each callback carries the
 * tag whitelabelgetdetails.
 */
package com.alneren.api.whitelabelgetdetails;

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

public class WhitelabelGetDetailsRetro {

    private Context context;
    private WhitelabelGetDetailsRequest whitelabelGetDetailsRequest;
    private RetrofietListener retrofietListener;

    public WhitelabelGetDetailsRetro(Context context, WhitelabelGetDetailsRequest whitelabelGetDetailsRequest) {
        this.context = context;
        this.whitelabelGetDetailsRequest = whitelabelGetDetailsRequest;
        // Throws ClassCastException at construction if the Context is not a RetrofietListener, so
        // the listener and the context are the same object.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest(){

       new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .sendingWhitelabelGetDetailsReq(whitelabelGetDetailsRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JsonPosts jsonPosts = new JsonPosts();
                        JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                        // Logged at debug level before the null check, so a failed parse logs as
                        // null, while the transport failure path below logs at error level.
                        Loggers.debug("Whitelabel Get Details onResponse() = " + jsonObject);
                        if (retrofietListener != null){
                            if (jsonObject == null) {
                                // The HTTP status message from the response serves as the reason,
                                // since the parse itself yields no error text.
                                retrofietListener.onFailure(response.message(), "whitelabelgetdetails");
                            } else {
                                retrofietListener.onResponse(jsonObject, "whitelabelgetdetails");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("Whitelabel Get Details onFailure() = " + t.getMessage());
                        if (retrofietListener != null){
                            // A Throwable message may be null, and then the listener receives null
                            // as the reason.
                            retrofietListener.onFailure(t.getMessage(), "whitelabelgetdetails");
                        }
                    }
                });
    }

}
