/*
 * Wraps a Retrofit service interface so callers can make asynchronous GET, POST, PUT and DELETE
 * calls and get results through their own callback types instead of Retrofit's. Each public method
 * builds a Call from the injected RetrofitAPI and enqueues it. In onResponse it turns the raw body
 * into a JSONObject or String with JsonPosts, or hands over the byte stream; an unusable body goes
 * to onFailure, and so does a transport error's message. The JP-prefixed handlers also rewrite a
 * body whose "message" is "Unauthorized" into an error envelope before delivering it as a success.
 * Calls share no state beyond the one RetrofitAPI reference, and nothing orders one request after
 * another.
 */
package com.alneren.network_layer_architecture.model.network;

import android.util.Log;

import com.alneren.jsons.JsonPosts;
import com.alneren.utility.ExceptionHandling;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The injector scopes this class as a singleton, so every consumer in that scope shares one
 * instance and therefore one RetrofitAPI.
 */
@Singleton
public class NetworkRequester {

    /**
     * Set once by the constructor and only read afterwards; every request method goes through it.
     */
    private RetrofitAPI retrofitAPI;

    /**
     * Constructor injection cannot build an interface by itself, so a binding elsewhere in the
     * dependency graph must supply the RetrofitAPI implementation.
     */
    @Inject
    public NetworkRequester(RetrofitAPI retrofitAPI) {
        this.retrofitAPI = retrofitAPI;
    }

