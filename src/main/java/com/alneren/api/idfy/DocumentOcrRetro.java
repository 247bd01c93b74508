/*
 * Sends a document request with a caller-supplied URL through the CRServiceApi OCR call and
 * reports to the context, which is cast to RetrofietListener. The call is enqueued asynchronously.
 * Parsed JSON goes to onResponse. A reply that is not parsed, a connection failure or another
 * transport error goes to onFailure. Each report is tagged "DocumentOcr".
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

public class DocumentOcrRetro {

    private Context context;
    private ValidateDocumentRequest validateDocumentRequest;
    private RetrofietListener retrofietListener;
    /**
     * Stored once and passed with the request to sendingDocumentOcrRequest on every send.
     */
    String url;


    public DocumentOcrRetro(Context context, ValidateDocumentRequest validateDocumentRequest, String url) {

        this.validateDocumentRequest = validateDocumentRequest;
        this.context = (Context) context;
        // This throws ClassCastException unless the context implements RetrofietListener. A null
        // context leaves the listener null, so the callbacks check it.
        retrofietListener = (RetrofietListener) context;
        this.url = url;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingDocumentOcrRequest(validateDocumentRequest, url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // Retrofit calls onResponse even for error statuses, so the branch depends only on
                // whether parsing produced an object.
                if (jsonObject != null) {
                    Loggers.error(" DocumentOcr Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "DocumentOcr");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL", "DocumentOcr");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error(" DocumentOcr Response===" + t.getMessage());
                // A ConnectException is reported as the fixed text "ConnectException" for easy
                // matching. Other failures forward their message, which may be null.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException", "DocumentOcr");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "DocumentOcr");
                }
            }
        });
    }
}
