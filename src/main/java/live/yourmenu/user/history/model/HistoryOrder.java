package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One line of a past order: the product as it was ordered, how many, and the user's note.
 */
public class HistoryOrder implements Parcelable {

    @SerializedName("item")
    @Expose
    private HistoryProduct item;
    /**
     * Boxed, so a missing count stays null.
     */
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("notes")
    @Expose
    private String notes;

    public HistoryOrder() {
    }

    public HistoryProduct getItem() {
        return item;
    }

    public Integer getCount() {
        return count;
    }

    public String getNotes() {
        return notes;
    }


    /**
     * Reads item, count, notes, in the order writeToParcel writes them.
     */
    protected HistoryOrder(Parcel in) {
        // writeParcelable accepts a null item, and it reads back as null here.
        item = in.readParcelable(HistoryProduct.class.getClassLoader());
        // readValue carries the null marker, so a missing count stays null; readInt could not
        // represent it.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        notes = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags are passed through, so the product is written under the same write flags.
        dest.writeParcelable(item, flags);
        dest.writeValue(count);
        dest.writeString(notes);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<HistoryOrder> CREATOR = new Parcelable.Creator<HistoryOrder>() {
        @Override
        public HistoryOrder createFromParcel(Parcel in) {
            return new HistoryOrder(in);
        }

        @Override
        public HistoryOrder[] newArray(int size) {
            return new HistoryOrder[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
