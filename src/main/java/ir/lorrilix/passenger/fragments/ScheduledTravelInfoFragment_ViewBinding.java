/*
 * Connects the fragment's @BindView fields to views in its layout. The constructor looks up each
 * view by id in the given root and stores it in the matching field, and unbind sets every field
 * back to null. ButterKnife.bind in the fragment's s1 creates this object and F1 calls unbind on
 * it, so the fields hold views only between those two calls.
 */
package ir.lorrilix.passenger.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ir.lorrilix.passenger.R;
import ir.lorrilix.passenger.utils.BoldTextView;

public class ScheduledTravelInfoFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, where setting it to null marks the binding as released.
   */
  private ScheduledTravelInfoFragment target;

  /**
   * Each lookup throws IllegalStateException when the id is missing from source or the view is not
   * of the given class, and the quoted field text names the field in that message. Views are
   * assigned in order, so a failure leaves the earlier fields already set.
   */
  public ScheduledTravelInfoFragment_ViewBinding(ScheduledTravelInfoFragment target, View source) {
    this.target = target;

    target.scheduled_travel_info_back_btn = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_back_btn, "field 'scheduled_travel_info_back_btn'", ImageView.class);
    target.scheduled_travel_info_more_btn = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_more_btn, "field 'scheduled_travel_info_more_btn'", ImageView.class);
    target.scheduled_travel_info_driver_avatar = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_driver_avatar, "field 'scheduled_travel_info_driver_avatar'", ImageView.class);
    target.scheduled_travel_info_driver_name = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_driver_name, "field 'scheduled_travel_info_driver_name'", BoldTextView.class);
    target.scheduled_travel_info_car_model = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_car_model, "field 'scheduled_travel_info_car_model'", BoldTextView.class);
    target.scheduled_travel_info_date = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_date, "field 'scheduled_travel_info_date'", BoldTextView.class);
    target.scheduled_travel_info_code_txt = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_code_txt, "field 'scheduled_travel_info_code_txt'", BoldTextView.class);
    target.scheduled_travel_info_source = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_source, "field 'scheduled_travel_info_source'", BoldTextView.class);
    target.scheduled_travel_info_destination = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_destination, "field 'scheduled_travel_info_destination'", BoldTextView.class);
    target.scheduled_travel_info_cost_txt = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_cost_txt, "field 'scheduled_travel_info_cost_txt'", BoldTextView.class);
    target.scheduled_travel_info_discount_txt = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_discount_txt, "field 'scheduled_travel_info_discount_txt'", BoldTextView.class);
    target.scheduled_travel_info_second_destination = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_second_destination, "field 'scheduled_travel_info_second_destination'", BoldTextView.class);
    // This field is a plain View, so it uses findRequiredView, which does no type check.
    target.bottom_travel_popup_car_base_line_pelak = Utils.findRequiredView(source, R.id.bottom_travel_popup_car_base_line_pelak, "field 'bottom_travel_popup_car_base_line_pelak'");
    // The field and id names differ here: id travel_info_car_base_bike fills
    // btravel_info_car_base_bike.
    target.btravel_info_car_base_bike = Utils.findRequiredViewAsType(source, R.id.travel_info_car_base_bike, "field 'btravel_info_car_base_bike'", BoldTextView.class);
    target.travel_info_car_code_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_car_code_txt, "field 'travel_info_car_code_txt'", BoldTextView.class);
    target.travel_info_car_base_txt = Utils.findRequiredViewAsType(source, R.id.travel_info_car_base_txt, "field 'travel_info_car_base_txt'", BoldTextView.class);
    // id travel_ist_row_second_destination fills the field travel_list_row_second_destination.
    target.travel_list_row_second_destination = Utils.findRequiredViewAsType(source, R.id.travel_ist_row_second_destination, "field 'travel_list_row_second_destination'", FrameLayout.class);
    target.scheduled_travel_info_delivey_detail = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_delivey_detail, "field 'scheduled_travel_info_delivey_detail'", BoldTextView.class);
    target.scheduled_travel_info_service_type_txt = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_service_type_txt, "field 'scheduled_travel_info_service_type_txt'", BoldTextView.class);
    target.scheduled_travel_info_finding_driver = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_finding_driver, "field 'scheduled_travel_info_finding_driver'", BoldTextView.class);
    target.optionsRecyclerView = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_options_list, "field 'optionsRecyclerView'", RecyclerView.class);
    target.callPassengerBtn = Utils.findRequiredViewAsType(source, R.id.callPassengerBtn, "field 'callPassengerBtn'", AppCompatImageView.class);
    target.schedulesTravelInfoParent = Utils.findRequiredViewAsType(source, R.id.schedulesTravelInfoParent, "field 'schedulesTravelInfoParent'", FrameLayout.class);
    target.scheduled_travel_info_driver_detail = Utils.findRequiredViewAsType(source, R.id.scheduled_travel_info_driver_detail, "field 'scheduled_travel_info_driver_detail'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScheduledTravelInfoFragment target = this.target;
    // A second unbind fails at once with this exception instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so any later unbind hits the check above.
    this.target = null;

    // Each view field is set to null, so the fragment no longer refers to the views, and any use
    // of them after F1 throws NullPointerException.
    target.scheduled_travel_info_back_btn = null;
    target.scheduled_travel_info_more_btn = null;
    target.scheduled_travel_info_driver_avatar = null;
    target.scheduled_travel_info_driver_name = null;
    target.scheduled_travel_info_car_model = null;
    target.scheduled_travel_info_date = null;
    target.scheduled_travel_info_code_txt = null;
    target.scheduled_travel_info_source = null;
    target.scheduled_travel_info_destination = null;
    target.scheduled_travel_info_cost_txt = null;
    target.scheduled_travel_info_discount_txt = null;
    target.scheduled_travel_info_second_destination = null;
    target.bottom_travel_popup_car_base_line_pelak = null;
    target.btravel_info_car_base_bike = null;
    target.travel_info_car_code_txt = null;
    target.travel_info_car_base_txt = null;
    target.travel_list_row_second_destination = null;
    target.scheduled_travel_info_delivey_detail = null;
    target.scheduled_travel_info_service_type_txt = null;
    target.scheduled_travel_info_finding_driver = null;
    target.optionsRecyclerView = null;
    target.callPassengerBtn = null;
    target.schedulesTravelInfoParent = null;
    target.scheduled_travel_info_driver_detail = null;
  }
}
