/*
 * Sends the referral statistics request asynchronously through CRServiceApi and passes the parsed
 * JSON reply to the listener that the calling context implements. sendRequest builds a fresh
 * service, enqueues the call and reports to the listener through either onResponse or onFailure.
 * Both report the tag "referalstatistics", so a listener serving several requests can tell the
 * replies apart.
 */
package com.alneren.api.referalstatistics;

import android.content.Context;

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

public class ReferalRetro {
    private Context context;
    private RetrofietListener retrofietListener;
    private ReferalRequest referalRequest;

    public ReferalRetro(Context context, ReferalRequest referalRequest) {
        this.referalRequest = referalRequest;
        this.context = context;
        // The context must implement RetrofietListener or this cast throws ClassCastException; a
        // null context gives a null listener, which both callbacks check before use.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        CRServiceApi serviceCRLApi = new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class);
        Call<ResponseBody> call = serviceCRLApi.sendingReferalRequest(referalRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // Unlike a transport failure, a body that yields no JSON still counts as success:
                // the listener receives an empty JSONObject through onResponse.
                if (jsonObject == null) {
                    jsonObject = new JSONObject();
                }
                Loggers.error("Referal Response===" + jsonObject.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jsonObject, "referalstatistics");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Referal Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "referalstatistics");
                }
            }
        });
    }
}
