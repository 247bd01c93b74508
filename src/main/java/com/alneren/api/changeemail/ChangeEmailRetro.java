/*
 * Sends a change-email request asynchronously and hands the result to the creating Context, which
 * must implement RetrofietListener. A body that JsonPosts parses into a JSONObject is forwarded as
 * a success. A null parse is reported with the HTTP reason phrase, and transport errors with the
 * exception message. All callbacks are tagged "changeEmail".
 */
package com.alneren.api.changeemail;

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

public class ChangeEmailRetro {

  private ChangeEmailRequest changeEmailRequest;
  private Context context;
  private RetrofietListener retrofietListener;

  public ChangeEmailRetro(Context context, ChangeEmailRequest changeEmailRequest) {
    this.changeEmailRequest = changeEmailRequest;
    this.context = context;
    // Throws ClassCastException when the context is not a RetrofietListener. A null context yields
    // a null listener, which silences every callback.
    retrofietListener = (RetrofietListener) context;
  }


  public void sendRequest() {
    RetrofitBuilder retrofitBuilder = new RetrofitBuilder(context);
    retrofitBuilder.getBuilder().create(CRServiceApi.class).changeEmailRequest(changeEmailRequest)
        .enqueue(new Callback<ResponseBody>() {
          @Override
          public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
            JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
            Loggers.error("changeMobileRequest Response===" + jsonObject);
            if (retrofietListener != null) {
              if (jsonObject == null) {
                // response.message() is the HTTP reason phrase, so an unparseable 404 reply
                // reaches the listener as "Not Found".
                retrofietListener.onFailure(response.message(), "changeEmail");
              } else {
                retrofietListener.onResponse(jsonObject, "changeEmail");
              }
            }
          }

          @Override
          public void onFailure(Call<ResponseBody> call, Throwable t) {
            Loggers.error("changeMobileRequest Response===" + t.getMessage());
            if (retrofietListener != null) {
              retrofietListener.onFailure(t.getMessage(), "changeEmail");
            }
          }
        });
  }


}
