package live.yourmenu.places.deals.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import live.yourmenu.places.THInterface;

/**
 * Response of RTServices.getDeals (the city's hot deals, each with its branch) and, on the home
 * screen, the row of the deals slider (view type 6).
 */
public class AllDealData implements THInterface {

    /**
     * Null when the response has no "data" key.
     */
    @Expose
    @SerializedName("data")
    private List<DealData> dealDataList = null;

    /**
     * Not in the JSON, so it is 0 until setViewType is called. 6 marks the deals slider row.
     */
    private int viewType;

    public List<DealData> getDealDataList() {
        return dealDataList;
    }

    public void setDealDataList(List<DealData> dealDataList) {
        this.dealDataList = dealDataList;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
