package live.yourmenu.places.card.model;

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Gson model of a place as the lists show it, and of one of its branches. A place row carries the
 * id of its first branch in the city, the ids of all its branches there (a table code names one
 * of them) and the branches themselves; manager names the place (the chain) its branches share.
 * Serializable, as branches travel in Intents. viewType is client state: 1 for a place row (the
 * default, as the server sends none), other codes for the label rows the lists add.
 */
public class Branch implements SortedListAdapter.ViewModel, Serializable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * The id of the place type.
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("manager")
    private String manager;

    @Expose
    @SerializedName("address")
    private String address;

    @Expose
    @SerializedName("image_url")
    private String imageUrl;

    /**
     * Average price level as a number in text, "1" to "4".
     */
    @Expose
    @SerializedName("avg_prize")
    private String avgPrize;

    /**
     * Gson maps "is_menu_attached" here; it is read through getIsMenuAttached.
     */
    @Expose
    @SerializedName("is_menu_attached")
    private boolean isMenuAttached;

    @Expose
    @SerializedName("working_schedule")
    private List<WorkingSchedule> workingSchedule = null;

    /**
     * Every field type must stay Serializable, as Phone is, or putting a branch in an Intent
     * fails.
     */
    @Expose
    @SerializedName("phone")
    private List<Phone> phone = null;

    @Expose
    @SerializedName("tags")
    private List<String> tags = null;

    @Expose
    @SerializedName("branch_ids")
    private List<String> branchIds = null;

    /**
     * Nested branches are Branch objects too, so they travel along when the place is serialized,
     * and their viewType is also 1.
     */
    @Expose
    @SerializedName("all_branches")
    private List<Branch> allBranches = null;

    /**
     * Not exposed, so Gson never sets it. Branch keeps its implicit no-argument constructor, so
     * Gson runs this initializer; without that constructor viewType would be 0.
     */
    private int viewType = 1;

    /**
     * Not exposed, so it is never read from or sent to the server; only the client sets it.
     */
    private boolean favorite;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getAddress() {
        return address;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAvgPrize() {
        return avgPrize;
    }

    public boolean getIsMenuAttached() {
        return isMenuAttached;
    }

    public List<WorkingSchedule> getWorkingSchedule() {
        return workingSchedule;
    }

    public List<Phone> getPhone() {
        return phone;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<String> getBranchIds() {
        return branchIds;
    }

    public List<Branch> getAllBranches() {
        return allBranches;
    }

    /**
     * 1 for a place row; the label rows the lists add use other codes.
     */
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
