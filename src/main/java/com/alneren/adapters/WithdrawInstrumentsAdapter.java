/*
 * Shows one selectable card per withdrawal instrument group in a RecyclerView, and passes taps
 * back to the hosting WithdrawalFundsActivity. For each row, onBindViewHolder picks one of three
 * layouts by group name ("bank", "upi" or anything else). Each layout sets the icon, which text
 * views are visible, and whether a saved beneficiary value or only a header is shown. Tapping a
 * card makes it the only selected group in the shared list, reports that group to the activity and
 * rebinds every row. The add/edit label hands the group to the activity's beneficiary handler.
 */
package com.alneren.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.activities.WithdrawalFundsActivity;
import com.alneren.core.AppCore;
import com.alneren.model.withdraw.WDInstrumentGroup;

import java.util.ArrayList;
import java.util.List;

public class WithdrawInstrumentsAdapter extends RecyclerView.Adapter<WithdrawInstrumentsAdapter.ViewHolder> {
    private Context context;
    private List<WDInstrumentGroup> instrumentGroups = new ArrayList<>();

    /**
     * Keeps the caller's list reference rather than a copy, so selection flags set here are
     * visible to whoever holds that list. The context must be a WithdrawalFundsActivity, because
     * both click handlers cast it to that type.
     */
    public WithdrawInstrumentsAdapter(Context context, List<WDInstrumentGroup> instrumentGroups) {
        this.context = context;
        this.instrumentGroups = instrumentGroups;
    }

