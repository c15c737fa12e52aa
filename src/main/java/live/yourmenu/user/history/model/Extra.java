/*
 * Holds one extra of an ordered product: a count, an integer price and a list of ExtraOptions.
 * Gson fills it from the count, price and options keys, and it can be passed through Android
 * Parcels. writeToParcel and the Parcel constructor must keep the same order: count, price, then
 * the options list.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Extra implements Parcelable {

    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("price")
    @Expose
    private int price;
    @SerializedName("options")
    @Expose
    private List<ExtraOptions> options = null;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Extra() {
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public List<ExtraOptions> getOptions() {
        return options;
    }

    public void setOptions(List<ExtraOptions> options) {
        this.options = options;
    }


    protected Extra(Parcel in) {
        // readValue returns a boxed Integer that is unboxed into the int field.
        count = (int) in.readValue(Integer.class.getClassLoader());
        price = (int) in.readValue(Integer.class.getClassLoader());
        // readList appends to an existing list, so one is created first; a list written as null
        // comes back empty.
        options = new ArrayList<ExtraOptions>();
        in.readList(options, ExtraOptions.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, which readValue above expects.
        dest.writeValue(count);
        dest.writeValue(price);
        dest.writeList(options);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Extra> CREATOR = new Parcelable.Creator<Extra>() {
        @Override
        public Extra createFromParcel(Parcel in) {
            return new Extra(in);
        }

        @Override
        public Extra[] newArray(int size) {
            return new Extra[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

}