    /**
     * Retrofit calls onResponse for every HTTP response, including 4xx and 5xx, and the status
     * code is not checked here. Whether such a response ends in onSuccess or onFailure depends on
     * whether inputStreamToJson returns null.
     */
    public void sendingGetRequest(String url, final RequestCallback requestCallback, Map<String, Object> queryMap) {

        // The endpoint uses @Url, so url may be absolute or relative to the Retrofit base URL, and
        // each queryMap entry becomes a query parameter. A null map, key or value makes Retrofit
        // report the call through onFailure instead of throwing here.
        Call<ResponseBody> list = retrofitAPI.sendingGetRequest(url, queryMap);
        // enqueue returns at once and the result arrives later through one of the two overrides
        // below, so the captured callback must stay usable until then.
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // Each response is converted by a new JsonPosts instance; a null result means the
                // body could not be used as JSON and is routed to onFailure.
                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        // onSuccess is the only call in this try, so RequestCallback.onSuccess
                        // must declare JSONException. If the caller's handler throws it, the trace
                        // is printed and onFailure is also called, even though onSuccess has
                        // already been entered.
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                    }

                } else {
                    // The failure payload is whatever ExceptionHandling builds from an empty
                    // JSONObject, not anything taken from the response. A caller therefore cannot
                    // tell a bad status from an unparsable body.
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Reached for transport problems such as no connectivity, timeouts or
                // cancellation, where there is no HTTP response. getMessage() can be null for
                // exceptions created without a message, so the callback may receive null.
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    public void sendingGetRequestHeaders(String url, final RequestCallback requestCallback, Map<String, Object> queryMap, HashMap<String, String> headers) {

        // Writes into the caller's own map, so the map stays changed after this returns and any
        // Content-Type the caller set is replaced. A null map throws NullPointerException here,
        // before any request is made.
        headers.put("Content-Type", "application/json");
        Call<ResponseBody> list = retrofitAPI.sendingGetRequestHeaders(url, headers, queryMap);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        // Unlike sendingGetRequest, a JSONException thrown by onSuccess is only
                        // printed here, so the caller gets no onFailure.
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Overload of sendingGetRequest picked by the callback type: it sends the same request but
     * passes the body on as text instead of parsed JSON, and a null string from
     * inputStreamToString goes to onFailure.
     */
    public void sendingGetRequest(String url, final RequestCallbackString requestCallback, Map<String, Object> queryMap) {

        Call<ResponseBody> list = retrofitAPI.sendingGetRequest(url, queryMap);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                String result = new JsonPosts().inputStreamToString(response);

                if (result != null) {
                    try {
                        // Any exception from the caller's onSuccess, checked or not, is caught and
                        // printed, so it never reaches Retrofit's callback and onFailure is not
                        // called.
                        requestCallback.onSuccess(result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Streaming GET: the body is not converted here, so large or binary content is passed on
     * without being read into memory by this method.
     */
    public void sendingNMGetRequest(String url, final StreamRequestCallback requestCallback, Map<String, Object> queryMap) {

        Call<ResponseBody> list = retrofitAPI.sendingGetRequest(url, queryMap);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {


                // Unlike the JSON variants, the status code decides here. Only 2xx responses reach
                // onSuccess; any other status, such as 404, goes to onFailure and its error body
                // is never read.
                if (response.isSuccessful()) {
                    // The ResponseBody is not closed in this method, so the consumer of the stream
                    // owns it and must read and close it to release the connection.
                    requestCallback.onSuccess(response.body().byteStream());

                } else {

                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * Sends through the endpoint that adds the api-key header, and applies the Unauthorized
     * rewrite before delivering.
     */
    public void sendingJPGetRequest(String url, final RequestCallback requestCallback, Map<String, Object> queryMap) {

        Call<ResponseBody> list = retrofitAPI.sendingJPGetRequest(url, queryMap);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        // A body whose top-level "message" equals "Unauthorized", ignoring case,
                        // is replaced by a synthetic {"error":{...}} object. For example,
                        // {"message":"unauthorized"} matches, but {"message":"Unauthorized
                        // access"} does not and passes through unchanged. The rewritten object
                        // still goes to onSuccess, so callers must look for its "error" key to
                        // detect the session error.
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            // With Android's org.json, put with a null value removes the key, so
                            // the resulting error object has no "code" entry at all.
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);

                            jsonObject=ob;
                        }
                        // Runs whether or not the rewrite happened. A JSONException from
                        // getString, the puts or the caller's handler sends the generic failure to
                        // onFailure.
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * DELETE counterpart of sendingJPGetRequest with the same Unauthorized rewrite. Here a
     * JSONException is only printed, and neither callback method runs for it.
     */
    public void sendingJPDeleteRequest(String url, final RequestCallback requestCallback, Map<String, Object> queryMap) {

        Call<ResponseBody> list = retrofitAPI.sendingJPDeleteRequest(url, queryMap);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);

                            jsonObject=ob;
                        }
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }



    /**
     * Handles the response like sendingJPGetRequest but sends through the endpoint that carries
     * both the api-key and access-token headers. A JSONException here is only printed, with no
     * onFailure.
     */
    public void sendingJPGetRequestWithBearer(String url, final RequestCallback requestCallback, Map<String, Object> queryMap) {

        Call<ResponseBody> list = retrofitAPI.sendingJPGetRequestWithBearer(url, queryMap);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);
                            jsonObject=ob;
                        }
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * POST whose only payload is postData, sent as the logtext query parameter; the interface
     * method attaches no body.
     */
    public void sendingPostRequestWithQueryParam(String url, String postData, final RequestCallback requestCallback) {

        Call<ResponseBody> list = retrofitAPI.sendingPostRequestWithQuery(url, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Round-trip time from OkHttp's raw response timestamps. For example, sent at 1000
                // ms and received at 1250 ms gives 250, logged at error level under the tag
                // "Response Time".
                long time = response.raw().receivedResponseAtMillis() - response.raw().sentRequestAtMillis();
                Log.e("Response Time", String.valueOf(time));

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * POST that sends a JSON body together with a server_id query parameter.
     */
    public void sendingPostRequestWithQueryParams(String url, String serverId, Object postData, final RequestCallback requestCallback) {

        // server_id is declared encoded = true, so serverId goes into the URL exactly as given;
        // characters such as spaces or & must already be percent-encoded by the caller.
        Call<ResponseBody> list = retrofitAPI.sendingPostRequestWithQueryParams(url, serverId, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * postData is serialized by whatever converter the Retrofit instance was built with. The
     * response gets the same JSON handling as sendingGetRequest, except that a JSONException is
     * only printed.
     */
    public void sendingPostRequest(String url, Object postData, final RequestCallback requestCallback) {

        Call<ResponseBody> list = retrofitAPI.sendingPostRequest(url, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    /**
     * POST with no body whose headers all come from the caller's map, after Content-Type is forced
     * to application/json in that map as in sendingGetRequestHeaders.
     */
    public void sendingPostRequestHeaders(String url, final RequestCallback requestCallback, HashMap<String, String> headers) {

        headers.put("Content-Type", "application/json");
        Call<ResponseBody> list = retrofitAPI.sendingPostRequestHeaders(url, headers);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * POST through the api-key endpoint with the Unauthorized rewrite of sendingJPGetRequest, but
     * a JSONException is only printed.
     */
    public void sendingJPPostRequest(String url, Object postData, final RequestCallback requestCallback) {

        Call<ResponseBody> list = retrofitAPI.sendingJPPostRequest(url, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);
                            jsonObject=ob;
                        }
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * Same as sendingJPPostRequest, but sent through the endpoint that also adds the access-token
     * header.
     */
    public void sendingJPPostRequestWithBearer(String url, Object postData, final RequestCallback requestCallback) {

        Call<ResponseBody> list = retrofitAPI.sendingJPPostRequestWithBearer(url, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);
                            jsonObject=ob;
                        }
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * PUT counterpart of sendingJPPostRequest, with the same rewrite and the same print-only
     * handling of JSONException.
     */
    public void sendingJPPutRequest(String url, Object postData, final RequestCallback requestCallback) {

        Call<ResponseBody> list = retrofitAPI.sendingJPPutRequest(url, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);
                            jsonObject=ob;
                        }
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }

    /**
     * PUT through the endpoint that also carries the access-token header; otherwise identical to
     * sendingJPPutRequest.
     */
    public void sendingJPPutRequestWithBearer(String url, Object postData, final RequestCallback requestCallback) {

        Call<ResponseBody> list = retrofitAPI.sendingJPPutRequestWithBearer(url, postData);
        list.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                JSONObject jsonObject = new JsonPosts().inputStreamToJson(response);

                if (jsonObject != null) {
                    try {
                        if (jsonObject.has("message") && jsonObject.getString("message").equalsIgnoreCase("Unauthorized")) {
                            JSONObject ob=new JSONObject();
                            JSONObject object = new JSONObject();
                            object.put("exception", "InvalidSession");
                            object.put("code", null);
                            object.put("description", "Invalid Session Details");
                            object.put("message", "Invalid Session Details");
                            object.put("data", new JSONObject());
                            ob.put("error", object);
                            jsonObject=ob;
                        }
                        requestCallback.onSuccess(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    requestCallback.onFailure(ExceptionHandling.getException(new JSONObject()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                requestCallback.onFailure(t.getMessage());
            }
        });
    }


    public interface RetrofitAPI {

        /**
         * Shared by both sendingGetRequest overloads and by sendingNMGetRequest; only Content-Type
         * is added statically.
         */
        @GET
        @Headers("Content-Type: application/json")
        Call<ResponseBody> sendingGetRequest(@Url String url, @QueryMap Map<String, Object> parameters);

        /**
         * This annotation adds the api-key header to every call, so the wrapper never passes it.
         */
        @Headers({"Content-Type: application/json","api-key: YOUR_API_KEY"})
        @DELETE
        Call<ResponseBody> sendingJPDeleteRequest(@Url String url, @QueryMap Map<String, Object> parameters);


        /**
         * Adds the access-token header with a Bearer prefix on top of api-key. Static header
         * values are fixed in the annotation and cannot vary per request.
         */
        @Headers({"Content-Type: application/json",
                "access-token: Bearer YOUR_ACCESS_TOKEN",
                "api-key: YOUR_API_KEY"})
        @GET
        Call<ResponseBody> sendingJPGetRequestWithBearer(@Url String url, @QueryMap Map<String, Object> parameters);

        /**
         * Used by sendingJPGetRequest; carries api-key but no access-token.
         */
        @Headers({"Content-Type: application/json",
                "api-key: YOUR_API_KEY"})
        @GET
        Call<ResponseBody> sendingJPGetRequest(@Url String url, @QueryMap Map<String, Object> parameters);


        /**
         * The only GET without static headers: every header comes from the map, which the wrapper
         * fills with Content-Type beforehand.
         */
        @GET
        Call<ResponseBody> sendingGetRequestHeaders(@Url String url, @HeaderMap Map<String, String> headers, @QueryMap Map<String, Object> parameters);

        /**
         * logtext is a plain, non-encoded query, so Retrofit percent-encodes the text, and a null
         * value leaves the parameter out entirely.
         */
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseBody> sendingPostRequestWithQuery(@Url String url, @Query("logtext") String postTxt);

        /**
         * Combines a pre-encoded query value with a body converted by the Retrofit instance's
         * converter.
         */
        @Headers({"Content-Type: application/json"})
        @POST
        Call<ResponseBody> sendingPostRequestWithQueryParams(@Url String url, @Query(encoded = true, value = "server_id") String postTxt,
                                                             @Body Object dataToPost);

        /**
         * Has no api-key header, unlike sendingJPPostRequest below.
         */
        @Headers("Content-Type: application/json")
        @POST
        Call<ResponseBody> sendingPostRequest(@Url String url, @Body Object dataToPost);

        /**
         * Used by sendingJPPostRequest; sends the converted body with the api-key header.
         */
        @Headers({"Content-Type: application/json",
                "api-key: YOUR_API_KEY"})

        @POST
        Call<ResponseBody> sendingJPPostRequest(@Url String url, @Body Object dataToPost);


        /**
         * POST carrying both the api-key and access-token headers, used by
         * sendingJPPostRequestWithBearer.
         */
        @Headers({"Content-Type: application/json",
                "access-token: Bearer YOUR_ACCESS_TOKEN",
                "api-key: YOUR_API_KEY"})
        @POST
        Call<ResponseBody> sendingJPPostRequestWithBearer(@Url String url, @Body Object dataToPost);

        /**
         * PUT with the api-key header only, used by sendingJPPutRequest.
         */
        @Headers({"Content-Type: application/json",
                "api-key: YOUR_API_KEY"})

        @PUT
        Call<ResponseBody> sendingJPPutRequest(@Url String url, @Body Object dataToPost);

        /**
         * PUT carrying both the api-key and access-token headers, used by
         * sendingJPPutRequestWithBearer.
         */
        @Headers({"Content-Type: application/json",
                "access-token: Bearer YOUR_ACCESS_TOKEN",
                "api-key: YOUR_API_KEY"})
        @PUT
        Call<ResponseBody> sendingJPPutRequestWithBearer(@Url String url, @Body Object dataToPost);

        @POST
        Call<ResponseBody> sendingPostRequestHeaders(@Url String url, @HeaderMap Map<String, String> headers);

    }

}
