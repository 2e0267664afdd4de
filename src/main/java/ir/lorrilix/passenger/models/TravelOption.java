/*
 * Carries one chosen ride option, read from JSON by Gson and passed through an Android Parcel.
 * writeToParcel and the Parcel constructor must use the same order: id, icon path, title, type,
 * value, data text, data id. Only the current-language strings of title and dataText are written,
 * and the constructor rebuilds both with setAllTexts.
 */
package ir.lorrilix.passenger.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TravelOption implements Parcelable {
    @Expose
    @SerializedName("_id")
    public String id;
    @Expose
    @SerializedName("active_icon_path")
    public String activeIconPath;
    @Expose
    @SerializedName("mtitle")
    public LocalizedText title;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("data_mtext")
    public LocalizedText dataText;
    @Expose
    @SerializedName("data_id")
    public String dataId;
    @Expose
    @SerializedName("value")
    public int value;

    public TravelOption(Parcel parcel) {
        this.id = parcel.readString();
        this.activeIconPath = parcel.readString();
        this.title = new LocalizedText();
        this.title.setAllTexts(parcel.readString());
        this.type = parcel.readString();
        // The int is read at this point because writeToParcel writes value after type and before
        // the data text.
        this.value = parcel.readInt();
        this.dataText = new LocalizedText();
        this.dataText.setAllTexts(parcel.readString());
        this.dataId = parcel.readString();
    }

    public String getActiveIconPath() {
        return activeIconPath;
    }

    public String getDataText() {
        return dataText.getLocalizedText();
    }

    public String getTitle() {
        return title.getLocalizedText();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(activeIconPath);
        // Both title and dataText must be non-null here, or this call throws.
        parcel.writeString(title.getLocalizedText());
        parcel.writeString(type);
        parcel.writeInt(value);
        parcel.writeString(dataText.getLocalizedText());
        parcel.writeString(dataId);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild objects from a Parcel.
     */
    public static final Creator<TravelOption> CREATOR = new Creator<TravelOption>() {
        @Override
        public TravelOption createFromParcel(Parcel parcel) {
            return new TravelOption(parcel);
        }

        @Override
        public TravelOption[] newArray(int size) {
            return new TravelOption[size];
        }
    };
}
