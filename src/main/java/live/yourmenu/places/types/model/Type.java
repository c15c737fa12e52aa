package live.yourmenu.places.types.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Gson model for one place type (category) of the home screen. Serializable, as it is handed to
 * PlacesActivity in an Intent.
 */
public class Type implements Serializable {

    /**
     * "_id" is the server's key for the type. These fields have no setters and come only from
     * parsing.
     */
    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Set by the client for the polygon card, never read from JSON.
     */
    private Map<Integer, List<Integer>> polygonPaddings;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public Map<Integer, List<Integer>> getPolygonPaddings() {
        return polygonPaddings;
    }

    /**
     * The map is stored as given, not copied, so later changes by the caller show through.
     */
    public void setPolygonPaddings(Map<Integer, List<Integer>> polygonPaddings) {
        this.polygonPaddings = polygonPaddings;
    }
}
