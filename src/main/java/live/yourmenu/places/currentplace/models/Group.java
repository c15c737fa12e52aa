/*
 * Holds one menu group: its id, image URL and name, read from JSON keys by Gson, plus a map of
 * polygon paddings that has no JSON mapping.
 */
package live.yourmenu.places.currentplace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class Group implements Serializable {
    @SerializedName("_id")
    @Expose
    private String Id;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("name")
    @Expose
    private String name;

    private Map<Integer, List<Integer>> polygonPaddings;

    public Map<Integer, List<Integer>> getPolygonPaddings() {
        return polygonPaddings;
    }

    public void setPolygonPaddings(Map<Integer, List<Integer>> polygonPaddings) {
        this.polygonPaddings = polygonPaddings;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
