/*
 * Carries one text in four languages keyed by fa, en, ar and ku, and picks or fills them by the
 * first two letters of the language stored in App's prefs. getLocalizedText reads the matching
 * field. setAllTexts always writes at least that same field, so setting a string and then reading
 * it under the same language returns it.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.lorrilix.passenger.application.App;

import java.io.Serializable;

public class LocalizedText implements Serializable {


    @Expose
    @SerializedName("fa")
    private String persian;
    @Expose
    @SerializedName("en")
    private String english;
    @Expose
    @SerializedName("ar")
    private String arabic;

    @Expose
    @SerializedName("ku")
    private String kurdish;


    public String getArabic() {
        return arabic;
    }

    public String getLocalizedText() {
        try {
            // Only the first two letters count, so "en_US" picks English. A null or one-letter
            // language throws here, and the catch then returns "".
            String key = App.getInstance().getPrefs().getLanguage().substring(0, 2);
            switch (key) {
                case "fa":
                    return getPersian();
                case "en":
                    return getEnglish();
                case "ar":
                    return getArabic();
                case "ku":
                    return getKurdish();
                // Any other key, such as "de", falls back to Arabic, which setAllTexts always
                // writes.
                default:
                    return getArabic();
            }
        } catch (Exception ignore) {
        }
        // Reached only when reading the language throws; a missing translation instead returns
        // null from the matching getter.
        return "";
    }

    public String getEnglish() {
        return english;
    }

    public String getPersian() {
        return persian;
    }

    public String getKurdish() {
        return kurdish;
    }

    public void setArabic(String arabic) {
        this.arabic = arabic;
    }

    /**
     * متن را برای زبان فعلی و زبان‌های پس از آن تنظیم می‌کند؛ عربی همیشه تنظیم می‌شود
     */
    public void setAllTexts(String text) {
        try {
            String key = App.getInstance().getPrefs().getLanguage().substring(0, 2);
            switch (key) {
                case "fa":
                    setPersian(text);
                    setArabic(text);
                    setEnglish(text);
                    setKurdish(text);
                    break;
                case "en":
                    setEnglish(text);
                    setKurdish(text);
                    break;
                case "ar":
                    setArabic(text);
                    setEnglish(text);
                    setKurdish(text);
                    break;
                case "ku":
                    setKurdish(text);
                    break;
            }
            // Runs after every case, so an unknown key still ends with Arabic set, matching the
            // fallback in getLocalizedText.
            setArabic(text);
        } catch (Exception ignore) {
        }
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setPersian(String persian) {
        this.persian = persian;
    }

    public void setKurdish(String kurdish) {
        this.kurdish = kurdish;
    }
}
