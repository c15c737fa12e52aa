package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One line of an order: the product id, how many, the user's note, and the chosen extras, each
 * combination with the number of units that have it.
 */
public class OrderData {

    @Expose
    @SerializedName("item")
    private String itemId;

    /**
     * An int, so a count that is never set is sent as 0 instead of being left out.
     */
    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("notes")
    private String notes;

    /**
     * Null means no extras; with Gson's default setup, the "extra" key is then absent.
     */
    @Expose
    @SerializedName("extra")
    private List<SelExtOpt> extDataList = null;

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setExtDataList(List<SelExtOpt> extDataList) {
        this.extDataList = extDataList;
    }
}
