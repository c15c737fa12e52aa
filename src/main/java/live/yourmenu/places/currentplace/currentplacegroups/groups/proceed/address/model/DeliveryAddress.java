/*
 * Holds ten optional text fields of an address, set one at a time from the address form; Gson
 * reads and writes them under the keys in @SerializedName. Only name, street, house and apartment
 * have getters, so the other fields show up only through JSON or equality. equals and hashCode
 * both cover all ten fields, which keeps them consistent for hash-based collections.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A delivery address the user typed: kept in the preferences as JSON, sent inside a delivery
 * order, and passed between the address screens (Serializable). Two addresses with the same
 * fields are equal, so a stored copy finds its row in the saved list.
 */
public class DeliveryAddress implements Serializable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("city")
    private String city;

    @Expose
    @SerializedName("street")
    private String street;

    @Expose
    @SerializedName("house")
    private String house;

    @Expose
    @SerializedName("building")
    private String building;

    @Expose
    @SerializedName("corpus")
    private String corpus;

    @Expose
    @SerializedName("apartment")
    private String apartment;

    @Expose
    @SerializedName("entrance")
    private String entrance;

    @Expose
    @SerializedName("floor")
    private String floor;

    @Expose
    @SerializedName("doorphone")
    private String doorphone;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setCorpus(String corpus) {
        this.corpus = corpus;
    }

    public String getApartment() {
        return apartment;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public void setDoorphone(String doorphone) {
        this.doorphone = doorphone;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // DeliveryAddress and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) return false;
        DeliveryAddress that = (DeliveryAddress) o;
        // Objects.equals counts two nulls as equal, so two addresses with only city "A" set and
        // everything else null are equal.
        return Objects.equals(name, that.name) && Objects.equals(city, that.city)
                && Objects.equals(street, that.street) && Objects.equals(house, that.house)
                && Objects.equals(building, that.building) && Objects.equals(corpus, that.corpus)
                && Objects.equals(apartment, that.apartment) && Objects.equals(entrance, that.entrance)
                && Objects.equals(floor, that.floor) && Objects.equals(doorphone, that.doorphone);
    }

    @Override
    public int hashCode() {
        // Hashes the same ten fields as equals, so equal addresses get equal hashes; changing a
        // field after the address is put in a HashSet or used as a map key leaves it under its old
        // hash.
        return Objects.hash(name, city, street, house, building, corpus, apartment, entrance, floor,
                doorphone);
    }
}
