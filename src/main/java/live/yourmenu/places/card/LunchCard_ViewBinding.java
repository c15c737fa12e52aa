/*
 * Binds the lunch card's five views by id from the inflated layout into its fields when
 * ButterKnife.bind runs in the card's constructor, and unbind clears them. The quoted field text
 * labels the error raised when a required view is missing or has another type.
 */
package live.yourmenu.places.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class LunchCard_ViewBinding implements Unbinder {
  private LunchCard target;

  @UiThread
  public LunchCard_ViewBinding(LunchCard target, View source) {
    this.target = target;

    target.lunchCard = Utils.findRequiredViewAsType(source, R.id.lunchCard, "field 'lunchCard'", CardView.class);
    target.lunchTitle = Utils.findRequiredViewAsType(source, R.id.lunchTitle, "field 'lunchTitle'", TextView.class);
    target.lunchOpenHours = Utils.findRequiredViewAsType(source, R.id.lunchOpenHours, "field 'lunchOpenHours'", TextView.class);
    target.lunchImage = Utils.findRequiredViewAsType(source, R.id.lunchImage, "field 'lunchImage'", ImageView.class);
    target.lunchProgress = Utils.findRequiredViewAsType(source, R.id.lunchProgress, "field 'lunchProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunchCard target = this.target;
    // Calling unbind a second time throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.lunchCard = null;
    target.lunchTitle = null;
    target.lunchOpenHours = null;
    target.lunchImage = null;
    target.lunchProgress = null;
  }
}
