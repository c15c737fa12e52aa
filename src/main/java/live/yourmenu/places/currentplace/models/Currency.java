package live.yourmenu.places.currentplace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A price's currency: its code ("AMD") and the sign shown beside amounts.
 */
public class Currency implements Serializable {

    /**
     * These fields have no setters, so values come only from Gson parsing and stay null when a key
     * is absent.
     */
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("sign")
    private String sign;

    public String getName() {
        return name;
    }

    public String getSign() {
        return sign;
    }
}
