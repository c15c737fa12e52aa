package live.yourmenu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Server envelope for a list result: {@code {status, data: [...]}}, status "success" or "error".
 */
public class BasicMultipleDataResponse<T> {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * Null when the body has no "data", so read status before using it.
     */
    @Expose
    @SerializedName("data")
    private List<T> data = null;

    public String getStatus() {
        return status;
    }

    public List<T> getData() {
        return data;
    }
}
