/*
 * Shows the passenger's scheduled travels page by page and opens a details screen for a tapped
 * travel. The constructor clears the shared travels list when page 1 is requested, then builds a
 * ScheduledTravelLoader with the owning fragment, this adapter, a page size of "10" and the
 * requested page. addTravel appends one travel and tells the owning ReservedTravelsFragment that
 * data arrived, and onListEnd reports either a network error or the end of the list. Because
 * travels is static, every adapter instance and every page use one list, and later pages add to
 * it. Binding fills a row from one TravelItem, and a tap packs that item's fields into a Bundle
 * for TravelDetailsFragment.
 */
package app.adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;
import app.travel.ScheduledTravelLoader;
import app.travel.ui.ReservedTravelsFragment;
import app.travel.ui.TravelDetailsFragment;

import com.squareup.picasso.Picasso;

import ir.lorrilix.passenger.utils.AppUtils;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TravelResponse;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

public class ScheduledTravelAdapter extends RecyclerView.Adapter {
    /**
     * Static, so the list outlives any one adapter; only constructing with page 1 clears it.
     */
    public static ArrayList<TravelResponse.TravelItem> travels = new ArrayList<>();
    /**
     * onClick opens the details only while this is 0 and raises it on the first click it handles.
     */
    public int clickState = 0;
    public DrawerActivity activity;
    public Picasso picasso;
    public ReservedTravelsFragment host;
    public int page;

    /**
     * page must be a decimal string, otherwise Integer.parseInt throws NumberFormatException; the
     * loader receives the same string unparsed.
     */
    public ScheduledTravelAdapter(final DrawerActivity fragment, final ReservedTravelsFragment owner, final RecyclerView recyclerView,final String page) {
        this.activity = fragment;
        this.picasso = owner.picasso;
        this.host = owner;
        this.page = Integer.parseInt(page);
        // the first page starts a fresh list
        if (this.page == 1) {
            travels.clear();
        }
        new ScheduledTravelLoader(owner, ScheduledTravelAdapter.this, "10", page, fragment);
    }

    /**
     * Any exception from adding or from the host callback is dropped here and does not reach the
     * caller.
     */
    public void addTravel(final TravelResponse.TravelItem travel) {
        try {
            travels.add(travel);
            this.host.onDataLoaded();
        } catch (Exception ignored) {
        }
    }

    /**
     * An empty list at the end means nothing was loaded at all, which is shown as a network error
     * with the loading view visible. Otherwise the end-of-list message is shown and the host's
     * onLoadStarted is called.
     */
    public void onListEnd() {
        try {
            if (travels.isEmpty()) {
                this.host.setLoadingVisible(true);
                this.host.onNetworkError();
            } else {
                App.getInstance().showMessage(AppUtils.getString(StringResourceIds.endOfList), this.activity);
                this.host.onLoadStarted();
            }
        } catch (Exception ignored) {
        }
    }

    public void bindTravel(final ScheduledTravelViewHolder holder, final int position) {
        holder.dateView.setText(travels.get(position).getSchedule().getPickUpDate());
        holder.codeView.setText(travels.get(position).getTravelCode());
        holder.sourceView.setText(AppUtils.getString(StringResourceIds.origin)+travels.get(position).getSourcePlace());
        holder.destinationView.setText(AppUtils.getString(StringResourceIds.destination)+travels.get(position).getDestinationPlace());

        // The second destination and its circle icon are shown only when that text is not empty;
        // both are also hidden explicitly because holders are recycled.
        if (!travels.get(position).getSecondDestinationPlace().equals("")) {
            holder.secondDestinationView.setVisibility(View.VISIBLE);
            holder.circleIcon.setVisibility(View.VISIBLE);
            holder.secondDestinationView.setText(AppUtils.getString(StringResourceIds.secondDestination1)+travels.get(position).getSecondDestinationPlace());
        } else {
            holder.secondDestinationView.setVisibility(View.GONE);
            holder.circleIcon.setVisibility(View.GONE);
        }

        // For the "taxi_picked_travel" and "taxi_notified" states, ignoring case, the row shows
        // the driver's name and findingDriverView; every other state shows the waiting-for-driver
        // text and hides that view.
        if(travels.get(position).getState().trim().equalsIgnoreCase("taxi_picked_travel")||
                travels.get(position).getState().equalsIgnoreCase("taxi_notified") )
        {
            holder.driverNameView.setText(travels.get(position).getDriverName());
            holder.findingDriverView.setVisibility(View.VISIBLE);
        }

        else {
            holder.driverNameView.setText(AppUtils.getString(StringResourceIds.waitingForDriver));
            holder.findingDriverView.setVisibility(View.GONE);
        }

        // The cost is shown as the raw cost string followed by a fixed currency word.
        holder.costView.setText(travels.get(position).getCost()+" تومان");

        ((GradientDrawable)holder.headerLayout.getBackground()).setColor(Color.parseColor("#19f5a623"));
    }

    @Override
    public ScheduledTravelViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(LayoutResources.adapter_scheduled_travel_list, parent, false);

