/*
 * Lists saved favorite places followed by one extra row for adding a new favorite. Positions below
 * the size of the favorites list use view type 0 and a FavoriteViewHolder, and the final position
 * uses type 1 and an AddFavoriteViewHolder. Tapping a favorite passes its coordinates to the
 * listener's onCameraMove, and tapping the extra row calls openFavoriteLocations. The adapter
 * keeps the RecyclerView it is attached to so it can update the extra row's label in a posted
 * task.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import listeners.RecipientListener;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

public class FavoriteAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to FavoritePlace when read. It may be null, and the count
     * and view-type methods then treat it as empty. setFavorites replaces it as a whole.
     */
    public volatile ArrayList favorites;
    public RecipientListener listener;
    /**
     * Set on attach; onBindViewHolder posts to it, so the extra row can only be bound after the
     * adapter has been attached.
     */
    public RecyclerView recyclerView;

    public FavoriteAdapter(RecipientListener listener, ArrayList favorites) {
        this.listener = listener;
        this.favorites = favorites;
    }

    public static ArrayList getFavorites(FavoriteAdapter favoriteAdapter) {
        return favoriteAdapter.favorites;
    }

    public static RecipientListener getListener(FavoriteAdapter favoriteAdapter) {
        return favoriteAdapter.listener;
    }

    /**
     * Stores the given reference directly and redraws every row.
     */
    public void setFavorites(ArrayList favorites) {

        this.favorites = favorites;
        FavoriteAdapter.this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // There is always at least one row. Example: 3 favorites give 4 rows, with positions 0 to
        // 2 as favorites and 3 as the add row; a null or empty list gives a single row, the add
        // row alone.
        if (favorites != null && !favorites.isEmpty())
            return favorites.size() + 1;
        else
            return 1;
    }

    // 0 = saved favorite row, 1 = trailing "add favorite" row
    @Override
    public int getItemViewType(int position) {
        // With 3 favorites, position 2 gives 0 and position 3 gives 1; with null favorites every
        // position gives 1.
        return ((favorites != null && favorites.size() > position) ? 0 : 1);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // The holder's class, chosen by view type in onCreateViewHolder, picks the branch;
        // favorite rows only set the place name.
        if (holder instanceof FavoriteViewHolder) {
            ((FavoriteViewHolder) holder).getNameView().setText(((FavoritePlace) favorites.get(position)).getFavPlaceName());
        } else {
            // The extra row's label is set in a task posted to the RecyclerView, so it runs after
            // the current layout pass instead of during binding. With at least one favorite the
            // label is hidden, and with none it shows the add-favorite text.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {

                    if (favorites != null && favorites.size() >= 1) {
                        ((AddFavoriteViewHolder) holder).getNameView().setVisibility(View.GONE);
                    } else {
                        ((AddFavoriteViewHolder) holder).getNameView().setText(AppUtils.getString(StringResourceIds.favoritAddress));
                        ((AddFavoriteViewHolder) holder).getNameView().setVisibility(View.VISIBLE);
                    }


                }
            });
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Type 1 inflates the add-row layout and any other type inflates the favorite-row layout;
        // both layouts must contain favNameTextView.
        if (viewType == 1) {

            return new AddFavoriteViewHolder(layoutInflater.inflate(LayoutResources.destination_fav_add_row, parent, false));
        } else
            return new FavoriteViewHolder(layoutInflater.inflate(LayoutResources.destination_fav_row, parent, false));

    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BoldTextView nameView;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.favNameTextView);

            // Tints the rounded background with the secondary color's RGB channels at alpha 33 of
            // 255, about 13% opacity. The cast requires the drawable resource to be a shape
            // drawable.
            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(App.getAppContext(), DrawableResources.bg_8_radius_white);
            int colorRGB = App.getAppContext().getResources().getColor(ColorResources.secondaryColor);
            drawable.setColor(Color.argb(33, Color.red(colorRGB), Color.green(colorRGB), Color.blue(colorRGB)));
            itemView.setBackground(drawable);
            itemView.setOnClickListener(this);

        }


        public BoldTextView getNameView() {
            return nameView;
        }

        @Override
        public void onClick(View view) {

            // Does nothing without a listener. Otherwise it passes element 1 of the place's
            // location list as the first argument and element 0 as the second, so the location
            // list must hold at least two Double values.
            if (listener != null)
                listener.onCameraMove((Double) ((FavoritePlace) favorites.get(getAdapterPosition())).getLocation().get(1), (Double) ((FavoritePlace) favorites.get(getAdapterPosition())).getLocation().get(0));

        }
    }

    public class AddFavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BoldTextView nameView;

        public AddFavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(ViewIds.favNameTextView);

            GradientDrawable drawable = (GradientDrawable) ContextCompat.getDrawable(App.getAppContext(), DrawableResources.bg_8_radius_white);
            int colorRGB = App.getAppContext().getResources().getColor(ColorResources.secondaryColor);
            drawable.setColor(Color.argb(33, Color.red(colorRGB), Color.green(colorRGB), Color.blue(colorRGB)));
            itemView.setBackground(drawable);

            itemView.setOnClickListener(this);

        }

        public BoldTextView getNameView() {
            return nameView;
        }

        @Override
        public void onClick(View view) {

            // The add row carries no position data; it only asks the listener to open the favorite
            // locations.
            if (listener != null)
                listener.openFavoriteLocations();

        }
    }
}
