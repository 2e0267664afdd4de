/*
 * Gson model for the change-language reply; isSuccess returns the boolean result field, which the
 * presenter uses to choose the success or error callback.
 */
package app.changelanguage;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeLanguageResponse implements Serializable {
    @SerializedName("result")
    @Expose
    private boolean result;
    @SerializedName("data")
    @Expose
    private JsonElement data;

    public boolean isSuccess() {
        return result;
    }
}
