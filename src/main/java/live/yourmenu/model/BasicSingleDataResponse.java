package live.yourmenu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Server envelope for a single result: {@code {status, data}}, status "success" or "error".
 */
public class BasicSingleDataResponse<T> {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * T comes from the call's declared type; null when the body has no "data".
     */
    @Expose
    @SerializedName("data")
    private T data;

    public String getStatus() {
        return status;
    }

    public T getData() {
        return data;
    }
}
