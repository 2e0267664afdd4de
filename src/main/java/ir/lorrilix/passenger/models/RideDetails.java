/*
 * Full record of one ride as the server reports it. It covers the source, the destination and an
 * optional second destination with their place names, ids and coordinates, plus cost and discount,
 * payment type and paid state, service type and info, chosen options, schedule, receiver, note and
 * share link. Gson fills it by key, and it implements Serializable. Every public method is a
 * getter, and some fields, such as the source and destination place names, have no getter at all.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class RideDetails implements Serializable{
    @Expose
    @SerializedName("source_place")
    String sourcePlace;
    @Expose
    @SerializedName("destination_place")
    String destinationPlace;
    @Expose
    @SerializedName("receiver")
    Receiver receiver;
    @Expose
    @SerializedName("is_arrived")
    boolean arrived;
    @Expose
    @SerializedName("source_place_id")
    String sourcePlaceId;
    @Expose
    @SerializedName("destination_place_id")
    String destinationPlaceId;
    /**
     * Cost and discount amount are whole numbers and read 0 when absent.
     */
    @Expose
    @SerializedName("cost")
    int cost;
    @Expose
    @SerializedName("discount_code")
    String discountCode;
    @Expose
    @SerializedName("discount_amount")
    int discountAmount;
    @Expose
    @SerializedName("secure_call")
    boolean secureCall;
    @Expose
    @SerializedName("_id")
    String id;
    /**
     * Typed SelectionState, unlike the ValueSequence under service_info's own "hurry" key.
     */
    @Expose
    @SerializedName("hurry")
    SelectionState hurry;
    @Expose
    @SerializedName("service_info")
    ServiceInfo serviceInfo;
    @Expose
    @SerializedName("payment_type")
    String paymentType;
    @Expose
    @SerializedName("is_paid")
    boolean paid;
    @Expose
    @SerializedName("full_date")
    String fullDate;
    @Expose
    @SerializedName("service_type")
    String serviceType;
    @Expose
    @SerializedName("service_type_id")
    String serviceTypeId;
    @Expose
    @SerializedName("options")
    ArrayList<RideOption> options;
    @Expose
    @SerializedName("share_link")
    String shareLink;

    /**
     * Coordinates are doubles that read 0.0 when the reply omits them, so a missing point looks
     * the same as 0.0 here.
     */
    @Expose
    @SerializedName("source_lat")
    double sourceLat;
    @Expose
    @SerializedName("source_lan")
    double sourceLan;

    @Expose
    @SerializedName("destination_lat")
    double destinationLat;
    @Expose
    @SerializedName("destination_lan")
    double destinationLan;

    /**
     * These stay 0.0 when the reply has no second-destination keys.
     */
    @Expose
    @SerializedName("second_destination_lat")
    double secondDestinationLat;
    @Expose
    @SerializedName("second_destination_lan")
    double secondDestinationLan;

    @Expose
    @SerializedName("schedule")
    Schedule schedule;

    @Expose
    @SerializedName("second_destination_place")
    String secondDestinationPlace;
    @Expose
    @SerializedName("note")
    String note;


    public boolean isSecureCall() {
        return secureCall;
    }

    public int getCost() {
        return cost;
    }

    public double getDestinationLan() {
        return destinationLan;
    }

    public double getDestinationLat() {
        return destinationLat;
    }

    public String getDestinationPlaceId() {
        return destinationPlaceId;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public SelectionState getHurry() {
        return hurry;
    }

    /**
     * Raw list type; the elements are RideOption values, whose equality compares ids only.
     */
    public ArrayList getOptions() {
        return options;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public Receiver getReceiver() {
        return receiver;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public double getSecondDestinationLan() {
        return secondDestinationLan;
    }

    public double getSecondDestinationLat() {
        return secondDestinationLat;
    }

    public String getSecondDestinationPlace() {
        return secondDestinationPlace;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceTypeId() {
        return serviceTypeId;
    }

    /**
     * Exposes the "full_date" value under a request-time name, returned as the raw string the
     * server sent.
     */
    public String getRequestTime() {
        return fullDate;
    }

    public String getShareLink() {
        return shareLink;
    }

    public String getNote() {
        return note;
    }

    public double getSourceLan() {
        return sourceLan;
    }

    public double getSourceLat() {
        return sourceLat;
    }

    public String getSourcePlaceId() {
        return sourcePlaceId;
    }

    public String getId() {
        return id;
    }

    /**
     * False when "is_arrived" is absent; isPaid() behaves the same way for "is_paid".
     */
    public boolean isArrived() {
        return arrived;
    }

    public boolean isPaid() {
        return paid;
    }
}
