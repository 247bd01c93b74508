/*
 * Downloads cities.json from the CDN base in the background and saves the raw response text under
 * "cities" in App_Rummy_Pref once back on the UI thread. The write is skipped if the context has
 * been collected. Nothing is parsed here, so whatever httpGet returns is stored as is.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.alneren.utility.CRHttpsConnection;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.lang.ref.WeakReference;

public class GetProfileCitiesTask extends AsyncTask<Void, Void, Void> {
    private WeakReference<Context> weakContext;
    private String cities;

    public GetProfileCitiesTask(Context context) {
        weakContext = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String nav_url = Utils.getCDNUrl(weakContext.get()) + "mobility/static/cities.json";
        cities = new CRHttpsConnection(weakContext.get()).httpGet(nav_url);
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        Loggers.error("cities===" + cities);
        Context context = weakContext.get();
        if (context == null) {
            return;
        }
        context.getSharedPreferences("App_Rummy_Pref", 0).edit().putString("cities", cities).apply();
    }
}
