/*
 * Assigns OptionsController's eight view fields by looking up each id under a root view with a
 * type check, and clears them all again on unbind. No click listeners are attached here;
 * OptionsController sets its own in setupClickListeners after D1 runs.
 */
package ir.lorrilix.passenger.Controllers;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.BoldTextView;
import ir.lorrilix.passenger.utils.CustomButton;

public class OptionsController_ViewBinding implements Unbinder {
    private OptionsController target;

    public OptionsController_ViewBinding(OptionsController target, View view) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has a different type, and the
        // quoted text names the field in that error.
        target.second_destination_txt = Utils.findRequiredViewAsType(view, R.id.co_second_destination_btn, "field 'second_destination_txt'"
                , BoldTextView.class);
        target.delivery_detail_btn = Utils.findRequiredViewAsType(view, R.id.co_delivery_detail_btn, "field 'delivery_detail_btn'"
                , BoldTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.co_options_recycler_view, "field 'mRecyclerView'",
                RecyclerView.class);
        target.travel_cost_txt = Utils.findRequiredViewAsType(view, R.id.co_travel_cost_txt, "field 'travel_cost_txt'",
                BoldTextView.class);
        target.co_travel_cost_toman = Utils.findRequiredViewAsType(view, R.id.co_travel_cost_toman, "field 'co_travel_cost_toman'",
                BoldTextView.class);
        target.submit_btn = Utils.findRequiredViewAsType(view, R.id.co_submit_btn, "field 'submit_btn'", CustomButton.class);
        target.travel_cost_loading = Utils.findRequiredViewAsType(view, R.id.co_travel_cost_loading, "field 'travel_cost_loading'",
                ProgressBar.class);
        target.co_back_btn = Utils.findRequiredViewAsType(view, R.id.co_back_btn, "field 'co_back_btn'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        OptionsController target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null before clearing the fields means any second call to unbind throws
        // instead of clearing the fields again.
        this.target = null;

        target.second_destination_txt = null;
        target.delivery_detail_btn = null;
        target.mRecyclerView = null;
        target.travel_cost_txt = null;
        target.co_travel_cost_toman = null;
        target.submit_btn = null;
        target.travel_cost_loading = null;
        target.co_back_btn = null;
    }
}
