/*
 * Maps a trip-list reply from JSON. Two top-level keys, "result" and "data", both map to
 * TravelsResult, which holds travel counts and a list of TravelItem records. Each item carries
 * car, driver, route, cost, payment, reservation and schedule details, plus ride options and a
 * receiver. Items are read through getters, and only the state can be changed after parsing.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TravelResponse {
    /**
     * Both fields start as empty TravelsResult objects. When Gson builds TravelResponse through
     * its no-argument constructor, a reply that lacks either key gives an empty result for it
     * rather than null.
     */
    @Expose
    @SerializedName("result")
    public TravelsResult result = new TravelsResult();

    @Expose
    @SerializedName("data")
    public TravelsResult data = new TravelsResult();

    /**
     * Non-static inner class, so it needs an enclosing TravelResponse; getTravels returns the raw
     * list, whose elements are TravelItem.
     */
    public class TravelsResult {
        @Expose
        @SerializedName("customer_travels_count")
        TravelCounts travelsCount;

        public ArrayList getTravels() {
            return travels;
        }

        @Expose
        @SerializedName("final_travels_list")
        ArrayList<TravelItem> travels = new ArrayList<>();
    }

    /**
     * Holds whether a trip is scheduled and its pick-up date as a string; these are false and null
     * when the keys are missing.
     */
    public class Schedule {
        @Expose
        @SerializedName("scheduled")
        private boolean scheduled;

        public boolean isScheduled() {
            return scheduled;
        }

        @Expose
        @SerializedName("pick_up_date")
        private String pickUpDate;
        @Expose
        @SerializedName("cancellation_date")
        private String cancellationDate;

        public String getPickUpDate() {
            return pickUpDate;
        }

    }

    /**
     * Holds the total, canceled and finished counts read from "customer_travels_count".
     */
    public class TravelCounts {
        @Expose
        @SerializedName("total")
        private int totalCount;
        @Expose
        @SerializedName("canceled")
        private int canceledCount;
        @Expose
        @SerializedName("finished")
        private int finishedCount;
    }

    /**
     * One trip in the list. Coordinates, places, dates and the discount amount arrive as strings,
     * while rate, cost and stop time value are ints and the flags are booleans.
     */
    public class TravelItem {

        @Expose
        @SerializedName("_id")
        private String travelId;
        /**
         * Car plate and appearance fields are read as plain strings and returned unchanged by
         * their getters.
         */
        @Expose
        @SerializedName("car_code")
        private String carCode;
        @Expose
        @SerializedName("car_plate_type")
        private String carPlateType;
        @Expose
        @SerializedName("car_code_base")
        private String carCodeBase;
        @Expose
        @SerializedName("car_color")
        private String carColor;

        @Expose
        @SerializedName("discount_amount")
        private String discountAmount;
        @Expose
        @SerializedName("driver_name")
        private String driverName;
        @Expose
        @SerializedName("driver_avatar")
        private String driverAvatar;
        @Expose
        @SerializedName("driver_phone_number")
        private String driverPhoneNumber;

        /**
         * Read as an int, so it is 0 when "travel_rate" is missing.
         */
        @Expose
        @SerializedName("travel_rate")
        private int travelRate;

        @Expose
        @SerializedName("source_lat")
        private String sourceLat;
        @Expose
        @SerializedName("second_destination_lan")
        private String secondDestinationLng;
        @Expose
        @SerializedName("second_destination_lat")
        private String secondDestinationLat;
        @Expose
        @SerializedName("destination_lat")
        private String destinationLat;
        @Expose
        @SerializedName("source_lan")
        private String sourceLng;
        @Expose
        @SerializedName("destination_lan")
        private String destinationLng;
        @Expose
        @SerializedName("source_place")
        private String sourcePlace;
        @Expose
        @SerializedName("destination_place")
        private String destinationPlace;
        @Expose
        @SerializedName("second_destination_place")
        private String secondDestinationPlace;
        @Expose
        @SerializedName("payment_type")
        private String paymentType;
        @Expose
        @SerializedName("state")
        private String state;
        /**
         * A missing "is_paid" key leaves this false, and isPaid wraps it in a Boolean.
         */
        @Expose
        @SerializedName("is_paid")
        private boolean paid;

        public boolean isSecureCall() {
            return secureCall;
        }

        public boolean isAirConditionerOn() {
            return airConditionerOn;
        }

        public boolean isTwoWay() {
            return twoWay;
        }

        @Expose
        @SerializedName("schedule")
        private Schedule schedule;

        /**
         * The reservation boundaries and message are kept as raw strings; no parsing or range
         * check happens here.
         */
        @Expose
        @SerializedName("max_reservation_date_boundary")
        private String maxReservationDateBoundary;
        @Expose
        @SerializedName("min_reservation_date_boundary")
        private String minReservationDateBoundary;
        @Expose
        @SerializedName("min_reservation_time_boundary")
        private String minReservationTimeBoundary;
        @Expose
        @SerializedName("reservation_message")
        private String reservationMessage;
        /**
         * These booleans default to false when their keys are absent; isAirConditionerOn,
         * isSecureCall, hasOverLoad and isTwoWay read them.
         */
        @Expose
        @SerializedName("air_conditioner_on")
        private boolean airConditionerOn;
        @Expose
        @SerializedName("secure_call")
        private boolean secureCall;
        @Expose
        @SerializedName("has_over_load")
        private boolean hasOverLoad;
        @Expose
        @SerializedName("is_two_way")
        private boolean twoWay;
        /**
         * The travel code is a separate string from the _id returned by getTravelId.
         */
        @Expose
        @SerializedName("travel_code")
        private String travelCode;
        @Expose
        @SerializedName("service_info")
        private ServiceType serviceInfo;
        /**
         * An int read by getStopTimeValue, apart from the string stop_time field.
         */
        @Expose
        @SerializedName("stop_time_value")
        private int stopTimeValue;
        @Expose
        @SerializedName("time")
        private String time;
        @Expose
        @SerializedName("stop_time")
        private String stopTime;
        @Expose
        @SerializedName("cost")
        private int cost;
        @Expose
        @SerializedName("readable_date")
        private String readableDate;
        @Expose
        @SerializedName("full_date")
        private String fullDate;
        @Expose
        @SerializedName("model")
        private String carModel;
        @Expose
        @SerializedName("receiver")
        private Receiver receiver;
        /**
         * Holds TravelOption objects, which can also be written to an Android Parcel. getOptions
         * returns this list raw, or null when "options" is absent.
         */
        @Expose
        @SerializedName("options")
        private ArrayList<TravelOption> options;
        @Expose
        @SerializedName("service_type")
        private String serviceType;

        public String getSecondDestinationPlace() {
            return secondDestinationPlace;
        }

        /**
         * Returns the nested ServiceType as parsed, or null if "service_info" is missing.
         */
        public ServiceType getServiceInfo() {
            return serviceInfo;
        }

        public String getServiceType() {
            return serviceType;
        }

        public String getSourceLng() {
            return sourceLng;
        }

        public String getSourceLat() {
            return sourceLat;
        }

        public String getSourcePlace() {
            return sourcePlace;
        }

        public int getStopTimeValue() {
            return stopTimeValue;
        }

        public String getTravelId() {
            return travelId;
        }

        public int getTravelRate() {
            return travelRate;
        }


        /**
         * The state is a free-form string; no set of allowed values is enforced here.
         */
        public String getState() {
            return state;
        }

        public boolean hasOverLoad() {
            return hasOverLoad;
        }

        /**
         * The only setter in TravelItem, so state is the one field that can change after parsing.
         */
        public void setState(String state) {
            this.state = state;
        }

        public String getCarCode() {
            return carCode;
        }

        public String getCarCodeBase() {
            return carCodeBase;
        }

        public String getCarColor() {
            return carColor;
        }

        public String getCarModel() {
            return carModel;
        }

        public String getCarPlateType() {
            return carPlateType;
        }

        public String getTravelCode() {
            return travelCode;
        }

        /**
         * Converts the int cost to text, e.g. 12000 becomes "12000", and a missing cost gives "0".
         */
        public String getCost() {
            return String.valueOf(cost);
        }

        public String getDestinationLng() {
            return destinationLng;
        }

        public String getDestinationLat() {
            return destinationLat;
        }

        public String getDestinationPlace() {
            return destinationPlace;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getDriverAvatar() {
            return driverAvatar;
        }

        public String getDriverName() {
            return driverName;
        }

        public String getDriverPhoneNumber() {
            return driverPhoneNumber;
        }

        public String getFullDate() {
            return fullDate;
        }

        /**
         * Returns a boxed Boolean that is never null, since it autoboxes the primitive field.
         */
        public Boolean isPaid() {
            return paid;
        }

        public ArrayList getOptions() {
            return options;
        }

        public String getMaxReservationDateBoundary() {
            return maxReservationDateBoundary;
        }

        public String getMinReservationDateBoundary() {
            return minReservationDateBoundary;
        }

        public String getMinReservationTimeBoundary() {
            return minReservationTimeBoundary;
        }

        public String getPaymentType() {
            return paymentType;
        }

        /**
         * Returns the Receiver as parsed from "receiver", or null when the key is absent.
         */
        public Receiver getReceiver() {
            return receiver;
        }

        public String getReservationMessage() {
            return reservationMessage;
        }

        /**
         * Returns null when "schedule" is absent, so callers need a null check before calling
         * isScheduled.
         */
        public Schedule getSchedule() {
            return schedule;
        }

        public String getSecondDestinationPlace2() {
            return secondDestinationLng;
        }

        public String getSecondDestinationLat() {
            return secondDestinationLat;
        }
    }
}
