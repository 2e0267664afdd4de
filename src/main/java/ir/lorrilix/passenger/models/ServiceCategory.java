/*
 * Describes one service category from the nearby reply: id, type, localized name, marker and image
 * URLs, reservation and ignored flags, a city id, a hurry value sequence and a list of option
 * entries. It is either filled by Gson or built locally from a title and an id. When built
 * locally, type and serviceTitle start equal and the other fields stay unset.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ServiceCategory {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("mname")
    private LocalizedText mname;
    @Expose
    @SerializedName("marker_url")
    private String markerUrl;
    @Expose
    @SerializedName("has_reservation")
    private boolean hasReservation;
    @Expose
    @SerializedName("image_url")
    private String imageUrl;
    @Expose
    @SerializedName("service_title")
    public String serviceTitle;
    @Expose
    @SerializedName("city_id")
    private String cityId;
    @Expose
    @SerializedName("ignored")
    private boolean ignored;
    @Expose
    @SerializedName("hurry")
    private ValueSequence hurry;
    @Expose
    @SerializedName("options")
    private List<TravelData> options;

    public ServiceCategory(String serviceTitle, String id) {
        this.serviceTitle = serviceTitle;
        this.type = serviceTitle;
        this.id = id;
    }

    public ValueSequence getHurry() {
        return hurry;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Reads mname, which the two-argument constructor leaves null, so call this only on instances
     * read from JSON.
     */
    public String getName() {
        return mname.getLocalizedText();
    }

    public List getOptions() {
        return options;
    }

    public String getId() {
        return id;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getType() {
        return type;
    }

    public boolean hasReservation() {
        return hasReservation;
    }

    public boolean isIgnored() {
        return ignored;
    }

    public void setServiceTitle(String serviceTitle) {
        this.serviceTitle = serviceTitle;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
