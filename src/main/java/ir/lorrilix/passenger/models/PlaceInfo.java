/*
 * Plain holder for a place row with a title, description and sort order set by the constructor.
 * Its label, numeric code and count start as empty text, zero and zero and change only through
 * their setters. It has no JSON annotations, and its fields are public as well as behind getters.
 */
package ir.lorrilix.passenger.models;

public class PlaceInfo {
    public String title;
    public String description;
    public int sortOrder;

    public String getLabel() {
        return label;
    }

    public String label = "";
    public int code = 0;

    public int getSortOrder() {
        return sortOrder;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public int getCode() {
        return code;
    }

    public int count = 0;
    public int getCount() {
        return count;
    }

    public PlaceInfo(String title, String description,int sortOrder) {
        this.title = title;
        this.description = description;
        this.sortOrder = sortOrder;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
