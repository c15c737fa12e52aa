package live.yourmenu.places.currentplace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model of one hot deal of a menu; image_url is a path under the image base. Serializable,
 * as it travels inside CurrentPlaceData and the menu's groups.
 */
public class HotDeal implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * The JSON key is "prize" and holds the price as a whole number. A missing key leaves 0.
     */
    @Expose
    @SerializedName("prize")
    private int prize;

    @Expose
    @SerializedName("currency")
    private Currency currency;

    @Expose
    @SerializedName("vegetarian")
    private boolean vegetarian;

    /**
     * Starts as "" so a deal without image_url gives an empty path, not null.
     */
    @Expose
    @SerializedName("image_url")
    private String imageUrl = "";

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getPrize() {
        return prize;
    }

    public Currency getCurrency() {
        return currency;
    }

    public boolean getVegetarian() {
        return vegetarian;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
