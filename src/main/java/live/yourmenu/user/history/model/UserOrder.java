/*
 * One user order from the history payload: id, two creation time strings, branch, Integer order
 * type and the list of HistoryOrder lines. Gson maps these from _id, createdAt, order_created,
 * branch, order_type and order. HistoryData parcels lists of these through CREATOR. The three
 * strings, the nested branch, the order type and the order lines are written and read back in that
 * order.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserOrder implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * createdAt and orderCreated come from separate JSON keys and are kept as raw strings; no date
     * parsing happens here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("order_created")
    @Expose
    private String orderCreated;
    public String getOrderCreated() {
        return orderCreated;
    }

    public void setOrderCreated(String orderCreated) {
        this.orderCreated = orderCreated;
    }

    @SerializedName("branch")
    @Expose
    private BranchHistory branch;
    @SerializedName("order_type")
    @Expose
    private Integer orderType;
    @SerializedName("order")
    @Expose
    private List<HistoryOrder> order = null;

    public UserOrder() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public BranchHistory getBranch() {
        return branch;
    }

    public void setBranch(BranchHistory branch) {
        this.branch = branch;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public void setOrderType(Integer orderType) {
        this.orderType = orderType;
    }

    public List<HistoryOrder> getOrder() {
        return order;
    }

    public void setOrder(List<HistoryOrder> order) {
        this.order = order;
    }


    protected UserOrder(Parcel in) {
        id = in.readString();
        createdAt = in.readString();
        orderCreated = in.readString();
        // readParcelable reads the class name stored by writeParcelable and loads it with
        // BranchHistory's loader; a null branch comes back as null.
        branch = in.readParcelable(BranchHistory.class.getClassLoader());
        orderType = (Integer) in.readValue(Integer.class.getClassLoader());
        // The lines are rebuilt into a new list, so a list written as null comes back empty.
        order = new ArrayList<HistoryOrder>();
        in.readList(order, HistoryOrder.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(createdAt);
        dest.writeString(orderCreated);
        // The flags are passed on so the branch is written with the same write flags as this
        // order.
        dest.writeParcelable(branch, flags);
        dest.writeValue(orderType);
        dest.writeList(order);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<UserOrder> CREATOR = new Parcelable.Creator<UserOrder>() {
        @Override
        public UserOrder createFromParcel(Parcel in) {
            return new UserOrder(in);
        }

        @Override
        public UserOrder[] newArray(int size) {
            return new UserOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }


}
