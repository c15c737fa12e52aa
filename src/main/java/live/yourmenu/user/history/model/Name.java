/*
 * Carries a locale and a text value, filled by Gson from the JSON keys "locale" and "value" and
 * passed between components as a Parcelable. It has no getters, so only Gson and the parcel code
 * touch the fields.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One localized name of an option group or a choice: the language code and the text in it.
 */
public class Name implements Parcelable {

    @SerializedName("locale")
    @Expose
    private String locale;
    @SerializedName("value")
    @Expose
    private String value;

    public Name() {
    }


    /**
     * Reads locale, then value, matching the order writeToParcel writes them; both are strings, so
     * changing one order without the other would silently swap the fields.
     */
    protected Name(Parcel in) {
        locale = in.readString();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(locale);
        dest.writeString(value);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Name> CREATOR = new Parcelable.Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };

    /**
     * Zero, because no file descriptors are written to the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
