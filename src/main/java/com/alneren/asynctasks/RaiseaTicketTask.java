/*
 * Posts a support ticket as JSON and routes the server's reply to the screen that started it.
 * execute takes two strings: the endpoint URL and the request body as JSON text. doInBackground
 * sends them through CRHttpsConnection.httpPost and keeps the reply in a field that onPostExecute
 * reads on the main thread. Lobby, game and support screens get responseFromRaiseATicket.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.alneren.activities.GameActivity;
import com.alneren.activities.KycUploadActivity;
import com.alneren.activities.RestrictedRegionKycActivity;
import com.alneren.activities.LobbyActivity;
import com.alneren.activities.SupportWindow;
import com.alneren.utility.CRHttpsConnection;
import com.alneren.utility.Loggers;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class RaiseaTicketTask extends AsyncTask<String, Void, Void> {
    /**
     * Stays empty when the body is not valid JSON or the post throws, since sendingRequest catches
     * both failures.
     */
    private String response = "";
    private WeakReference<Context> weakContext;

    public RaiseaTicketTask(Context context) {
        this.weakContext = new WeakReference<>(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(String... parameters) {
        String url = parameters[0];
        // Both arguments are required; with fewer than two, this indexing throws before any
        // request is made.
        String params = parameters[1];
        sendingRequest(url, params);
        return null;
    }

    private void sendingRequest(String url, String params) {
        CRHttpsConnection httpsConnection = new CRHttpsConnection(weakContext.get());
        try {
            Loggers.error("url: " + url);
            Loggers.error("params: " + params);
            // new JSONObject(params) parses the text first, so malformed JSON throws JSONException
            // and no request is sent.
            response = httpsConnection.httpPost(url, new JSONObject(params));
            Loggers.error("response: " + response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void Void) {
        // The KYC screens get a separate callback, responseFromKycTicket. Any other context, or a
        // collected one, gets no response.
        if (weakContext.get() instanceof LobbyActivity) {
            ((LobbyActivity) weakContext.get()).responseFromRaiseATicket(response);
        } else if (weakContext.get() instanceof GameActivity) {
            ((GameActivity) weakContext.get()).responseFromRaiseATicket(response);
        } else if (weakContext.get() instanceof SupportWindow) {
            ((SupportWindow) weakContext.get()).responseFromRaiseATicket(response);
        } else if (weakContext.get() instanceof KycUploadActivity) {
            ((KycUploadActivity) weakContext.get()).responseFromKycTicket(response);
        } else if (weakContext.get() instanceof RestrictedRegionKycActivity) {
            ((RestrictedRegionKycActivity) weakContext.get()).responseFromKycTicket(response);
        }
    }
}
