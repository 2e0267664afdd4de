/*
 * Shows saved favorite places as rows in a RecyclerView list and turns a tap on a row into a map
 * move. onCreateViewHolder inflates a row whose holder caches the name and address views and
 * registers itself as the row's click listener, and onBindViewHolder fills those views from the
 * favorites list at the row's position. On a tap the holder hides the keyboard when a view has
 * focus, moves the activity's camera to the favorite's coordinates and then calls the activity's
 * back handling.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import app.resources.ViewIds;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

public class FavoriteAdapter2 extends RecyclerView.Adapter {
    public MainActivity activity;
    public ArrayList<FavoritePlace> favorites;

    /**
     * The list is kept by reference, so rows always reflect the caller's list as it is at bind
     * time.
     */
    public FavoriteAdapter2(final MainActivity activity, final ArrayList<FavoritePlace> favorites) {
        this.activity = activity;
        this.favorites = favorites;
    }

    /**
     * The first line shows the favorite's own name and the second line the place name of its
     * location.
     */
    public void bindFavorite(final FavoriteViewHolder holder, final int position) {
        holder.nameView.setText(this.favorites.get(position).getFavPlaceName());
        holder.addressView.setText(this.favorites.get(position).getPlaceName());
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View itemView = this.activity.getLayoutInflater().inflate(LayoutResources.search_fav_row, parent, false);

        return new FavoriteViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of failing.
        return this.favorites != null ? this.favorites.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindFavorite((FavoriteViewHolder)holder,position);
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BoldTextView nameView, addressView;

        public FavoriteViewHolder(final View v) {
            super(v);
            this.nameView = v.findViewById(ViewIds.favNameTextView);
            this.addressView = v.findViewById(ViewIds.favAddressTextView);
            // The whole row is the click target, not only the two text views.
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {
            // With no activity there is nothing to move or close, so the tap is ignored.
            if (FavoriteAdapter2.this.activity == null) {
                return;
            }
            // The keyboard is hidden only when some view holds focus, because that view supplies
            // the window token the call needs.
            if (FavoriteAdapter2.this.activity.getCurrentFocus() != null) {
                AndroidUtils.hideKeyboard(FavoriteAdapter2.this.activity, FavoriteAdapter2.this.activity.getCurrentFocus().getWindowToken());
            }
            // location is stored as [longitude, latitude]
            FavoriteAdapter2.this.activity.onCameraMove((Double)
                            FavoriteAdapter2.this.favorites.get(this.getAdapterPosition())
                                    .getLocation()
                                    .get(1),
                    (Double)
                            FavoriteAdapter2.this.favorites.get(this.getAdapterPosition())
                                    .getLocation()
                                    .get(0));
            // handleBack runs only after the camera call, so the move is issued before the
            // activity's back step.
            FavoriteAdapter2.this.activity.handleBack();
        }
    }
}
