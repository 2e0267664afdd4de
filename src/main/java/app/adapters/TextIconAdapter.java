/*
 * Shows a travel's options as centred bold labels, each with an icon drawn above its text once
 * Picasso loads it. setItems replaces the list and redraws everything. Each bind sets the label's
 * text, cancels the holder's earlier icon request, clears the old icon and starts a new load into
 * a fresh Target stored on the holder. The labels are built in code rather than inflated, with the
 * host fragment's DrawerActivity as their context.
 */
package app.adapters;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ColorResources;
import app.resources.DimenResources;
import app.travel.ui.TravelDetailsFragment;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TravelOption;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;
import java.util.List;

public class TextIconAdapter extends RecyclerView.Adapter {
    public TravelDetailsFragment host;
    public Picasso picasso;
    public Resources resources;
    public List items;

    /**
     * items stays null until setItems is called, which getItemCount treats as zero rows.
     */
    public TextIconAdapter(final TravelDetailsFragment fragment, final Picasso picasso,
                           final Resources resources) {
        this.host = fragment;
        this.resources = resources;
        this.picasso = picasso;
    }

    /**
     * Every element must be a TravelOption, because bindItem casts to it.
     */
    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void bindItem(final TextIconViewHolder holder, final int position) {
        final TravelOption option = (TravelOption) this.items.get(position);

        // The chosen data text is preferred; when it is null or empty, the option title is shown
        // instead.
        if(TextUtils.isEmpty(option.getDataText()))
            holder.label.setText(option.getTitle());
        else
            holder.label.setText(option.getDataText());

        // Cancelling the earlier request stops a slow icon meant for a previous row from landing
        // on this recycled label.
        if (holder.target != null)
            picasso.cancelRequest(holder.target);
        // The old icon is cleared so it is not seen while the new one loads; padding is 5 dp until
        // the icon arrives and 10 dp after.
        holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        holder.label.setCompoundDrawablePadding(AppUtils.dpToPx(5));

        // the loaded icon is shown above the label text
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                holder.label.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(App.getInstance().getResources(), bitmap), null, null);
                holder.label.setCompoundDrawablePadding(AppUtils.dpToPx(10));
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }

            @Override
            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            }
        };

        // Keeping the Target on the holder lets the next bind cancel it, and also keeps it
        // reachable, since Picasso holds targets only weakly; if a load fails the label keeps no
        // icon.
        holder.target = target;
        picasso
                .load(App.appPackage + "/" + option.getActiveIconPath())
                .into(target);
    }

    @Override
    public TextIconViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Each row is a single label that serves as the whole item view.
        final BoldTextView label = new BoldTextView(TextIconAdapter.this.host.getDrawerActivity());
        label.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        label.setGravity(Gravity.CENTER);
        label.setTextColor(ContextCompat.getColor(TextIconAdapter.this.host.getDrawerActivity(), ColorResources.options_item));
        // Pixels, because getDimension already returns pixels.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resources.getDimension(DimenResources.font_14));
        label.setPadding(AppUtils.dpToPx(5), AppUtils.dpToPx(10), AppUtils.dpToPx(5), AppUtils.dpToPx(10));
        label.setCompoundDrawablePadding(AppUtils.dpToPx(5));
        label.setBoldTypeface(true);

        return new TextIconViewHolder(label);
    }

    @Override
    public int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindItem((TextIconViewHolder)holder, position);
    }

    public class TextIconViewHolder extends RecyclerView.ViewHolder {
        public BoldTextView label;
        public Target target;

        public TextIconViewHolder(final View v) {
            super(v);
            // The item view is the label itself, so a cast is enough instead of a view lookup.
            this.label = (BoldTextView) v;
        }
    }
}
