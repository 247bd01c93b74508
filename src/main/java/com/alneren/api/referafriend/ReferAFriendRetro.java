/*
 * Sends a refer-a-friend request through Retrofit and passes the parsed JSON reply or an error
 * message to the calling Context, which serves as the RetrofietListener. The work is asynchronous:
 * sendRequest enqueues the call and returns, and both callbacks tag what they report with
 * "referAFriend".
 */
package com.alneren.api.referafriend;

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

public class ReferAFriendRetro {

	private Context context;
	private RetrofietListener retrofietListener;
	private ReferAFriendRequest referAFriendRequest;


	public ReferAFriendRetro(Context context, ReferAFriendRequest referAFriendRequest) {
		this.referAFriendRequest = referAFriendRequest;
		this.context = context;
		// Throws ClassCastException here unless the Context implements RetrofietListener.
		this.retrofietListener = (RetrofietListener) context;
	}

	public void sendRequest() {
		Retrofit retrofit = new RetrofitBuilder(context).getBuilder();

		CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
		Call<ResponseBody> call = crServiceApi.sendingReferralCodeRequest(referAFriendRequest);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
				JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

				// Error HTTP statuses also come through onResponse; a null from JsonPosts is
				// reported as "Invalid response", and the return ends handling there.
				if (jsonObject == null) {
					if (retrofietListener != null)
						retrofietListener.onFailure("Invalid response", "referAFriend");
					return;
				}else {
					Loggers.verbose("ReferAFriend Response===" + jsonObject.toString());
					if (retrofietListener != null)
						retrofietListener.onResponse(jsonObject, "referAFriend");
				}
			}

			@Override
			public void onFailure(final Call<ResponseBody> call, final Throwable t) {
				// Failures are logged at verbose level, the same as successful replies above.
				Loggers.verbose("ReferAFriend Response===" + t.getMessage());
				if (retrofietListener != null)
					retrofietListener.onFailure(t.getMessage(), "referAFriend");
			}
		});
	}
}