        return new ScheduledTravelViewHolder(itemView,viewType);
    }

    @Override
    public int getItemCount() {
        return travels.size();
    }

    /**
     * Returning the default value gives every row the same view type, so all rows share one
     * layout.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        this.bindTravel((ScheduledTravelViewHolder) holder,position);
    }

    public class ScheduledTravelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public BoldTextView dateView, sourceView,
                destinationView, driverNameView,
                findingDriverView,
                secondDestinationView,
                codeView,
                costView;
        public AppCompatImageView circleIcon;
        public RelativeLayout headerLayout;

        public ScheduledTravelViewHolder(final View v, int viewType) {
            super(v);
            this.sourceView = v.findViewById(ViewIds.scheduled_travel_row_source);
            this.destinationView = v.findViewById(ViewIds.scheduled_travel_row_destination);
            this.findingDriverView = v.findViewById(ViewIds.scheduled_travel_row_finding_driver);
            this.secondDestinationView = v.findViewById(ViewIds.scheduled_travel_row_second_destination);
            this.driverNameView = v.findViewById(ViewIds.scheduled_travel_row_driverName);
            this.codeView = v.findViewById(ViewIds.scheduled_travel_row_code);
            this.dateView = v.findViewById(ViewIds.scheduled_travel_row_date);
            this.circleIcon = v.findViewById(ViewIds.circle3);
            this.headerLayout = v.findViewById(ViewIds.travelRowHeaderFrameLayout);
            this.costView = v.findViewById(ViewIds.travelCostTextView);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(final View v) {

            // The binding position indexes straight into the static list, which is the list this
            // adapter shows.
            int index = this.getBindingAdapterPosition();

            // only the first click opens the travel details
            if (clickState == 0) {
                clickState++;
                final Bundle bundle = new Bundle();
                bundle.putBoolean("secure_call", travels.get(index).isSecureCall());
                bundle.putString("driver_phone_number", travels.get(index).getDriverPhoneNumber());
                bundle.putString("min_reservation_date", travels.get(index).getMinReservationDateBoundary());
                bundle.putString("max_reservation_date", travels.get(index).getMaxReservationDateBoundary());
                bundle.putString("min_reservation_time", travels.get(index).getMinReservationTimeBoundary());
                bundle.putString("reservation_message", travels.get(index).getReservationMessage());
                bundle.putString("sourceLan", travels.get(index).getSourceLng());
                bundle.putString("driver_avatar", travels.get(index).getDriverAvatar());
                bundle.putString("sourceLat", travels.get(index).getSourceLat());
                bundle.putString("travel_code", travels.get(index).getFullDate());
                bundle.putString("driver_name", travels.get(index).getDriverName());
                bundle.putString("source_place", travels.get(index).getSourcePlace());
                bundle.putString("travel_code", travels.get(index).getTravelCode());
                bundle.putString("Destination_place", travels.get(index).getDestinationPlace());
                bundle.putString("Destination_lat", travels.get(index).getDestinationLat());
                bundle.putString("Destination_lan", travels.get(index).getDestinationLng());
                bundle.putString("second_destination_place", travels.get(index).getSecondDestinationPlace());
                bundle.putString("second_destination_lat", travels.get(index).getSecondDestinationLat());
                bundle.putString("second_destination_lan", travels.get(index).getSecondDestinationPlace2());
                bundle.putString("service_type", travels.get(index).getServiceType());
                bundle.putString("state", travels.get(index).getState());
                bundle.putString("schedule_date", travels.get(index).getSchedule().getPickUpDate());
                bundle.putString("car_model", travels.get(index).getCarModel()+" "+travels.get(index).getCarColor());
                bundle.putString("discount_amount",travels.get(index).getDiscountAmount());
                bundle.putString("cost",travels.get(index).getCost());
                bundle.putString("travel_id",travels.get(index).getTravelId());
                // total_value is cost minus discount, both read as integers; cost "50000" and
                // discount "5000" give "45000". Text that is not a whole number makes
                // Integer.valueOf throw NumberFormatException.
                bundle.putString("total_value",(Integer.valueOf(travels.get(index).getCost()) - Integer.valueOf(travels.get(index).getDiscountAmount()))+"");
                bundle.putBoolean("is_airconditioner",travels.get(index).isAirConditionerOn());
                bundle.putBoolean("has_over_load",travels.get(index).hasOverLoad());
                bundle.putSerializable("service_info",travels.get(index).getServiceInfo());

                // Receiver details are added only for the "delivery" service or any service type
                // containing "truck".
                if(travels.get(index).getServiceType().equals("delivery") || travels.get(index).getServiceType().contains("truck")) {
                    bundle.putString("full_name",travels.get(index).getReceiver().getFullName());
                    bundle.putString("phonenumber",travels.get(index).getReceiver().getPhoneNumber());
                    bundle.putString("address",travels.get(index).getReceiver().getAddress());
                    bundle.putString("info",travels.get(index).getReceiver().getInfo());
                }

                bundle.putParcelableArrayList("options" , travels.get(index).getOptions());

                // Plate data is sent only when a car code exists; an empty plate type is sent as
                // "normal".
                if(travels.get(index).getCarCode() != null) {
                    bundle.putString("car_code" , travels.get(index).getCarCode());
                    bundle.putString("car_code_base" , travels.get(index).getCarCodeBase());
                    bundle.putString("car_plate_type",TextUtils.isEmpty(travels.get(index).getCarPlateType()) ? "normal" : travels.get(index).getCarPlateType());
                }
                // The details fragment receives everything it shows through this Bundle, under the
                // tag "scheduled_travel_info".
                activity.showFragment(new TravelDetailsFragment(), "scheduled_travel_info", true, bundle);
            }
        }
    }
}
