/*
 * Lists tournament round winners as rows of rank, player name, prize, chips and level, reading
 * from a list set through setWinnerList. Binding turns the numbers into text and formats the prize
 * with a string resource only when the prize is purely numeric. Holders apply the bold body font,
 * which they read from the adapter's context.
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
import com.alneren.model.TournamentRoundWinner;
import com.alneren.utility.Utils;

import java.util.ArrayList;

import org.apache.commons.lang3.StringUtils;

public class TournamentWinnerAdapter extends RecyclerView.Adapter<TournamentWinnerAdapter.ViewHolder> {
    /**
     * Starts empty, so the list shows no rows until setWinnerList is called.
     */
    private ArrayList<TournamentRoundWinner> winnerList = new ArrayList<>();
    private Context context;

    //Constructor
    public TournamentWinnerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tournament_winner_adapter_item_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /*
    Method to bind views with tournament winner data at given position
     */
    @Override
    public void onBindViewHolder(final TournamentWinnerAdapter.ViewHolder holder, final int pos) {
        TournamentRoundWinner tournamentRoundWinner = winnerList.get(pos);

        // Rank, chips and level go through String.valueOf because setText with an int would be
        // read as a string resource id.
        holder.tvRank.setText(String.valueOf(tournamentRoundWinner.getRank()));

        holder.tvPlayer.setText(Utils.getDisplayUserName(tournamentRoundWinner.getPlayer()));

        // StringUtils.isNumeric is true only for a non-empty run of digits. "500" goes through the
        // bet_amt_txt format, while "500.5", "-5", "" or any other text is shown unchanged.
        if(StringUtils.isNumeric(tournamentRoundWinner.getPrize())) {
            holder.tvAmount.setText(String.format(context.getString(R.string.bet_amt_txt), tournamentRoundWinner.getPrize()));
        }else {
            holder.tvAmount.setText(tournamentRoundWinner.getPrize());
        }

        holder.tvTChip.setText(String.valueOf(tournamentRoundWinner.getChips()));
        holder.tvLevel.setText(String.valueOf(tournamentRoundWinner.getLevel()));
    }

    @Override
    public int getItemCount() {
        return winnerList.size();
    }


    /**
     * Non-static so it can read the adapter's context to load the font.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvRank, tvPlayer, tvAmount, tvTChip, tvLevel;

        public ViewHolder(View itemView) {
            super(itemView);

            tvRank=(TextView)itemView.findViewById(R.id.tvRank);
            tvPlayer=(TextView)itemView.findViewById(R.id.tvPlayer);
            tvAmount=(TextView)itemView.findViewById(R.id.tvAmount);
            tvTChip=(TextView)itemView.findViewById(R.id.tvTChip);
            tvLevel=(TextView)itemView.findViewById(R.id.tvLevel);

            //Item text uses the bold body font
            Typeface font = AppCore.getAppFontBold(context);

            tvRank.setTypeface(font);
            tvPlayer.setTypeface(font);
            tvAmount.setTypeface(font);
            tvTChip.setTypeface(font);
            tvLevel.setTypeface(font);
        }
    }

    /*
    Setter method of recyclerview adapter
     */
    public void setWinnerList(ArrayList<TournamentRoundWinner> winnerList){
        this.winnerList = winnerList;
    }
}
