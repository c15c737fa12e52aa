/*
 * One review row. It inflates review_item and binds its views through ButterKnife. On bind it
 * either shows the reviewer line, comment and rating or, when the Review has no comment, swaps in
 * the empty-state layout. formatDate turns the review's timestamp into a yyyy-MM-dd date in the
 * device's zone.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.tabs.reviews.models.Review;

public class ReviewItemCard extends ReviewAbstractCard {

    @BindView(R.id.reviewBy)
    AppCompatTextView reviewBy;
    @BindView(R.id.reviewValue)
    AppCompatTextView reviewValue;
    @BindView(R.id.reviewText)
    AppCompatTextView reviewText;
    @BindView(R.id.noReviewsLayout)
    LinearLayout noReviewsLayout;
    @BindView(R.id.reviewContent)
    LinearLayout reviewContent;
    @BindView(R.id.noReviewsTitle)
    AppCompatTextView noReviewsTitle;
    @BindView(R.id.noReviewsImage)
    AppCompatImageView noReviewsImage;

    private Typeface rMedium;
    private Typeface rLight;
    private Typeface nRegular;

    public ReviewItemCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.review_item, parent, false));
    }

    public ReviewItemCard(Context context, View view) {
        super(view, context);

        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object entity) {

        Review review = (Review) entity;

        // A null comment is what selects the empty state. Both layouts are toggled together so a
        // recycled row never shows both.
        if (review.getComment() != null) {
            reviewContent.setVisibility(View.VISIBLE);
            noReviewsLayout.setVisibility(View.GONE);

            // The reviewer line is the anonymous label followed by the formatted date in
            // parentheses.
            reviewBy.setText(context.getString(R.string.review_anonymouse) +
                    " (" +  formatDate(review.getReview_date()) + ")");

            reviewText.setText(review.getComment());
            reviewValue.setText(String.valueOf(review.getRating()));
        }
        else {
            reviewContent.setVisibility(View.GONE);
            noReviewsLayout.setVisibility(View.VISIBLE);
        }

        // These run on every bind, whichever of the two layouts is visible.
        noReviewsTitle.setTypeface(rLight);
        reviewText.setTypeface(rLight);
        reviewBy.setTypeface(rLight);
        noReviewsTitle.setTypeface(rLight);

    }

    /**
     * Parses with a pattern that needs milliseconds and a numeric zone offset such as +0300, then
     * formats only the calendar date in the device's default zone. Near midnight the shown day can
     * therefore differ from the day in the input's offset.
     */
    protected String formatDate(String originalDate) {

        long milliseconds = 0l;
        SimpleDateFormat outFormat;
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

        // A trailing "Z" is replaced by "+0000" so the zone pattern can parse it
        try {
            milliseconds = parser.parse(originalDate.replaceAll("Z$", "+0000")).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        outFormat = new SimpleDateFormat("yyyy-MM-dd");
        outFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        outFormat.setTimeZone(TimeZone.getDefault());

        return (outFormat.format(new Date(milliseconds)));

    }

}
