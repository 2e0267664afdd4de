package ir.lorrilix.passenger.models;

/**
 * One row of a popup menu: its title and its icon.
 */
public class OptionItem {
    public String title;
    public int icon;

    public OptionItem(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
