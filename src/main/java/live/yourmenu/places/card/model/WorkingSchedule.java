/*
 * Holds one opening-hours pair that Gson fills from the hours_from and hours_to keys; the getters
 * return the raw text unparsed, so callers format or compare it.
 */
package live.yourmenu.places.card.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One opening-hours entry of a branch, hours as "HH:mm".
 */
public class WorkingSchedule implements Serializable {

    @Expose
    @SerializedName("hours_from")
    private String hoursFrom;

    @Expose
    @SerializedName("hours_to")
    private String hoursTo;

    public String getHoursFrom() {
        return hoursFrom;
    }

    public String getHoursTo() {
        return hoursTo;
    }
}
