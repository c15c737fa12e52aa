/*
 * Connects ReviewInfoCard's fields to the views of its layout and later disconnects them. The
 * constructor looks up each id under the given root view and stores it in the matching card field.
 * unbind drops the link to the card and sets each of those fields back to null. One binding object
 * serves one card, and unbind can run only once.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.tabs.reviews.StarsView;
import live.yourmenu.utils.AvgPriceView;

public class ReviewInfoCard_ViewBinding implements Unbinder {
  /**
   * Card whose fields are filled; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private ReviewInfoCard target;

  /**
   * Annotated for the UI thread, where the view tree is accessed.
   */
  @UiThread
  public ReviewInfoCard_ViewBinding(ReviewInfoCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when an id is missing or its view has another class. The layout must therefore hold
    // all fourteen ids with these view classes.
    target.rPlaceTitle = Utils.findRequiredViewAsType(source, R.id.rPlaceTitle, "field 'rPlaceTitle'", AppCompatTextView.class);
    target.rPlaceAvgPriceView = Utils.findRequiredViewAsType(source, R.id.rPlaceAvgPriceView, "field 'rPlaceAvgPriceView'", AvgPriceView.class);
    target.rPlaceType = Utils.findRequiredViewAsType(source, R.id.rPlaceType, "field 'rPlaceType'", AppCompatTextView.class);
    target.rPlaceRatingTitle = Utils.findRequiredViewAsType(source, R.id.rPlaceRatingTitle, "field 'rPlaceRatingTitle'", AppCompatTextView.class);
    target.rPlaceStarsView = Utils.findRequiredViewAsType(source, R.id.rPlaceStarsView, "field 'rPlaceStarsView'", StarsView.class);
    target.rPlaceRating = Utils.findRequiredViewAsType(source, R.id.rPlaceRating, "field 'rPlaceRating'", AppCompatTextView.class);
    target.rPlaceRatingCount = Utils.findRequiredViewAsType(source, R.id.rPlaceRatingCount, "field 'rPlaceRatingCount'", AppCompatTextView.class);
    target.rPRatingFoodTitle = Utils.findRequiredViewAsType(source, R.id.rPRatingFoodTitle, "field 'rPRatingFoodTitle'", AppCompatTextView.class);
    target.rPRatingFoodRating = Utils.findRequiredViewAsType(source, R.id.rPRatingFoodRating, "field 'rPRatingFoodRating'", AppCompatTextView.class);
    target.rPRatingServiceTitle = Utils.findRequiredViewAsType(source, R.id.rPRatingServiceTitle, "field 'rPRatingServiceTitle'", AppCompatTextView.class);
    target.rPRatingServiceRating = Utils.findRequiredViewAsType(source, R.id.rPRatingServiceRating, "field 'rPRatingServiceRating'", AppCompatTextView.class);
    target.rPRatingNoiseTitle = Utils.findRequiredViewAsType(source, R.id.rPRatingNoiseTitle, "field 'rPRatingNoiseTitle'", AppCompatTextView.class);
    target.rPRatingNoiseRating = Utils.findRequiredViewAsType(source, R.id.rPRatingNoiseRating, "field 'rPRatingNoiseRating'", AppCompatTextView.class);
    target.rPlaceContentSummary = Utils.findRequiredViewAsType(source, R.id.rPlaceContentSummary, "field 'rPlaceContentSummary'", LinearLayout.class);
  }

  /**
   * Per CallSuper, subclasses that override this must call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    ReviewInfoCard target = this.target;
    // target is nulled before the fields are cleared, so a second call fails here and does not
    // clear the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the card no longer holds any of its views.
    target.rPlaceTitle = null;
    target.rPlaceAvgPriceView = null;
    target.rPlaceType = null;
    target.rPlaceRatingTitle = null;
    target.rPlaceStarsView = null;
    target.rPlaceRating = null;
    target.rPlaceRatingCount = null;
    target.rPRatingFoodTitle = null;
    target.rPRatingFoodRating = null;
    target.rPRatingServiceTitle = null;
    target.rPRatingServiceRating = null;
    target.rPRatingNoiseTitle = null;
    target.rPRatingNoiseRating = null;
    target.rPlaceContentSummary = null;
  }
}
