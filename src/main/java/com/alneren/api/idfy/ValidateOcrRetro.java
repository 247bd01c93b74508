/*
 * Sends the stored OCR validation parameters through the CRServiceApi sendingValidatOcrRequest
 * call and reports to the context, which is cast to RetrofietListener. The call is enqueued
 * asynchronously. Parsed JSON reaches onResponse. A reply that is not parsed, a connection failure
 * or another transport error reaches onFailure. Each report is tagged "validateOcr".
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

public class ValidateOcrRetro {

    private Context context;
    private ValidateOcrRequestParams validateOcrRequest;
    private RetrofietListener retrofietListener;


    public ValidateOcrRetro(Context context, ValidateOcrRequestParams validateOcrRequest) {

        this.context = (Context) context;
        // This throws ClassCastException unless the context implements RetrofietListener. A null
        // context yields a null listener, which both callbacks check.
        retrofietListener = (RetrofietListener) context;
        this.validateOcrRequest = validateOcrRequest;
    }

    public void sendRequest() {
        // Each call builds a fresh Retrofit client and proxy and returns at once. Outcomes arrive
        // only via the callbacks.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingValidatOcrRequest(validateOcrRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // onResponse runs for error statuses as well, so only a null parse result produces
                // the fixed "JSONObject is NULL" failure.
                if (jsonObject != null) {
                    Loggers.error("validateOcr Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "validateOcr");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL","validateOcr");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("validateOcr Response===" + t.getMessage());
                // A ConnectException becomes the constant text "ConnectException" for easy
                // matching. Other throwables pass their own message, which may be null.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException","validateOcr");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(),"validateOcr");
                }
            }
        });
    }
}
