/*
 * Performs a GET on the handshake URL passed as the first execute argument. It hands the raw
 * response to the starting screen's onAddressCame when that screen is a LobbyActivity or a
 * GameActivity.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.alneren.activities.GameActivity;
import com.alneren.activities.LobbyActivity;
import com.alneren.utility.CRHttpsConnection;
import com.alneren.utility.Loggers;

import java.lang.ref.WeakReference;

public class GetSocketAddress extends AsyncTask<String, Void, Void> {

    private WeakReference<Context> weakContext;
    /**
     * Starts as the empty string and stays so if the request throws, so on that path callers get
     * "" rather than null.
     */
    private String response = "";

    public GetSocketAddress(Context context) {
        this.weakContext = new WeakReference<Context>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... strings) {
        doUserAuthentication(strings[0]);
        return null;
    }

    private void doUserAuthentication(String url) {
        CRHttpsConnection httpsConnection = new CRHttpsConnection(weakContext.get());
        try {
            Loggers.error("handshake url: " + url);
            response = httpsConnection.httpGet(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Any other context, or one already collected, gets no callback.
        if (weakContext.get() instanceof LobbyActivity)
            ((LobbyActivity) weakContext.get()).onAddressCame(response);
        else if (weakContext.get() instanceof GameActivity)
            ((GameActivity) weakContext.get()).onAddressCame(response);
    }
}
