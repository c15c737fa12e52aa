/*
 * One option entry inside an Extra: an option id and the list of SelectedValue objects chosen for
 * it. Gson maps these from option_id and selected_values. The Parcel constructor reads the
 * selected values first and then the id, in the order writeToParcel writes them.
 */
package live.yourmenu.user.history.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExtraOptions implements Parcelable {

    @SerializedName("selected_values")
    @Expose
    private List<SelectedValue> selectedValues = null;
    @SerializedName("option_id")
    @Expose
    private String optionId;

    public ExtraOptions() {
    }

    public List<SelectedValue> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<SelectedValue> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }


    protected ExtraOptions(Parcel in) {
        // Created before readList because readList fills an existing list; a null written list
        // comes back empty.
        selectedValues = new ArrayList<SelectedValue>();
        in.readList(selectedValues, SelectedValue.class.getClassLoader());
        // readString returns null when a null id was written.
        optionId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(selectedValues);
        dest.writeString(optionId);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ExtraOptions> CREATOR = new Parcelable.Creator<ExtraOptions>() {
        @Override
        public ExtraOptions createFromParcel(Parcel in) {
            return new ExtraOptions(in);
        }

        @Override
        public ExtraOptions[] newArray(int size) {
            return new ExtraOptions[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
