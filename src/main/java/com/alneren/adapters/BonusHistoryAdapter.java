/*
 * Binds a list of BonusHistoryModel items to the shared history row layout, one row per item. The
 * holder finds the four text columns once per inflated row and sets the app font on them.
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
import com.alneren.api.bonushistory.BonusHistoryModel;
import com.alneren.utility.Utils;

import java.util.ArrayList;

/**
 * Bonus report rows: bonus type, amount and expiry.
 */
public class BonusHistoryAdapter extends RecyclerView.Adapter<BonusHistoryAdapter.ViewHolder> {
    private final Context context;
    private final ArrayList<BonusHistoryModel> items;

    public BonusHistoryAdapter(Context context, ArrayList<BonusHistoryModel> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.history_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        BonusHistoryModel item = items.get(position);
        // The date column holds the bonus type and the status column holds the expiry.
        holder.tvItemDate.setText(item.getBonus_type());
        holder.tvItemAmount.setText(Utils.roundingTwoDecimals(item.getBonus_amount()));
        // The balance column is hidden for every bonus row.
        holder.tvItemBalance.setVisibility(View.GONE);
        holder.tvItemStatus.setText(item.getExpiry());
    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor and is read at each call.
        return items.size();
    }

    /**
     * Looks up the four columns once per inflated row, so binding only sets text and visibility.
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
