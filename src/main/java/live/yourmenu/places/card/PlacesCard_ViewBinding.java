/*
 * ButterKnife's binding for PlacesCard. The constructor writes the card's package-private view
 * fields straight from the inflated layout, and unbind reverses that by nulling the same fields.
 * Each step may run only once, and in that order.
 */
package live.yourmenu.places.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.utils.AvgPriceView;

/**
 * Binds the nine views of a place card by id; each is required, so an id missing from the layout
 * fails at bind time.
 */
public class PlacesCard_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the binding as already cleared.
   */
  private PlacesCard target;

  /**
   * The views are looked up and stored on the main thread, where Android views may be touched.
   */
  @UiThread
  public PlacesCard_ViewBinding(PlacesCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in its message.
    target.placesCard = Utils.findRequiredViewAsType(source, R.id.placesCard, "field 'placesCard'", CardView.class);
    target.placeTitle = Utils.findRequiredViewAsType(source, R.id.placeTitle, "field 'placeTitle'", TextView.class);
    target.placeOpenHours = Utils.findRequiredViewAsType(source, R.id.placeOpenHours, "field 'placeOpenHours'", TextView.class);
    target.placeAvgPrice = Utils.findRequiredViewAsType(source, R.id.placeAvgPrice, "field 'placeAvgPrice'", TextView.class);
    target.placeImage = Utils.findRequiredViewAsType(source, R.id.placeImage, "field 'placeImage'", ImageView.class);
    target.placeAddFavorite = Utils.findRequiredViewAsType(source, R.id.placeAddFavorite, "field 'placeAddFavorite'", ToggleButton.class);
    target.placeProgress = Utils.findRequiredViewAsType(source, R.id.placeProgress, "field 'placeProgress'", ProgressBar.class);
    // The layout element at this id must be the custom AvgPriceView class, not a plain view.
    target.avgPriceView = Utils.findRequiredViewAsType(source, R.id.avgPriceView, "field 'avgPriceView'", AvgPriceView.class);
    target.placeAveragePriceContent = Utils.findRequiredViewAsType(source, R.id.placeAveragePriceContent, "field 'placeAveragePriceContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlacesCard target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the card before clearing its fields, so the card and its views can be
    // collected.
    this.target = null;

    target.placesCard = null;
    target.placeTitle = null;
    target.placeOpenHours = null;
    target.placeAvgPrice = null;
    target.placeImage = null;
    target.placeAddFavorite = null;
    target.placeProgress = null;
    target.avgPriceView = null;
    target.placeAveragePriceContent = null;
  }
}
