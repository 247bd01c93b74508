/*
 * Downloads the states list from the path returned by Utils.getCDNUrl on a background thread. On
 * the main thread it then saves the raw text under "states" in the App_Rummy_Pref preferences and,
 * when the starting context is a MyProfileActivity, calls its showingStates.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alneren.activities.MyProfileActivity;
import com.alneren.utility.CRHttpsConnection;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.lang.ref.WeakReference;

public class GetProfileStatesTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<Context> weakContext;
    private String states;

    public GetProfileStatesTask(Context context) {
        weakContext = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String statesJsonUrl = Utils.getCDNUrl(weakContext.get()) + "mobility/static/states.json";
        CRHttpsConnection connection = new CRHttpsConnection(weakContext.get());
        states = connection.httpGet(statesJsonUrl);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {

        Loggers.error("states===" + states);

        Context context = weakContext.get();
        // The context is held weakly, so it may have been collected by now; then nothing is saved
        // and no screen is told.
        if (context == null) {
            return;
        }
        SharedPreferences appPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        appPreferences.edit().putString("states",states).apply();
        if (context instanceof MyProfileActivity) {
            ((MyProfileActivity) context).showingStates();
        }
    }
}
