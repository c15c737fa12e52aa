/*
 * Holds one place's product menu as Gson reads it from JSON: a set of on/off flags, identifying
 * strings, an integer delivery fee and the list of product groups. Each field is tied to its JSON
 * key through @SerializedName. The class only stores and returns values through one getter and
 * setter per field, so no call order matters. It is marked Serializable, which for a whole menu
 * also needs ProductsGroup to be serializable.
 */
package live.yourmenu.places.currentplace.currentplacegroups.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CurrentPlaceProductsData implements Serializable {
    /**
     * The no-argument constructor leaves every boolean flag at false, so a flag whose key is
     * missing from the JSON reads as false.
     */
    @Expose
    @SerializedName("cw_active")
    private boolean cwActive;

    @Expose
    @SerializedName("order_active")
    private boolean orderActive;


    /**
     * Stays null when the JSON has no "groups" key, so callers of getGroups must handle null as
     * well as an empty list.
     */
    @Expose
    @SerializedName("groups")
    private List<ProductsGroup> groups = null;

    @Expose
    @SerializedName("hookah_active")
    private boolean hookahActive;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("_id")
    private String id;

    @Expose
    @SerializedName("type")
    private String type;

    /**
     * Read as an int, so a fractional JSON number for "delivery_fee" makes Gson fail to parse
     * instead of rounding.
     */
    @Expose
    @SerializedName("delivery_fee")
    private int deliverFee;

    @Expose
    @SerializedName("delivery_active")
    private boolean deliveryActive ;

    @Expose
    @SerializedName("pre_order_active")
    private boolean preOrderActive ;

    @Expose
    @SerializedName("take_away_active")
    private boolean takeAwayActive ;

    @Expose
    @SerializedName("car_pickup_active")
    private boolean carPickupActiive ;


    public boolean isHookahActive() {
        return hookahActive;
    }

    public void setHookahActive(boolean hookahActive) {
        this.hookahActive = hookahActive;
    }

    public boolean getDeliveryActive() {
        return deliveryActive;
    }

    public void setDeliveryActive(boolean deliveryActive) {
        this.deliveryActive = deliveryActive;
    }

    public int getDeliverFee() {
        return deliverFee;
    }

    public void setDeliverFee(int deliverFee) {
        this.deliverFee = deliverFee;
    }

    public boolean getPreOrderActive() {
        return preOrderActive;
    }

    public void setPreOrderActive(boolean preOrderActive) {
        this.preOrderActive = preOrderActive;
    }

    public boolean getTakeAwayActive() {
        return takeAwayActive;
    }

    public void setTakeAwayActive(boolean takeAwayActive) {
        this.takeAwayActive = takeAwayActive;
    }

    public boolean getCarPickupActiive() {
        return carPickupActiive;
    }

    public void setCarPickupActiive(boolean carPickupActiive) {
        this.carPickupActiive = carPickupActiive;
    }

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

    public boolean getCwActive() {
        return cwActive;
    }

    public void setCwActive(boolean cwActive) {
        this.cwActive = cwActive;
    }

    public boolean getOrderActive() {
        return orderActive;
    }

    public void setOrderActive(boolean orderActive) {
        this.orderActive = orderActive;
    }



    public List<ProductsGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<ProductsGroup> groups) {
        this.groups = groups;
    }

}
