/*
 * Shows a modal rating dialog that asks for a 0 to 10 score, then a set of reason checkboxes, and
 * posts the result to the feedback endpoint. The constructor inflates the layout and wires the
 * number list through a FeedbackAdapter. It also registers listeners that keep the shared reasons
 * list, rating and status fields up to date. The bottom button works in two steps guarded by
 * reasonsSelected, while the close icon sends at once; both paths call sendingFeedbackApicloseCall
 * and then dismissAlert. Replies come back through the inner ReplyContext, which forwards them to
 * this object's onResponse and onFailure, and callers create the popup and then call
 * showAlertMessage.
 */
package com.alneren.components;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.alneren.R;
import com.alneren.adapters.FeedbackAdapter;
import com.alneren.api.feedback.FeedbackParams;
import com.alneren.api.feedback.FeedbackRequest;
import com.alneren.api.feedback.FeedbackRequestRetro;
import com.alneren.core.AppCore;
import com.alneren.core.Constants;
import com.alneren.interfaces.RetrofietListener;
import com.alneren.jsons.PostDefaults;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Implements RetrofietListener so the ReplyContext wrapper can hand API replies back to this
 * object.
 */
public class FeedbackPopup implements RetrofietListener {
    private Context context;
    private AlertDialog dialog;
    LinearLayout llNumbersLayout;
    /**
     * Labels for the rating scale, one per score from 0 to 10, which the adapter shows as a single
     * horizontal row.
     */
    String[] numberList = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10"};
    CheckBox cdPromotionsOffers;
    CheckBox withdrawalDeposit, security, support, design, cbKyc, gameplay,tournaments,raf;
    /**
     * Texts of the checked reason boxes in the order they were checked; a listener adds its text
     * on check and removes the first equal entry on uncheck, and the list is sent as the selected
     * array.
     */
    ArrayList<String> reasons = new ArrayList<>();
    RelativeLayout rlBottomLayout, rlOptionsLayout,rlLikeDislike;
    AppCompatImageView ivFeedbackStatus;
    TextView tvScaleMessage;
    /**
     * Score read from the adapter when a button is clicked, so it stays 0 until then.
     */
    int rating = 0;
    /**
     * False while the score step is shown; the first bottom-button click that finds a rating sets
     * it true, and after that the next click submits.
     */
    boolean reasonsSelected = false;
    SharedPreferences sharedPreferences;
    /**
     * Sent with the request: the bottom button always sets 1, while the close icon sets 1 only
     * when the adapter reports a rating and 0 otherwise.
     */
    private int status;
    SharedPreferences appsharedPreferences;

