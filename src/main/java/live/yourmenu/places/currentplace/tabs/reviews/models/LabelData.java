package live.yourmenu.places.currentplace.tabs.reviews.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A review label (what reviewers praised) and how many reviews gave it.
 */
public class LabelData implements Serializable {
    @Expose
    @SerializedName("label_name")
    private String labelName;
    @Expose
    @SerializedName("label_count")
    private Integer labelCount;

    public String getLabelName() {
        return labelName;
    }

    /**
     * Boxed Integer, null when label_count is missing, so unboxing it into an int would throw.
     */
    public Integer getLabelCount() {
        return labelCount;
    }
}
