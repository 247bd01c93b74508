/*
 * Builds Retrofit instances for two backends. Each one is backed by a new OkHttpClient with
 * 120-second connect, read and write timeouts, a lenient Gson converter and the ON_SERVER
 * interceptor, which rewrites every outgoing URL. When Loggers.ENABLE_LOGGERS is set, a body-level
 * HTTP logging interceptor is added ahead of that rewrite. One shared instance is created when the
 * class loads and is handed out by getInstance. The build methods keep no state between calls, so
 * each call returns a Retrofit with its own independent client.
 */
package com.alneren.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.alneren.config.ApiUrlConfig;
import com.alneren.utility.Loggers;

import java.lang.ref.WeakReference;
import java.security.cert.CertificateException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitBuilder {

    private static CRServiceApi crServiceApi;
    /**
     * Static, so every instance shares it; the Context constructor overwrites it each time it
     * runs.
     */
    private static WeakReference<Context> weakContext;
    /**
     * Created eagerly at class load, so getInstance never has to construct one on first use.
     */
    private static RetrofitBuilder retrofitBuilder = new RetrofitBuilder();
    /**
     * Sends every request, absolute URLs included, to the server ApiUrlConfig.onServer names.
     */
    private static final Interceptor ON_SERVER = chain -> chain.proceed(chain.request().newBuilder()
            .url(ApiUrlConfig.onServer(chain.request().url().toString())).build());

    /**
     * Replaces the context stored by any earlier instance; the WeakReference does not keep the
     * Context alive, so get() may return null once it is collected.
     */
    public RetrofitBuilder(Context context) {
        weakContext = new WeakReference<>(context);
    }

    public RetrofitBuilder() {
    }

    /**
     * retrofitBuilder is set at class load and not reassigned in this class, so this returns the
     * same shared instance; the else branch would return a new, unshared builder only if the field
     * were null.
     */
    public static RetrofitBuilder getInstance() {
        if (retrofitBuilder != null)
            return retrofitBuilder;
        else
            return new RetrofitBuilder();
    }

    public Retrofit getBuilder() {
        // Lenient mode makes Gson accept loosely formed JSON, such as unquoted names or
        // single-quoted strings, instead of throwing while parsing a response.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = null;

        // Interceptors run in the order they are added, so the logging interceptor records each
        // request as it stands before ON_SERVER rewrites its URL.
        if (Loggers.ENABLE_LOGGERS) {
            //initialize interceptor
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            //add Logging Interceptor Level to Interceptor
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            //Create OkHttpClient with timeouts
            okHttpClient = new okhttp3.OkHttpClient().newBuilder()
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(ON_SERVER)
                    .build();
        } else {
            // Same timeouts and URL rewrite as the logging branch, but with no logging
            // interceptor.
            okHttpClient = new okhttp3.OkHttpClient().newBuilder()
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(ON_SERVER)
                    .build();
        }
        // Retrofit resolves relative endpoint paths against this base URL, which must end in '/'
        // or build() throws; ON_SERVER then rewrites the resolved URL on every call.
        return new Retrofit.Builder().baseUrl("https://beta-api.cardgames.example/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    /**
     * Uses the same client setup as getBuilder, so a change to the timeouts or interceptors has to
     * be made in both methods; only the base URL differs.
     */
    public Retrofit getGameBuilder() {
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = null;

        if (Loggers.ENABLE_LOGGERS) {
            //initialize interceptor
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            //add Logging Interceptor Level to Interceptor
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            //Create OkHttpClient with timeouts
            okHttpClient = new okhttp3.OkHttpClient().newBuilder()
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(ON_SERVER)
                    .build();
        } else {
            okHttpClient = new okhttp3.OkHttpClient().newBuilder()
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .addInterceptor(ON_SERVER)
                    .build();
        }

        // Endpoints built from this Retrofit resolve against the game host rather than the host
        // used by getBuilder.
        return new Retrofit.Builder().baseUrl("https://g.cardgames.example/").client(okHttpClient).addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    private static OkHttpClient getUnsafeOkHttpClient() {
        try {

            final TrustManager[] trustAllCerts = new TrustManager[]{new X509TrustManager() {
                @Override
                public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) throws CertificateException {
                }

                @Override
                public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                    return new java.security.cert.X509Certificate[]{};
                }
            }};
            // Install the all-trusting trust manager

            final SSLContext sslContext = SSLContext.getInstance("SSL");

            sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

            // Create an ssl socket factory with our all-trusting manager

            final javax.net.ssl.SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

            builder.hostnameVerifier(new HostnameVerifier() {

                @Override
                public boolean verify(String hostname, SSLSession session) {

                    return true;

                }

            });

            return builder.build();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }


    }
}
