/*
 * Sends a session request asynchronously through the Retrofit service and passes the parsed JSON
 * reply, or an error message, to the creating Context as RetrofietListener. Every callback carries
 * the caller's type. A 503 whose body does not parse becomes a synthetic maintenance error, which
 * is delivered through onResponse rather than onFailure.
 */
package com.alneren.api.session;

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

/**
 * This class used for sending request and receiving response from server
 */
public class SessionRetro {
    private Context context;
    private SessionRequest sessionRequest;
    private RetrofietListener retrofietListener;
    private String type;

    public SessionRetro(Context context, SessionRequest sessionRequest, String type) {
        this.sessionRequest = sessionRequest;
        this.context = context;
        // The context must implement RetrofietListener, or this cast throws ClassCastException at
        // construction.
        this.retrofietListener = (RetrofietListener) context;
        this.type = type;
    }

    /**
     * This function used for sending session request
     */
    public void sendRequest() {
        new RetrofitBuilder(context).getBuilder().create(CRServiceApi.class).
                sendingSessionReq(sessionRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);
                    // A null result means the body did not parse as JSON; apart from 503, such
                    // responses are reported through the listener's onFailure.
                    if (jsonObject == null) {
                        // 503 without a body is treated as app maintenance
                        if (response.code() == 503) {
                            // Built in JSON-RPC 2.0 error shape so the listener reads error.code
                            // and error.exception just as it would from a real server error reply.
                            jsonObject = new JSONObject("{\"error\":{\"code\":\"999\",\"data\":{},\"description\":\"App Maintenance\",\"exception\":\"AppMaintenanceKey\"},\"id\":1,\"jsonrpc\":\"2.0\"}");
                        } else if (retrofietListener != null) {
                            Loggers.error("sendSessionRequest Response===" + response.code());
                            retrofietListener.onFailure(response.message(), type);
                        }
                    }
                    // True for a parsed body or for the 503 substitute; other unparseable replies
                    // have already gone to onFailure above and stop here.
                    if (jsonObject != null) {
                        Loggers.debug("sendSessionRequest Response===" + jsonObject.toString());
                        if (retrofietListener != null) {
                            retrofietListener.onResponse(jsonObject, type);
                        }
                    }
                } catch (Exception e) {
                    // Exceptions from parsing, from building the 503 object or thrown inside
                    // listener callbacks end here, with only a stack trace printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Runs for network or I/O errors, where no HTTP response exists; the throwable's
                // message may be null.
                Loggers.error("sendSessionRequest Response===" + t.getMessage());
                if (retrofietListener != null) {
                    retrofietListener.onFailure(t.getMessage(), type);
                }
            }
        });
    }
}
