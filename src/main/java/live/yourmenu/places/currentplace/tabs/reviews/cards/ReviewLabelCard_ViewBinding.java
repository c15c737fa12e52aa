/*
 * Assigns ReviewLabelCard's label and count text views from its layout and clears them again on
 * unbind, which may run only once.
 */
package live.yourmenu.places.currentplace.tabs.reviews.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ReviewLabelCard_ViewBinding implements Unbinder {
  private ReviewLabelCard target;

  @UiThread
  public ReviewLabelCard_ViewBinding(ReviewLabelCard target, View source) {
    this.target = target;

    // A missing id, or a view that is not a TextView, throws IllegalStateException naming the
    // field.
    target.rPlaceReviewLabel = Utils.findRequiredViewAsType(source, R.id.rPlaceReviewLabel, "field 'rPlaceReviewLabel'", TextView.class);
    target.rPlaceReviewLabelCount = Utils.findRequiredViewAsType(source, R.id.rPlaceReviewLabelCount, "field 'rPlaceReviewLabelCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReviewLabelCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.rPlaceReviewLabel = null;
    target.rPlaceReviewLabelCount = null;
  }
}
