/*
 * Serializable record of one chosen extra option, holding its id, the chosen values and a price,
 * mapped to the JSON names option_id, selected_values and price.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelExtOptionData implements Serializable {
    @SerializedName("option_id")
    @Expose
    private String optionId;
    @SerializedName("selected_values")
    @Expose
    private List<String> selectedValues = new ArrayList<>();

    @SerializedName("price")
    @Expose
    private int price;

    /**
     * Equality uses only the option id and the value list, not the price, so the same selection at
     * two prices matches; list order counts, so [a, b] and [b, a] differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SelExtOptionData that = (SelExtOptionData) o;

        if (optionId != null ? !optionId.equals(that.optionId) : that.optionId != null)
            return false;
        return selectedValues != null ? selectedValues.equals(that.selectedValues) : that.selectedValues == null;
    }

    /**
     * Hashes the same two fields as equals, so changing them while the object sits in a hash set
     * makes it unfindable there.
     */
    @Override
    public int hashCode() {
        int result = optionId != null ? optionId.hashCode() : 0;
        result = 31 * result + (selectedValues != null ? selectedValues.hashCode() : 0);
        return result;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public List<String> getSelectedValues() {
        return selectedValues;
    }

    public void setSelectedValues(List<String> selectedValues) {
        this.selectedValues = selectedValues;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
