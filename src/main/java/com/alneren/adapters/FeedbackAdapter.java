/*
 * Shows each string of the given array as a tappable cell of a RecyclerView and keeps one chosen
 * position as the rating. A tap stores that cell's position and redraws every cell, so only the
 * chosen one shows as selected.
 */
package com.alneren.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;

/**
 * The 0 to 10 scale of the feedback popup; a tap picks the rating.
 */
public class FeedbackAdapter extends RecyclerView.Adapter<FeedbackAdapter.ViewHolder> {
    private final Context context;
    private final String[] numbers;
    /**
     * -1 means nothing is picked yet; a tap sets it to a position from 0 to numbers.length - 1.
     */
    private int rating = -1;

    public FeedbackAdapter(Context context, String[] numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    public int getRating_() {
        // Reads 0 both when nothing is picked and when the first cell is picked, so isRating is
        // what tells the two apart.
        return Math.max(rating, 0);
    }

    public boolean isRating() {
        return rating >= 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.feedback_number_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvNumber.setText(numbers[position]);
        holder.tvNumber.setSelected(position == rating);
        holder.tvNumber.setOnClickListener(v -> {
            // The position is read at tap time from the holder. It can be RecyclerView.NO_POSITION
            // (-1), which puts the scale back to unpicked.
            rating = holder.getAdapterPosition();
            // Every cell is redrawn, so the old choice loses its selected state and the new one
            // gains it.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return numbers.length;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvNumber;

        ViewHolder(View view) {
            super(view);
            tvNumber = view.findViewById(R.id.tvNumber);
        }
    }
}
