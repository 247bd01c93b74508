/*
 * Posts a profile-set-properties request and passes the parsed reply or the error to the listener
 * that the calling Context implements. Nothing is returned: sendRequest enqueues the call, and the
 * outcome comes later through Retrofit's callback, tagged "profilesetproperties" in both paths.
 */
package com.alneren.api.profilesetproperties;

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

public class ProfileSetPropertiesRetro {
	private Context context;
	private RetrofietListener retrofietListener;
	private ProfileSetPropertiesRequest profileSetPropertiesRequest;

	public ProfileSetPropertiesRetro(Context context, ProfileSetPropertiesRequest profileSetPropertiesRequest) {
		this.profileSetPropertiesRequest = profileSetPropertiesRequest;
		this.context = context;
		// The Context doubles as the listener, so construction fails with ClassCastException
		// unless it implements RetrofietListener.
		this.retrofietListener = (RetrofietListener) context;
	}

	public void sendRequest() {
		// A new Retrofit instance is built on every call rather than kept in a field.
		Retrofit retrofit = new RetrofitBuilder(context).getBuilder();

		CRServiceApi crServiceApi = retrofit.create(CRServiceApi.class);
		Call<ResponseBody> call = crServiceApi.sendingProfileSetPropertiesRequest(profileSetPropertiesRequest);
		call.enqueue(new Callback<ResponseBody>() {
			@Override
			public void onResponse(final Call<ResponseBody> call, final Response<ResponseBody> response) {
				JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

				// onResponse fires for any HTTP reply, including error codes; a null JSON result
				// is turned into a failure with a fixed message.
				if (jsonObject == null) {
					if (retrofietListener != null)
						retrofietListener.onFailure("JSONObject is NULL", "profilesetproperties");
				} else {
					Loggers.error("ProfileSetPropertiesRequest Response = " + jsonObject.toString());
					if (retrofietListener != null)
						retrofietListener.onResponse(jsonObject, "profilesetproperties");
				}

			}

			@Override
			public void onFailure(final Call<ResponseBody> call, final Throwable t) {
				Loggers.error("ProfileSetPropertiesRequest Response = " + t.getMessage());
				if (retrofietListener != null)
					retrofietListener.onFailure(t.getMessage(), "profilesetproperties");
			}
		});
	}
}
