package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import live.yourmenu.places.card.model.Phone;

/**
 * The branch a past order went to: its name, the manager's phone and the branch's own phones.
 */
public class BranchHistory implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("manager_phone_number")
    @Expose
    private String managerPhoneNumber;
    /**
     * Stays null when the JSON has no "phone" field.
     */
    @SerializedName("phone")
    @Expose
    private List<Phone> phone = null;

    public BranchHistory() {
    }

    public String getName() {
        return name;
    }

    public String getManagerPhoneNumber() {
        return managerPhoneNumber;
    }

    public List<Phone> getPhone() {
        return phone;
    }


    /**
     * Reads name, manager phone, phones, in the order writeToParcel writes them. Phone is
     * Serializable, so the list goes through writeList.
     */
    protected BranchHistory(Parcel in) {
        // The read order must match writeToParcel exactly. Reordering either side shifts every
        // field that follows.
        name = in.readString();
        managerPhoneNumber = in.readString();
        // A null list written by writeList reads back as this empty list, not as null.
        phone = new ArrayList<Phone>();
        in.readList(phone, Phone.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(managerPhoneNumber);
        dest.writeList(phone);
    }

    /**
     * The framework finds CREATOR by reflection, which is why no code here refers to it.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<BranchHistory> CREATOR = new Parcelable.Creator<BranchHistory>() {
        @Override
        public BranchHistory createFromParcel(Parcel in) {
            return new BranchHistory(in);
        }

        @Override
        public BranchHistory[] newArray(int size) {
            return new BranchHistory[size];
        }
    };

    @Override
    public int describeContents() {
        // 0: nothing in the parcel is a file descriptor.
        return 0;
    }
}
