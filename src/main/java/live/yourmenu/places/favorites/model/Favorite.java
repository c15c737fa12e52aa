/*
 * Persistent place record kept through Realm: each private field is a stored column, and every
 * accessor only reads or writes its field with no checks or conversions. Migration adds the
 * branchCount column to data stored under schema version 0.
 */
package live.yourmenu.places.favorites.model;

import io.realm.RealmObject;

public class Favorite extends RealmObject {

  /**
   * Key of the place as a string; setId replaces it with no check for null or duplicates.
   */
  private String id;
  /**
   * Kept as text rather than a number, so no arithmetic or formatting happens here.
   */
  private String avgPrize;
  /**
   * Boolean and Double fields are boxed, so a value that was never set reads back as null; a
   * caller that unboxes them must handle that.
   */
  private Boolean cwActive;
  private Boolean orderActive;
  private String manager;
  private Boolean isMenuAttached;
  private String type;
  private String imageUrl;
  /**
   * Coordinates are stored as boxed Double under the names lan and lon, and either one may be null
   * on its own.
   */
  private Double lan;
  private Double lon;
  private String city;
  private String country;
  private String address;
  private String description;
  /**
   * Opening hours are one free-form string, and nothing here parses them.
   */
  private String openHours;
  private String wifiPassword;
  private Boolean isActive;
  private String name;
  /**
   * A primitive int, so a record with no stored count reads back as 0. Older stored data has this
   * column only after Migration runs.
   */
  private int branchCount;

  public int getBranchCount() {
    return branchCount;
  }

  public void setBranchCount(int count) {
    this.branchCount = count;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getManager() {
    return manager;
  }

  public void setManager(String manager) {
    this.manager = manager;
  }

  public Boolean getOrderActive() {
    return orderActive;
  }

  public void setOrderActive(Boolean orderActive) {
    this.orderActive = orderActive;
  }

  public Boolean getCwActive() {
    return cwActive;
  }

  public void setCwActive(Boolean cwActive) {
    this.cwActive = cwActive;
  }

  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public String getImageUrl() {
    return imageUrl;
  }

  public void setImageUrl(String imageUrl) {
    this.imageUrl = imageUrl;
  }

  public Double getLan() {
    return lan;
  }

  public void setLan(Double lan) {
    this.lan = lan;
  }

  public Double getLon() {
    return lon;
  }

  public void setLon(Double lon) {
    this.lon = lon;
  }

  public String getCity() {
    return city;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public String getAvgPrize() {
    return avgPrize;
  }

  public void setAvgPrize(String avgPrize) {
    this.avgPrize = avgPrize;
  }

  public String getOpenHours() {
    return openHours;
  }

  public void setOpenHours(String openHours) {
    this.openHours = openHours;
  }

  public String getWifiPassword() {
    return wifiPassword;
  }

  public void setWifiPassword(String wifiPassword) {
    this.wifiPassword = wifiPassword;
  }

  public Boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public String getAddress() {
    return address;
  }

  public void setAddress(String address) {
    this.address = address;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String description) {
    this.description = description;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Boolean getIsMenuAttached() {
    return isMenuAttached;
  }

  public void setIsMenuAttached(Boolean isMenuAttached) {
    this.isMenuAttached = isMenuAttached;
  }
}
