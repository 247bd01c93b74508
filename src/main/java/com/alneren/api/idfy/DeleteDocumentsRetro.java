/*
 * Sends the stored delete-documents request through the CRServiceApi delete call and reports to
 * the context, which is cast to RetrofietListener. sendRequest enqueues the call asynchronously. A
 * JSON reply reaches onResponse. A reply that is not parsed, a connection failure or another
 * transport error reaches onFailure. All reports carry the tag "DeleteDocuments".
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

public class DeleteDocumentsRetro {

    private Context context;
    private DeleteDocumentsRequst deleteDocumentsRequst;
    private RetrofietListener retrofietListener;
    String url;


    public DeleteDocumentsRetro(Context context, DeleteDocumentsRequst deleteDocumentsRequst) {

        this.deleteDocumentsRequst = deleteDocumentsRequst;
        this.context = (Context) context;
        // The context must implement RetrofietListener or this cast throws ClassCastException. A
        // null context gives a null listener, which is guarded in both callbacks.
        retrofietListener = (RetrofietListener) context;
        this.url = url;
    }

    public void sendRequest() {
        // A new Retrofit client and proxy are built per call. Only the request object is sent, and
        // the same one is reused if sendRequest runs again.
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingDeletePropertiesRequest(deleteDocumentsRequst).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // onResponse runs for error statuses too, so success here means only that the body
                // parsed to JSON.
                if (jsonObject != null) {
                    Loggers.error(" DeleteDocuments Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "DeleteDocuments");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL", "DeleteDocuments");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error(" DeleteDocuments Response===" + t.getMessage());
                // ConnectException maps to the constant text "ConnectException" so listeners can
                // compare it directly. Any other throwable's message, possibly null, passes
                // through.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException", "DeleteDocuments");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "DeleteDocuments");
                }
            }
        });
    }
}
