/*
 * Row showing one review label and its count, for example a label followed by "(3)". Unlike the
 * other review cards it extends AbstractCard. It inflates review_label_item, binds the two text
 * views through ButterKnife, and on each bind sets both texts and fonts from a LabelData.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import live.yourmenu.R;
import live.yourmenu.places.card.AbstractCard;
import live.yourmenu.places.currentplace.tabs.reviews.models.LabelData;
import live.yourmenu.utils.TypeFaceService;

public class ReviewLabelCard extends AbstractCard {

    @BindView(R.id.rPlaceReviewLabel)
    TextView rPlaceReviewLabel;

    @BindView(R.id.rPlaceReviewLabelCount)
    TextView rPlaceReviewLabelCount;

    public ReviewLabelCard(Context context, ViewGroup parent) {
        this(context, LayoutInflater.from(context).inflate(R.layout.review_label_item, parent, false));
    }

    public ReviewLabelCard(Context context, View view) {
        super(view, context);

        ButterKnife.bind(this, view);
    }

    @Override
    public void bind(Object entity) {

        // The entity must be a LabelData; any other type throws ClassCastException.
        LabelData data = (LabelData) entity;

        rPlaceReviewLabel.setText(data.getLabelName());
        rPlaceReviewLabelCount.setText("(" + data.getLabelCount() + ")");

        // Typefaces are fetched from TypeFaceService on every bind rather than kept in the card.
        rPlaceReviewLabel.setTypeface(TypeFaceService.getInstance().getRobotoBold());
        rPlaceReviewLabelCount.setTypeface(TypeFaceService.getInstance().getRobotoRegular());

    }

}
