/*
 * One choice within a product option group: an id, an Integer price and a list of Name entries,
 * mapped by Gson from _id, price and name. It is parceled as id, price, then names. The names
 * travel as a typed list read back through Name.CREATOR.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOptionsList implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("price")
    @Expose
    private Integer price;
    @SerializedName("name")
    @Expose
    private List<Name> name = null;

    public ProductOptionsList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPrice() {
        return price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public List<Name> getName() {
        return name;
    }

    public void setName(List<Name> name) {
        this.name = name;
    }


    protected ProductOptionsList(Parcel in) {
        id = in.readString();
        // A null price comes back as null because readValue reads the type tag that writeValue
        // stored.
        price = (Integer) in.readValue(Integer.class.getClassLoader());
        // Null when a null name list was written.
        name = in.createTypedArrayList(Name.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeValue(price);
        dest.writeTypedList(name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProductOptionsList> CREATOR = new Parcelable.Creator<ProductOptionsList>() {
        @Override
        public ProductOptionsList createFromParcel(Parcel in) {
            return new ProductOptionsList(in);
        }

        @Override
        public ProductOptionsList[] newArray(int size) {
            return new ProductOptionsList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
