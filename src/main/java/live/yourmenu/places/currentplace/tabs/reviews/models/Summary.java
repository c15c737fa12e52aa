/*
 * Holds a place's review summary: counts, per-aspect scores and an overall rating that Gson reads
 * from JSON under the snake_case keys named in each @SerializedName. It also holds a place name
 * and an average price that no annotation maps. Callers read and write every field through plain
 * getters and setters, and the class is Serializable so a summary can be written with Java
 * serialization.
 */
package live.yourmenu.places.currentplace.tabs.reviews.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Summary implements Serializable {
    private String placeName;
    private String avgPrice;
    /**
     * Boxed Integer and Double fields stay null when the JSON lacks the key, so unboxing a
     * getter's result into an int or double then throws NullPointerException.
     */
    @Expose
    @SerializedName("review_count")
    private Integer review_count;
    @Expose
    @SerializedName("rating_count")
    private Integer rating_count;
    @Expose
    @SerializedName("food")
    private Double food;
    @Expose
    @SerializedName("service")
    private Double service;
    @Expose
    @SerializedName("noise_level")
    private Double noiseLevel;
    @Expose
    @SerializedName("recommend")
    private Integer recommend;
    @Expose
    @SerializedName("return_next_time")
    private Integer returnNextTime;
    @Expose
    @SerializedName("rating")
    private Double rating;

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public Integer getReview_count() {
        return review_count;
    }

    public void setReview_count(Integer review_count) {
        this.review_count = review_count;
    }

    public Integer getRating_count() {
        return rating_count;
    }

    public void setRating_count(Integer rating_count) {
        this.rating_count = rating_count;
    }

    public Double getFood() {
        return food;
    }

    public void setFood(Double food) {
        this.food = food;
    }

    public Double getService() {
        return service;
    }

    public void setService(Double service) {
        this.service = service;
    }

    public Double getNoiseLevel() {
        return noiseLevel;
    }

    public void setNoiseLevel(Double noiseLevel) {
        this.noiseLevel = noiseLevel;
    }

    public Integer getRecommend() {
        return recommend;
    }

    public void setRecommend(Integer recommend) {
        this.recommend = recommend;
    }

    public Integer getReturnNextTime() {
        return returnNextTime;
    }

    public void setReturnNextTime(Integer returnNextTime) {
        this.returnNextTime = returnNextTime;
    }

    public Double getRating() {
        return rating;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }
}
