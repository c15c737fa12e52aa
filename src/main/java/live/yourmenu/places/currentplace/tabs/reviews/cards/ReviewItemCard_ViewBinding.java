/*
 * Links ReviewItemCard's seven view fields to its layout and unlinks them. The constructor finds
 * each id under the root view and assigns it, and unbind, which may run only once, nulls the card
 * reference and every field.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ReviewItemCard_ViewBinding implements Unbinder {
  private ReviewItemCard target;

  @UiThread
  public ReviewItemCard_ViewBinding(ReviewItemCard target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or its view is
    // not of the given class.
    target.reviewBy = Utils.findRequiredViewAsType(source, R.id.reviewBy, "field 'reviewBy'", AppCompatTextView.class);
    target.reviewValue = Utils.findRequiredViewAsType(source, R.id.reviewValue, "field 'reviewValue'", AppCompatTextView.class);
    target.reviewText = Utils.findRequiredViewAsType(source, R.id.reviewText, "field 'reviewText'", AppCompatTextView.class);
    target.noReviewsLayout = Utils.findRequiredViewAsType(source, R.id.noReviewsLayout, "field 'noReviewsLayout'", LinearLayout.class);
    target.reviewContent = Utils.findRequiredViewAsType(source, R.id.reviewContent, "field 'reviewContent'", LinearLayout.class);
    target.noReviewsTitle = Utils.findRequiredViewAsType(source, R.id.noReviewsTitle, "field 'noReviewsTitle'", AppCompatTextView.class);
    target.noReviewsImage = Utils.findRequiredViewAsType(source, R.id.noReviewsImage, "field 'noReviewsImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewItemCard target = this.target;
    // The card reference doubles as the bound flag, so clearing it first makes a second unbind
    // throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the card holds no views, and any later use of these fields meets null.
    target.reviewBy = null;
    target.reviewValue = null;
    target.reviewText = null;
    target.noReviewsLayout = null;
    target.reviewContent = null;
    target.noReviewsTitle = null;
    target.noReviewsImage = null;
  }
}
