/*
 * Displays language items as bold text rows built in code and tracks one selected row. With
 * directSelect, a tap sends the item's code straight to the listener. Otherwise, a tap moves the
 * Selection and redraws the tick on the old and new rows. getItemViewType returns the position, so
 * each row has its own view type, and its holder's click listener captures that number as the
 * position. getSelectedName reads the code at the selected position.
 */
package app.changelanguage;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import ir.lorrilix.passenger.utils.AppUtils;

import view.OnLanguageSelectedListener;

public class LanguageAdapter extends RecyclerView.Adapter {

    public Selection selection;
    /**
     * Raw list that must hold LanguageItem; the fragment passes its own list, so both refer to the
     * same list.
     */
    public ArrayList items;
    public OnLanguageSelectedListener listener;
    public boolean directSelect;


    public LanguageAdapter(boolean directSelect, OnLanguageSelectedListener listener, ArrayList items, int selected) {
        this.items = items;
        this.listener = listener;
        this.directSelect = directSelect;
        this.selection = new Selection(selected);
        refreshSelection();
    }

    public static ArrayList getItems(LanguageAdapter languageAdapter) {
        return languageAdapter.items;
    }

    /**
     * The selected index must lie within items, or this throws; the fragment passes the starting
     * index unchecked.
     */
    public String getSelectedName() {
        return ((LanguageItem) items.get(selection.selectedPosition)).getCode();
    }

    public final LanguageViewHolder createItemView(ViewGroup parent, int viewType) {

        BoldTextView textView = new BoldTextView(parent.getContext());
        textView.setBackgroundResource(app.resources.DrawableResources.change_language_bg);
        textView.setTextColor(Color.BLACK);
        // Text aligns right in RTL and left otherwise, and is centred vertically.
        textView.setGravity((AppUtils.isRtl() ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.getInstance().getResources().getDimensionPixelSize(app.resources.DimenResources.font_14));
        textView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AppUtils.dp(51)));
        textView.setPadding(AppUtils.dp(15), 0, AppUtils.dp(15), 0);

        return new LanguageViewHolder(textView, viewType);
    }

    /**
     * Only the two affected rows are rebound, not the whole list. When both positions are the
     * same, that row is simply notified twice.
     */
    public void refreshSelection() {
        notifyItemChanged(selection.previousPosition);
        notifyItemChanged(selection.selectedPosition);
    }

    public void bindItem(LanguageViewHolder viewHolder, int position) {
        viewHolder.label.setText(((LanguageItem) items.get(position)).getTitle());
        // In direct mode no tick is drawn and the items' selected flags are left unchanged.
        if (!directSelect) {
            if (selection.selectedPosition == position) {
                ((LanguageItem) items.get(position)).setSelected(true);
                try {
                    // Puts the tick in the left slot under RTL and in the right slot otherwise, so
                    // it sits opposite the aligned text.
                    viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(AppUtils.isRtl() ? VectorDrawableCompat.create(App.getInstance().getResources(), app.resources.DrawableResources.ic_tick_green, null) : null, null, (AppUtils.isRtl() ? null : VectorDrawableCompat.create(App.getInstance().getResources(), app.resources.DrawableResources.ic_tick_green, null)), null);
                } catch (Exception e) {
                }
            } else {
                ((LanguageItem) items.get(position)).setSelected(false);
                try {
                    viewHolder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                } catch (Exception e) {
                }
            }
        }
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemView(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Giving each position its own view type stops a holder from being reused at another
        // position, which keeps the position captured in its click listener correct.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LanguageViewHolder) holder, position);
    }

    public class LanguageViewHolder extends RecyclerView.ViewHolder {

        public BoldTextView label;

        /**
         * The position received here is the view type, which equals the adapter position because
         * of getItemViewType.
         */
        public LanguageViewHolder(BoldTextView itemView, final int position) {
            super(itemView);
            label = itemView;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (directSelect) {
                        listener.onLanguageSelected(((LanguageItem) getItems(LanguageAdapter.this).get(position)).getCode());
                    } else {
                        // The old index is saved before it is overwritten so refreshSelection can
                        // clear its tick. For example, with row 0 selected, tapping row 2 sets
                        // previous 0 and selected 2, and rebinds rows 0 and 2.
                        selection.previousPosition = selection.selectedPosition;
                        selection.selectedPosition = position;
                        refreshSelection();
                    }
                }
            });
        }
    }

    /**
     * Both indexes start at the initial selection, so the first refresh touches only that row.
     */
    public class Selection {
        public int selectedPosition;
        public int previousPosition;

        public Selection(int position) {
            selectedPosition = position;
            previousPosition = position;
        }
    }
}
