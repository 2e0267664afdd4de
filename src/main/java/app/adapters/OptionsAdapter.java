/*
 * Lists ride options as selectable tiles, reports selection changes through an OptionListener and
 * then shows the outcome on the tiles. A tap first checks the network and then sets
 * selectionLocked, so further taps are ignored. A "boolean" option is reported as added or removed
 * at once. A "list" option that is not yet selected opens a StopTimeDialog, and the entry chosen
 * there is reported as a selection. applyResult updates a tile's flag and title and releases the
 * lock, and dismissing the dialog also releases it; originalValues keeps each option's starting
 * title by id so a removed option can get it back.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.city.select.TravelOptionsFragment;
import app.dialog.StopTimeDialog;
import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import com.squareup.picasso.Picasso;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.RideOption;
import ir.lorrilix.passenger.models.TravelData;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.HashMap;
import java.util.List;

public class OptionsAdapter extends RecyclerView.Adapter {
    public Resources resources;
    public OptionListener listener;
    public List options;
    public HashMap originalValues;
    public Context context;
    public Picasso picasso;
    /**
     * True while an option change is waiting for its outcome; onClick does nothing while it is
     * set.
     */
    public boolean selectionLocked;

    /**
     * Every element of options must be a TravelData, since the loop below and all binding cast to
     * it; the list is kept by reference, so the flag and title changes made here are visible to
     * its owner.
     */
    public OptionsAdapter(final Picasso picasso, final Resources resources,final TravelOptionsFragment listener, final List options) {
        this.selectionLocked = false;
        this.originalValues = new HashMap<>();
        this.picasso = picasso;
        this.resources = resources;
        this.listener = listener;
        this.options = options;

        // remember each option's original title so it can be restored when deselected
        for(Object obj : options){
            // If two options share an id, the later one's title is the one kept.
            originalValues.put(((TravelData)obj).getId() , ((TravelData)obj).getTitle());
        }
    }

    public void bindOptionRow(final OptionViewHolder holder, final int position) {
        final TravelData option = (TravelData)this.options.get(position);

        holder.titleView.setText(option.getTitle());

        // The icon URL is App.appPackage, a slash and the option's active icon path; the default
        // option background shows until the image arrives.
        picasso.load(App.appPackage + "/" + option.getActiveIconPath())
                .placeholder(DrawableResources.bg_options_default)
                .into(holder.iconView);

        if (option.isSelected()) {
            holder.parentLayout.setBackground(ContextCompat.
                    getDrawable(this.context,DrawableResources.bg_option_on));

            // The cast needs bg_option_on to be a shape drawable; its border becomes 1 dp of the
            // secondary color and its fill a faint version of that same color.
            GradientDrawable gd = (GradientDrawable) holder.parentLayout.getBackground();
            gd.setStroke(AppUtils.dpToPx(1),this.context.
                    getResources().getColor(ColorResources.secondaryColor));
            gd.setColor(AndroidUtils.getFaintColor(this.context.
                    getResources().
                    getColor(ColorResources.secondaryColor)));

            holder.parentLayout.setBackground(gd);

        } else {
            // Unselected rows are reset explicitly because a recycled holder may still carry the
            // selected background.
            holder.parentLayout.setBackground(ContextCompat.
                    getDrawable(this.context,DrawableResources.bg_option_off));
        }
    }

    @Override
    public int getItemCount() {
        return this.options != null ? this.options.size() : 0;
    }

    @Override
    public OptionViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // context is set only here, and bindOptionRow and the click code rely on it; RecyclerView
        // creates a holder before binding it, so it is set before first use.
        this.context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(this.context);
        View view = inflater.inflate(LayoutResources.option_row,parent,false);

        return new OptionViewHolder(view);
    }

    /**
     * Applies the outcome of a change reported through OptionListener and releases
     * selectionLocked, whatever that outcome is.
     */
    public void applyResult(boolean isSelected, RideOption rideOption)
    {
        // the ride option carries the adapter position of its row
        int position = rideOption.getCost();
        this.selectionLocked = false;

        // A selected option takes the ride option's title, for example the text of the chosen list
        // entry; a deselected one gets back its starting title, looked up by id in originalValues.
        if(isSelected)
        {
            ((TravelData) options.get(position)).setSelected(true);
            ((TravelData) options.get(position)).setTitle(rideOption.getTitle());
        }
        else
        {
            ((TravelData) options.get(position)).setSelected(false);
            ((TravelData) options.get(position)).setTitle((String) originalValues.get(rideOption.getId()));
        }

        // Only the changed row is redrawn.
        notifyItemChanged(position);
    }

    /**
     * Marks every option whose id matches one of the given selections, taking the selection's
     * title when it is not empty. Nothing is deselected here, so options that are already selected
     * stay selected. Each option is compared with each selection, so 8 options and 3 selections
     * make 24 id comparisons.
     */
    public void applySelections(List selections)
    {
        for(int i = 0 ; i < options.size() ; i++)
        {
            for(Object obj : selections)
            {
                if(((TravelData) options.get(i)).getId().equals(((RideOption)obj).getId()))
                {
                    ((TravelData) options.get(i)).setSelected(true);

                    if(!TextUtils.isEmpty(((RideOption)obj).getTitle())) {
                        ((TravelData) options.get(i)).setTitle(((RideOption) obj).getTitle());
                    }
                }
            }
        }

        // The whole list is redrawn because any number of rows may have changed.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindOptionRow((OptionViewHolder)holder,position);
    }

    public interface OptionListener {
        void onOptionSelected(final RideOption option);

        void onOptionRemoved(final RideOption option);
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BoldTextView titleView;
        public AppCompatImageView iconView;
        public FrameLayout parentLayout;

        public OptionViewHolder(final View v) {
            super(v);
            this.titleView = v.findViewById(ViewIds.optionTitle);
            this.iconView = v.findViewById(ViewIds.optionIcon);
            this.parentLayout = v.findViewById(ViewIds.optionParent);
            this.parentLayout.setOnClickListener(this);
        }

        /**
         * With no network it shows a short server error toast and returns false, so onClick stops
         * before setting the lock.
         */
        public final boolean checkConnection()
        {
             if(!AndroidUtils.isNetworkConnected(context))
             {
                 AndroidUtils.showShortToast(AppUtils.getString(StringResourceIds.err_server));
                 return false;
             }
             else
             {
                 return true;
             }
        }

        /**
         * Stores the row position and the chosen entry's text and id on the option, then reports
         * the option id, entry id, entry text and row position. The option is not marked selected
         * here; applyResult does that.
         */
        public final void selectListItem(TravelData option , int position , int index)
        {
            option.setSortOrder(position);
            option.setDataText(option.getData().get(index).getText());
            option.setDataId(option.getData().get(index).getId());

            listener.onOptionSelected(new RideOption(option.getId(),
                    option.getData().get(index).getId(),
                    option.getData().get(index).getText(),
                    position));
        }

        /**
         * Runs however the dialog closes, including after a choice, so a list selection never
         * leaves taps blocked.
         */
        public final void onDialogDismissed(DialogInterface dialog)
        {
            selectionLocked = false;
        }

        /**
         * A selected option is reported as removed and an unselected one as selected, both with
         * its starting title and the row position.
         */
        public final void handleBooleanOption(TravelData option, int position)
        {
            if (option.isSelected()) {
                listener.onOptionRemoved(new RideOption(option.getId(),
                        (String)originalValues.get(option.getId()),
                        position));
            } else {
                listener.onOptionSelected(new RideOption(option.getId(),
                        (String)originalValues.get(option.getId()),
                        position));
            }
        }

        /**
         * Removing a list option needs no choice, so it is reported at once; adding one first asks
         * the user for an entry.
         */
        public final void handleListOption(TravelData option , int position){
            if (option.isSelected()) {
                listener.onOptionRemoved(new RideOption(option.getId(),
                        (String)originalValues.get(option.getId()),
                        position));
            } else {
                // The callback receives the index of the chosen entry in option.getData().
                Dialog dialog = new StopTimeDialog(context, option,
                        index -> OptionViewHolder.this.selectListItem(option,position,index));
                dialog.setOnDismissListener(this::onDialogDismissed);
                dialog.show();
            }
        }

        @Override
        public void onClick(final View v) {

            if(!this.checkConnection())
                return;

            // ignore clicks while a previous option change is still pending
            if(!selectionLocked) {
                // The lock is set before the listener or the dialog is reached, so a quick second
                // tap cannot send a second change.
                selectionLocked = true;
                final int position = this.getAdapterPosition();
                final TravelData option = (TravelData) options.get(position);

                if (option.getType().equals("boolean"))
                    this.handleBooleanOption(option , position);
                else if(option.getType().equals("list"))
                    this.handleListOption(option,position);
            }
        }
    }
}
