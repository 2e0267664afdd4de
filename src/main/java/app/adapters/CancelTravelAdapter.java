/*
 * Shows cancellation reasons as a multi-choice list in which each tap on a row toggles that reason
 * in or out of the selection. The selection is kept in two lists, selectedIds and selectedTitles,
 * that callers read through the getters. When a row is bound, the adapter only checks whether the
 * row's id is in selectedIds to choose the highlighted or the plain background. Every toggle
 * redraws the whole list.
 */
package app.adapters;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.models.CancelReason;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import ir.lorrilix.passenger.utils.AppUtils;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.ViewIds;

public class CancelTravelAdapter extends RecyclerView.Adapter {

    /**
     * Each toggle changes this list and selectedTitles together, adding to both or removing from
     * both.
     */
    public ArrayList selectedIds = new ArrayList<>();
    public ArrayList selectedTitles = new ArrayList<>();

    public int viewMode;
    /**
     * May be null, in which case getItemCount reports zero rows; elements are cast to
     * CancelReason.
     */
    public ArrayList items;
    public Resources resources;


    public CancelTravelAdapter(ArrayList items, int viewMode, Resources resources) {
        this.viewMode = viewMode;
        this.items = items;
        this.resources = resources;
    }

    public ArrayList getSelectedIds() {
        return selectedIds;
    }


    public ArrayList getSelectedTitles() {
        return selectedTitles;
    }

    public void bindRow(CancelTravelViewHolder viewHolder, int position) {


        viewHolder.reasonView.setText(((CancelReason) items.get(position)).getTitle());
        // Membership is tested by id, so the highlight follows the reason rather than the
        // position.
        if (selectedIds.contains(((CancelReason) items.get(position)).getId())) {
            viewHolder.rowLayout.setBackground(ResourcesCompat.getDrawable(resources, DrawableResources.bg_option_on, null));
            //Changing background.........................
            GradientDrawable bkg = (GradientDrawable) viewHolder.rowLayout.getBackground();
            // Selected rows get a 1dp border in the secondary color over a faint fill of the same
            // color.
            bkg.setStroke(AppUtils.dpToPx(1f), resources.getColor(ColorResources.secondaryColor)); // set stroke
            bkg.setColor(AndroidUtils.getFaintColor(resources.getColor(ColorResources.secondaryColor)));
            viewHolder.rowLayout.setBackground(bkg);
        } else {
            viewHolder.rowLayout.setBackgroundResource(DrawableResources.message_box_row_bg);

        }

    }

    @NonNull
    @Override
    public CancelTravelViewHolder onCreateViewHolder(@NonNull android.view.ViewGroup parent, int viewType) {
        View rowView = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.cancel_travel_row, parent, false);

        CancelTravelViewHolder viewHolder = new CancelTravelViewHolder(rowView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindRow((CancelTravelViewHolder) holder, position);
    }

    public class CancelTravelViewHolder extends RecyclerView.ViewHolder {
        public BoldTextView reasonView;
        public final LinearLayout rowLayout;

        public CancelTravelViewHolder(android.view.View itemView) {
            super(itemView);
            reasonView = itemView.findViewById(ViewIds.cancel_row_reason);
            rowLayout = itemView.findViewById(ViewIds.cancel_travel_parent);

            itemView.setOnClickListener(this::toggleSelection);
        }

        private void toggleSelection(View view) {
            // Ignores clicks that arrive while the row has no adapter position, for example during
            // removal or a pending layout; these would otherwise index items with -1.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // An id that is not yet selected is appended along with its title. A selected id and
            // its title are removed from both lists by value, and each removal takes the first
            // equal entry.
            if (!selectedIds.contains(((CancelReason) items.get(getAdapterPosition())).getId())) {
                selectedIds.add(((CancelReason) items.get(getAdapterPosition())).getId());
                selectedTitles.add(((CancelReason) items.get(getAdapterPosition())).getTitle());
            } else {
                selectedIds.remove(((CancelReason) items.get(getAdapterPosition())).getId());
                selectedTitles.remove(((CancelReason) items.get(getAdapterPosition())).getTitle());
            }
            // Redraws every row instead of just this one; that is enough for any toggle, because
            // only bindRow decides how a row looks.
            notifyDataSetChanged();
        }
    }
}
