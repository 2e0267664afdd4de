/*
 * Backs a ListView of past trips with a static list that every instance shares and that is handed
 * to ArrayAdapter as its data. Creating the adapter starts loading through TravelListLoader, which
 * receives this adapter and the history fragment. Items arrive through addItem, and
 * updateEmptyState tells the fragment whether to show loading or the end-of-list message. Each row
 * is drawn through a holder stored in the row's tag and colored by trip state; a tap packs the
 * trip's details into a Bundle and opens TripDetailFragment on the activity.
 */
package app.adapters;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import ir.lorrilix.passenger.activities.DrawerActivity;
import ir.lorrilix.passenger.application.App;
import ir.lorrilix.passenger.models.TravelResponse;
import ir.lorrilix.passenger.utils.BoldTextView;

import java.util.ArrayList;

import app.travel.TravelListLoader;
import app.travel.ui.TravelHistoryFragment;
import app.travel.ui.TripDetailFragment;

import app.resources.ColorResources;
import app.resources.LayoutResources;
import app.resources.StringResourceIds;
import app.resources.ViewIds;

import ir.lorrilix.passenger.utils.AppUtils;

public class TravelListAdapter extends ArrayAdapter {
    /**
     * Because it is static, its contents outlive any single adapter and are shared by all
     * instances; getItem, getCount and onRowClick all read this same list.
     */
    public static ArrayList<TravelResponse.TravelItem> travelItems = new ArrayList<>();

    public com.squareup.picasso.Picasso imageLoader;

    public TravelHistoryFragment travelCallback;
    public DrawerActivity activity;
    /**
     * Set to the position of the last tapped row; -1 before any tap.
     */
    public int selectedIndex = -1;

    public int loadMode;

    /**
     * Loading starts inside the constructor, after travelCallback is assigned, because loadPage
     * passes that field to the loader.
     */
    public TravelListAdapter(DrawerActivity context, com.squareup.picasso.Picasso imageManager, TravelHistoryFragment travelCallback, ListView listView, int loadMode) {
        super(context, LayoutResources.travel_list_row, travelItems);
        imageLoader = imageManager;
        activity = context;
        this.travelCallback = travelCallback;
        loadPage(loadMode);

    }

    public static DrawerActivity getActivity(TravelListAdapter adapter) {
        return adapter.activity;
    }


    public static ArrayList<TravelResponse.TravelItem> getItems() {
        return travelItems;
    }


    /**
     * Appends to the shared list and asks the fragment to update its map state; no adapter
     * notification is sent here.
     */
    public void addItem(TravelResponse.TravelItem item) {
        travelItems.add(item);
        travelCallback.updateMapState();
    }

    /**
     * An empty list makes the fragment show progress and refresh its loading state. A non-empty
     * list shows the end-of-list message and refreshes the map.
     */
    public void updateEmptyState() {
        if (travelItems.isEmpty()) {
            travelCallback.setProgressVisible(true);
            travelCallback.updateLoadingState();
        } else {
            App.getInstance().showMessage(AppUtils.getString(StringResourceIds.endOfList), activity);
            travelCallback.refreshMap();
        }
    }

    public void loadPage(int loadMode) {
        // The mode is stored before the loader is created. Any mode other than 1 keeps the earlier
        // trips, so newly loaded ones are appended after them.
        this.loadMode = loadMode;
        // mode 1 starts a fresh list
        if (loadMode == 1) {
            travelItems.clear();
        }

        // Passes the fragment, this adapter, 10, the mode and the activity to the loader; no
        // reference to the loader is kept here.
        new TravelListLoader(travelCallback, this, 10, loadMode, activity);
    }


    @Override