    @Override
    public WithdrawInstrumentsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the parent's layout params apply while the
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.withdraw_instrument_item_layout, parent, false);
        WithdrawInstrumentsAdapter.ViewHolder holder = new WithdrawInstrumentsAdapter.ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(WithdrawInstrumentsAdapter.ViewHolder holder, final int pos) {
        WDInstrumentGroup wdInstrumentGroupAdapter = instrumentGroups.get(pos);
        // Both branches set a drawable because holders are recycled, so a row must not keep the
        // selected background from an earlier bind.
        if (wdInstrumentGroupAdapter.isSelected()) {
            holder.rlMainLayout.setBackground(context.getResources().getDrawable(R.drawable.wd_inst_bg_selected));
        } else {
            holder.rlMainLayout.setBackground(context.getResources().getDrawable(R.drawable.wd_inst_bg_unselected));
        }

        try {
            // Names are compared case-insensitively; any name other than "bank" or "upi" falls
            // through to the Paytm layout.
            if (wdInstrumentGroupAdapter.getName().equalsIgnoreCase("bank")) {
                holder.ivWdInst.setBackground(context.getResources().getDrawable(R.drawable.wd_inst_bank));
                holder.tvWdInstaddedit.setVisibility(View.VISIBLE);
                holder.tvWdInstlink.setVisibility(View.GONE);
                holder.tvWdInstUnlink.setVisibility(View.GONE);

                // With at least one saved bank, the card switches from the plain header to the
                // active layout, which shows a label and an account number.
                if (wdInstrumentGroupAdapter.getWdBeneficiaryBank().size() > 0) {
                    holder.tvWdInstHeader.setVisibility(View.GONE);
                    holder.rlActiveInstrument.setVisibility(View.VISIBLE);
                    holder.tvWdInstHeaderActive.setText("Bank Account");
                    boolean isBankRejected = false;
                    int selectedPos = -1;
                    // The loop does not break, so if several entries are flagged selected, the
                    // last one wins. For example, with three banks where entries 0 and 2 are
                    // selected, selectedPos ends at 2 and entry 2's account number is shown.
                    for (int i = 0; i < wdInstrumentGroupAdapter.getWdBeneficiaryBank().size(); i++) {

                        if (wdInstrumentGroupAdapter.getWdBeneficiaryBank().get(i).isSelected()) {
                            selectedPos = i;
                            isBankRejected = true;
                        }
                    }
                    if (isBankRejected && selectedPos != -1) {
                        holder.tvWdInstValueActive.setText(wdInstrumentGroupAdapter.getWdBeneficiaryBank().get(selectedPos).getBankAccountNumber());

                    } else if (wdInstrumentGroupAdapter.getWdBeneficiaryBank().get(0).getBeneficiaryVerificationStatus().equalsIgnoreCase("rejected")) {
                        holder.tvWdInstHeader.setVisibility(View.VISIBLE);
                        holder.rlActiveInstrument.setVisibility(View.GONE);
                        holder.tvWdInstHeader.setText("Bank Account");
                    } else {
                        holder.tvWdInstValueActive.setText(wdInstrumentGroupAdapter.getWdBeneficiaryBank().get(0).getBankAccountNumber());

                    }
                } else {
                    // An empty bank list shows just the "Bank Account" header with no active
                    // value.
                    holder.tvWdInstHeader.setVisibility(View.VISIBLE);
                    holder.rlActiveInstrument.setVisibility(View.GONE);
                    holder.tvWdInstHeader.setText("Bank Account");
                }
            } else if (wdInstrumentGroupAdapter.getName().equalsIgnoreCase("upi")) {
                holder.ivWdInst.setBackground(context.getResources().getDrawable(R.drawable.wd_inst_upi));
                holder.tvWdInstaddedit.setVisibility(View.VISIBLE);
                holder.tvWdInstlink.setVisibility(View.GONE);
                holder.tvWdInstUnlink.setVisibility(View.GONE);

                // A missing UPI beneficiary, or one whose verification status is "rejected", gives
                // the header-only view; otherwise the VPA is shown.
                if (wdInstrumentGroupAdapter.getWdBeneficiaryUPI() != null && !wdInstrumentGroupAdapter.getWdBeneficiaryUPI().getBeneficiaryVerificationStatus().equalsIgnoreCase("rejected")) {
                    holder.tvWdInstHeader.setVisibility(View.GONE);
                    holder.rlActiveInstrument.setVisibility(View.VISIBLE);
                    holder.tvWdInstHeaderActive.setText("UPI");
                    holder.tvWdInstValueActive.setText(wdInstrumentGroupAdapter.getWdBeneficiaryUPI().getVpa());
                } else {
                    holder.tvWdInstHeader.setVisibility(View.VISIBLE);
                    holder.rlActiveInstrument.setVisibility(View.GONE);
                    holder.tvWdInstHeader.setText("UPI");
                }
            } else {
                // The fallback group has no add/edit label. Instead it toggles the link and unlink
                // labels depending on whether a saved Paytm entry is shown.
                holder.ivWdInst.setBackground(context.getResources().getDrawable(R.drawable.wd_inst_paytm));
                holder.tvWdInstaddedit.setVisibility(View.GONE);

                // Any exception from reading the Paytm or UPI data is caught here, so the icon set
                // above stays in place.
                try {
                    if (wdInstrumentGroupAdapter.getWdInstrumentPaytm() != null && !wdInstrumentGroupAdapter.getWdBeneficiaryUPI().getBeneficiaryVerificationStatus().equalsIgnoreCase("rejected")) {
                        holder.tvWdInstHeader.setVisibility(View.GONE);
                        holder.rlActiveInstrument.setVisibility(View.VISIBLE);
                        holder.tvWdInstHeaderActive.setText("PAYTM");
                        holder.tvWdInstValueActive.setText(wdInstrumentGroupAdapter.getWdInstrumentPaytm().getPhoneNumber());
                        holder.tvWdInstlink.setVisibility(View.GONE);
                        holder.tvWdInstUnlink.setVisibility(View.VISIBLE);
                    } else {
                        holder.tvWdInstHeader.setVisibility(View.VISIBLE);
                        holder.rlActiveInstrument.setVisibility(View.GONE);
                        holder.tvWdInstHeader.setText("PAYTM");
                        holder.tvWdInstlink.setVisibility(View.VISIBLE);
                        holder.tvWdInstUnlink.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // An exception here, such as a null group name, leaves the row partly bound, but the
            // click listeners below are still attached.
            e.printStackTrace();
        }

        // The listener captures the position from this bind, and uses that index into the list
        // when the card is tapped.
        holder.rlMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                instrumentGroups.get(pos).setSelected(true);
                // Clears every other group so that at most one group stays selected after a tap.
                for (int i = 0; i < instrumentGroups.size(); i++) {
                    if (i != pos) {
                        instrumentGroups.get(i).setSelected(false);
                    }
                }
                ((WithdrawalFundsActivity )context).updateInstrumentDetails(instrumentGroups.get(pos));
                // Rebinding all rows is what turns the previously selected card's background back
                // to unselected.
                notifyDataSetChanged();
            }
        });

        // Only the bank and UPI layouts show this label, so in practice it fires for those groups.
        holder.tvWdInstaddedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((WithdrawalFundsActivity)context).handleBeneficiaryClick(instrumentGroups.get(pos));
            }
        });
    }

    @Override
    public int getItemCount() {
        return instrumentGroups.size();
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it affect the rows
     * shown.
     */
    public List<WDInstrumentGroup> getAmountList() {
        return instrumentGroups;
    }


    /**
     * Non-static so that it can read the adapter's context when loading the app font.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout rlMainLayout, rlActiveInstrument;
        ImageView ivWdInst;
        TextView tvWdInstHeader, tvWdInstHeaderActive, tvWdInstValueActive, tvWdInstaddedit, tvWdInstlink, tvWdInstUnlink;

        public ViewHolder(View view) {
            super(view);

            rlMainLayout = (RelativeLayout) view.findViewById(R.id.rlMainLayout);
            ivWdInst = (ImageView) view.findViewById(R.id.ivWdInst);
            tvWdInstHeader = (TextView) view.findViewById(R.id.tvWdInstHeader);
            rlActiveInstrument = (RelativeLayout) view.findViewById(R.id.rlActiveInstrument);
            tvWdInstHeaderActive = (TextView) view.findViewById(R.id.tvWdInstHeaderActive);
            tvWdInstValueActive = (TextView) view.findViewById(R.id.tvWdInstValueActive);
            tvWdInstaddedit = (TextView) view.findViewById(R.id.tvWdInstaddedit);
            tvWdInstlink = (TextView) view.findViewById(R.id.tvWdInstlink);
            tvWdInstUnlink = (TextView) view.findViewById(R.id.tvWdInstUnlink);


            // One typeface is fetched once per holder and applied to all six text views.
            Typeface appFont = AppCore.getAppFont(context);
            tvWdInstHeader.setTypeface(appFont);
            tvWdInstHeaderActive.setTypeface(appFont);
            tvWdInstValueActive.setTypeface(appFont);
            tvWdInstaddedit.setTypeface(appFont);
            tvWdInstlink.setTypeface(appFont);
            tvWdInstUnlink.setTypeface(appFont);
        }
    }
}
