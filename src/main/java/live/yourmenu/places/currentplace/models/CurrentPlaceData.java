/*
 * Holds one place's data as decoded by Gson: each field is tied to a JSON key by @SerializedName,
 * and @Expose marks it for Gson setups that only include exposed fields. It carries the place's
 * id, name, type, menu id and wifi password, a list of hot deals and a list of menu groups. It
 * also holds flags for which services are active and a delivery fee. Getters and setters read and
 * write the fields directly, with no checks and no copying.
 */
package live.yourmenu.places.currentplace.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, an instance written with Java serialization also needs its HotDeal and Group
 * list elements to be serializable.
 */
public class CurrentPlaceData implements Serializable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Holds only the menu's id from the "menu" key, not a menu object.
     */
    @SerializedName("menu")
    @Expose
    private String menuId;
    /**
     * Like every boolean flag here, this is left false when its key is missing from the JSON,
     * because Gson leaves absent primitive fields at their default.
     */
    @SerializedName("hookah_active")
    @Expose
    private boolean hookahActive;
    @SerializedName("wifi_password")
    @Expose
    private String wifiPassword;
    @SerializedName("type")
    @Expose
    private String type;
    /**
     * Null until set or read from JSON, so getHotDeals can return null and callers need to check
     * before iterating.
     */
    @SerializedName("hot_deals")
    @Expose
    private List<HotDeal> hotDeals = null;
    @SerializedName("cw_active")
    @Expose
    private boolean cwActive;
    @SerializedName("order_active")
    @Expose
    private boolean orderActive;
    @SerializedName("outdoor_active")
    @Expose
    private boolean outdoorActive;
    @SerializedName("pre_order_active")
    @Expose
    private boolean preOrderActive;
    @SerializedName("take_away_active")
    @Expose
    private boolean takeAwayActive;
    @SerializedName("car_pickup_active")
    @Expose
    private boolean carPickupActive;
    @SerializedName("delivery_active")
    @Expose
    private boolean deliveryActive;
    /**
     * A whole number that is left at 0 when the "delivery_fee" key is missing.
     */
    @SerializedName("delivery_fee")
    @Expose
    private int deliveryFee;

    /**
     * Same null default as hotDeals when the "groups" key is missing.
     */
    @SerializedName("groups")
    @Expose
    private List<Group> groups = null;

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public boolean isHookahActive() {
        return hookahActive;
    }

    public void setHookahActive(boolean hookahActive) {
        this.hookahActive = hookahActive;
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

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<HotDeal> getHotDeals() {
        return hotDeals;
    }

    public void setHotDeals(List<HotDeal> hotDeals) {
        this.hotDeals = hotDeals;
    }

    /**
     * The service flags from here on use a get prefix, while hookahActive uses isHookahActive.
     */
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

    public boolean getOutdoorActive() {
        return outdoorActive;
    }

    public void setOutdoorActive(boolean outdoorActive) {
        this.outdoorActive = outdoorActive;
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

    public boolean getCarPickupActive() {
        return carPickupActive;
    }

    public void setCarPickupActive(boolean carPickupActive) {
        this.carPickupActive = carPickupActive;
    }

    public boolean getDeliveryActive() {
        return deliveryActive;
    }

    public void setDeliveryActive(boolean deliveryActive) {
        this.deliveryActive = deliveryActive;
    }

    public int getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(int deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public List<Group> getGroups() { return groups; }

    public void setGroups(List<Group> groups) { this.groups = groups; }

}
