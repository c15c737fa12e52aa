/*
 * Gson fills number from the number key; Serializable because branches holding these travel in
 * Intents.
 */
package live.yourmenu.places.card.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone number of a branch.
 */
public class Phone implements Serializable {

    @Expose
    @SerializedName("number")
    private String number;

    public String getNumber() {
        return number;
    }
}
