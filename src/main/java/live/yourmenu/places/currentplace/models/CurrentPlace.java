package live.yourmenu.places.currentplace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of RTServices.getCurrentPlaceData: {@code {status, data}} with the branch's menu data.
 */
public class CurrentPlace {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("data")
    private CurrentPlaceData data;

    public String getStatus() {
        return status;
    }

    /**
     * Null when the response has no "data" key, because Gson leaves absent fields unset.
     */
    public CurrentPlaceData getData() {
        return data;
    }
}
