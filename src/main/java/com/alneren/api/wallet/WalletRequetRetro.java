/*
 * Fetches the wallet over Retrofit, caches a summary of its balances in the Classic_Rummy_Pref
 * shared preferences, then notifies the Context, which the constructor casts to RetrofietListener.
 * For a parsed reply, persistResponse runs before onResponse, so the listener can read the newly
 * applied values, because apply updates the in-memory preferences at once. persistResponse ignores
 * replies that carry an error key, reads result.wallet_balance, and derives totals by scanning its
 * keys by prefix or substring. A null parse or a transport error reaches onFailure tagged wallet
 * and leaves the cached values untouched.
 */
package com.alneren.api.wallet;

import android.content.Context;
import android.content.SharedPreferences;

import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.JsonPosts;
import com.alneren.model.ServerLogger;
import com.alneren.retrofit.CRServiceApi;
import com.alneren.retrofit.RetrofitBuilder;
import com.alneren.utility.Loggers;
import com.alneren.utility.Utils;

import java.util.Iterator;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletRequetRetro {

    private WalletRequest walletRequest;
    private Context context;
    private RetrofietListener retrofietListener;

    public WalletRequetRetro(Context context, WalletRequest walletRequest) {
        this.walletRequest = walletRequest;
        this.context = context;
        // Throws ClassCastException if the Context does not implement RetrofietListener.
        this.retrofietListener = (RetrofietListener) context;
    }

    public void sendRequest() {

        new RetrofitBuilder(context)
                .getBuilder()
                .create(CRServiceApi.class)
                .sendWalletReq(walletRequest)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JsonPosts jsonPosts = new JsonPosts();
                        JSONObject jsonObject = jsonPosts.inputStreamToJson(response);
                        // A null parse stops here. Nothing is cached, and the listener receives
                        // a failure.
                        if (jsonObject == null) {
                            if (retrofietListener != null) {
                                retrofietListener.onFailure("Invalid response", "wallet");
                            }
                            return;
                        }
                        Loggers.error("Wallet Response===" + jsonObject.toString());
                        persistResponse(jsonObject);
                        if (retrofietListener != null) {
                            retrofietListener.onResponse(jsonObject, "wallet");
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Loggers.error("Wallet Response===" + t.getMessage());
                        if (retrofietListener != null) {
                            retrofietListener.onFailure(t.getMessage(), "wallet");
                        }
                    }
                });
    }

    /**
     * Called only with a non-null object. A JSONException from a missing result or wallet_balance,
     * or from a non-numeric value under a matched key, aborts the method before the editor runs,
     * so the earlier cached values stay as they were.
     */
    private void persistResponse(JSONObject jsonObject) {
        SharedPreferences mSP = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        // A reply with an error key, whatever its value, writes nothing here, but the listener
        // still receives it through onResponse.
        if (!jsonObject.has("error")) {
            try {
                JSONObject jsonWalletBalance = jsonObject.getJSONObject("result").getJSONObject("wallet_balance");
                Iterator<?> iterator = jsonWalletBalance.keys();
                // Pending bonus is the sum of every key starting with HeldBonus_INR; for example,
                // HeldBonus_INR_a = 10 and HeldBonus_INR_b = 5.5 give 15.5, and with no such key
                // it stays 0.
                double totPendingBonus = 0;
                while (iterator.hasNext()) {
                    String tmpStr = (String) iterator.next();
                    if (tmpStr.startsWith("HeldBonus_INR")) {
                        totPendingBonus = totPendingBonus + jsonWalletBalance.getDouble(tmpStr);
                    }
                }

                // Each single-key balance defaults to the text 0.00 when its key is absent and is
                // otherwise passed as a string to Utils.roundingTwoDecimals.
                String availBonus = "0.00";
                if (jsonWalletBalance.has("UnclaimedBonus_INR")) {
                    availBonus = Utils.roundingTwoDecimals(
                            jsonWalletBalance.getString("UnclaimedBonus_INR"));
                }

                // The value stored as wallet_held_bonus is read from the HeldCash_INR key.
                String heldBonus = "0.00";
                if (jsonWalletBalance.has("HeldCash_INR")) {
                    heldBonus = Utils.roundingTwoDecimals(
                            jsonWalletBalance.getString("HeldCash_INR"));
                }

                String chip = "0.00";
                if (jsonWalletBalance.has("Chips")) {
                    chip = Utils.roundingTwoDecimals(jsonWalletBalance.getString("Chips"));
                }

                String cashINR = "0.00";
                if (jsonWalletBalance.has("Cash_INR")) {
                    cashINR = Utils.roundingTwoDecimals(jsonWalletBalance.getString("Cash_INR"));
                }

                iterator = jsonWalletBalance.keys();
                // Bonus sums the keys starting with Bonus, matched case-sensitively, so
                // UnclaimedBonus_INR and HeldBonus_INR are not included; it is added to Cash_INR
                // below, e.g. Cash_INR 100.00 and Bonus 25 give 125 before rounding.
                double bonus = 0.00;
                while (iterator.hasNext()) {
                    String tmpStr = (String) iterator.next();
                    if (tmpStr.startsWith("Bonus")) {
                        bonus += jsonWalletBalance.getDouble(tmpStr);
                    }
                }

                iterator = jsonWalletBalance.keys();
                // A ticket key contains EntryTkt and splits into at least three underscore parts,
                // and its second-to-last part is taken as the tourney id; Name_EntryTkt_42_x
                // followed by Other_EntryTkt_7_y gives count 2 and id 42_7, in the order keys()
                // returns them.
                boolean tourneyTicketAvailable = false;
                int tourneyTicketCount = 0;
                String tourneyId = "";
                while (iterator.hasNext()) {
                    String tmpStr = (String) iterator.next();
                    if (tmpStr.contains("EntryTkt")) {
                        Loggers.verbose("TicketsArray:" + tmpStr);
                        String[] split = tmpStr.split("_");
                        // Keys with fewer than three parts contain EntryTkt but are skipped: they
                        // are neither counted nor allowed to set the availability flag.
                        if (split.length > 2) {
                            tourneyTicketCount++;
                            if (tourneyId.isEmpty()) {
                                tourneyId = split[split.length - 2];
                            } else {
                                tourneyId += "_" + split[split.length - 2];
                            }
                            Loggers.verbose("TicketsArray:Length" + split.length);
                            Loggers.verbose("TicketsArray:TourneyId:" + split[split.length - 2]);
                            Loggers.verbose("TicketsArray:TourneyName" + split[0]);
                            tourneyTicketAvailable = true;
                        }
                    }
                }
                Loggers.verbose("TicketsArray:Length" + tourneyTicketCount + "," + tourneyId);
                // cashINR is already a rounded string here, so it is parsed back to a double
                // before bonus is added, and the sum is rounded again.
                String cash = Utils.roundingTwoDecimals(Double.parseDouble(cashINR) + bonus);
                ServerLogger.getInstance().queueMsg(context, "Wallet", "cashINR = " + cashINR + " bonus = " + bonus);
                // All nine values go through one editor and a single apply, so readers never see a
                // mix of old and new wallet fields; wallet_balance_object keeps the full balance
                // object as text.
                mSP.edit()
                        .putString("wallet_cash", cash)
                        .putString("wallet_chip", chip)
                        .putString("wallet_pending_bonus", Utils.roundingTwoDecimals(totPendingBonus))
                        .putString("wallet_avail_bonus", availBonus)
                        .putString("wallet_held_bonus", heldBonus)
                        .putBoolean("wallet_tourney_ticket_available", tourneyTicketAvailable)
                        .putInt("wallet_tourney_ticket_count", tourneyTicketCount)
                        .putString("tourney_id", tourneyId)
                        .putString("wallet_balance_object", jsonWalletBalance.toString())
                        .apply();

                mSP.getString("accountID", "");
                Double.parseDouble(cashINR);

                // These reads return the values just applied, because apply updates the in-memory
                // preferences immediately, even before the disk write.
                Loggers.debug("Wallet", "Cash = " + mSP.getString("wallet_cash", "0.00"));
                Loggers.debug("Wallet", "Chips = " + mSP.getString("wallet_chip", "0.00"));
                Loggers.debug("Wallet", "PendingBonus = " + mSP.getString("wallet_pending_bonus", "0.00"));
                Loggers.debug("Wallet", "AvailBonus = " + mSP.getString("wallet_avail_bonus", "0.00"));
                Loggers.debug("Wallet", "HeldBonus = " + mSP.getString("wallet_held_bonus", "0.00"));
            } catch (JSONException e) {
                // A JSON failure is only logged; after this returns, the listener is still called
                // with the reply.
                Loggers.debug("Wallet", "persistResponse() - Excep: " + e.getMessage());
                e.printStackTrace();
            }

        }

    }
}
