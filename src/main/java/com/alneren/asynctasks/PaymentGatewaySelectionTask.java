/*
 * Fetches the payment gateway list with a GET and passes the raw response to the context given to
 * execute, which must implement OnPaymentGatewaySelection.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.os.AsyncTask;

import com.alneren.utility.CRHttpsConnection;

public class PaymentGatewaySelectionTask extends AsyncTask<Context, Void, String> {

    private OnPaymentGatewaySelection listener;

    @Override
    protected String doInBackground(Context... contexts) {
        Context context = contexts[0];
        // A context that doesn't implement the interface throws ClassCastException here, on the
        // background thread; AsyncTask makes this field visible to onPostExecute.
        listener = (OnPaymentGatewaySelection) context;
        CRHttpsConnection httpsConnection = new CRHttpsConnection(context);
        String url = "https://www.cardgame.example/banking/native/app/pg-new";
        return httpsConnection.httpGet(url);
    }

    @Override
    protected void onPostExecute(String s) {
        listener.onPaymentGatewaySelection(s);
    }

    public interface OnPaymentGatewaySelection {
        void onPaymentGatewaySelection(String response);
    }
}
