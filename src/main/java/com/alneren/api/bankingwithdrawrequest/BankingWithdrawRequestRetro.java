/*
 * Submits a new withdraw request through Retrofit without blocking and reports to the Context,
 * which must implement RetrofietListener, with the tag "bankingwithdrawrequest". It is built like
 * the flowback sender: construct it, call sendRequest, and receive the parsed JSON in onResponse.
 * A response that parses to null and a transport error both go to onFailure, the first with a
 * fixed message and the second with the Throwable's message.
 */
package com.alneren.api.bankingwithdrawrequest;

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
import retrofit2.Retrofit;

public class BankingWithdrawRequestRetro {

    private Context context;
    private BankingWithdrawRequest bankingWithdrawRequest;
    private RetrofietListener retrofietListener;

    public BankingWithdrawRequestRetro(Context context, BankingWithdrawRequest bankingWithdrawRequest) {
        this.context = context;
        this.bankingWithdrawRequest = bankingWithdrawRequest;
        // A context that doesn't implement the listener makes this cast throw at construction.
        // Only a null context reaches the null checks below.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // The Retrofit instance and service proxy are created again on each send rather than being
        // reused.
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingBankingWithdrawReq(bankingWithdrawRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                // A null parse result becomes a failure, so onResponse gets only non-null objects
                // from this class.
                if (jsonObject == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "bankingwithdrawrequest");
                    }
                } else {
                    Loggers.debug("Banking Withdraw Request onResponse() = " + jsonObject.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "bankingwithdrawrequest");
                    }
                }
            }

            // Retrofit calls this when no usable response arrives, for example on a network error.
            // The message can be null and is passed on unchanged.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Loggers.error("Banking Withdraw Request  onFailure() = " + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "bankingwithdrawrequest");
                }
            }
        });
    }
}
