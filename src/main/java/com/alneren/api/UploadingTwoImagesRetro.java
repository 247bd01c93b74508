/*
 * Uploads the image request through CRServiceApi's uploadingImageReq endpoint and reports the
 * result to the calling context under the tag "uploadBothImages". The constructor casts the
 * context to RetrofietListener, so the context must implement that interface. sendRequest enqueues
 * the call. A parsed JSON body is passed to onResponse, and a null parse or a transport error is
 * passed to onFailure.
 */
package com.alneren.api;

import android.content.Context;

import com.alneren.api.uploadingimage.UploadingImageRequest;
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

public class UploadingTwoImagesRetro {
    private Context context;
    private UploadingImageRequest uploadingImageRequest;
    private RetrofietListener retrofietListener;

    public UploadingTwoImagesRetro(Context context, UploadingImageRequest uploadingImageRequest) {
        this.uploadingImageRequest = uploadingImageRequest;
        this.context = context;
        retrofietListener = (RetrofietListener) context;
    }
    public void sendRequest() {
        Call<ResponseBody> call = new RetrofitBuilder(context).getBuilder()
                .create(CRServiceApi.class)
                .uploadingImageReq(uploadingImageRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // A null parse result is reported as a failure, so the listener never receives a
                // null JSONObject.
                if (jsonObject == null) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL", "uploadBothImages");
                } else {

                    Loggers.error("Upload Both Image Response===" + jsonObject.toString());
                    if (retrofietListener != null)
                        retrofietListener.onResponse(jsonObject, "uploadBothImages");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Upload Both Image Response===" + t.getMessage());
                // A connection failure is reported with the fixed message "ConnectException"
                // instead of the exception text, which gives the listener a stable value to match.
                // Every other error passes its own message, which may be null.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("ConnectException", "uploadBothImages");
                } else {
                    if (retrofietListener != null)
                        retrofietListener.onFailure(t.getMessage(), "uploadBothImages");
                }
            }
        });

    }
}
