/*
 * A product record in order history: id, integer prize, availability and vegan flags, name, extras
 * and option groups, mapped by Gson from the listed JSON keys. Wrapper types let missing keys stay
 * null instead of defaulting. Parceling writes id, prize, both flags, extras, option groups and
 * name. The Parcel constructor must read them back in exactly that order, since Parcel values
 * carry no names.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class HistoryProduct implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    /**
     * Integer, so a missing prize stays null rather than becoming 0.
     */
    @SerializedName("prize")
    @Expose
    private Integer prize;
    @SerializedName("is_not_available")
    @Expose
    private Boolean isNotAvailable;
    @SerializedName("vegan")
    @Expose
    private Boolean vegan;
    @SerializedName("extra")
    @Expose
    private List<Extra> extra = null;
    /**
     * Mapped from the JSON key options; renaming the field does not change the key.
     */
    @SerializedName("options")
    @Expose
    private List<ProductOptions> productOptionses = null;
    @SerializedName("name")
    @Expose
    private String name;

    public HistoryProduct() {
    }

    public List<ProductOptions> getProductOptionses() {
        return productOptionses;
    }

    public void setProductOptionses(List<ProductOptions> productOptionses) {
        this.productOptionses = productOptionses;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getPrize() {
        return prize;
    }

    public void setPrize(Integer prize) {
        this.prize = prize;
    }

    public Boolean getIsNotAvailable() {
        return isNotAvailable;
    }

    public void setIsNotAvailable(Boolean isNotAvailable) {
        this.isNotAvailable = isNotAvailable;
    }

    public Boolean getVegan() {
        return vegan;
    }

    public void setVegan(Boolean vegan) {
        this.vegan = vegan;
    }

    public List<Extra> getExtra() {
        return extra;
    }

    public void setExtra(List<Extra> extra) {
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    protected HistoryProduct(Parcel in) {
        id = in.readString();
        // readValue keeps the type tag written by writeValue, so null Integer and Boolean values
        // come back as null.
        prize = (Integer) in.readValue(Integer.class.getClassLoader());
        isNotAvailable = (Boolean) in.readValue(Boolean.class.getClassLoader());
        vegan = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // Both lists are always empty or filled once unparceled, never null.
        extra = new ArrayList<Extra>();
        // writeList stored each element with its class name, and readList resolves that name with
        // the given loader.
        in.readList(extra, Extra.class.getClassLoader());
        productOptionses = new ArrayList<ProductOptions>();
        in.readList(productOptionses, ProductOptions.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        // A new field must be added at the same position here and in the Parcel constructor, or
        // every later value is read into the wrong field.
        dest.writeValue(prize);
        dest.writeValue(isNotAvailable);
        dest.writeValue(vegan);
        dest.writeList(extra);
        dest.writeList(productOptionses);
        dest.writeString(name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<HistoryProduct> CREATOR = new Parcelable.Creator<HistoryProduct>() {
        @Override
        public HistoryProduct createFromParcel(Parcel in) {
            return new HistoryProduct(in);
        }

        @Override
        public HistoryProduct[] newArray(int size) {
            return new HistoryProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
