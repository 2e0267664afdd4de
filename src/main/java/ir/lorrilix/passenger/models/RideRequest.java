/*
 * Builds the body sent to request a ride. It holds the customer id and token; source, destination
 * and customer positions as strings; payment and service type, discount code and receiver fields;
 * an optional second destination as doubles; and cost, scheduling, chosen options and a nested
 * record for a passenger other than the customer. RideRequestBuilder collects the values through
 * chained setters, and build() adds the id and token stored in the app preferences before calling
 * the long constructor. Gson writes the fields under their @SerializedName keys, and toString()
 * returns that JSON.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorrilix.passenger.application.App;

import java.util.List;

public class RideRequest {
    @Expose
    @SerializedName("token")
    public String token;
    @Expose
    @SerializedName("customer_id")
    public String customerId;
    @Expose
    @SerializedName("source_lat")
    public String sourceLat;
    @Expose
    @SerializedName("source_lan")
    public String sourceLan;
    @Expose
    @SerializedName("destination_lat")
    public String destinationLat;
    @Expose
    @SerializedName("destination_lan")
    public String destinationLan;
    /**
     * Kept apart from source_lat/source_lan, so the customer's position and the source point can
     * differ.
     */
    @Expose
    @SerializedName("customer_lan")
    public String customerLan;
    @Expose
    @SerializedName("customer_lat")
    public String customerLat;
    @Expose
    @SerializedName("payment_type")
    public String paymentType;
    @Expose
    @SerializedName("service_type")
    public String serviceType;
    @Expose
    @SerializedName("service_type_id")
    public String serviceTypeId;
    @Expose
    @SerializedName("discount_code")
    public String discountCode;
    /**
     * These receiver fields mirror Receiver's keys but sit at the top level of the request body.
     */
    @Expose
    @SerializedName("full_name")
    public String fullName;
    @Expose
    @SerializedName("phone_number")
    public String phoneNumber;
    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("info")
    public String info;
    @Expose
    @SerializedName("afterpay")
    public boolean afterpay;
    /**
     * Unlike the other coordinates, which are Strings, the second destination is sent as JSON
     * numbers and is 0.0 when not set.
     */
    @Expose
    @SerializedName("second_destination_lat")
    public double secondDestinationLat;
    @Expose
    @SerializedName("second_destination_lan")
    public double secondDestinationLan;
    @Expose
    @SerializedName("cost")
    public int cost;
    @Expose
    @SerializedName("scheduled")
    public boolean scheduled;
    @Expose
    @SerializedName("pick_up_date")
    public String pickUpDate;
    /**
     * The constructor takes a raw List, so element types are not checked at compile time; Gson
     * writes whatever elements the list holds.
     */
    @Expose
    @SerializedName("options")
    private List<RideOption> options;
    /**
     * The constructor always sets it; with the builder defaults it is inactive, with an empty name
     * and phone.
     */
    @Expose
    @SerializedName("someone_else")
    public OtherPassenger someoneElse;

    /**
     * Argument order must match the field list exactly. Most arguments are Strings, so swapping
     * two positions, for example sourceLat and sourceLan, still compiles. The options list is
     * stored by reference, and someoneElse is always a new OtherPassenger built from the last
     * three arguments.
     */
    public RideRequest(String customerId, String token, String sourceLat, String sourceLan, String destinationLat, String destinationLan, String customerLat, String customerLan, String paymentType, String serviceType, String serviceTypeId, String discountCode, String fullName, String phoneNumber, String address, String info, boolean afterpay, double secondDestinationLat, double secondDestinationLan, int cost, boolean scheduled, String pickUpDate, List options, boolean someoneElseActive, String someoneElseName, String someoneElsePhoneNumber) {
        this.customerId = customerId;
        this.token = token;
        this.sourceLat = sourceLat;
        this.sourceLan = sourceLan;
        this.destinationLat = destinationLat;
        this.destinationLan = destinationLan;
        this.customerLat = customerLat;
        this.customerLan = customerLan;
        this.paymentType = paymentType;
        this.serviceType = serviceType;
        this.serviceTypeId = serviceTypeId;
        this.discountCode = discountCode;
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.address = address;
        this.info = info;
        this.afterpay = afterpay;
        this.secondDestinationLat = secondDestinationLat;
        this.secondDestinationLan = secondDestinationLan;
        this.cost = cost;
        this.scheduled = scheduled;
        this.pickUpDate = pickUpDate;
        this.options = options;
        this.someoneElse = new OtherPassenger(someoneElseActive, someoneElseName, someoneElsePhoneNumber);
    }

    /**
     * Replaces the record with a new one whose isActive is true; the previous name and phone are
     * dropped, not merged.
     */
    public void setSomeoneElse(String someoneElseName, String someoneElsePhoneNumber) {
        this.someoneElse = new OtherPassenger(true, someoneElseName, someoneElsePhoneNumber);
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * An inner (non-static) class, so each instance is tied to the RideRequest that created it; it
     * is serialized as the "someone_else" object.
     */
    public class OtherPassenger{
        @Expose
        @SerializedName("is_active")
        public boolean isActive;
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("phone_number")
        public String phoneNumber;

        public OtherPassenger(boolean isActive, String name, String phoneNumber) {
            this.isActive = isActive;
            this.name = name;
            this.phoneNumber = phoneNumber;
        }
    }

    /**
     * Mutable collector for the request values. Every field is public, and the someone-else fields
     * have no setter, so callers assign those directly.
     */
    public static class RideRequestBuilder{
        /**
         * build() overwrites token and customerId, so values assigned to them here are ignored.
         */
        public String token;
        public String customerId;
        public String sourceLat;
        public String sourceLan;
        public String destinationLat;
        public String destinationLan;
        public String customerLat;
        public String customerLan;
        public String paymentType;
        public String serviceType;
        public String serviceTypeId;
        public String discountCode;
        public String fullName;
        public String phoneNumber;
        public String address;
        public String info;
        public boolean afterpay;
        /**
         * The defaults give an unscheduled ride with an empty pick-up date; second-destination
         * coordinates and cost start at 0, and afterpay at false.
         */
        public boolean scheduled = false;
        public String pickUpDate = "";
        public double secondDestinationLat;
        public double secondDestinationLan;
        public int cost;
        public List options;

        public String someoneElseName = "";
        public String someoneElsePhone = "";
        public boolean someoneElseActive = false;

        public RideRequestBuilder setSourceLat(String sourceLat) {
            this.sourceLat = sourceLat;
            return this;
        }

        public RideRequestBuilder setSourceLan(String sourceLan) {
            this.sourceLan = sourceLan;
            return this;
        }

        public RideRequestBuilder setDiscountCode(String discountCode) {
            this.discountCode = discountCode;
            return this;
        }

        public RideRequestBuilder setPaymentType(String paymentType) {
            this.paymentType = paymentType;
            return this;
        }

        /**
         * Stores the list reference as given; the built request shares it, so later changes to the
         * list also appear in the request.
         */
        public RideRequestBuilder setOptions(List options) {
            this.options = options;
            return this;
        }

        public RideRequestBuilder setSecondDestinationLat(double secondDestinationLat) {
            this.secondDestinationLat = secondDestinationLat;
            return this;
        }

        public RideRequestBuilder setSecondDestinationLan(double secondDestinationLan) {
            this.secondDestinationLan = secondDestinationLan;
            return this;
        }

        public RideRequestBuilder setPickUpDate(String pickUpDate) {
            this.pickUpDate = pickUpDate;
            return this;
        }

        public RideRequestBuilder setServiceType(String serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        public RideRequestBuilder setScheduled(boolean scheduled) {
            this.scheduled = scheduled;
            return this;
        }

        public RideRequestBuilder setServiceTypeId(String serviceTypeId) {
            this.serviceTypeId = serviceTypeId;
            return this;
        }

        public RideRequestBuilder setDestinationLat(String destinationLat) {
            this.destinationLat = destinationLat;
            return this;
        }

        public RideRequestBuilder setDestinationLan(String destinationLan) {
            this.destinationLan = destinationLan;
            return this;
        }

        public RideRequestBuilder setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public RideRequestBuilder setAfterpay(boolean afterpay) {
            this.afterpay = afterpay;
            return this;
        }

        public RideRequestBuilder setInfo(String info) {
            this.info = info;
            return this;
        }

        public RideRequestBuilder setFullName(String fullName) {
            this.fullName = fullName;
            return this;
        }

        public RideRequestBuilder setAddress(String address) {
            this.address = address;
            return this;
        }

        public RideRequestBuilder setCustomerLat(String customerLat) {
            this.customerLat = customerLat;
            return this;
        }

        public RideRequestBuilder setCustomerLan(String customerLan) {
            this.customerLan = customerLan;
            return this;
        }

        public RideRequestBuilder setCost(int cost) {
            this.cost = cost;
            return this;
        }

        /**
         * Reads the customer id and token from the app preferences on every call, so one builder
         * can build again after they change. String fields that were never set go through as null,
         * and the plain new Gson() in toString() leaves null fields out.
         */
        public RideRequest build() {
            this.customerId = App.getInstance().getPrefs().getCustomerId();
            this.token = App.getInstance().getPrefs().getToken();
            return new RideRequest(customerId, token, sourceLat, sourceLan, destinationLat, destinationLan, customerLat, customerLan, paymentType, serviceType, serviceTypeId, discountCode, fullName, phoneNumber, address, info, afterpay, secondDestinationLat, secondDestinationLan, cost, scheduled, pickUpDate, options, someoneElseActive, someoneElseName, someoneElsePhone);
        }
    }
}
