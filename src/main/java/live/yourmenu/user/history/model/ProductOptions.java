/*
 * An option group of a product: an Integer type, an id, a list of ProductOptionsList choices and a
 * list of Name entries. Gson maps these from type, _id, list and name. Parceling uses the fixed
 * order type, id, choices, names. Both lists go through their element CREATORs.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductOptions implements Parcelable {

    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("list")
    @Expose
    private List<ProductOptionsList> list = null;
    @SerializedName("name")
    @Expose
    private List<Name> name = null;

    public ProductOptions() {
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<ProductOptionsList> getList() {
        return list;
    }

    public void setList(List<ProductOptionsList> list) {
        this.list = list;
    }

    public List<Name> getName() {
        return name;
    }

    public void setName(List<Name> name) {
        this.name = name;
    }


    protected ProductOptions(Parcel in) {
        type = (Integer) in.readValue(Integer.class.getClassLoader());
        id = in.readString();
        // createTypedArrayList yields null for a list written as null, so both lists may be null
        // after unparceling.
        list = in.createTypedArrayList(ProductOptionsList.CREATOR);
        name = in.createTypedArrayList(Name.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(type);
        dest.writeString(id);
        // Typed lists store no class names, so the reading side must use
        // ProductOptionsList.CREATOR and Name.CREATOR in this same order.
        dest.writeTypedList(list);
        dest.writeTypedList(name);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProductOptions> CREATOR = new Parcelable.Creator<ProductOptions>() {
        @Override
        public ProductOptions createFromParcel(Parcel in) {
            return new ProductOptions(in);
        }

        @Override
        public ProductOptions[] newArray(int size) {
            return new ProductOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
