/*
 * Posts the RG limits request through CRServiceApi and hands the result to the calling context
 * under the tag "CheckRglimits". The constructor casts the context to RetrofietListener, so the
 * context must implement it. sendRequest enqueues the call, and its callbacks run later. A parsed
 * JSON body goes to onResponse, while an unparseable body or a transport error goes to onFailure.
 */
package com.alneren.api;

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

public class SendRGLimitsRetro {
    private  RGLimitsRequest rgLimitsRequest;
    private Context context;
    private RetrofietListener retrofietListener;


    public SendRGLimitsRetro(Context context, RGLimitsRequest sendRGLimitsRequest)
    {
        this.rgLimitsRequest = sendRGLimitsRequest;
        this.context = context;
        retrofietListener= (RetrofietListener)context;
    }
    public void sendRequest(){
        Call<ResponseBody> call = new RetrofitBuilder(context).getBuilder()
                .create(CRServiceApi.class)
                .sendRGLimitsRequest(rgLimitsRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject != null) {
                    Loggers.error ("CheckRglimits Response==="+jsonObject.toString ());
                    if (retrofietListener != null)
                        retrofietListener.onResponse(jsonObject, "CheckRglimits");
                }else {
                    // A null parse is reported through onFailure under the same tag as a network
                    // error, so the listener can tell the two apart only by the message text.
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL","CheckRglimits");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network and conversion errors land here; t.getMessage() may be null, and that
                // null is passed on to the listener unchanged.
                Loggers.error ("CheckRglimits Response==="+t.getMessage ());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "CheckRglimits");

            }
        });
    }
}
