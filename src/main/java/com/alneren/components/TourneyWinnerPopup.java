/*
 * Keeps the tournament name, rank and prize given at construction. showAlertMessage shows them in
 * a MessageAlertDialog titled with the tournament name, with rank and prize filled into
 * tourney_winner_message and Cancel hidden.
 */
package com.alneren.components;

import android.content.Context;

import com.alneren.R;

/**
 * Tells the player their rank and prize when a tournament ends.
 */
public class TourneyWinnerPopup {
    private final MessageAlertDialog dialog;
    private final Context context;
    private final String tourName;
    private final int rank;
    private final String prize;

    public TourneyWinnerPopup(Context context, String tourName, int rank, String prize) {
        this.context = context;
        this.tourName = tourName;
        this.rank = rank;
        this.prize = prize;
        dialog = new MessageAlertDialog(context);
    }

    public void showAlertMessage() {
        dialog.showAlertMessage(tourName, context.getString(R.string.tourney_winner_message, rank, prize));
        dialog.setCancelButtonVisibility(android.view.View.GONE);
    }

    public void dismissAlert() {
        dialog.dismissAlert();
    }
}
