package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One combination of chosen extras of a product (a selection per option group) and the number of
 * units ordered with it. Serializable, as it travels inside Product.
 */
public class SelExtOpt implements Serializable {

    @Expose
    @SerializedName("count")
    private int count;

    @Expose
    @SerializedName("options")
    private List<SelExtOptionData> extraOptionMyList = null;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExtraOptionMyList(List<SelExtOptionData> extraOptionMyList) {
        this.extraOptionMyList = extraOptionMyList;
    }

    /**
     * 0 when both hold equal selections (same option ids and values, in the same order), else 1.
     */
    public int compareTo(SelExtOpt other) {
        // Returns only 0 or 1, never a negative value, so this tests equality and cannot order. A
        // null other throws NullPointerException.
        if (extraOptionMyList == null) {
            return other.extraOptionMyList == null ? 0 : 1;
        }
        return extraOptionMyList.equals(other.extraOptionMyList) ? 0 : 1;
    }
}
