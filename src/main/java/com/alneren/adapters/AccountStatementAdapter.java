/*
 * Binds each JSON object of a server account-statement array to the shared history row, using
 * WithdrawalHistoryStatusAdapter's view holder. Rows are read by position with opt methods, and
 * the row count is the array's length.
 */
package com.alneren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.utility.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Account statement rows as the server sends them: date, description, amount and balance.
 */
public class AccountStatementAdapter extends RecyclerView.Adapter<WithdrawalHistoryStatusAdapter.ViewHolder> {
    private final Context context;
    private final JSONArray rows;

    public AccountStatementAdapter(Context context, JSONArray rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public WithdrawalHistoryStatusAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new WithdrawalHistoryStatusAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(WithdrawalHistoryStatusAdapter.ViewHolder holder, int position) {
        JSONObject row = rows.optJSONObject(position);
        // date_time is multiplied by 1000 before formatting; because optLong returns a long, the
        // product is computed in long arithmetic.
        holder.tvItemDate.setText(Utils.convertUnixTimestampToReadableDateAndTimeFormatForDeposit(row.optLong("date_time") * 1000));
        // Columns are reused: the description goes into the amount column, and the amount into the
        // status column.
        holder.tvItemAmount.setText(row.optString("description"));
        // Amount and balance are each read from the "Cash_INR" field of a nested object and shown
        // to two decimals.
        holder.tvItemStatus.setText(Utils.roundingTwoDecimals(row.optJSONObject("amount").optDouble("Cash_INR")));
        holder.tvItemBalance.setText(Utils.roundingTwoDecimals(row.optJSONObject("balance").optDouble("Cash_INR")));
        // The balance column is made visible on every bind, since this report is the one that
        // fills it.
        holder.tvItemBalance.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return rows.length();
    }
}
