/*
 * Gson model of one country in the getCities response, holding its name and its cities.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One country with its cities.
 */
public class CountriesData {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("city")
    private List<City> city = null;

    public String getName() {
        return name;
    }

    /**
     * Null when the response has no city key, so callers must check before iterating.
     */
    public List<City> getCity() {
        return city;
    }
}
