/*
 * Fetches deposit history through Retrofit and reports the outcome to the listener implemented by
 * the given Context, tagged "deposithistory". Construction stores the request and casts the
 * context. sendRequest creates the service, enqueues the call, and Retrofit's callbacks turn
 * either a parsed JSON body or a thrown error into one listener call.
 */
package com.alneren.api.deposithistory;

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

public class DepositHistoryRetro {
    private DepositHistoryRequest depositHistoryRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public DepositHistoryRetro(Context context, DepositHistoryRequest depositHistoryRequest) {
        this.depositHistoryRequest = depositHistoryRequest;
        this.context = context;
        // If the context is not a RetrofietListener, construction fails with ClassCastException. A
        // null context leaves the listener null and silences every callback.
        retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {
        RetrofitBuilder builder = new RetrofitBuilder(context);
        // The builder is rebuilt for each request from the stored context. This uses getBuilder,
        // not the getGameBuilder used for favourite tables.
        CRServiceApi depositHistoryRequestApi = builder.getBuilder().create(CRServiceApi.class);
        Call call = depositHistoryRequestApi.depositHistoryRequesst(depositHistoryRequest);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit routes HTTP error statuses here too, so a body that fails to parse
                // surfaces as a failure with the fixed text "JSONObject is NULL".
                JSONObject json = new JsonPosts().inputStreamToJson(response);
                if (json == null) {
                    if (retrofietListener != null) {
                        retrofietListener.onFailure("JSONObject is NULL", "deposithistory");
                    }
                } else {
                    Loggers.error("DepositHistory Response===" + json.toString());
                    if (retrofietListener != null) {
                        retrofietListener.onResponse(json, "deposithistory");
                    }
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport-level failures are logged and forwarded; the throwable's message may
                // be null.
                Loggers.error("DepositHistory Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), "deposithistory");
                }
            }
        });
    }
}
