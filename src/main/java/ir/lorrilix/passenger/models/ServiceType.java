/*
 * A service type read from JSON, with a type, an id, a service title and both a localized and a
 * plain name.
 */
package ir.lorrilix.passenger.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceType implements Serializable {
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("mname")
    private LocalizedText mname;
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("service_title")
    private String serviceTitle;

    /**
     * Prefers the localized mname; without it, falls back to the plain name, which is empty when
     * the key is absent.
     */
    public String getName() {
        if (mname != null)
            return mname.getLocalizedText();
        return name;
    }
}
