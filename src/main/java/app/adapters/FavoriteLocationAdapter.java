/*
 * Lists saved favourite places, each row showing its custom name and its address, and hands a
 * tapped place back to the viewer activity. Rows are inflated from the search_fav_row layout. The
 * holder looks up both text views once and acts as its own click listener.
 */
package app.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.activities.FavoriteLocationViewerActivity;
import ir.lorrilix.passenger.models.FavoritePlace;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import app.resources.LayoutResources;
import app.resources.ViewIds;

public class FavoriteLocationAdapter extends RecyclerView.Adapter<FavoriteLocationAdapter.FavoriteViewHolder> {

    private ArrayList<FavoritePlace> items;
    private FavoriteLocationViewerActivity activity;

    public FavoriteLocationAdapter(FavoriteLocationViewerActivity activity, ArrayList<FavoritePlace> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public FavoriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = activity.getLayoutInflater().inflate(LayoutResources.search_fav_row, parent, false);
        return new FavoriteViewHolder(root);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be attached before its data is
        // loaded.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(FavoriteViewHolder holder, int position) {
        holder.nameView.setText(items.get(position).getFavPlaceName());
        holder.addressView.setText(items.get(position).getPlaceName());
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private BoldTextView nameView, addressView;

        public FavoriteViewHolder(View view) {
            super(view);
            nameView = (BoldTextView) view.findViewById(ViewIds.favNameTextView);
            addressView = (BoldTextView) view.findViewById(ViewIds.favAddressTextView);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The keyboard is hidden first, and only when some view holds focus, since the window
            // token comes from that focused view. Then onPlaceSelected receives the place name,
            // the second and first location values in that order, and the id. All of them are read
            // from the row's current adapter position rather than a position captured at creation.
            if (activity != null) {
                if (activity.getCurrentFocus() != null)
                    AndroidUtils.hideKeyboard(activity, activity.getCurrentFocus().getWindowToken());
                activity.onPlaceSelected(items.get(getAdapterPosition()).getPlaceName(), items.get(getAdapterPosition()).getLocation().get(1), items.get(getAdapterPosition()).getLocation().get(0),items.get(getAdapterPosition()).getId());
            }
        }
    }
}
