/*
 * Fills a RecyclerView with notification rows from a JSONArray supplied through setNotifications,
 * one JSONObject per position. Each bind reads the row's name, message, event_type and
 * notification_status. It turns the event type into an action label, appends that label to the
 * message as an HTML link, and picks the unread or read background. A tap on the row or on the
 * close icon hands the row's JSONObject to the hosting LobbyActivity. A tap on the message opens
 * VerifyDetailsActivity only for mobile events, so the constructor's context must be that
 * LobbyActivity.
 */
package com.alneren.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alneren.R;
import com.alneren.activities.LobbyActivity;
import com.alneren.activities.VerifyDetailsActivity;
import com.alneren.core.AppCore;
import com.alneren.utility.Loggers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until an array is set.
     */
    private JSONArray notifications = new JSONArray();
    private Context context;

    public NotificationsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Creates view for each item in Recycler view
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notifications_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int pos) {
        try {
            // getJSONObject and each getString throw JSONException when the index or key is
            // missing, and the catch at the end then stops binding this row part way.
            final JSONObject jsonObject = notifications.getJSONObject(pos);

            holder.tvNotHeader.setText(jsonObject.getString("notification_name"));

            // Stays empty for any event_type not matched below (matching ignores case), which
            // selects the plain-message branch.
            String not_opt_msg = "";
            if (jsonObject.getString("event_type").equalsIgnoreCase("deposit")) {
                not_opt_msg = "Deposit Now";
            } else if (jsonObject.getString("event_type").equalsIgnoreCase("kyc")) {
                not_opt_msg = "Upload Now";
            } else if (jsonObject.getString("event_type").equalsIgnoreCase("gamejoin")) {
                not_opt_msg = "Play Now";
            } else if (jsonObject.getString("event_type").equalsIgnoreCase("bonus")) {
                not_opt_msg = "Bonus";
            } else if (jsonObject.getString("event_type").equalsIgnoreCase("mobile")) {
                not_opt_msg = "Verify Now";
            }

            if (not_opt_msg.isEmpty()) {
                holder.tvNotMessage.setText(jsonObject.getString("message"));
            } else {
                // Example: event_type "KYC" with message "Upload ID\nnow" becomes "Upload ID<br
                // />now <a …>Upload Now</a>"; newlines become <br /> because Html.fromHtml treats
                // a bare newline as plain whitespace.
                String hyperLink = "<a href='http://www.google.com'>" + not_opt_msg + "</a>";
                String messageTxt = jsonObject.getString("message") + " " + hyperLink;
                messageTxt = messageTxt.replace("\n", "<br />");
                holder.tvNotMessage.setText(Html.fromHtml(messageTxt));
            }

            if (jsonObject.getString("notification_status").equalsIgnoreCase("Unread")) {
                holder.rlMainLayout.setBackgroundResource(R.drawable.notification_item_bg_unread);
            } else {
                holder.rlMainLayout.setBackgroundResource(R.drawable.notification_item_bg);
            }

            // Copied into a final local so the anonymous listener can read the label chosen for
            // this bind.
            final String finalHyperLink = not_opt_msg;
            holder.tvNotMessage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the "Verify Now" label, which comes from event_type mobile, acts here.
                    // Because the message view has its own listener, taps on it do not reach the
                    // row listener below.
                    if (finalHyperLink.equalsIgnoreCase("Verify Now")) {
                        try {
                            Intent detailsVerifyIntent = new Intent(context, VerifyDetailsActivity.class);
                            context.startActivity(detailsVerifyIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Loggers.error("item listener");
                    try {
                        //Onclick method of notification item calls method in lobby activity
                        ((LobbyActivity)context).handleNotificationClick(notifications.getJSONObject(pos));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

            holder.ivNotClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Loggers.error("item close listener");
                    try {
                        //Close click of notification item calls method in lobby activity
                        ((LobbyActivity)context).handleNotificationCloseClick(notifications.getJSONObject(pos));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        //Returns the size of array
        return notifications.length();
    }

    /**
     * Non-static so the constructor can read the adapter's context to load the fonts.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvNotHeader, tvNotMessage;
        private ImageView ivNotClose;
        private RelativeLayout rlMainLayout;

        private ViewHolder(View view) {
            super(view);

            //View elements to be updated for each item in Recycler view
            tvNotHeader=(TextView)view.findViewById(R.id.tvNotHeader);
            tvNotMessage=(TextView)view.findViewById(R.id.tvNotMessage);
            ivNotClose=(ImageView)view.findViewById(R.id.ivNotClose);
            rlMainLayout=(RelativeLayout)view.findViewById(R.id.rlMainLayout);

            //Fonts applied to certain text views
            Typeface headerFont = AppCore.getAppHeaderFont(context);
            tvNotMessage.setTypeface(AppCore.getAppFontMedium(context));
            tvNotHeader.setTypeface(headerFont);
        }
    }

    /**
     * Replaces the array reference without notifying the adapter, so the caller must call a notify
     * method for the list to redraw.
     */
    public void setNotifications(JSONArray notifications) {
        this.notifications = notifications;
    }
}
