package live.yourmenu.navigatordrawer.settings.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One language: its display name and the server's code for it ("en", "am", "ru").
 */
public class LanguagesData {

    @Expose
    @SerializedName("value")
    private String value;

    @Expose
    @SerializedName("locale")
    private String locale;

    public String getValue() {
        return value;
    }

    /**
     * This code is what the RTServices calls take as lang.
     */
    public String getLocale() {
        return locale;
    }
}
