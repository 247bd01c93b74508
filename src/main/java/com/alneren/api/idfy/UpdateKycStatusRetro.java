/*
 * Sends the stored KYC status update through the CRServiceApi sendingKycStatusUpdateRequest call
 * and reports to the context, which is cast to RetrofietListener. The call is enqueued
 * asynchronously. Parsed JSON goes to onResponse. A reply that is not parsed, a connection failure
 * or another transport error goes to onFailure. Every report uses the tag "updateKycStatusIdfy".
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

public class UpdateKycStatusRetro {
    private Context context;
    /**
     * Package-private, unlike the other fields, so code in the same package can reach it.
     */
    UpdateKycStatusRequest updateKycStatusRequest;
    private RetrofietListener retrofietListener;
    public UpdateKycStatusRetro(Context context, UpdateKycStatusRequest updateKycStatusRequest) {

        this.context = (Context) context;
        this.updateKycStatusRequest = updateKycStatusRequest;
        // This cast throws ClassCastException unless the context implements RetrofietListener. A
        // null context gives a null listener, checked in both callbacks.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).sendingKycStatusUpdateRequest(updateKycStatusRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonParser = new JsonPosts();
                JSONObject jsonObject = jsonParser.inputStreamToJson(response);
                // onResponse also receives error statuses, so success here means only that the
                // body parsed to JSON.
                if (jsonObject != null) {
                    Loggers.error("updateKycStatusIdfy Response===" + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "updateKycStatusIdfy");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure("JSONObject is NULL","updateKycStatusIdfy");
                }


            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("updateKycStatusIdfy Response===" + t.getMessage());
                // A ConnectException is reported as the fixed text "ConnectException" for direct
                // comparison. Other throwables forward their message, which may be null.
                if (t instanceof ConnectException) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("ConnectException","updateKycStatusIdfy");
                    }
                } else if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(),"updateKycStatusIdfy");
                }
            }
        });
    }
}
