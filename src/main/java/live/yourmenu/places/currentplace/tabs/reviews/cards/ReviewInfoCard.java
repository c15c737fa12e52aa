/*
 * Summary card at the top of a place's reviews. It inflates the review_info layout, binds its
 * views through ButterKnife and sets their fonts once. On each bind it fills in the place name,
 * the average price and the rating breakdown from a Summary, and hides the whole rating block when
 * the overall rating truncates to zero.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.tabs.reviews.StarsView;
import live.yourmenu.places.currentplace.tabs.reviews.models.Summary;
import live.yourmenu.utils.AvgPriceView;
import live.yourmenu.utils.ResourceService;

public class ReviewInfoCard extends ReviewAbstractCard {

    @BindView(R.id.rPlaceTitle)
    AppCompatTextView rPlaceTitle;
    @BindView(R.id.rPlaceAvgPriceView)
    AvgPriceView rPlaceAvgPriceView;
    @BindView(R.id.rPlaceType)
    AppCompatTextView rPlaceType;
    @BindView(R.id.rPlaceRatingTitle)
    AppCompatTextView rPlaceRatingTitle;
    @BindView(R.id.rPlaceStarsView)
    StarsView rPlaceStarsView;
    @BindView(R.id.rPlaceRating)
    AppCompatTextView rPlaceRating;
    @BindView(R.id.rPlaceRatingCount)
    AppCompatTextView rPlaceRatingCount;
    @BindView(R.id.rPRatingFoodTitle)
    AppCompatTextView rPRatingFoodTitle;
    @BindView(R.id.rPRatingFoodRating)
    AppCompatTextView rPRatingFoodRating;
    @BindView(R.id.rPRatingServiceTitle)
    AppCompatTextView rPRatingServiceTitle;
    @BindView(R.id.rPRatingServiceRating)
    AppCompatTextView rPRatingServiceRating;
    @BindView(R.id.rPRatingNoiseTitle)
    AppCompatTextView rPRatingNoiseTitle;
    @BindView(R.id.rPRatingNoiseRating)
    AppCompatTextView rPRatingNoiseRating;
    @BindView(R.id.rPlaceContentSummary)
    LinearLayout rPlaceContentSummary;

    /**
     * Set only by the ViewGroup constructor; it stays null when the card is built from an existing
     * view.
     */
    Context cardContext;

    public ReviewInfoCard(Context context, ViewGroup parent) {
        // Inflating with attachToRoot false gives the view the parent's layout params and leaves
        // attaching it to the RecyclerView.
        this(context, LayoutInflater.from(context).inflate(R.layout.review_info, parent, false));

        this.cardContext = context;
    }

    public ReviewInfoCard(Context context, View view) {
        super(view, context);

        // Views must be bound before setFonts, which dereferences every text view field.
        ButterKnife.bind(this, view);
        setFonts();
    }

    @Override
    public void bind(Object entity) {

        Summary summary = (Summary) entity;

        rPlaceTitle.setText(summary.getPlaceName());

        // The price arrives as a string. A non-numeric value makes Float.parseFloat throw
        // NumberFormatException, and with null the view keeps whatever it showed before.
        if (summary.getAvgPrice() != null) {
            rPlaceAvgPriceView.setAvgPrice(Float.parseFloat(summary.getAvgPrice()));
        }

        // The check truncates: a rating of 0.5 gives intValue 0 and hides the block just as no
        // rating would, while 1.0 or more shows it.
        if (summary.getRating().intValue() != 0) {
            rPlaceContentSummary.setVisibility(View.VISIBLE);

            rPlaceStarsView.setRate(summary.getRating().floatValue());
            rPlaceRating.setText(String.valueOf(summary.getRating()));
            // With a count of 12 the text reads " (12)", with a leading space so it sits after the
            // rating.
            rPlaceRatingCount.setText(String.valueOf(" (" + summary.getRating_count()) + ")");

            // Food and service are shown as float text, so a value of 4 reads 4.0.
            rPRatingFoodRating.setText(String.valueOf(summary.getFood().floatValue()));
            rPRatingServiceRating.setText(String.valueOf(summary.getService().floatValue()));
            // The noise level is truncated to an int to build a resource name, so 2.7 becomes
            // noise_level_2.
            rPRatingNoiseRating.setText(ResourceService.getInstance().
                getString("noise_level_" + String.valueOf((int) summary.getNoiseLevel().floatValue())));
        }
        else {
            rPlaceContentSummary.setVisibility(View.GONE);
        }
    }

    private void setFonts() {

        rPlaceTitle.setTypeface(rRegular);

        rPlaceRatingTitle.setTypeface(rRegular);
        rPlaceRatingCount.setTypeface(rRegular);

        rPlaceRating.setTypeface(rBold);

        rPRatingNoiseRating.setTypeface(rRegular);
        rPRatingNoiseTitle.setTypeface(rRegular);

        rPRatingFoodTitle.setTypeface(rRegular);
        rPRatingFoodRating.setTypeface(rRegular);

        rPRatingServiceRating.setTypeface(rRegular);
        rPRatingServiceTitle.setTypeface(rRegular);
    }

}
