/*
 * Posts a claim-bonus request through Retrofit and passes the result to the listener that the
 * Context must implement, tagged "claim". The constructor only stores the request and casts the
 * context. sendRequest enqueues the call without blocking, and Retrofit's callbacks forward either
 * the parsed JSON object or a failure text.
 */
package com.alneren.api.claimbonus;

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

public class ClaimBonusRetro {
    private ClaimBonusRequest claimBonusRequest;
    private  Context context;
    private RetrofietListener retrofietListener;

    public ClaimBonusRetro(Context context, ClaimBonusRequest claimBonusRequest) {
        this.claimBonusRequest = claimBonusRequest;
        this.context = context;
        // The listener is the context itself, so it lives only as long as that context. A context
        // that does not implement RetrofitListener fails here with ClassCastException.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest(){
        RetrofitBuilder builder=new RetrofitBuilder(context);
        CRServiceApi loginClaimBonusRequestApi= builder.getBuilder().create(CRServiceApi.class);
        // The request object is handed to the service method as built by the caller; nothing here
        // validates or copies it.
        Call call=loginClaimBonusRequestApi.claimBonusReq(claimBonusRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // A null parse result is turned into a failure with the fixed text "JSONObject is
                // NULL" rather than an exception. Non-2xx replies still arrive here and rely on
                // the parser's result.
                JSONObject json = new JsonPosts().inputStreamToJson(response);
                if (json == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "claim");
                    }
                } else {
                    Loggers.error("claim Bonus Response===" + json.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(json, "claim");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors, and anything else Retrofit reports through onFailure, end here;
                // the message may be null.
                Loggers.error("claim Bonus Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "claim");
                }
            }
        });
    }
}
