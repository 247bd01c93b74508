/*
 * Binds withdrawal history records into rows of the shared history item layout: date, requested
 * amount and status, with the balance column hidden. A row can be tapped only when its record has
 * an amount left above zero and its status is "pending" in any letter case. Such a tap builds and
 * shows a FlowbackPopup for that record. Fonts are set once per holder, when it is created.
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
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawalHistoryStatusModel;
import com.alneren.components.FlowbackPopup;
import com.alneren.utility.Utils;

import java.util.ArrayList;

/**
 * Withdrawal report rows; a pending one with money left opens the flowback popup.
 */
public class WithdrawalHistoryStatusAdapter extends RecyclerView.Adapter<WithdrawalHistoryStatusAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<BankingWithdrawalHistoryStatusModel> items;

    public WithdrawalHistoryStatusAdapter(Context context, ArrayList<BankingWithdrawalHistoryStatusModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BankingWithdrawalHistoryStatusModel item = items.get(position);
        // The time is multiplied by 1000 before formatting, as in the TDS rows; for example,
        // 1700000000 becomes 1700000000000.
        holder.tvItemDate.setText(Utils.convertUnixTimestampToReadableDateAndTimeFormatForDeposit(item.getDateTime() * 1000));
        holder.tvItemAmount.setText(Utils.roundingTwoDecimals(item.getRequestedAmount()));
        // Withdrawal rows have no balance value, so GONE removes the column and its space from the
        // row.
        holder.tvItemBalance.setVisibility(View.GONE);
        holder.tvItemStatus.setText(item.getStatus());
        // The listener is set on every bind, null included, because holders are recycled. Without
        // the reset, a row that is not pending could keep the tap action of an earlier pending
        // record. The && checks the status only when getAmountLeft() > 0, and then getStatus()
        // must not be null.
        holder.itemView.setOnClickListener(item.getAmountLeft() > 0 && item.getStatus().equalsIgnoreCase("pending")
                ? v -> new FlowbackPopup(context, item).showAlertMessage() : null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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
