/*
 * Top-level history payload that splits a user's orders into active and history lists of
 * UserOrder, filled by Gson from the active and history keys. Both lists are parceled as typed
 * lists through UserOrder.CREATOR, active first. The read and write order must match.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HistoryData implements Parcelable {

    @SerializedName("active")
    @Expose
    private List<UserOrder> active = null;
    @SerializedName("history")
    @Expose
    private List<UserOrder> history = null;

    public HistoryData() {
    }

    public List<UserOrder> getActive() {
        return active;
    }

    public void setActive(List<UserOrder> active) {
        this.active = active;
    }

    public List<UserOrder> getHistory() {
        return history;
    }

    public void setHistory(List<UserOrder> history) {
        this.history = history;
    }


    protected HistoryData(Parcel in) {
        // createTypedArrayList returns null for a list written as null, so either list can still
        // be null after unparceling.
        active = in.createTypedArrayList(UserOrder.CREATOR);
        history = in.createTypedArrayList(UserOrder.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores elements without their class names, which is why reading needs the
        // explicit CREATOR.
        dest.writeTypedList(active);
        dest.writeTypedList(history);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<HistoryData> CREATOR = new Parcelable.Creator<HistoryData>() {
        @Override
        public HistoryData createFromParcel(Parcel in) {
            return new HistoryData(in);
        }

        @Override
        public HistoryData[] newArray(int size) {
            return new HistoryData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
