package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An entry of the options' social_media list: its icon and its link. */
public class SocialMedia {
    @Expose
    @SerializedName("image")
    private String imageUrl;
    @Expose
    @SerializedName("link")
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
