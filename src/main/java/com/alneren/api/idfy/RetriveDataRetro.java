/*
 * Sends the stored request-ID parameters through the CRServiceApi sendingIdfyRequestId call and
 * reports to the context, which is cast to RetrofietListener. sendRequest enqueues asynchronously.
 * A JSON reply reaches onResponse. A reply that is not parsed, a connection failure or another
 * transport error reaches onFailure. All reports are tagged "RetriveData".
 */
package com.alneren.api.idfy;

import android.content.Context;

import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.JsonPosts;
import com.alneren.retrofit.CRServiceApi;
import com.alneren.retrofit.RetrofitBuilder;
import com.alneren.utility.Loggers;

import java.net.ConnectException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetriveDataRetro {

    private Context context;
    private ValidateRequestIDParams validateOcrRequestParams;
    private RetrofietListener retrofietListener;
    String url;


    public RetriveDataRetro(Context context, ValidateRequestIDParams validateOcrRequestParams) {

        this.context = (Context) context;
        // The context must implement RetrofietListener or this cast throws ClassCastException. A
        // null context makes the listener null, which both callbacks guard.
        retrofietListener = (RetrofietListener) context;
        this.validateOcrRequestParams = validateOcrRequestParams;
    }

    public void sendRequest() {
        // Each call builds a new Retrofit client and proxy and returns at once. Results come only
        // through the callbacks.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingIdfyRequestId(validateOcrRequestParams).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // Error statuses reach onResponse too, so only a null parse result yields the
                // fixed "JSONObject is NULL" failure.
                if (jsonObject != null) {
                    Loggers.error(" RetriveData Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "RetriveData");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL", "RetriveData");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error(" RetriveData Response===" + t.getMessage());
                // ConnectException is reduced to the constant text "ConnectException" so the
                // listener can match it. Any other throwable's message, possibly null, is passed
                // as is.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException", "RetriveData");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "RetriveData");
                }
            }
        });
    }
}
