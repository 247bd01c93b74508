/*
 * Sends the account statement request through CRServiceApi and passes the result to the calling
 * context under the tag "accountstatement". The constructor casts the context to
 * RetrofietListener, so the context has to implement it. sendRequest enqueues the call. A parsed
 * JSON body goes to onResponse, while a null parse or a transport error goes to onFailure.
 */
package com.alneren.api.accountstatement;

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

public class AccountStatementRetro {
    private Context context;
    private AccountStatementRequest accountStatementRequest;
    private RetrofietListener retrofietListener;
    public AccountStatementRetro(Context context, AccountStatementRequest accountStatementRequest) {
        this.accountStatementRequest = accountStatementRequest;
        this.context = context;
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        Call<ResponseBody> call = new RetrofitBuilder(context).getBuilder()
                .create(CRServiceApi.class)
                .accountStatementRequest(accountStatementRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Unlike the failure path, a successful reply is not logged here. A null parse is
                // turned into a failure, so onResponse never gets null.
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                if (jsonObject == null) {
                    if (retrofietListener != null)
                        retrofietListener.onFailure("JSONObject is NULL", "accountstatement");
                } else {
                    if (retrofietListener != null)
                        retrofietListener.onResponse(jsonObject, "accountstatement");
                }
            }
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport and conversion errors arrive here, and the exception message, which
                // may be null, is passed to the listener as is.
                Loggers.error("AccountStatement Response===" + t.getMessage());
                if (retrofietListener != null)
                    retrofietListener.onFailure(t.getMessage(), "accountstatement");
            }
        });
    }
}
