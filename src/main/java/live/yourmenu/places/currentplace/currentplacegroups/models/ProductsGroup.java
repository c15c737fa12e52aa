/*
 * Gson fills a menu page whose three lists default to null, so one page may carry products,
 * groups, hot deals or only some of them, and each reader must check for null. The setters allow a
 * page to be assembled or changed after parsing.
 */
package live.yourmenu.places.currentplace.currentplacegroups.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import live.yourmenu.places.currentplace.models.Group;
import live.yourmenu.places.currentplace.models.HotDeal;

/**
 * One page of the menu: a menu group with its products, or (id "-1") the "All" page with the
 * groups and the hot deals. Serializable, as pages travel in Intents.
 */
public class ProductsGroup implements Serializable {

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Stays null when the key is missing; an empty JSON array gives an empty list instead.
     */
    @Expose
    @SerializedName("products")
    private List<Product> products = null;

    @Expose
    @SerializedName("groups")
    private List<Group> groups = null;

    @Expose
    @SerializedName("hot_deals")
    private List<HotDeal> hotDeals = null;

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

    public List<Product> getProducts() {
        return products;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show on this page.
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    public List<HotDeal> getHotDeals() {
        return hotDeals;
    }

    public void setHotDeals(List<HotDeal> hotDeals) {
        this.hotDeals = hotDeals;
    }
}
