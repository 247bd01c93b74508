/*
 * Fetches an IP address as JSON from the ip endpoint, keeps it under "ipAddress" in App_Rummy_Pref
 * and announces it with an IpAddressFetchedEvent on the default EventBus. doInBackground returns
 * the body text or null. onPostExecute either stores the parsed address or, when the body is null
 * or can't be parsed, falls back to an address saved by an earlier run. The event carries no
 * value, so the preference is the only place the address is kept.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alneren.config.ApiUrlConfig;
import com.alneren.eventbus.IpAddressFetchedEvent;
import com.alneren.model.ServerLogger;
import com.alneren.utility.Loggers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class GetPublicIPTask extends AsyncTask<Void, Void, String> {

    private WeakReference<Context> weakContext;
    /**
     * Taken from the context in the constructor and held strongly, so onPostExecute can still read
     * and write preferences after the weakly held context is gone.
     */
    private SharedPreferences sharedPreferences;

    public GetPublicIPTask(Context context) {
        this.weakContext = new WeakReference<>(context);
        sharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
    }

    @Override
    protected String doInBackground(Void... voids) {
        String response = null;
        HttpURLConnection connection = null;
        try {
            URL url = new URL(ApiUrlConfig.onServer("https://www.cardgame.example/native/app/ip")); //api for IP
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            // Any status other than 200 skips the body and leaves response null, which
            // onPostExecute handles the same way as a failed connection.
            if (connection.getResponseCode() == HttpsURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                try {
                    String line;
                    StringBuilder builder = new StringBuilder();

                    // Lines are joined without separators, which is harmless for the single JSON
                    // object that onPostExecute parses.
                    while ((line = reader.readLine()) != null) {
                        builder.append(line);
                    }

                    response = builder.toString();
                } finally {
                    reader.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return response;
    }

    @Override
    protected void onPostExecute(String string) {
        if (string == null) {
            Loggers.debug("LocationTag", "Ip Address is NULL - "+ string);
            ServerLogger.getInstance().queueMsg(weakContext.get(),"LocationTag", "Ip Address is NULL - "+ string);
            String ipAddress = sharedPreferences.getString("ipAddress", "");
            // check for stored IpAddress in SharedPreferences
            if (!ipAddress.equalsIgnoreCase("null") && !ipAddress.isEmpty()) {
                EventBus.getDefault().post(new IpAddressFetchedEvent());
            }
        } else {
            Loggers.debug("LocationTag", "Ip Address:"+ string);
            ServerLogger.getInstance().queueMsg(weakContext.get(),"LocationTag", "Ip Address:"+ string);
            try {
                JSONObject jsonObject = new JSONObject(string);
                String ipAddress = jsonObject.getString("ip_address");
                sharedPreferences.edit().putString("ipAddress", ipAddress).apply();
                EventBus.getDefault().post(new IpAddressFetchedEvent());
            } catch (Exception e) {
                e.printStackTrace();
                String ipAddress = sharedPreferences.getString("ipAddress", "");
                if (!ipAddress.equalsIgnoreCase("null") && !ipAddress.isEmpty()) { // check for stored IpAddress in SharedPreferences
                    EventBus.getDefault().post(new IpAddressFetchedEvent());
                }
            }
        }
    }
}
