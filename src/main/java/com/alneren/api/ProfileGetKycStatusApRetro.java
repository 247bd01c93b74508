/*
 * Sends the profile KYC status request with the given parameters through CRServiceApi and reports
 * the outcome to the calling context. The constructor keeps the context and parameters and casts
 * the context to RetrofietListener, so the context must implement that interface or construction
 * throws ClassCastException. sendRequest enqueues the call so it runs asynchronously. Every
 * outcome reaches the listener tagged "profilegetapkycstatus", which lets a listener that handles
 * several requests tell them apart.
 */
package com.alneren.api;

import android.content.Context;

import com.alneren.api.profilegetkycstatus.ProfileGetKycStatusParams;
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

public class ProfileGetKycStatusApRetro {
    private Context context;
    private ProfileGetKycStatusParams profileGetKycStatusRequest;
    private RetrofietListener retrofietListener;
    public ProfileGetKycStatusApRetro(Context context, ProfileGetKycStatusParams profileGetKycStatusRequest) {
        this.context = context;
        this.profileGetKycStatusRequest = profileGetKycStatusRequest;
        // A null context casts to null, and that is the only way this field can be null; the null
        // checks in the callbacks cover that case.
        retrofietListener = (RetrofietListener) context;
    }
    public void sendRequest() {
        Call<ResponseBody> call = new RetrofitBuilder(context).getBuilder()
                .create(CRServiceApi.class)
                .sendingProfileGetApKycStatusReq(profileGetKycStatusRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Retrofit calls onResponse for any HTTP reply, error statuses included, so the
                // body is parsed here and a null result is turned into a failure.
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject == null) {
                    if (retrofietListener != null)
                    retrofietListener.onFailure("JSONObject is NULL", "profilegetapkycstatus");
                } else {

                    Loggers.error("Profile Get Kyc Status onResponse() = "+jsonObject.toString());
                    if (retrofietListener != null)
                    retrofietListener.onResponse(jsonObject, "profilegetapkycstatus");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Profile Get Kyc Status onFailure() = " + t.getMessage());
                if (retrofietListener != null)
                retrofietListener.onFailure(t.getMessage(), "profilegetapkycstatus");
            }
        });

    }
}