    public FeedbackPopup(final Context context) {
        this.context = context;

        Typeface headerFont = AppCore.getAppHeaderFont(context);
        Typeface latoBoldFont = AppCore.getAppFontBold(context);
        AppCore.getButtonFont(context);
        AppCore.getAppFont(context);

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.PauseDialog);
        LayoutInflater inflater = LayoutInflater.from(context);

        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.feedback_popup_layout, null);
        // The session ID sent with the feedback is read from this file, while the second file
        // receives the feedback_popup flag.
        sharedPreferences = context.getSharedPreferences("Classic_Rummy_Pref", Context.MODE_PRIVATE);
        appsharedPreferences = context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);


        llNumbersLayout = view.findViewById(R.id.llNumbersLayout);
        cdPromotionsOffers = view.findViewById(R.id.cbPromotions_offers);
        withdrawalDeposit = view.findViewById(R.id.cbWithdrawals_deposits);
        security = view.findViewById(R.id.cbSecurity);
        support = view.findViewById(R.id.cbSupport);
        design = view.findViewById(R.id.cbDesign);
        cbKyc = view.findViewById(R.id.cbKyc);
        gameplay = view.findViewById(R.id.cbGamePlay);
        tournaments = view.findViewById(R.id.cbTournaments);
        raf = view.findViewById(R.id.cbReferAFriend);
        rlBottomLayout = view.findViewById(R.id.rlBottomLayout);
        rlOptionsLayout = view.findViewById(R.id.rlOptionsLayout);
        rlLikeDislike = view.findViewById(R.id.rlLikeDislike);
        ivFeedbackStatus = view.findViewById(R.id.iv_feedback_status);
        tvScaleMessage = view.findViewById(R.id.tvScaleMessage);

        RecyclerView rvNumbersList = view.findViewById(R.id.rvNumbersList);
        rvNumbersList.setVisibility(View.VISIBLE);
        // Horizontal layout so the eleven scores sit in one scrollable row.
        rvNumbersList.setLayoutManager(new LinearLayoutManager(context.getApplicationContext(), RecyclerView.HORIZONTAL, false));
        final FeedbackAdapter feedbackAdapter = new FeedbackAdapter(context, numberList);
        rvNumbersList.setAdapter(feedbackAdapter);


        TextView tvHelpUs = view.findViewById(R.id.tvHelpUs);
        tvHelpUs.setTypeface(headerFont);
        tvScaleMessage.setTypeface(latoBoldFont);

        // Touching the rating list enables the submit button
        rvNumbersList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
                // Runs for every touch that reaches the list, including drags, before any item is
                // picked; returning false leaves the touch to the items and to scrolling.
                disableSubmit(true);
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent event) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });


        // Every checkbox listener follows the same pattern: the box's visible text is the reason
        // value, and enableSubmitBtn re-evaluates the bottom button after each change.
        cdPromotionsOffers.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(cdPromotionsOffers.getText().toString());
                } else
                    reasons.remove(cdPromotionsOffers.getText().toString());
                enableSubmitBtn();
            }
        });

        withdrawalDeposit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(withdrawalDeposit.getText().toString());
                } else
                    reasons.remove(withdrawalDeposit.getText().toString());
                enableSubmitBtn();
            }
        });

        security.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(security.getText().toString());
                } else
                    reasons.remove(security.getText().toString());
                enableSubmitBtn();
            }
        });

        design.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(design.getText().toString());
                } else
                    reasons.remove(design.getText().toString());
                enableSubmitBtn();
            }
        });

        support.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(support.getText().toString());
                } else
                    reasons.remove(support.getText().toString());
                enableSubmitBtn();
            }
        });
        cbKyc.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(cbKyc.getText().toString());
                } else
                    reasons.remove(cbKyc.getText().toString());
                enableSubmitBtn();
            }
        });
        gameplay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(gameplay.getText().toString());
                } else
                    reasons.remove(gameplay.getText().toString());
                enableSubmitBtn();
            }
        });
        tournaments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(tournaments.getText().toString());
                } else
                    reasons.remove(tournaments.getText().toString());
                enableSubmitBtn();
            }
        });
        raf.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    reasons.add(raf.getText().toString());
                } else
                    reasons.remove(raf.getText().toString());
                enableSubmitBtn();
            }
        });






        ImageView ivClose = view.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is read at click time, so the value sent is whatever the adapter
                // holds when the popup is closed.
                rating = feedbackAdapter.getRating_();
                if (feedbackAdapter.isRating()) {
                    status = 1;
                } else {
                    status = 0;
                }
                // Closing stores feedback_popup as true, whereas submitting through the bottom
                // button stores false.
                appsharedPreferences.edit().putBoolean("feedback_popup", true).apply();
                // Sends whatever has been collected so far; on the score step the reasons list is
                // still empty.
                sendingFeedbackApicloseCall();
                dismissAlert();

            }
        });

        // First click shows the reasons for the chosen rating, second click submits
        rlBottomLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rating = feedbackAdapter.getRating_();
                status = 1;
                // On the second step the click sends and closes; whether the button can be clicked
                // there depends on the last enableSubmitBtn call.
                if (reasonsSelected) {
                    appsharedPreferences.edit().putBoolean("feedback_popup", false).apply();
                    sendingFeedbackApicloseCall();
                    dismissAlert();
                } else {

                    // Without a rating the click does nothing, and the popup stays on the score
                    // step.
                    if (feedbackAdapter.isRating()) {
                        // Swaps the score row and the like/dislike area for the reason options and
                        // the status image.
                        llNumbersLayout.setVisibility(View.GONE);
                        rlLikeDislike.setVisibility(View.GONE);
                        rlOptionsLayout.setVisibility(View.VISIBLE);
                        ivFeedbackStatus.setVisibility(View.VISIBLE);
                        // Scores 7 to 10 get the positive text and image and 0 to 6 the negative
                        // ones; for example 7 is positive and 6 negative.
                        if (rating >= 7) {
                            tvScaleMessage.setText(context.getResources().getString(R.string.nps_positive_feedback));
                            ivFeedbackStatus.setImageResource(R.drawable.iv_positive_feedback);
                        } else {
                            tvScaleMessage.setText(context.getResources().getString(R.string.nps_negative_feedback));
                            ivFeedbackStatus.setImageResource(R.drawable.iv_negative_feedback);

                        }
                        reasonsSelected = true;
                    }
                }
            }
        });
        // The button starts enabled but drawn at 30% opacity, and the first touch on the score
        // list animates it to full opacity.
        rlBottomLayout.setEnabled(true);
        ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 0.30f).setDuration(300).start();

        dialog = alertDialog.create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor an outside tap closes the dialog, so the user leaves through the close
        // icon or the bottom button.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // Adds 100 px of spacing to the left and right of the content and none above or below.
        dialog.setView(view, 100, 0, 100, 0);
    }

    /**
     * Enables the button and brightens it when at least one reason is checked, otherwise disables
     * it and dims it to 30%; for example, unchecking the last box leaves size 0 and disables it.
     */
    private void enableSubmitBtn() {
        if (reasons.size() > 0) {
            rlBottomLayout.setEnabled(true);
            ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 1f).setDuration(300).start();
        } else {
            rlBottomLayout.setEnabled(false);
            ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 0.30f).setDuration(300).start();
        }
    }

    /**
     * True enables the button at full opacity and false disables and dims it; the score list's
     * touch listener always passes true.
     */
    public void disableSubmit(boolean withNumber) {
        if (withNumber) {
            rlBottomLayout.setEnabled(true);
            ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 1f).setDuration(300).start();
        } else {
            rlBottomLayout.setEnabled(false);
            ObjectAnimator.ofFloat(rlBottomLayout, "alpha", 0.30f).setDuration(300).start();
        }
    }

    /**
     * isShowing, showAlertMessage and dismissAlert all act on the single dialog built in the
     * constructor.
     */
    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void showAlertMessage() {
        dialog.show();
    }

    public void dismissAlert() {
        dialog.dismiss();
    }

    public void sendingFeedbackApicloseCall() {
        // Starts from the default request body stored under integrations.feedback, which is turned
        // into JSON text and parsed by Gson, then replaces its params.
        FeedbackRequest feedbackRequest = new Gson().fromJson(PostDefaults.getDefaults("integrations.feedback").toString(), FeedbackRequest.class);
        // The array is sized to match, so toArray fills it in place with the reasons in the order
        // they were checked.
        String[] selected = new String[reasons.size()];
        FeedbackParams feedbackParams = new FeedbackParams();
        feedbackParams.setApi_key(Constants.STATIC_API_KEY);
        // A missing session ID is sent as an empty string.
        feedbackParams.setSession_id(sharedPreferences.getString("SessionID", ""));
        feedbackParams.setDevice_type("Android");
        feedbackParams.setSelected(reasons.toArray(selected));
        feedbackParams.setRating_score(rating);
        feedbackParams.setStatus(status);
        feedbackRequest.setParams(feedbackParams);
        // The Retro answers the Context it is given, so this popup's own listener goes in one.
        new FeedbackRequestRetro(new ReplyContext(), feedbackRequest).sendRequest();
    }

    @Override
    public void onResponse(JSONObject response, String apiType) {
        // Only replies tagged feedback, in any letter case, are handled, and a reply carrying an
        // error key shows nothing.
        if (apiType.equalsIgnoreCase("feedback")) {
            if (!response.has("error")) {
                StatusAlertDialog thanks = new StatusAlertDialog(context);
                thanks.showAlertMessage("", context.getString(R.string.feedback_thanks));
                // Tapping yes on the thanks dialog calls dismissAlert on this popup.
                thanks.setYesButtonListener("nps", new StatusAlertDialog.PositiveButtonListener() {
                    @Override
                    public void onYesClicked(View callback) {
                        dismissAlert();
                    }
                });
            }
        }
    }

    /**
     * Failures are not shown to the user.
     */
    @Override
    public void onFailure(String errorMessage, String apiType) {

    }

    /**
     * Wraps the popup's own context and also acts as the API listener; both callbacks pass their
     * arguments unchanged to the enclosing popup.
     */
    private class ReplyContext extends ContextWrapper implements RetrofietListener {
        ReplyContext() {
            super(context);
        }

        @Override
        public void onResponse(JSONObject jsonObject, String tag) {
            FeedbackPopup.this.onResponse(jsonObject, tag);
        }

        @Override
        public void onFailure(String message, String tag) {
            FeedbackPopup.this.onFailure(message, tag);
        }
    }
}
