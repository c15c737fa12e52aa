package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A city the user can pick; country is its country's code ("arm", "rus"), which the server also
 * takes as a parameter. Serializable, as it travels back from the city screen in an Intent.
 */
public class City implements Serializable {

    /**
     * There are no setters or constructor, so an instance gets its values only from Gson.
     */
    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("country")
    private String country;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCountry() {
        return country;
    }
}
