/*
 * Shows service categories as a horizontal strip of icon-and-name cards and tracks which one is
 * selected. Selection lives in the public SelectionState, whose selected and previous indices
 * start at 0. Taps, selectItem and refreshSelection change these indices, and most of those
 * changes also report categories to the ServiceTypeListener. Card width comes from display metrics
 * that the listener fills in. Because getItemViewType returns the position, each card is created
 * for one row and its click handler keeps that index.
 */
package app.adapters;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.activities.MainActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.ServiceCategory;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import ir.lorrilix.passenger.utils.AppUtils;
import app.listeners.ServiceTypeListener;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

public class ServiceTypeAdapter extends RecyclerView.Adapter {

    private ArrayList<ServiceCategory> items;
    private ServiceTypeListener listener;
    private final Picasso picasso;
    private float itemRatio;
    private MainActivity activity;
    public SelectionState selection = new SelectionState();

    public ServiceTypeAdapter(MainActivity activity, ArrayList<ServiceCategory> items, ServiceTypeListener listener, float itemRatio, Picasso picasso) {
        this.activity = activity;
        this.items = items;
        this.listener = listener;
        this.itemRatio = itemRatio;
        this.picasso = picasso;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int viewType) {
        return viewType;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ServiceTypeViewHolder)
            bindHorizontalItem((ServiceTypeViewHolder) holder, position);
        else
            bindGridItem(holder, position);
    }

    void bindGridItem(RecyclerView.ViewHolder holder, int position) {

        picasso.load(App.appPackage + "/" + items.get(position).getImageUrl()).
                fit().
                centerCrop().
                config(Bitmap.Config.RGB_565).
                placeholder(DrawableResources.default_service_type);
        // onCreateViewHolder only ever creates ServiceTypeViewHolder rows
        throw new NullPointerException();
    }

    private void bindHorizontalItem(ServiceTypeViewHolder holder, int position) {
        if (picasso != null) {
            picasso.load(App.appPackage + "/" + items.get(position).getImageUrl()).
                    fit().
                    centerCrop().
                    config(Bitmap.Config.RGB_565).
                    placeholder(DrawableResources.default_service_type).
                    into(holder.iconView);
        }
        holder.titleView.setText(items.get(position).getName() + " ");
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemView(parent, viewType);
    }

    /**
     * With pin set, the current selection is reported, then selectedPosition falls back to
     * previousPosition and that row is redrawn. Without pin, the current selection is reported and
     * every row is redrawn. handleClick saves the old index in previousPosition, so pin undoes the
     * last tap; after selectItem both indices are equal, so nothing moves.
     */
    public void refreshSelection(boolean pin) {
        if (pin) {
            listener.onTripDataReceived(items.get(selection.selectedPosition));
            selection.selectedPosition = selection.previousPosition;
            notifyItemChanged(selection.selectedPosition);
            notifyItemChanged(selection.selectedPosition);
        } else {
            listener.onTripDataReceived(items.get(selection.selectedPosition));
            this.notifyDataSetChanged();
        }
    }

    /**
     * The category selected before this call goes to onTripDataReceived, and the new one goes to
     * onRideDetails. Both indices are then set to the new position, and the old and new rows are
     * redrawn. The position must be a valid index into items.
     */
    public void selectItem(int position) {
        listener.onTripDataReceived(items.get(selection.selectedPosition));
        listener.onRideDetails(items.get(position));
        int lastSelectedPosition = selection.selectedPosition;
        selection.selectedPosition = position;
        selection.previousPosition = position;
        notifyItemChanged(lastSelectedPosition);
        notifyItemChanged(position);
    }

    public class ServiceTypeViewHolder extends RecyclerView.ViewHolder {
        private AppCompatImageView iconView;
        private BoldTextView titleView;

        public ServiceTypeViewHolder(View view, int position) {

            super(view);
            iconView = view.findViewById(ViewIds.car_types_bottomsheet_serivce_type_img);
            titleView = view.findViewById(ViewIds.car_types_bottomsheet_serivce_type_txt);

            view.setOnClickListener(view1 -> {
                handleClick(position, view1);
            });
        }

        /**
         * Tapping the card that is already selected does nothing. Offline, the selection stays
         * unchanged and an error toast is shown. Online, the old index moves to previousPosition,
         * the new category is reported, and the strip is asked to scroll to it; no row is redrawn
         * here.
         */
        void handleClick(int position, View v) {
            if (position != selection.selectedPosition) {
                if (AndroidUtils.isNetworkConnected(activity)) {
                    selection.previousPosition = selection.selectedPosition;
                    selection.selectedPosition = position;
                    listener.onRideDetails(items.get(position));
                    listener.scrollToItem(position);
                } else
                    activity.showToast(AppUtils.getString(StringResourceIds.err_server));
            }
        }

    }

    private ServiceTypeViewHolder createItemView(ViewGroup parent, int position) {
        View root;
        root = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.horizontal_item, parent, false);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        listener.fillDisplayMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int newWidth;
        // Up to three cards split the screen width evenly, minus 3px each: at 1080px with 3 items
        // that is round(360) - 3 = 357. With four or more cards, each is width / 2.5, which is
        // 432px at 1080. About two and a half cards then show at once and the strip scrolls.
        if (getItemCount() <= 3) {
            newWidth = (int) Math.round((double) width / getItemCount());
            root.getLayoutParams().width = newWidth - 3;
        } else {
            newWidth = (int) Math.round(width / 2.5);
            root.getLayoutParams().width = newWidth;
        }
        return new ServiceTypeViewHolder(root, position);
    }

    public void setItems(ArrayList<ServiceCategory> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class SelectionState {
        public int previousPosition = 0;
        public int selectedPosition = 0;
    }
}
