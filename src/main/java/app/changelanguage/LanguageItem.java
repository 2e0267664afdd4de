package app.changelanguage;

/**
 * One row of the language list: the locale code, its shown name and whether it is ticked.
 */
public class LanguageItem {
    public String code;
    public String title;
    public boolean selected;

    public LanguageItem(String code, String title) {
        this.code = code;
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
