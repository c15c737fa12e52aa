package live.yourmenu.places.currentplace.currentplacegroups.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A product's preparation time range in minutes, as numbers in text ("10", "15"; "" if unknown).
 */
public class Delivery implements Serializable {

    @Expose
    @SerializedName("from")
    private String from;

    @Expose
    @SerializedName("to")
    private String to;

    /**
     * Empty when unknown. Integer.parseInt("") throws NumberFormatException, so check isEmpty
     * before parsing.
     */
    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }
}
