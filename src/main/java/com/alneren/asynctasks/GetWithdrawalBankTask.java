/*
 * Downloads bank.json from the CDN in the background, then saves the raw text under "bank" in
 * App_Rummy_Pref. It also posts the text in a GetWithdrawalBankEvent, so subscribers get the data
 * without a reference to the caller.
 */
package com.alneren.asynctasks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.alneren.eventbus.GetWithdrawalBankEvent;
import com.alneren.utility.CRHttpsConnection;
import com.alneren.utility.Utils;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

public class GetWithdrawalBankTask extends AsyncTask<Void, Void, Void> {

    private WeakReference<Context> weakContext;
    private String bank;

    public GetWithdrawalBankTask(Context context) {
        // The application context is kept rather than the caller's, so the task never holds an
        // activity, even weakly.
        weakContext = new WeakReference<>(context.getApplicationContext());
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String bankJsonUrl = Utils.getCDNUrl(weakContext.get()) + "mobility/static/bank.json";
        CRHttpsConnection connection = new CRHttpsConnection(weakContext.get());
        bank = connection.httpGet(bankJsonUrl);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        SharedPreferences appPreferences = weakContext.get().getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
        appPreferences.edit().putString("bank",bank).apply();
        EventBus.getDefault().post(new GetWithdrawalBankEvent(bank));
    }
}
