package live.yourmenu.places.currentplace.callwaiter.check.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import live.yourmenu.places.currentplace.models.Currency;

/**
 * One row of a table's bill from the real-time reply: item name, unit price, count and currency.
 * position is the row's place in the list, set by the adapter. Serializable, as the bill goes to
 * CheckActivity in an Intent.
 */
public class Check implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Unit price. It is an Integer, so it is null when the key is missing, and unboxing it then
     * throws.
     */
    @Expose
    @SerializedName("prize")
    private Integer prize;

    @Expose
    @SerializedName("count")
    private Integer count;

    @Expose
    @SerializedName("currency")
    private Currency currency;

    private int position;

    public String getName() {
        return name;
    }

    public Integer getPrize() {
        return prize;
    }

    public Integer getCount() {
        return count;
    }

    public Currency getCurrency() {
        return currency;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
