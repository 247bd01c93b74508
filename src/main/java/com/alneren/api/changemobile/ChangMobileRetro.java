/*
 * Sends a change-mobile request asynchronously and reports to the creating Context, which must
 * implement RetrofietListener. onResponse parses the body through JsonPosts and logs it. It passes
 * a JSONObject to onResponse, or the HTTP reason phrase to onFailure when parsing yields null.
 * Transport failures forward the exception message, and every callback uses the tag
 * "changeMobile".
 */
package com.alneren.api.changemobile;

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

public class ChangMobileRetro {

    private ChangeMobileRequest changeMobileRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public ChangMobileRetro(Context context, ChangeMobileRequest changeMobileRequest)
    {
        this.changeMobileRequest=changeMobileRequest;
        this.context = context;
        // A context that does not implement RetrofietListener makes this cast throw
        // ClassCastException. A null context leaves the listener null, and nothing is reported.
        retrofietListener = (RetrofietListener) context;
    }


    public void sendRequest() {
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        // Each call builds a new service proxy and enqueues a separate request, so repeated calls
        // send repeated requests.
        retrofitBuilder.getBuilder().create(CRServiceApi.class).changeMobileRequest(changeMobileRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call,
                                           Response<ResponseBody> response) {
                        JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                        Loggers.error("changeMobileRequest Response===" + jsonObject);
                        if (ChangMobileRetro.this.retrofietListener != null) {
                            if (jsonObject == null) {
                                // An unparseable reply is reported with the status reason phrase,
                                // for example "Internal Server Error" for a 500.
                                ChangMobileRetro.this.retrofietListener.onFailure(response.message(),"changeMobile");
                            } else {
                                ChangMobileRetro.this.retrofietListener.onResponse(jsonObject,"changeMobile");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // The message may be null, because Throwable.getMessage can return null.
                        Loggers.error("changeMobileRequest Response===" + t.getMessage());
                        if (ChangMobileRetro.this.retrofietListener != null) {
                            ChangMobileRetro.this.retrofietListener.onFailure(t.getMessage(),"changeMobile");
                        }
                    }
                });
    }
}