    public int getCount() {
        return travelItems.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // getItem reads the same static list that getCount sizes, so the positions line up.
        TravelResponse.TravelItem item = (TravelResponse.TravelItem) getItem(position);
        TravelRowHolder holder;
        // Only new rows are inflated and given a holder in their tag; recycled rows reuse the
        // stored holder and skip the view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.travel_list_row, parent, false);
            holder = new TravelRowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TravelRowHolder) convertView.getTag();
        }
        holder.bind(this, item, position);

        return convertView;
    }

    public class TravelRowHolder {
        public BoldTextView sourceView;

        public BoldTextView destinationView;
        public BoldTextView secondDestinationView;
        public BoldTextView dateTimeView;
        public BoldTextView travelCodeView;
        public BoldTextView costView;

        public View itemView;

        public FrameLayout headerLayout, secondDestinationLayout;


        public TravelRowHolder(View rowView) {
            itemView = rowView;
            sourceView = rowView.findViewById(ViewIds.travel_ist_row_source_value);
            destinationView = rowView.findViewById(ViewIds.travel_ist_row_destination_value);
            secondDestinationView = rowView.findViewById(ViewIds.travel_ist_row_second_destination_value);
            dateTimeView = rowView.findViewById(ViewIds.tlr_date_time_txt);
            travelCodeView = rowView.findViewById(ViewIds.travel_ist_row_travel_code);
            costView = rowView.findViewById(ViewIds.travelCostTextView);
            headerLayout = rowView.findViewById(ViewIds.travelRowHeaderFrameLayout);
            secondDestinationLayout = rowView.findViewById(ViewIds.travel_ist_row_second_destination);
        }

        /**
         * Every field is set on each bind, including the second-destination visibility in both
         * branches, because a recycled row would otherwise keep showing the previous trip's
         * values.
         */
        public void bind(ArrayAdapter adapter, TravelResponse.TravelItem item, int position) {
            dateTimeView.setText(item.getFullDate());
            travelCodeView.setText(item.getTravelCode());
            // Appends a fixed currency word after the cost, separated by a space.
            costView.setText(item.getCost() + " " + "تومان");
            sourceView.setText(item.getSourcePlace());
            destinationView.setText(item.getDestinationPlace());
            // The second destination is hidden only when its latitude string equals "0" ignoring
            // case, so "0.0" still shows the row.
            if (item.getSecondDestinationLat().equalsIgnoreCase("0")) {
                secondDestinationLayout.setVisibility(View.GONE);
            } else {
                secondDestinationLayout.setVisibility(View.VISIBLE);
                secondDestinationView.setText(item.getSecondDestinationPlace());

            }

            // mutate() gives this row its own drawable state, so changing its color does not
            // recolor other rows built from the same resource.
            GradientDrawable drawable = (GradientDrawable) headerLayout.getBackground().mutate();
            // A state whose text contains any of the four failure or cancellation strings gets the
            // unsuccess color; every other state gets the success color.
            if ( item.getState().contains(AppUtils.getString(StringResourceIds.unsuccess)) ||  item.getState().contains(AppUtils.getString(StringResourceIds.customerCanceled)) ||  item.getState().contains(AppUtils.getString(StringResourceIds.driverCanceled1)) ||  item.getState().contains(AppUtils.getString(StringResourceIds.supportCanceled))) {

                drawable.setColor(getActivity(TravelListAdapter.this).getResources().getColor(ColorResources.unsuccessColor));

            } else {
                drawable.setColor(getActivity(TravelListAdapter.this).getResources().getColor(ColorResources.successColor));

            }

            headerLayout.setBackground(drawable);

            // The listener is replaced on each bind so that it captures the row's current
            // position, not the one from when the view was created.
            itemView.setOnClickListener(view -> onRowClick(position, view));
        }

        public final void onRowClick(int position, View view) {
            // Every Bundle value below is read from the static list at this position.
            selectedIndex = position;
            Bundle bundle = new Bundle();
            bundle.putString("sourceLan", getItems().get(position).getSourceLng());
            bundle.putString("driver_avatar", getItems().get(position).getDriverAvatar());
            bundle.putString("driver_name", getItems().get(position).getDriverName());

            // Builds a Google Static Maps image URL with a pickup marker at the source coordinates
            // and a dropoff marker at the destination coordinates, with both marker icons served
            // under App.appPackage.
            String imgUrl = "https://maps.googleapis.com/maps/api/staticmap?size=512x256&maptype=roadmap" +
                    "&markers=size:mid|icon:" + App.appPackage + "/public/ADMIN/dist/img/icons/pickup.png|"
                    + getItems().get(position).getSourceLat() + "," + getItems().get(position).getSourceLng() +
                    "&markers=icon:" + App.appPackage + "/public/ADMIN/dist/img/icons/dropoff.png|"
                    + getItems().get(position).getDestinationLat() + "," + getItems().get(position).getDestinationLng() +
                    "&key=YOUR_GOOGLE_MAPS_API_KEY";
            bundle.putString("map_image", imgUrl);

            bundle.putString("sourceLat", getItems().get(position).getSourceLat());
            bundle.putString("date_time", getItems().get(position).getFullDate());
            bundle.putString("driver_name", getItems().get(position).getDriverName());
            bundle.putString("source_place", getItems().get(position).getSourcePlace());
            bundle.putString("travel_code", getItems().get(position).getTravelCode());
            bundle.putString("Destination_place", getItems().get(position).getDestinationPlace());
            bundle.putString("Destination_lat", getItems().get(position).getDestinationLat());
            bundle.putString("Destination_lan", getItems().get(position).getDestinationLng());

            bundle.putString("second_destination_place", getItems().get(position).getSecondDestinationPlace());
            bundle.putString("second_destination_lat", getItems().get(position).getSecondDestinationLat());
            bundle.putString("second_destination_lan", getItems().get(position).getSecondDestinationPlace2());

            bundle.putString("service_type", getItems().get(position).getServiceType());
            bundle.putBoolean("state", getItems().get(position).isPaid());
            bundle.putString("car_code", getItems().get(position).getCarCode());

            // TextUtils.isEmpty treats a null plate type the same as an empty one, and both fall
            // back to "normal".
            bundle.putString("car_plate_type", TextUtils.isEmpty(getItems().get(position).getCarPlateType()) ? "normal" : getItems().get(position).getCarPlateType());

            bundle.putString("car_code_base", getItems().get(position).getCarCodeBase());
            //car_model = car name + car color
            bundle.putString("car_model", getItems().get(position).getCarModel() +
                    " " +
                    getItems().get(position).getCarColor());
            bundle.putInt("stop_time_value", getItems().get(position).getStopTimeValue());
            bundle.putBoolean("is_two_way", getItems().get(position).isTwoWay());
            bundle.putBoolean("is_airconditioner", getItems().get(position).isAirConditionerOn());
            bundle.putBoolean("has_over_load", getItems().get(position).hasOverLoad());
            //todo delete me :)
            bundle.putBoolean("is_airconditioner", getItems().get(position).isAirConditionerOn());

            bundle.putString("pay_type", getItems().get(position).getPaymentType());
            bundle.putString("is_success", getItems().get(position).getState());
            // The rate is added only for the state "finish_commented"; any other state sends no
            // rate key.
            if (getItems().get(position).getState().equals("finish_commented")) {
                bundle.putString("rate", getItems().get(position).getTravelRate() + "");
            }
            bundle.putString("discount_amount", getItems().get(position).getDiscountAmount());
            bundle.putString("cost", getItems().get(position).getCost());
            // Cost minus discount, with both parsed as integers: a cost of "50000" and a discount
            // of "5000" give "45000". A value that is not an integer string throws
            // NumberFormatException.
            bundle.putString("total_value", Integer.valueOf(getItems().get(position).getCost()) - Integer.valueOf(getItems().get(position).getDiscountAmount()) + "");
            // Receiver details are added only for the "delivery" service type or for any type
            // containing "truck".
            if (getItems().get(position).getServiceType().equals("delivery") || getItems().get(position).getServiceType().contains("truck")) {
                bundle.putString("full_name", getItems().get(position).getReceiver().getFullName());
                bundle.putString("phonenumber", getItems().get(position).getReceiver().getPhoneNumber());
                bundle.putString("address", getItems().get(position).getReceiver().getAddress());
                bundle.putString("info", getItems().get(position).getReceiver().getInfo());
            }

            bundle.putParcelableArrayList("options", getItems().get(position).getOptions());
            bundle.putSerializable("service_info", getItems().get(position).getServiceInfo());
            // Opens the detail screen with this Bundle under the tag "travel_info".
            getActivity(TravelListAdapter.this).showFragment(new TripDetailFragment(), "travel_info", true, bundle);
        }
    }

}
