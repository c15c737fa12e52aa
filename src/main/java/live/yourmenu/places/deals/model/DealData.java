/*
 * Pairs one deal with the branch that offers it, read by Gson from the "branch" and "deal" keys.
 * MainDealCard reads both halves to build one slide per pair; either half is null when its key is
 * absent.
 */
package live.yourmenu.places.deals.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import live.yourmenu.places.card.model.Branch;
import live.yourmenu.places.currentplace.models.HotDeal;

public class DealData implements Serializable {

    @Expose
    @SerializedName("branch")
    private Branch branch;
    @Expose
    @SerializedName("deal")
    private HotDeal deal;

    public Branch getBranch() {
        return branch;
    }

    public void setBranch(Branch branch) {
        this.branch = branch;
    }

    public HotDeal getDeal() {
        return deal;
    }

    public void setDeal(HotDeal deal) {
        this.deal = deal;
    }
}
