package live.yourmenu.places.currentplace.tabs.reviews.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One review of a place: the comment (null when there is none), its date as ISO
 * "yyyy-MM-dd'T'HH:mm:ss.SSSZ" and the rating given.
 */
public class Review implements Serializable {
    @Expose
    @SerializedName("comment")
    private String comment;
    @Expose
    @SerializedName("review_date")
    private String review_date;
    @Expose
    @SerializedName("rating")
    private Double rating;

    public String getComment() {
        return comment;
    }

    public String getReview_date() {
        return review_date;
    }

    /**
     * Boxed Double that stays null when rating is absent, as in the empty Review the reviews tab
     * binds.
     */
    public Double getRating() {
        return rating;
    }
}
