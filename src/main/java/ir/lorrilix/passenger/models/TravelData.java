/*
 * Models a selectable travel option from JSON: id, icon, type, a localized title, a list of value
 * items and a localized data text, plus local selected and sortOrder state. The copy constructor
 * rebuilds the title and data text through setAllTexts from their current-language strings. equals
 * compares by id only.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TravelData {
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
    @SerializedName("en_title")
    public String englishTitle;
    @Expose
    @SerializedName("type")
    public String type;
    @Expose
    @SerializedName("data")
    public ArrayList<DataItem> data;

    /**
     * Carries no Gson annotation, like sortOrder; the plain Gson in toString still writes both
     * fields.
     */
    public boolean selected = false;

    @Expose
    @SerializedName("data_mtext")
    private LocalizedText dataText;
    @Expose
    @SerializedName("data_id")
    private String dataId;

    public int sortOrder;

    public TravelData() {
    }

    public String getActiveIconPath() {
        return activeIconPath;
    }

    public ArrayList<DataItem> getData() {
        return data;
    }

    public String getDataId() {
        return dataId;
    }

    /**
     * Returns null when no data text was set, unlike getTitle, which needs title to be non-null.
     */
    public String getDataText() {
        if (dataText != null) {
            return dataText.getLocalizedText();
        } else
            return null;
    }

    public String getId() {
        return id;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title.getLocalizedText();
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    /**
     * Creates the LocalizedText on first use; later calls overwrite the fields that setAllTexts
     * chooses for the current language.
     */
    public void setDataText(String dataText) {
        if (this.dataText == null)
            this.dataText = new LocalizedText();
        this.dataText.setAllTexts(dataText);
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setTitle(String title) {
        if (this.title == null)
            this.title = new LocalizedText();
        this.title.setAllTexts(title);
    }

    @Override
    public String toString() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    /**
     * Each item pairs an id and an integer value with a localized label; getText requires text to
     * be non-null.
     */
    public class DataItem {
        @Expose
        @SerializedName("_id")
        public String id;
        @Expose
        @SerializedName("value")
        public int value;
        @Expose
        @SerializedName("mtext")
        public LocalizedText text;

        public String getId() {
            return id;
        }

        public String getText() {
            return text.getLocalizedText();
        }
    }

    /**
     * copy.getTitle() dereferences the source's title, so the source must have one. Only the
     * current-language string is carried over, so the other languages in the copy hold whatever
     * setAllTexts fills for that setting.
     */
    public TravelData(TravelData copy) {
        this.id = copy.getId();
        this.activeIconPath = copy.getActiveIconPath();

        this.title = new LocalizedText();
        this.title.setAllTexts(copy.getTitle());

        this.type = copy.getType();
        // The data list is shared with the source, not copied, so changes to its items show in
        // both objects.
        this.data = copy.getData();
        this.selected = copy.isSelected();

        if (copy.getDataText() != null) {
            this.dataText = new LocalizedText();
            this.dataText.setAllTexts(copy.getDataText());
        }

        this.dataId = copy.getDataId();
        this.sortOrder = copy.getSortOrder();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof TravelData) || obj == null)
            return false;
        TravelData s = (TravelData) obj;
        // Two objects are equal when their ids are equal; this object's id must be non-null.
        return this.getId().equals(s.getId());
    }
}
