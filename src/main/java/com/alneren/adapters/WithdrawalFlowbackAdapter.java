/*
 * Lists withdrawal history rows in a RecyclerView and lets the user expand at most one row into a
 * form for entering an amount to flow back from that withdrawal. The single field
 * flowbackActivePos decides which row is expanded, and three methods read it: getItemViewType,
 * onCreateViewHolder and onBindViewHolder. Tapping a row, or tapping its cancel button, changes
 * that field and calls notifyDataSetChanged, so every row is rebound with the matching layout. In
 * the expanded row a TextWatcher keeps the "amount left" label in step with the typed amount.
 * Submit checks the amount left against a minimum stored in shared preferences, then passes the
 * amount and withdrawal id to the IFlowback listener.
 */
package com.alneren.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.api.bankingwithdrawhistory.BankingWithdrawHistoryModel;
import com.alneren.core.AppCore;
import com.alneren.utility.SoundPoolManager;
import com.alneren.utility.TextViewOutline;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class WithdrawalFlowbackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values returned by getItemViewType and checked in onCreateViewHolder to pick the
     * collapsed or expanded layout.
     */
    private final int FLOWBACK_NORMAL = 0;
    private final int FLOWBACK_ACTIVE = 1;

    private Context context;
    private ArrayList<BankingWithdrawHistoryModel> flowbackList;
    /**
     * Position of the expanded row, or -1 when no row is expanded; being a single int, it allows
     * at most one expanded row.
     */
    private int flowbackActivePos = -1;
    /**
     * Shows the abbreviated weekday, day of month, abbreviated month and 12-hour time with AM/PM,
     * always using English names whatever the device locale.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("E d MMM hh:mm a", Locale.ENGLISH);
    private IFlowback iFlowbackListener;

    private SharedPreferences appSharedPreferences;

    public WithdrawalFlowbackAdapter(Context context, ArrayList<BankingWithdrawHistoryModel> flowbackList, IFlowback iFlowbackListener) {
        this.context = context;
        this.flowbackList = flowbackList;
        this.iFlowbackListener = iFlowbackListener;

        // Read only on submit, to get minWithdrawalLimit.
        appSharedPreferences = this.context.getSharedPreferences("App_Rummy_Pref", Context.MODE_PRIVATE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // viewType comes from getItemViewType, so the position equal to flowbackActivePos is
        // inflated with the expanded layout and gets a ViewHolderActive.
        if (viewType == FLOWBACK_NORMAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawal_flowback_adapter_list_layout, parent, false);
            viewHolder = new ViewHolderNormal(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdrawal_flowback_adapter_list_expand_layout, parent, false);
            viewHolder = new ViewHolderActive(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This branch must agree with the holder type chosen in getItemViewType, because both
        // populate methods cast the holder; both decisions read flowbackActivePos.
        if (flowbackActivePos == holder.getAdapterPosition()) {
            populateViewHolderActive(holder, position);
        } else {
            populateViewHolderNormal(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return flowbackList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (flowbackActivePos == position) {
            return FLOWBACK_ACTIVE;
        }
        return FLOWBACK_NORMAL;
    }

    private void populateViewHolderNormal(final RecyclerView.ViewHolder holder, int position) {
        BankingWithdrawHistoryModel historyModel = flowbackList.get(position);
        ViewHolderNormal viewHolderNormal = (ViewHolderNormal) holder;
        // Row numbers shown to the user start at 1.
        viewHolderNormal.tvvWithdrawalCount.setText(String.valueOf(position + 1));
        viewHolderNormal.tvWithdrawalId.setText(String.valueOf(historyModel.getWithdrawalId()));
        // getDateTime is treated as seconds and widened to long before multiplying by 1000; in int
        // arithmetic any value above about 2,147,483 seconds would overflow.
        viewHolderNormal.tvWithdrawalTimestamp.setText(sdf.format(new Date((long) historyModel.getDateTime() * 1000)));
        // The amount is truncated toward zero for display, for example 250.75 shows as 250.
        viewHolderNormal.tvWithdrawalAmount.setText(String.valueOf((int) historyModel.getAmount()));
        viewHolderNormal.rlFlowbackRequest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPoolManager.getInstance().play(context, 2);
                // Expands the tapped row, which implicitly collapses any previously expanded one;
                // the full refresh makes getItemViewType run again for every row.
                flowbackActivePos = holder.getAdapterPosition();
                notifyDataSetChanged();
            }
        });
    }

    private void populateViewHolderActive(final RecyclerView.ViewHolder holder, int position) {
        BankingWithdrawHistoryModel historyModel = flowbackList.get(position);
        final ViewHolderActive viewHolderActive = (ViewHolderActive) holder;
        viewHolderActive.tvvWithdrawalCount.setText(String.valueOf(position + 1));
        viewHolderActive.tvWithdrawalId.setText(String.valueOf(historyModel.getWithdrawalId()));
        viewHolderActive.tvWithdrawalTimestamp.setText(sdf.format(new Date((long) historyModel.getDateTime() * 1000)));
        viewHolderActive.tvWithdrawalAmount.setText(String.valueOf((int) historyModel.getAmount()));

        // Holders are recycled, so the watcher from an earlier bind is detached first; otherwise
        // the setText below would fire it, and watchers would pile up.
        if (viewHolderActive.flowbackAmountWatcher != null) {
            viewHolderActive.etWithdrawalFlowbackAmount.removeTextChangedListener(viewHolderActive.flowbackAmountWatcher);
        }
        // Prefills the full truncated amount and puts the cursor after it.
        viewHolderActive.etWithdrawalFlowbackAmount.setText(String.valueOf((int) historyModel.getAmount()));
        viewHolderActive.etWithdrawalFlowbackAmount.setSelection(String.valueOf((int) historyModel.getAmount()).length());
        // Attached only after the prefill, so from here on it reacts only to edits.
        onetWithdrawalFlowbackAmountChange(viewHolderActive);

        // Normally 0 at first, since the field holds the truncated full amount; 250.75 minus 250
        // leaves 0.75, which shows as 0.
        double amountLeft = historyModel.getAmount() - Double.parseDouble(getFlowbackAmount(viewHolderActive));
        viewHolderActive.tvWithdrawalAmountLeft.setText(String.valueOf((int) amountLeft));
        viewHolderActive.rlFlowbackCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SoundPoolManager.getInstance().play(context, 2);
                // Collapses every row back to the normal layout.
                flowbackActivePos = -1;
                notifyDataSetChanged();
            }
        });

        viewHolderActive.ivSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SoundPoolManager.getInstance().play(context, 2);
                // Parses the label's displayed integer text rather than recomputing it from the
                // model.
                double remainingAmountLeft = Double.parseDouble(getFlowbackAmountLeft((ViewHolderActive) holder));
                // Falls back to 200 when the preference is missing; the value is held as a float
                // to fill the toast's format string.
                float minFlowbackAmount = appSharedPreferences.getInt("minWithdrawalLimit", 200);
                // Either a full flowback (0 left) or a remainder of at least the minimum is
                // allowed. With an amount of 1000 and a minimum of 200: entering 900 leaves 100
                // and shows the toast, 800 leaves 200 and goes on, 1000 leaves 0 and goes on.
                if (remainingAmountLeft < minFlowbackAmount && remainingAmountLeft != 0.0) {
                    Toast.makeText(context, context.getString(R.string.withdrawal_flowback_amount_left, minFlowbackAmount), Toast.LENGTH_SHORT).show();
                } else {
                    double flowbackAmount = Double.parseDouble(getFlowbackAmount((ViewHolderActive) holder));
                    // An empty field reads as "0" through getFlowbackAmount, so empty or zero
                    // input returns here without any message.
                    if (flowbackAmount <= 0) {
                        return;
                    }
                    // The id is looked up by the holder's position at click time, not by the
                    // position captured when the row was bound.
                    int withdrawalId = flowbackList.get(holder.getAdapterPosition()).getWithdrawalId();
                    // The amount is narrowed from double to float for the listener.
                    iFlowbackListener.submit((float) flowbackAmount, withdrawalId);
                }
            }
        });
    }

    // GETTERS
    private String getFlowbackAmount(ViewHolderActive holder) {
        // An empty field is reported as "0" so the Double.parseDouble calls that use it do not see
        // an empty string.
        return holder.etWithdrawalFlowbackAmount.getText().length() > 0 ? holder.etWithdrawalFlowbackAmount.getText().toString() : "0";
    }

    private String getFlowbackAmountLeft(ViewHolderActive holder) {
        // Returns what the watcher or the bind last wrote, always an integer string produced by
        // the (int) cast.
        return holder.tvWithdrawalAmountLeft.getText().toString();
    }

    // EVENTS
    private void onetWithdrawalFlowbackAmountChange(final ViewHolderActive holder) {
        holder.flowbackAmountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke. With an amount of 1000, typing "35" shows 965, and
                // typing "1200" shows -200, which submit then rejects because it is below the
                // minimum and not 0.
                double originalAmount = flowbackList.get(holder.getAdapterPosition()).getAmount();
                double amountLeft = originalAmount - Double.parseDouble(getFlowbackAmount(holder));
                holder.tvWithdrawalAmountLeft.setText(String.valueOf((int) amountLeft));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Nothing
            }
        };
        // Kept on the holder so the next bind of this holder can remove it.
        holder.etWithdrawalFlowbackAmount.addTextChangedListener(holder.flowbackAmountWatcher);
    }

    /**
     * View Holders
     */
    class ViewHolderNormal extends RecyclerView.ViewHolder {
        /**
         * Fields of the collapsed row; the fonts are set once, when the holder is created, not on
         * each bind.
         */
        private TextView tvvWithdrawalCount;
        private TextView tvWithdrawalId;
        private TextView tvWithdrawalTimestamp;
        private TextView tvWithdrawalAmount;
        private RelativeLayout rlFlowbackRequest;
        private TextViewOutline tv_flowback;

        ViewHolderNormal(View itemView) {
            super(itemView);
            tvvWithdrawalCount = itemView.findViewById(R.id.tvvWithdrawalCount);
            tvWithdrawalId = itemView.findViewById(R.id.tvWithdrawalId);
            tvWithdrawalTimestamp = itemView.findViewById(R.id.tvWithdrawalTimestamp);
            tvWithdrawalAmount = itemView.findViewById(R.id.tvWithdrawalAmount);
            rlFlowbackRequest = itemView.findViewById(R.id.rlFlowbackRequest);
            tv_flowback=itemView.findViewById(R.id.tv_flowback);
            // Typeface
            Typeface numericFont = AppCore.getAppHeaderFont(context);
            Typeface regularFont = AppCore.getAppFontBold(context);
            Typeface buttonFont = AppCore.getButtonFont(context);
            tvvWithdrawalCount.setTypeface(regularFont);
            tvWithdrawalId.setTypeface(regularFont);
            tvWithdrawalTimestamp.setTypeface(regularFont);
            tvWithdrawalAmount.setTypeface(numericFont);
            tv_flowback.setTypeface(buttonFont);
        }
    }

    /**
     * Expanded row with the amount field, the amount-left label and the cancel and submit
     * controls.
     */
    class ViewHolderActive extends RecyclerView.ViewHolder {
        private TextView tvvWithdrawalCount;
        private TextView tvWithdrawalId;
        private TextView tvWithdrawalTimestamp;
        private TextView tvWithdrawalAmount;
        private RelativeLayout rlFlowbackCancel;
        private AppCompatEditText etWithdrawalFlowbackAmount;
        private TextView tvWithdrawalAmountLeft;
        private RelativeLayout ivSubmit;
        private TextViewOutline tv_canceltext;
        private TextViewOutline tv_submittext;
        /**
         * Watcher currently attached to etWithdrawalFlowbackAmount; null until this holder is
         * first bound as active.
         */
        private TextWatcher flowbackAmountWatcher;

        ViewHolderActive(View itemView) {
            super(itemView);
            tvvWithdrawalCount = itemView.findViewById(R.id.tvvWithdrawalCount);
            tvWithdrawalId = itemView.findViewById(R.id.tvWithdrawalId);
            tvWithdrawalTimestamp = itemView.findViewById(R.id.tvWithdrawalTimestamp);
            tvWithdrawalAmount = itemView.findViewById(R.id.tvWithdrawalAmount);
            rlFlowbackCancel = itemView.findViewById(R.id.rlFlowbackCancel);
            etWithdrawalFlowbackAmount = itemView.findViewById(R.id.etWithdrawalFlowbackAmount);
            tvWithdrawalAmountLeft = itemView.findViewById(R.id.tvWithdrawalAmountLeft);
            ivSubmit = itemView.findViewById(R.id.ivSubmit);
            tv_canceltext=itemView.findViewById(R.id.tv_canceltext);
            tv_submittext=itemView.findViewById(R.id.tv_submittext);

            // Typeface
            Typeface numericFont = AppCore.getAppHeaderFont(context);
            Typeface regularFont = AppCore.getAppFontBold(context);
            Typeface buttonFont = AppCore.getButtonFont(context);
            tv_canceltext.setTypeface(buttonFont);
            tv_submittext.setTypeface(buttonFont);
            tvvWithdrawalCount.setTypeface(regularFont);
            tvWithdrawalId.setTypeface(regularFont);
            tvWithdrawalTimestamp.setTypeface(regularFont);
            tvWithdrawalAmount.setTypeface(numericFont);
            ((TextView) itemView.findViewById(R.id.tvEnterAmountToFlowback)).setTypeface(regularFont);
            etWithdrawalFlowbackAmount.setTypeface(regularFont);
            ((TextView) itemView.findViewById(R.id.tvAmountLeft)).setTypeface(regularFont);
            tvWithdrawalAmountLeft.setTypeface(numericFont);
        }
    }

    /**
     * Flowback Listener
     */
    public interface IFlowback {
        /**
         * Called only when the amount entered is above 0 and the amount left is either 0 or at
         * least the minimum.
         */
        void submit(float amount, int withdrawalId);
    }

}
