package live.yourmenu.places.currentplace.tabs.reviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import live.yourmenu.R;

/**
 * A row of five stars showing a rating from 0 to 5: as many stars are full as the rating rounded
 * to a whole number, the rest are empty.
 */
public class StarsView extends LinearLayout {

    /**
     * Always five views, filled from the left by setRate.
     */
    private final ImageView[] stars = new ImageView[5];

    public StarsView(Context context) {
        this(context, null);
    }

    public StarsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < stars.length; i++) {
            stars[i] = new ImageView(context);
            stars[i].setImageResource(R.drawable.ic_star_empty);
            addView(stars[i]);
        }
    }

    public void setRate(float rate) {
        // Math.round rounds half up: 3.5 gives 4 full stars and 3.4 gives 3. Below 0.5 none are
        // full; above 5 all five are.
        int full = Math.round(rate);
        for (int i = 0; i < stars.length; i++) {
            stars[i].setImageResource(i < full ? R.drawable.ic_star_full : R.drawable.ic_star_empty);
        }
    }
}
