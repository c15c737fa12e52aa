package live.yourmenu.navigatordrawer.settings.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of RTServices.getLanguages: the languages the server has content in, in its order.
 */
public class Languages {

    /**
     * Null when the body has no "data"; other keys in the body are ignored.
     */
    @Expose
    @SerializedName("data")
    private List<LanguagesData> data = null;

    public List<LanguagesData> getData() {
        return data;
    }
}
