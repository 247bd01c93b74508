/*
 * Sends one bonus history request through Retrofit's enqueue and reports the result to the Context
 * that created this object, which must implement RetrofietListener. A parsed JSON body goes to
 * onResponse. An unparseable body or a transport failure goes to onFailure. Each callback is
 * tagged "bonushistory" so one listener can tell several requests apart.
 */
package com.alneren.api.bonushistory;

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

public class BonusHistoryRetro {

  private BonusHistoryRequest bonusHistoryRequest;
  private Context context;
  private RetrofietListener retrofietListener;

  public BonusHistoryRetro(Context context, BonusHistoryRequest bonusHistoryRequest) {
    this.bonusHistoryRequest = bonusHistoryRequest;
    this.context = context;
    // The cast throws ClassCastException when the context does not implement RetrofietListener. A
    // null context gives a null listener, which the callbacks check before use.
    retrofietListener = (RetrofietListener) context;
  }


  public void sendRequest() {
    RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
    retrofitBuilder.getBuilder().create(CRServiceApi.class).bonusHistoryRequest(bonusHistoryRequest)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            // Retrofit calls onResponse for any HTTP reply, error statuses included, so a body
            // that does not parse into a JSONObject is turned into a failure here.
            JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
            if(jsonObject==null){
              if (retrofietListener != null) {
                retrofietListener.onFailure("JSONObject is NULL",
                    "bonushistory");
              }
            }else {
              if (retrofietListener != null) {
                retrofietListener.onResponse(jsonObject, "bonushistory");
              }
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            Loggers.error("Bonus History Response===" + t.getMessage());
            if (retrofietListener != null) {
              retrofietListener.onFailure(t.getMessage(), "bonushistory");
            }
          }
        });
  }


}
