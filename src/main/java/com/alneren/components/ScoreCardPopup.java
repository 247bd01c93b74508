/*
 * Builds and runs the end-of-round score card dialog for a rummy table. The constructor inflates
 * the layout and adds one row per player through addingItemView. Each row call also records the
 * current user's split, rejoin and refill flags and the highest qualifying total score, so the
 * action button can only be chosen after every row is added. showAlertMessage and dismissAlert
 * post their work to the handler. A CountDownTimer drives the countdown and, when it ends, closes
 * the dialog and calls back into GameActivity, which must be the Context passed in.
 */
package com.alneren.components;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.alneren.R;
import com.alneren.activities.GameActivity;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.model.Card;
import com.alneren.model.ScoreData;
import com.alneren.model.UserScore;
import com.alneren.model.WinnerObject;
import com.alneren.model.WinnerUserObject;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;
import com.alneren.utility.Utils;
import com.alneren.views.CardSprite;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class ScoreCardPopup {
    private Context context;
    /**
     * Handler() binds to the looper of the thread that builds the popup, so shown and dismissed
     * dialogs are handled on that thread.
     */
    Handler handler = new Handler();
    /**
     * Starts at 10 and is overwritten by each timer tick; getRemainingTime returns it.
     */
    private int remainingTime = 10;
    private boolean canSplit = false;
    private boolean canRejoin = false;
    private boolean canRefill = false;
    /**
     * Highest total score, below the 101 or 201 cap, among players still in the round, built up
     * row by row in addingItemView and sent with the button action.
     */
    private int score = 0;
    /**
     * Set to "Split", "Rejoin" or "Refill" when the action button is chosen; it stays "" when none
     * applies, and then a button click does nothing.
     */
    private String btnType = "";
    private SharedPreferences sharedPreferences;
    private CountDownTimer countDownTimer;
    private boolean isBlink;
    private ScoreData scoreData;
    private RelativeLayout btSplit;
    private TextViewOutline tv_split;
    private RoundedImageView iv_split;
    private LinearLayout llUserScores;
    private String type;
    private LayoutInflater layoutInflater;
    private AlertDialog dialog;
    private Typeface font, fontH, buttonFont;
    private TextView tvTotalScore;
    private RelativeLayout rlTimerBg;
    private ImageView ivTimerBg;
    private TextView tvTimerText;
    String gameType = "";

    public ScoreCardPopup(Context context, ScoreData scoreData, String type, boolean refillCollapase, String gameType) {
        font = AppCore.getAppFontBold(context);
        fontH = AppCore.getAppHeaderFont(context);
        buttonFont = AppCore.getButtonFont(context);
        this.context = context;
        this.scoreData = scoreData;
        this.type = type;
        this.gameType = gameType;
        // This preferences file supplies the "userName" used to find the current user's row, plus
        // "maskedUser" and "maskedUserName" for the masked display name.
        sharedPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.PauseDialog);
        layoutInflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        LinearLayout ll = (LinearLayout) layoutInflater.inflate(R.layout.score_card_alert_dialogue, null);

        ScrollView svScore = ll.findViewById(R.id.svScores);
        svScore.setScrollbarFadingEnabled(false);

        TextView tvGameId = ll.findViewById(R.id.tvGameId);
        tvGameId.setTypeface(fontH);

        TextView tvGameIdHeader = ll.findViewById(R.id.tvGameIdHeader);
        tvGameIdHeader.setTypeface(fontH);

        tvTotalScore = ll.findViewById(R.id.tvTotalScore);
        tvTotalScore.setTypeface(font);

        TextView tvCards = ll.findViewById(R.id.tvCards);
        tvCards.setTypeface(font);

        TextView tvGameScore = ll.findViewById(R.id.tvGameScore);
        tvGameScore.setTypeface(font);

        TextView tvResult = ll.findViewById(R.id.tvResult);
        tvResult.setTypeface(font);

        TextView tvUserName = ll.findViewById(R.id.tvUserName);
        tvUserName.setTypeface(font);

        TextView tvJoker = ll.findViewById(R.id.tvJoker);
        tvJoker.setTypeface(font);

        TextViewOutline tvoLeaveTable = ll.findViewById(R.id.tvoLeaveTable);
        tvoLeaveTable.setBackground(Utils.setVectorForPreLollipop(R.drawable.ic_tourney_button_yellow_bg, context));
        tvoLeaveTable.setTypeface(fontH);

        ImageView ivClose = ll.findViewById(R.id.ivClose);
        llUserScores = ll.findViewById(R.id.llUserScores);
        ImageView ivJokerCard = ll.findViewById(R.id.ivJokerCard);
        ivTimerBg = ll.findViewById(R.id.ivTimerBg);
        rlTimerBg = ll.findViewById(R.id.rlTimerBg);
        tvTimerText = ll.findViewById(R.id.tvTimerText);
        tvTimerText.setTypeface(font);

        btSplit = ll.findViewById(R.id.btSplit);
        iv_split = ll.findViewById(R.id.iv_splitimg);
        tv_split = ll.findViewById(R.id.tv_split);
        tv_split.setTypeface(buttonFont);

        // "lastHand" only reviews a finished hand, so the timer is hidden and showAlertMessage
        // never starts it; "gameScore" hides the close icon, so that dialog closes only by timer
        // or by the caller.
        if (type.equalsIgnoreCase("lastHand")) {
            ivTimerBg.setVisibility(View.GONE);
            tvTimerText.setVisibility(View.GONE);
        } else if (type.equalsIgnoreCase("gameScore")) {
            ivClose.setVisibility(View.INVISIBLE);
        }

        // Clears any earlier image so a hidden joker view cannot show a stale card.
        ivJokerCard.setImageResource(0);
        // The open joker may arrive as real null or as the text "null"; both hide the joker image
        // and its label.
        if (scoreData.getOpen_joker() == null || scoreData.getOpen_joker().equalsIgnoreCase("null")) {
            ivJokerCard.setVisibility(View.INVISIBLE);
            tvJoker.setVisibility(View.INVISIBLE);
        } else {
            Bitmap jokerCard = Utils.getBitmapFromDrawable("cards_" + scoreData.getOpen_joker());
            ivJokerCard.setImageBitmap(jokerCard);
        }

        // Adding Game Id
        tvGameId.setText(scoreData.getGame_id());
        // Stays -1 when no row matches the user, so the second loop adds every row from 0 and the
        // third adds none. Example: four players with the user at index 2 are listed in the order
        // 2, 3, 0, 1.
        int currentUserPos = -1;
        // Adding the current user first, then the following players, then the preceding ones
        for (int i = 0; i < this.scoreData.getUserScores().size(); i++) {
            if (this.scoreData.getUserScores().get(i).getId().equalsIgnoreCase(sharedPreferences.getString("userName", ""))) {
                addingItemView(this.scoreData.getUserScores().get(i));
                currentUserPos = i;
            }
        }
        for (int j = currentUserPos + 1; j < this.scoreData.getUserScores().size(); j++) {
            addingItemView(this.scoreData.getUserScores().get(j));
        }
        for (int k = 0; k < currentUserPos; k++) {
            addingItemView(this.scoreData.getUserScores().get(k));
        }

        // The close icon dismisses the dialog, plays sound 2 and cancels the timer before telling
        // GameActivity, so a running countdown cannot later fire onFinish and call back a second
        // time.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isShowing()) {
                    dismissAlert();
                }
                SoundPoolManager.getInstance().play(context, 2);
                cancelTimer();
                ((GameActivity) context).callBackFromScorePopup();
            }
        });
        // canSplit, canRejoin and canRefill are set only by addingItemView for the current user's
        // row, so this must run after the rows are added. Split takes precedence over Rejoin, and
        // Rejoin over Refill. Refill is also held back when refillCollapase is true.
        if (canSplit && this.scoreData.getSplitObjects() != null) {
            tv_split.setText(R.string.split_caps);
            btSplit.setVisibility(View.VISIBLE);
            btnType = "Split";
        } else if (canRejoin) {
            tv_split.setText(R.string.rejoin_caps);
            btSplit.setVisibility(View.VISIBLE);
            btnType = "Rejoin";
        } else if (canRefill && !refillCollapase) {
            tv_split.setText(R.string.refill_caps);
            btSplit.setVisibility(View.VISIBLE);
            btnType = "Refill";
        }
        btSplit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejoin sends one more than the recorded score; e.g. a highest qualifying total
                // of 80 sends 81, while split and refill send 80.
                if (btnType.equalsIgnoreCase("Split")) {
                    ((GameActivity) context).onScoreCardButtonClick("split", score);
                } else if (btnType.equalsIgnoreCase("Rejoin")) {
                    ((GameActivity) context).onScoreCardButtonClick("rejoin", score + 1);
                } else if (btnType.equalsIgnoreCase("Refill")) {
                    ((GameActivity) context).onScoreCardButtonClick("refill", score);
                }
            }
        });

        // Leave Table is shown only for the "PR - Joker" game type, and never when the action
        // button is Refill.
        if (gameType.equalsIgnoreCase("PR - Joker") && !btnType.equalsIgnoreCase("Refill")) {
            tvoLeaveTable.setVisibility(View.VISIBLE);
        } else {
            tvoLeaveTable.setVisibility(View.GONE);
        }
        tvoLeaveTable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GameActivity) context).leaveTableFromScoreCardClick();
            }
        });

        // Runs after the button choices above, so a "lastHand" review never shows an action or
        // Leave Table, whatever the flags say.
        if (type.equalsIgnoreCase("lastHand")) {
            btSplit.setVisibility(View.INVISIBLE);
            tvoLeaveTable.setVisibility(View.GONE);
        }

        // The dialog cannot be cancelled by back press or outside touch; it closes only through
        // the close icon, the timer's onFinish or dismissAlert.
        dialog = alertDialogBuilder.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        int dimension = (int) context.getResources().getDimension(R.dimen.winner_alert_dialog_spacing_top);
        // The left and right spacing is a fixed 25 px, and the top and bottom spacing comes from
        // the winner_alert_dialog_spacing_top dimension.
        dialog.setView(ll, 25, dimension, 25, dimension);
    }

    /**
     * Inflates one player row, fills it and appends it to llUserScores. As side effects it may
     * update canSplit, canRejoin, canRefill and score, so call order across rows matters to the
     * constructor.
     */
    private void addingItemView(UserScore userScore) {
        final View itemView = layoutInflater.inflate(R.layout.item_user_score, null);
        // The raw player id is the row's tag, which gettingViewById later matches to put amounts
        // on the right row.
        itemView.setTag(userScore.getId());
        TextView tvUserName = itemView.findViewById(R.id.tvUserName);
        tvUserName.setTypeface(font);

        TextView tvResult = itemView.findViewById(R.id.tvResult);
        tvResult.setTypeface(font);

        ImageView ivWinnerIcon = itemView.findViewById(R.id.ivWinnerIcon);
        TextView tvTotalScore = itemView.findViewById(R.id.tvTotalScore);
        tvTotalScore.setTypeface(font);

        TextView tvGameScore = itemView.findViewById(R.id.tvGameScore);
        tvGameScore.setTypeface(font);

        LinearLayout llShowingCards = itemView.findViewById(R.id.llShowingcards);
        String userName = userScore.getId();
        // Only the current user's own row is masked, and only when "maskedUser" is true; other
        // players always show their ids.
        if (sharedPreferences.getBoolean("maskedUser", false) && sharedPreferences.getString("userName", "").equalsIgnoreCase(userScore.getId())) {
            userName = sharedPreferences.getString("maskedUserName", "");
        }
        tvUserName.setText(Utils.getDisplayUserName(userName));
        tvTotalScore.setText(userScore.getTotal_score());
        tvGameScore.setText(userScore.getGame_score());

        // "undying" hides the cards but leaves the result text from the layout; "dropped" hides
        // cards and shows Dropped; other unmatched results leave both untouched.
        if (userScore.getGame_result().equalsIgnoreCase("undying")) {
            llShowingCards.setVisibility(View.INVISIBLE);
        } else if (userScore.getGame_result().equalsIgnoreCase("melded")) {
            tvResult.setText("Melded");
        } else if (userScore.getGame_result().equalsIgnoreCase("dropped")) {
            tvResult.setText("Dropped");
            llShowingCards.setVisibility(View.INVISIBLE);
        } else if (userScore.getGame_result().equalsIgnoreCase("wrong_show")) {
            tvResult.setText("Wrong Show");
        }

        // The winner icon overrides everything; otherwise an "Auto" meld method shows the other
        // icon. Either icon hides the result text, which shows only when no icon applies.
        if (userScore.getIs_game_winner()) {
            ivWinnerIcon.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
            ivWinnerIcon.setImageResource(R.drawable.game_winner_icon);
        } else if (userScore.getMeld_method().equalsIgnoreCase("Auto")) {
            ivWinnerIcon.setImageResource(R.drawable.game_pps_icon);
            ivWinnerIcon.setVisibility(View.VISIBLE);
            tvResult.setVisibility(View.GONE);
        } else {
            ivWinnerIcon.setVisibility(View.GONE);
            tvResult.setVisibility(View.VISIBLE);
        }

        // Only the current user's row sets the action flags, so rows for other players never
        // change which button appears.
        if (userScore.getId().equalsIgnoreCase(sharedPreferences.getString("userName", ""))) {
            canSplit = userScore.getCan_split();
            canRejoin = userScore.getCan_rejoin();
            canRefill = userScore.getCan_refill();
        }

        // Players whose state is "left" or "out_of_round" are skipped. For a game type containing
        // "101", totals of 40, 95 and 110 give score 95, because 110 is not below 101. Game types
        // with neither "101" nor "201" leave score at 0. A total that is not an integer makes
        // Integer.parseInt throw NumberFormatException.
        if (!userScore.getState().equalsIgnoreCase("left") && !userScore.getState().equalsIgnoreCase("out_of_round")) {
            if (gameType.contains("101")) {
                if (Integer.parseInt(userScore.getTotal_score()) < 101 && score < Integer.parseInt(userScore.getTotal_score())) {
                    score = Integer.parseInt(userScore.getTotal_score());
                }
            } else if (gameType.contains("201") && Integer.parseInt(userScore.getTotal_score()) < 201 && score < Integer.parseInt(userScore.getTotal_score())) {
                score = Integer.parseInt(userScore.getTotal_score());
            }
        }

        ArrayList<ArrayList<Card>> arrayList1 = userScore.getMeld_groups();
        LinearLayout.LayoutParams param;
        ImageView previousCard = null;
        ImageView jokerCard;
        CardSprite cardSprite;
        boolean marginCard = true;
        // Every card of every meld group goes into the one llShowingCards strip in group order,
        // each inside its own card_with_joker view.
        for (int i = 0; i < arrayList1.size(); i++) {
            ArrayList<Card> arrayList = arrayList1.get(i);
            for (int j = 0; j < arrayList.size(); j++) {
                @SuppressLint("InflateParams")
                View cardWithBorder = layoutInflater.inflate(R.layout.card_with_joker, null);
                param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                cardSprite = new CardSprite(arrayList.get(j), false, "duplicate");
                ImageView cardFront = cardWithBorder.findViewById(R.id.ivCard);
                jokerCard = cardWithBorder.findViewById(R.id.ivJoker);
                cardFront.setId(i + j);
                // Cards overlap within a group; the first card of each later group gets a gap
                if (previousCard != null) {
                    if (!marginCard) {
                        param.setMarginStart(-30);
                    } else {
                        param.setMarginStart(20);
                        marginCard = false;
                    }
                } else {
                    marginCard = false;
                }
                cardWithBorder.setLayoutParams(param);
                cardWithBorder.requestLayout();
                // The card view is fixed at 90 by 140 pixels after the layout params are set,
                // whatever the screen density.
                cardWithBorder.getLayoutParams().width = 90;
                cardWithBorder.getLayoutParams().height = 140;
                @SuppressLint("UseCompatLoadingForDrawables")
                Bitmap card = Utils.getBitmapFromDrawable("cards_" + cardSprite.getCardName());
                cardFront.setImageBitmap(card);
                // The small joker mark appears on any card that validatingJoker matches against
                // the open joker.
                if (validatingJoker(cardSprite.getCard())) {
                    jokerCard.setVisibility(View.VISIBLE);
                } else {
                    jokerCard.setVisibility(View.GONE);
                }
                llShowingCards.addView(cardWithBorder);
                previousCard = cardFront;
            }


        }
        llUserScores.addView(itemView);
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so hiding it does not move the other
     * views.
     */
    public void showUserButton(boolean status) {
        if (status) {
            btSplit.setVisibility(View.VISIBLE);
        } else {
            btSplit.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the dialog directly, so it is only accurate on the thread that shows and dismisses it.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    /**
     * Posting defers the show and skips it if the activity is finishing or destroyed by then; time
     * is the countdown length in seconds.
     */
    public void showAlertMessage(final int time) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!((Activity) context).isDestroyed() && !((Activity) context).isFinishing()) {
                    dialog.show();
                    if (!type.equalsIgnoreCase("lastHand")) {
                        initTimer(time);
                    }
                }
            }
        });

    }

    /**
     * Swaps the score header for "Amount" and writes each listed player's money result on that
     * player's row. Example: a winner with winning amount 12.5 gets "+" before the value
     * Utils.roundingTwoDecimals returns, and a loser gets "-" before their wagering amount. Ids
     * with no matching row are skipped.
     */
    public void updatePointRummyValues(WinnerUserObject winnerUserObject) {
        tvTotalScore.setText("Amount");
        for (int k = 0; k < winnerUserObject.getWinnerObjects().size(); k++) {
            WinnerObject winnerObject = winnerUserObject.getWinnerObjects().get(k);
            View gettingView = gettingViewById(winnerObject.getId());
            if (gettingView != null) {
                TextView tvTotalScore = gettingView.findViewById(R.id.tvTotalScore);
                if (winnerObject.isWinner()) {
                    tvTotalScore.setText("+" + Utils.roundingTwoDecimals(winnerObject.getWinningAmt()));
                } else {
                    tvTotalScore.setText("-" + Utils.roundingTwoDecimals(winnerObject.getWageringAmt()));
                }
            }
        }
    }

    private View gettingViewById(String id) {
        View gettingView = null;
        for (int j = 0; j < llUserScores.getChildCount(); j++) {
            View view = llUserScores.getChildAt(j);
            // Rows are matched by the raw id stored as the row's tag, ignoring case. If
            // several rows match, the last one wins, and null means no match.
            String rowId = (String) view.getTag();
            if (rowId != null && rowId.equalsIgnoreCase(id)) {
                gettingView = view;
            }
        }
        return gettingView;
    }

    /**
     * Any earlier countdown is cancelled first, so repeated calls never leave two timers ticking
     * and calling back.
     */
    private void initTimer(final int time) {
        cancelTimer();
        countDownTimer = new CountDownTimer(time * 1000, 1000) {
            @SuppressLint({"NewApi", "UseCompatLoadingForDrawables"})
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 9,950 ms left shows 9.
                int remainingTime = (int) (millisUntilFinished / 1000);
                // Flips each tick, so the green border is on every other second and gives a
                // blinking frame.
                isBlink = !isBlink;
                if (isBlink) {
                    rlTimerBg.setBackgroundResource(R.drawable.green_border);
                } else {
                    rlTimerBg.setBackground(null);
                }
                ivTimerBg.startAnimation(Utils.rotateImage(context));
                tvTimerText.setText("" + remainingTime);
                ScoreCardPopup.this.remainingTime = remainingTime;
            }

            @Override
            public void onFinish() {
                // Once the countdown runs out, the dialog is dismissed and GameActivity is told,
                // as the close icon does.
                dismissAlert();
                ivTimerBg.clearAnimation();
                ((GameActivity) context).callBackFromScorePopup();
            }
        }.start();
    }

    private void cancelTimer() {
        if (null != countDownTimer) countDownTimer.cancel();
    }

    /**
     * The dismiss is posted, and it is skipped when the activity is finishing or destroyed or the
     * dialog is not showing. The timer is cancelled there too, and any exception from dismiss is
     * printed, not thrown.
     */
    public void dismissAlert() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed() && isShowing()) {
                    if (null != countDownTimer) {
                        countDownTimer.cancel();
                    }
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * If the open joker has value 0, cards of value 1 count as jokers; otherwise any card with the
     * same value as the open joker does, whatever its suit. A null open joker means no card
     * matches.
     */
    private boolean validatingJoker(Card card) {
        boolean result = false;
        Card jokerCard = parsingCard(scoreData.getOpen_joker());
        if (jokerCard != null) {
            if (jokerCard.getValue() == 0) {
                if (card.getValue() == 1) {
                    result = true;
                }
            } else {
                if (card.getValue() == jokerCard.getValue())
                    result = true;
            }
        }
        return result;
    }

    //Getting Card Info String Value
    private Card parsingCard(String cardName) {
        // A null name gives null. "fj" maps to value 0, suit 4. Any other name must be at least two
        // characters long: the first character is the suit and the second is the value.
        if (cardName == null) {
            return null;
        }
        Card card = new Card(0, 4);
        if (!cardName.equalsIgnoreCase("fj")) {
            String suits = cardName.substring(0, 1);
            String values = cardName.substring(1, 2);
            card = new Card(Constants.getValueFromString(values), Constants.getSuitFromString(suits));
        }
        return card;
    }

    /**
     * Returns the initial 10 before the first tick, then the seconds shown at the latest tick; it
     * is not reset when the timer is cancelled or finishes.
     */
    public int getRemainingTime() {
        return remainingTime;
    }

    /**
     * Only true hides the action button; false leaves it as it is.
     */
    public void isRejoined(boolean status) {
        if (status) {
            btSplit.setVisibility(View.INVISIBLE);
        }
    }
}
