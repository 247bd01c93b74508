/*
 * Sends a document request through the CRServiceApi database-check call, together with a URL given
 * at construction, and reports to the context cast to RetrofietListener. The call is enqueued
 * asynchronously. Parsed JSON goes to onResponse. A reply that is not parsed, a connection failure
 * or another transport error goes to onFailure. Every report is tagged "DatabaseCheck".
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

public class DataBaseCheckRetro {

    private Context context;
    private ValidateDocumentRequest validateDocumentRequest;
    private RetrofietListener retrofietListener;
    /**
     * Set once in the constructor and passed to sendingDatabaseCheckRequest beside the request on
     * every send.
     */
    String url;


    public DataBaseCheckRetro(Context context, ValidateDocumentRequest validateDocumentRequest, String url) {

        this.validateDocumentRequest = validateDocumentRequest;
        this.context = (Context) context;
        // This throws ClassCastException unless the context implements RetrofietListener. A null
        // context leaves it null, which the callbacks check.
        retrofietListener = (RetrofietListener) context;
        this.url = url;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingDatabaseCheckRequest(validateDocumentRequest, url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // Retrofit delivers error statuses here as well, so only a null parse result leads
                // to the fixed "JSONObject is NULL" failure.
                if (jsonObject != null) {
                    Loggers.error(" DatabaseCheck Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "DatabaseCheck");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL", "DatabaseCheck");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error(" DatabaseCheck Response===" + t.getMessage());
                // A ConnectException is reported as the fixed text "ConnectException", so the
                // listener can match it by equality. Other throwables pass their own message,
                // which may be null.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException", "DatabaseCheck");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "DatabaseCheck");
                }
            }
        });
    }
}
