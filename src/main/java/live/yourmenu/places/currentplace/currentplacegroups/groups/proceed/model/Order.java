package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model.DeliveryAddress;

/**
 * An order as it is emitted on the orders socket. branchToken is the table's code for a visit
 * order (type 0), else the branch id; orderType 1010 pre-order, 1009 take-away, 1012 delivery;
 * reach_time is the time to have it ready in epoch milliseconds, or -1.
 */
public class Order {

    @Expose
    @SerializedName("action")
    private String action;

    @Expose
    @SerializedName("source")
    private String source;

    /**
     * The JSON key is "token" even though the field is branchToken. It holds the table code or the
     * branch id, depending on orderType.
     */
    @Expose
    @SerializedName("token")
    private String branchToken;

    @Expose
    @SerializedName("user_token")
    private String userToken;

    @Expose
    @SerializedName("phone")
    private String phone;

    /**
     * A plain int, so an order whose type is never set is sent as 0, the visit code.
     */
    @Expose
    @SerializedName("order_type")
    private int orderType;

    /**
     * A long because epoch milliseconds overflow an int; -1 means no set time.
     */
    @Expose
    @SerializedName("reach_time")
    private long reach_time;

    /**
     * When this is null, Gson's default setup leaves the key out of the JSON.
     */
    @Expose
    @SerializedName("delivery_address")
    private DeliveryAddress deliveryAddress;

    @Expose
    @SerializedName("order")
    private List<OrderData> orderDataList = null;

    public void setAction(String action) {
        this.action = action;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setBranchToken(String branchToken) {
        this.branchToken = branchToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setReach_time(long reach_time) {
        this.reach_time = reach_time;
    }

    public void setDeliveryAddress(DeliveryAddress deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setOrderDataList(List<OrderData> orderDataList) {
        this.orderDataList = orderDataList;
    }
}
