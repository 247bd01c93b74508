/*
 * Shows tournament types from a list set through setItems as a grid of tiles, each with a name and
 * an SVG icon loaded from the item's image URL. Tapping a tile passes its TournamentType to the
 * hosting LobbyActivity. Binding the last position also empties Glide's memory cache and deletes
 * the files in its photo cache directory. The constructor's context is cast to LobbyActivity for
 * the loader, the click and the cache calls, so it must be that activity.
 */
package com.alneren.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ahmadrosid.svgloader.SvgLoader;
import com.bumptech.glide.Glide;
import com.alneren.R;
import com.alneren.activities.LobbyActivity;
import com.alneren.model.TournamentType;
import com.alneren.utility.TextViewOutline;

import java.io.File;
import java.util.ArrayList;

public class TourneyGridAdapter extends RecyclerView.Adapter<TourneyGridAdapter.SimpleViewHolder> {
    private ArrayList<TournamentType> elements = new ArrayList<>();
    private Context context;

    /*
    *Constructor
     */
    public TourneyGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public SimpleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.trny_main_grid_item, parent, false);
        SimpleViewHolder viewHolder = new SimpleViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final SimpleViewHolder holder, final int position) {

        try {

            holder.trnyMainGridItemText.setText(elements.get(position).getName());

            // The listener looks up elements at click time using the position captured when the
            // tile was bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((LobbyActivity)context).trnyTypeGridClick(elements.get(position));
                }
            });

            // Both placeholder slots use the default tourney icon.
            SvgLoader.pluck()
                    .with((LobbyActivity) context)
                    .setPlaceHolder(R.drawable.icon_tourney_default, R.drawable.icon_tourney_default)
                    .load(elements.get(position).getImageUrl(), holder.trnyMainGridItemImage);

            // Runs whenever the last position binds. With 6 items, getItemCount() - 1 is 5, so the
            // cache is cleared when position 5 binds and again each time that tile is rebound.
            if (getItemCount() - 1 == position) {
                clearCacheGlide();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearCacheGlide() {
        Glide.get((LobbyActivity) context).clearMemory();
        // Files directly inside the cache directory are deleted one by one. A file that cannot be
        // removed is only logged, and the loop moves on to the next.
        final File photoCacheDir = Glide.getPhotoCacheDir((LobbyActivity) context);
        if (photoCacheDir.isDirectory()) {
            for (File child : photoCacheDir.listFiles()) {
                if (!child.delete()) {
                    Log.w("SvgParser", "cannot delete: " + child);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return elements.size();
    }

    public void setItems(ArrayList<TournamentType> elements) {
        this.elements = elements;
    }

    /**
     * Ids equal positions, so id 3 is whichever item sits at index 3 at that moment.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Static, since it needs nothing from the adapter beyond the inflated view.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        //Class to hold reference of views to be bound to data
        private final ImageView trnyMainGridItemImage;
        private final TextViewOutline trnyMainGridItemText;


        private SimpleViewHolder(View view) {
            super(view);
            trnyMainGridItemImage = (ImageView) view.findViewById(R.id.trnyMainGridItemImage);
            trnyMainGridItemText = (TextViewOutline)view.findViewById(R.id.trnyMainGridItemText);
        }
    }
}
