/*
 * Shows cancellation reasons as a single-choice list, where tapping a row or its radio button
 * makes that row the selection. A click stores the adapter position in selectedIndex, empties
 * selectedReasons and asks the list to rebind the new and the previous row. The rebind of the
 * selected row then records that reason's id and title and paints the row highlighted, while every
 * other row is drawn unchecked with the plain background. selectedReasons is filled only after the
 * selected row has been bound again.
 */
package app.adapters;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.CancelReason;
import ir.lorrilix.passenger.utils.AndroidUtils;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;
import java.util.List;

import ir.lorrilix.passenger.utils.AppUtils;

import app.resources.ColorResources;
import app.resources.DrawableResources;
import app.resources.LayoutResources;
import app.resources.ViewIds;

import listeners.SearchCallback;

public class CancelReasonAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to CancelReason when bound; addItems appends to it and
     * nothing here clears it.
     */
    public List items = new ArrayList<>();
    public Resources resources;

    public SearchCallback listener;
    /**
     * Last position that was bound as selected, or -1 before any such bind; the click handlers
     * read it so the old row is redrawn unchecked.
     */
    public int previousSelected = -1;
    /**
     * Position of the chosen row, -1 until the first click; bindRow compares each position against
     * it.
     */
    public int selectedIndex = -1;
    /**
     * Once a row is bound as selected, this holds exactly two entries: index 0 is the reason's id
     * and index 1 is its title.
     */
    public ArrayList<String> selectedReasons = new ArrayList<>();



    public CancelReasonAdapter(Resources resources, SearchCallback listener) {
        this.resources = resources;
        this.listener = listener;
       listener.onCancelled();
    }

    /**
     * A null list adds nothing, but the whole list is still redrawn.
     */
    public void addItems(ArrayList items) {
        if (items != null)
            this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * The row's look comes only from selectedIndex, so the selection survives view recycling; the
     * reason text is set in both branches.
     */
    public void bindRow(ReasonViewHolder viewHolder, int position) {


        // The selection is committed when the selected row binds: previousSelected moves to this
        // position and selectedReasons is rebuilt, so a later click can still un-highlight this
        // row.
        if (selectedIndex == position) {
            previousSelected = selectedIndex;

            viewHolder.getRowLayout().setBackgroundResource(DrawableResources.cancel_dialog_row_bg_enable);
            viewHolder.getRadioButton().setChecked(true);
            selectedReasons.clear();
            selectedReasons.add(((CancelReason) items.get(position)).getId());
            selectedReasons.add(((CancelReason) items.get(position)).getTitle());
            // This replaces the background set a few lines above and is then cast to
            // GradientDrawable, so the drawable resource has to be a shape drawable or the cast
            // throws.
            viewHolder.rowLayout.setBackground(ContextCompat.getDrawable(App.getInstance(), DrawableResources.bg_option_on));
            //Changing background.........................
            GradientDrawable bkg = (GradientDrawable) viewHolder.rowLayout.getBackground();
            // A zero-dp stroke draws no visible border; the fill is a faint form of the secondary
            // color.
            bkg.setStroke(AppUtils.dpToPx(0), resources.getColor(ColorResources.secondaryColor)); // set stroke
            bkg.setColor(AndroidUtils.getFaintColor(resources.getColor(ColorResources.secondaryColor)));
            viewHolder.rowLayout.setBackground(bkg);
        } else {

            viewHolder.getRowLayout().setBackgroundResource(DrawableResources.message_box_row_bg);
            viewHolder.getRadioButton().setChecked(false);

        }
        viewHolder.getReasonView().setText(((CancelReason) items.get(position)).getTitle());
    }

    @NonNull
    @Override
    public ReasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View viewItem = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.dialog_cancel_travel_row, parent, false);
        ReasonViewHolder holder = new ReasonViewHolder(viewItem);


        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

       bindRow((ReasonViewHolder) holder, position);
    }

    public class ReasonViewHolder extends RecyclerView.ViewHolder {

        public BoldTextView reasonView;
        public AppCompatRadioButton radioButton;
        public LinearLayout rowLayout;


        public ReasonViewHolder(View lView) {
            super(lView);
            reasonView = lView.findViewById(ViewIds.cancel_row_reason);
            radioButton = lView.findViewById(ViewIds.cancel_row_radiobtn);
            rowLayout = lView.findViewById(ViewIds.cancel_travel_parent);
            // Row clicks and radio-button clicks run the same steps, so either target selects the
            // row.
            lView.setOnClickListener(this::onRowClick);

            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = getAdapterPosition();
                    selectedReasons.clear();

                    notifyItemChanged(selectedIndex);
                    notifyItemChanged(previousSelected);
                }


            });


        }

        public final void onRowClick(View view) {
            // Both notify calls run at click time, before any row rebinds, so previousSelected
            // still holds the old index. Example: with row 0 selected the user taps row 2;
            // selectedIndex becomes 2 and rows 2 and 0 are queued; row 2 then binds checked and
            // sets previousSelected to 2, and row 0 binds unchecked.
            selectedIndex = getAdapterPosition();
            // Emptied now so it never holds the old reason; the bind of the new row refills it.
            selectedReasons.clear();

            notifyItemChanged(selectedIndex);
            notifyItemChanged(previousSelected);


        }

        public AppCompatRadioButton getRadioButton() {
            return radioButton;
        }

        public LinearLayout getRowLayout() {
            return rowLayout;
        }

        public BoldTextView getReasonView() {
            return reasonView;
        }


    }
}
