package ir.lorrilix.passenger.models;

import com.google.gson.annotations.SerializedName;

/** An entry of the options' social_media list: its icon and its link. */
public class SocialMedia {
    @SerializedName("image")
    private String imageUrl;
    @SerializedName("link")
    private String link;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
