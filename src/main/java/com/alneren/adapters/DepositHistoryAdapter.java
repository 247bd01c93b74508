/*
 * Binds a list of DepositHistoryModel items to the shared history row layout, one row per item.
 * The holder finds the four text columns once per inflated row and gives each the app font. Each
 * row shows the deposit time, the amount to two decimals and the status text.
 */
package com.alneren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.core.AppCore;
import com.alneren.api.deposithistory.DepositHistoryModel;
import com.alneren.utility.Utils;

import java.util.ArrayList;

/**
 * Deposit report rows: date, amount and status.
 */
public class DepositHistoryAdapter extends RecyclerView.Adapter<DepositHistoryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<DepositHistoryModel> items;

    public DepositHistoryAdapter(Context context, ArrayList<DepositHistoryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DepositHistoryModel item = items.get(position);
        // deposit_datetime is multiplied by 1000 before it is passed to the formatter.
        holder.tvItemDate.setText(Utils.convertUnixTimestampToReadableDateAndTimeFormatForDeposit(item.getDeposit_datetime() * 1000));
        holder.tvItemAmount.setText(Utils.roundingTwoDecimals(item.getDeposited_amount()));
        // The balance column is hidden for every deposit row; only date, amount and status are
        // shown.
        holder.tvItemBalance.setVisibility(View.GONE);
        // The status is shown exactly as the model holds it.
        holder.tvItemStatus.setText(item.getStatus());
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor and is read at each call.
        return items.size();
    }

    /**
     * Looks up the four columns once per inflated row and sets the app font on each, so binding
     * only sets text and visibility.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvItemDate, tvItemAmount, tvItemBalance, tvItemStatus;

        ViewHolder(View view) {
            super(view);
            tvItemDate = view.findViewById(R.id.tvItemDate);
            tvItemAmount = view.findViewById(R.id.tvItemAmount);
            tvItemBalance = view.findViewById(R.id.tvItemBalance);
            tvItemStatus = view.findViewById(R.id.tvItemStatus);
            for (TextView text : new TextView[]{tvItemDate, tvItemAmount, tvItemBalance, tvItemStatus}) {
                text.setTypeface(AppCore.getAppFont(view.getContext()));
            }
        }
    }
}
