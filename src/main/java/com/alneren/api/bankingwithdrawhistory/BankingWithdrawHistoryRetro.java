/*
 * Sends a withdraw history query through Retrofit without blocking and passes the outcome to the
 * Context, which must implement RetrofietListener, tagged "bankingwithdrawhistory". The flowback
 * and request senders turn a null parse result into a failure, but this one passes whatever
 * inputStreamToJson returns straight to onResponse. Both callbacks wrap their work in try/catch,
 * so an exception from parsing or from the listener's own code is printed rather than thrown out
 * of the Retrofit callback. Build the object, call sendRequest, and the answer arrives later in
 * the callback.
 */
package com.alneren.api.bankingwithdrawhistory;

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

public class BankingWithdrawHistoryRetro {

    private Context context;
    private BankingWithdrawHistoryRequest bankingWithdrawHistoryRequest;
    private RetrofietListener retrofietListener;

    public BankingWithdrawHistoryRetro(Context context, BankingWithdrawHistoryRequest bankingWithdrawHistoryRequest) {
        this.context = context;
        this.bankingWithdrawHistoryRequest = bankingWithdrawHistoryRequest;
        // A context that isn't a RetrofietListener makes this cast throw. A null context leaves
        // the listener null, and the checks below then skip it.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        Retrofit retrofit = new RetrofitBuilder(context).getBuilder();
        CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
        Call<ResponseBody> call = crServiceApi.sendingBankingWithdrawHistoryReq(bankingWithdrawHistoryRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // The parsed object goes to the listener even when it is null, so a listener
                    // handling this tag must cope with a null JSONObject.
                    JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(jsonObject, "bankingwithdrawhistory");
                    }
                } catch (Exception ex) {
                    // Here the exception is only printed, and the listener is not told that
                    // anything failed.
                    ex.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The try also covers exceptions thrown by the listener's onFailure, and those are
                // printed as well.
                try {
                    Loggers.error("Banking Withdraw History  onFailure() = " + t.getMessage());
                    if (retrofietListener != null) {
                        retrofietListener.onFailure(t.getMessage(), "bankingwithdrawhistory");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }
}
