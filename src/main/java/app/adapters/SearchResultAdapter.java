/*
 * Lists cities for the user to pick one, with the isDefaultCity flag on each CityInfo serving as
 * the selection state. A tap clears the flag on every city, sets it on the tapped one, and redraws
 * that row and the previously highlighted one. Binding then paints the highlight and updates
 * selectedItem. The row layout comes from the caller and must contain the container and address
 * views the holder looks up.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.models.CityInfo;

import java.util.ArrayList;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.ViewIds;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchViewHolder> {

    private ArrayList<CityInfo> items;
    private int layoutResId;
    /**
     * selectedPosition holds the last tapped row. previousPosition holds the last row bound as the
     * default city and stays -1 until such a row is bound.
     */
    private int selectedPosition = -1;
    private int previousPosition = -1;
    private Context context;
    private CityInfo selectedItem;

    public SearchResultAdapter(Context context, int layoutResId, ArrayList<CityInfo> items) {
        this.layoutResId = layoutResId;
        this.context = context;
        this.items = items;
    }


    public void setItems(ArrayList<CityInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Null until a default city has been bound at least once. It is not cleared when the flag
     * moves; it is only replaced when the new default row is rebound.
     */
    public CityInfo getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Binding has side effects. A default row sets selectedItem and records its own position in
     * previousPosition, so the next tap can redraw the row that was highlighted before.
     */
    private void bindRow(SearchViewHolder holder, int position) {
        CityInfo cityInfo = items.get(position);
        holder.addressView.setText(cityInfo.getName());
        if (cityInfo.isDefaultCity()) {
            previousPosition = position;
            holder.containerView.setBackgroundResource(DrawableResources.cancel_dialog_row_bg_enable);
            selectedItem = cityInfo;

        } else {
            holder.containerView.setBackgroundColor(context.getResources().getColor(ColorResources.white));

        }
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        root = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return new SearchViewHolder(root);
    }

    /**
     * Clearing every flag keeps at most one city marked as default after a tap.
     */
    private void deselectAll() {
        for (CityInfo m : items) {
            m.setDefaultCity(false);
        }
    }

    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        bindRow(holder, position);
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {

        private FrameLayout containerView;
        private TextView addressView;

        public SearchViewHolder(View view) {
            super(view);
            containerView = (FrameLayout) view.findViewById(ViewIds.search_row_container);
            addressView = (TextView) view.findViewById(ViewIds.search_row_address);
            view.setOnClickListener(view1 -> this.selectRow(view1));
        }

        /**
         * Example: row 2 is highlighted and row 5 is tapped. All flags clear, row 5 is flagged,
         * and rows 5 and 2 are redrawn. Rebinding row 2 paints it white. Rebinding row 5
         * highlights it, sets previousPosition to 5 and makes it selectedItem.
         */
        private void selectRow(View view) {
            deselectAll();
            selectedPosition = getAdapterPosition();
            items.get(selectedPosition).setDefaultCity(true);
            notifyItemChanged(selectedPosition);
            notifyItemChanged(previousPosition);
        }
    }
}
