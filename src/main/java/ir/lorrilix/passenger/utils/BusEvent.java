/*
 * A single event object carried on the app's bus. Each constructor first sets eventName through
 * the one-argument constructor, then fills only the fields its event uses. Every other field keeps
 * its default value of 0, false or null, so a receiver must read only the fields that match the
 * event name.
 */
package ir.lorrilix.passenger.utils;

import ir.lorrilix.passenger.models.PaymentInfo;
import ir.lorrilix.passenger.models.TravelRequest;

import org.json.JSONObject;

/**
 * A named event on the bus; each constructor fills the fields its event carries.
 */
public class BusEvent {
    public String eventName;
    public String message;
    /**
     * Set only by the name-and-int constructor; errorType has its own three-argument form.
     */
    public int amount;
    public boolean expandPanel;
    public LoadingDialog loadingDialog;
    public TripInfo tripInfo;
    /**
     * Copied from tripInfo when the event is built, so later changes to tripInfo.arrived do not
     * show here.
     */
    public boolean arrived;
    public JSONObject locationData;
    public PaymentInfo paymentInfo;
    public int errorType;
    public String callbackName;
    public JSONObject params;
    public JSONObject extras;
    public String placeName;
    public double secondLat;
    public double secondLng;
    public boolean optionsEnabled;
    public TravelRequest travelRequest;
    public int discount;
    public String discountCode;
    public int discountType;
    public int cost;

    public BusEvent(String eventName) {
        this.eventName = eventName;
    }

    public BusEvent(String eventName, String message) {
        this(eventName);
        this.message = message;
    }

    public BusEvent(String eventName, int amount) {
        this(eventName);
        this.amount = amount;
    }

    public BusEvent(String eventName, boolean expandPanel) {
        this(eventName);
        this.expandPanel = expandPanel;
    }

    public BusEvent(String eventName, LoadingDialog loadingDialog) {
        this(eventName);
        this.loadingDialog = loadingDialog;
    }

    public BusEvent(String eventName, TripInfo tripInfo) {
        this(eventName);
        this.tripInfo = tripInfo;
        // A null tripInfo throws NullPointerException at this line.
        this.arrived = tripInfo.arrived;
    }

    public BusEvent(String eventName, JSONObject locationData) {
        this(eventName);
        this.locationData = locationData;
    }

    public BusEvent(String eventName, PaymentInfo paymentInfo) {
        this(eventName);
        this.paymentInfo = paymentInfo;
    }

    // the flag only marks the message as an error
    public BusEvent(String eventName, boolean error, String message) {
        // Only the name and message are stored; the boolean sets no field.
        this(eventName, message);
    }

    public BusEvent(String eventName, int errorType, String message) {
        this(eventName, message);
        this.errorType = errorType;
    }

    /**
     * The restored flag is accepted but not stored; only the callback name, params and extras are
     * kept.
     */
    public BusEvent(String eventName, String callbackName, JSONObject params, JSONObject extras, boolean restored) {
        this(eventName);
        this.callbackName = callbackName;
        this.params = params;
        this.extras = extras;
    }

    /**
     * secondLat and secondLng hold the coordinates that come with placeName.
     */
    public BusEvent(String eventName, String placeName, double secondLat, double secondLng) {
        this(eventName);
        this.placeName = placeName;
        this.secondLat = secondLat;
        this.secondLng = secondLng;
    }

    /**
     * Carries the request and its discount values together, so a receiver gets them in one event.
     */
    public BusEvent(String eventName, boolean optionsEnabled, TravelRequest travelRequest, int discount, String discountCode, int discountType) {
        this(eventName);
        this.optionsEnabled = optionsEnabled;
        this.travelRequest = travelRequest;
        this.discount = discount;
        this.discountCode = discountCode;
        this.discountType = discountType;
    }
}
