package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of RTServices.getCities: the countries, each with its cities.
 */
public class Countries {

    /**
     * Null when the body has no "data"; other keys in the body are ignored.
     */
    @Expose
    @SerializedName("data")
    private List<CountriesData> data = null;

    public List<CountriesData> getData() {
        return data;
    }
}
