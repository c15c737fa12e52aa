package live.yourmenu.places.card.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of RTServices.getPlacesDataByType and getAllAvailableBranches: a page of branches.
 */
public class BranchData {

    /**
     * Null when the body has no "data"; one page, sized by the offset and limit of the request.
     */
    @Expose
    @SerializedName("data")
    private List<Branch> data = null;

    public List<Branch> getData() {
        return data;
    }
}
