/*
 * Sends the stored document-validation request through the CRServiceApi
 * sendingValidateDocumentRequest call and reports to the context, which is cast to
 * RetrofietListener. sendRequest enqueues asynchronously. A JSON reply goes to onResponse. A reply
 * that is not parsed, a connection failure or another transport error goes to onFailure. All
 * reports are tagged "validateDocument".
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

public class ValidateDocumentRetro {

    private Context context;
    private ValidateDocumentRequest validateDocumentRequest;
    private RetrofietListener retrofietListener;

    public ValidateDocumentRetro(Context context, ValidateDocumentRequest validateDocumentRequest) {

        this.validateDocumentRequest = validateDocumentRequest;
        this.context = (Context) context;
        // The context must implement RetrofietListener or this throws ClassCastException. A null
        // context leaves the listener null, which the callbacks guard against.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A new Retrofit client and proxy are built per call. enqueue returns immediately, and the
        // same request object is resent if this runs again.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingValidateDocumentRequest(validateDocumentRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // Retrofit routes error statuses here too, so the branch turns only on whether
                // parsing returned an object.
                if (jsonObject != null) {
                    Loggers.error("Validate Document Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "validateDocument");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL", "validateDocument");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Validate Document Response===" + t.getMessage());
                // ConnectException maps to the constant text "ConnectException" so listeners can
                // test for it. Any other message, possibly null, passes through.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException", "validateDocument");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "validateDocument");
                }
            }
        });
    }
}
