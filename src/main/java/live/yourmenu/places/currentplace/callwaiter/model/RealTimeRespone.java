package live.yourmenu.places.currentplace.callwaiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import live.yourmenu.places.currentplace.callwaiter.check.model.Check;

/**
 * Reply of the real-time server to a waiter call, a bill request or an order: status "success"
 * or "error", the error code (a number in text) and, on success, the data.
 */
public class RealTimeRespone {

    @Expose
    @SerializedName("status")
    private String status;

    /**
     * A numeric code kept as text. Integer.parseInt on it throws NumberFormatException if it is
     * not all digits.
     */
    @Expose
    @SerializedName("errorCode")
    private String errorCode;

    @Expose
    @SerializedName("data")
    private Data data;

    public String getStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public Data getData() {
        return data;
    }

    /**
     * The waiter's wait time as "mm:ss" and, for a bill request, the table's bill.
     */
    public static class Data {

        @Expose
        @SerializedName("waitTime")
        private String waitTime;

        /**
         * Null when the reply has no "check" key, so callers must test for null before iterating.
         */
        @Expose
        @SerializedName("check")
        private List<Check> check = null;

        public String getWaitTime() {
            return waitTime;
        }

        public List<Check> getCheck() {
            return check;
        }
    }
}
