/*
 * Holds the id and name of a chosen option value, filled by Gson from "_id" and "name" and passed
 * in Parcels. It has no getters, so only Gson and the parcel code touch the fields.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One choice picked in an option group of an ordered product: its id and name.
 */
public class SelectedValue implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public SelectedValue() {
    }


    /**
     * Reads id, then name, in the order writeToParcel uses; both are strings, so a mismatch would
     * go unnoticed at runtime.
     */
    protected SelectedValue(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and named
     * CREATOR.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SelectedValue> CREATOR = new Parcelable.Creator<SelectedValue>() {
        @Override
        public SelectedValue createFromParcel(Parcel in) {
            return new SelectedValue(in);
        }

        @Override
        public SelectedValue[] newArray(int size) {
            return new SelectedValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
