/*
 * One ride option with an id, a localized title, a cost and a data id. Equality and hashing use
 * the id alone, so collections treat two options with the same id as one even if their titles or
 * costs differ.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RideOption {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("data_mtext")
    private LocalizedText mtext;
    public int cost;
    @Expose
    @SerializedName("data_id")
    private String dataId;

    public RideOption(String id, String title, int cost) {
        this.id = id;
        this.mtext = new LocalizedText();
        this.mtext.setAllTexts(title);
        this.cost = cost;
    }

    public String getTitle() {
        return mtext.getLocalizedText();
    }

    public String getId() {
        return id;
    }

    public int getCost() {
        return cost;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof RideOption))
            return false;
        if (obj == null)
            return false;
        RideOption opt = (RideOption) obj;
        return this.getId().equals(opt.getId());

    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Same as the three-argument constructor but also sets dataId, which that one leaves null.
     */
    public RideOption(String id, String dataId, String title, int cost) {
        this.id = id;
        this.dataId = dataId;
        this.mtext = new LocalizedText();
        this.mtext.setAllTexts(title);
        this.cost = cost;
    }
}
