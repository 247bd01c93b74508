/*
 * Shows one table row per referral from a list handed to the constructor. Rows are numbered from
 * 1, and the name and four money columns are filled from the model's string getters. Each money
 * value is shown as a dash when it equals "0.0"; any other value gets the rupee sign in front. The
 * view holder reads the adapter's context to give every cell the bold body font.
 */
package com.alneren.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.core.AppCore;
import com.alneren.model.ReferalStaticsModel;

import java.util.List;

public class ReferalStatisticsAdapter extends RecyclerView.Adapter<ReferalStatisticsAdapter.ReferalViewHolder> {

    private Context context;
    /**
     * Held by reference, so getItemCount and binding follow whatever the caller later does to this
     * list.
     */
    private List<ReferalStaticsModel> referalStaticsModelList;


    public ReferalStatisticsAdapter(Context context, List<ReferalStaticsModel> referalStaticsModelList) {
        this.context = context;
        this.referalStaticsModelList = referalStaticsModelList;
    }

    @Override
    public ReferalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.referal_statistics_adapter_layout, parent, false);

        return new ReferalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReferalViewHolder holder, int position) {

        ReferalStaticsModel referalStaticsModel = referalStaticsModelList.get(position);

        // The addition runs before the string concatenation: position 0 gives 1 + "" = "1", so
        // serial numbers start at 1.
        holder.tvSlno.setText(position+1+"");
        holder.tvName.setText(referalStaticsModel.getAlias());

        // Only the exact text "0.0" counts as zero here. "0.0" shows "-", while "250.0" shows the
        // rupee sign followed by 250.0, and the same rule holds for the three columns below.
        if(referalStaticsModel.getFirst_deposit().equalsIgnoreCase("0.0"))
        {
            holder.tvFirstDeposit.setText("-");
        }
        else
        {
            holder.tvFirstDeposit.setText("\u20b9"+referalStaticsModel.getFirst_deposit());
        }


        if(referalStaticsModel.getCash_bonus().equalsIgnoreCase("0.0"))
        {
            holder.tvCashChips.setText("-");
        }
        else
        {
            holder.tvCashChips.setText("\u20b9"+referalStaticsModel.getCash_bonus());
        }

        if(referalStaticsModel.getNext_deposits().equalsIgnoreCase("0.0"))
        {
            holder.tvNextDeposits.setText("-");
        }
        else
        {
            holder.tvNextDeposits.setText("\u20b9"+referalStaticsModel.getNext_deposits());
        }

        if(referalStaticsModel.getPending_bonus().equalsIgnoreCase("0.0"))
        {
            holder.tvBonusEarned.setText("-");
        }
        else
        {
            holder.tvBonusEarned.setText("\u20b9"+referalStaticsModel.getPending_bonus());
        }
    }

    @Override
    public int getItemCount() {
        return referalStaticsModelList.size();
    }


    /**
     * Non-static so it can pass the adapter's context to AppCore when each holder is created.
     */
    class ReferalViewHolder extends RecyclerView.ViewHolder {

        TextView tvName, tvFirstDeposit, tvCashChips, tvNextDeposits, tvBonusEarned,tvSlno;

        ReferalViewHolder(View itemView) {
            super(itemView);

            tvSlno = itemView.findViewById(R.id.tvSlno);
            tvName = itemView.findViewById(R.id.tvName);
            tvFirstDeposit = itemView.findViewById(R.id.tvFirstDeposit);
            tvCashChips = itemView.findViewById(R.id.tvCashChips);
            tvNextDeposits = itemView.findViewById(R.id.tvNextDeposits);
            tvBonusEarned = itemView.findViewById(R.id.tvBonusEarned);


            // All six cells share this one bold font instance.
            Typeface bodyFontBold=AppCore.getAppFontBold(context);
            AppCore.getAppHeaderFont(context);

            tvSlno.setTypeface(bodyFontBold);
            tvName.setTypeface(bodyFontBold);
            tvFirstDeposit.setTypeface(bodyFontBold);
            tvCashChips.setTypeface(bodyFontBold);
            tvNextDeposits.setTypeface(bodyFontBold);
            tvBonusEarned.setTypeface(bodyFontBold);

        }
    }
}
