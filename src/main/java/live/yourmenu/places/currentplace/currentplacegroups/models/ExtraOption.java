package live.yourmenu.places.currentplace.currentplacegroups.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a product's option group, with its extra price. checked is client state: whether
 * the user picked it for one unit.
 */
public class ExtraOption implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;

    /**
     * An Integer, so a missing price is null and unboxing it throws.
     */
    @Expose
    @SerializedName("price")
    private Integer price;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Not in the JSON. Gson can build objects without calling this constructor, so parsed options
     * start with checked false.
     */
    private boolean checked;

    public ExtraOption(String id, Integer price, String name, boolean checked) {
        this.id = id;
        this.price = price;
        this.name = name;
        this.checked = checked;
    }

    public String getId() {
        return id;
    }

    public Integer getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
