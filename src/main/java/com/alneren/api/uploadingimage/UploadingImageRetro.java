/*
 * Uploads an image request through the service from getBuilder and reports to the Context's
 * RetrofietListener under the tag "uploadImage". A parsed JSON object goes to onResponse, and a
 * null parse result goes to onFailure with a fixed message. Transport failures also go to
 * onFailure, with java.net.ConnectException mapped to the fixed reason "ConnectException" so the
 * listener can match that case by string.
 */
package com.alneren.api.uploadingimage;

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

public class UploadingImageRetro {

    private UploadingImageRequest uploadingImageRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public UploadingImageRetro(Context context, UploadingImageRequest uploadingImageRequest) {

        this.uploadingImageRequest = uploadingImageRequest;
        this.context = context;
        // Throws ClassCastException if the context does not implement RetrofietListener; a null
        // context leaves the listener null.
        this.retrofietListener = (RetrofietListener) this.context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).uploadingImageReq(uploadingImageRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "uploadImage");
                    }
                } else {
                    // This log is placed after the null check because jsonObject.toString() would
                    // throw NullPointerException on a null result.
                    Loggers.error("Upload Image Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "uploadImage");
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Upload Image Response===" + t.getMessage());
                // ConnectException signals that a connection to the remote address could not be
                // made. Its message text varies, so a fixed string is sent instead. Any other
                // throwable passes its own message, which may be null.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException", "uploadImage");
                    }
                } else {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure(t.getMessage(), "uploadImage");
                    }
                }
            }
        });
    }

}
