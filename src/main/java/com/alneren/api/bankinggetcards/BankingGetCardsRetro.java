/*
 * Sends the get-cards banking request through Retrofit and returns the outcome to the calling
 * context, which must implement RetrofietListener. sendRequest queues the call and returns. The
 * callback parses the body with JsonPosts and reports either the JSONObject or an error message,
 * each tagged "bankinggetcards".
 */
package com.alneren.api.bankinggetcards;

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

public class BankingGetCardsRetro {

    private Context context;
    private RetrofietListener retrofietListener;
    private BankingGetCardsRequest bankingGetCardsRequest;

    public BankingGetCardsRetro(Context context, BankingGetCardsRequest bankingGetCardsRequest) {
        this.bankingGetCardsRequest = bankingGetCardsRequest;
        this.context = context;
        // Casting a null context gives a null listener, so the callbacks below check it before
        // each use.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        // A new Retrofit instance is built each time, so repeated calls send repeated requests.
        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
        Retrofit retrofit = retrofitBuilder.getBuilder();
        CRServiceApi service = retrofit.create(CRServiceApi.class);

        Call<ResponseBody> call = service.sendingBankingGetCardsReq(bankingGetCardsRequest);

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                JsonPosts jsonPosts = new JsonPosts();
                JSONObject jobj = jsonPosts.inputStreamToJson(response);
                if (jobj == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "bankinggetcards");
                    }
                    // Returning early keeps the success log and onResponse from running with a
                    // null object.
                    return;
                }
                Loggers.debug("Banking Get Cards Response===" + jobj.toString());
                if (retrofietListener != null) {
                    retrofietListener.onResponse(jobj, "bankinggetcards");
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A null exception message is passed on unchanged as the failure text.
                Loggers.error("Banking Get Cards Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "bankinggetcards");
                }
            }
        });

    }

}
