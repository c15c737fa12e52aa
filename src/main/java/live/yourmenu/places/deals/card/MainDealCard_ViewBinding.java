/*
 * Binds MainDealCard's three view fields from an inflated layout and clears them again. The
 * constructor looks up each view by id and casts it to the field's type, failing with
 * IllegalStateException when a view is absent or of another type. unbind() nulls the fields and
 * the stored target, so a second call throws.
 */
package live.yourmenu.places.deals.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import live.yourmenu.R;

public class MainDealCard_ViewBinding implements Unbinder {
  private MainDealCard target;

  @UiThread
  public MainDealCard_ViewBinding(MainDealCard target, View source) {
    this.target = target;

    target.dealSlider = Utils.findRequiredViewAsType(source, R.id.dealSlider, "field 'dealSlider'", SliderLayout.class);
    target.dealCustomIndicator = Utils.findRequiredViewAsType(source, R.id.dealCustomIndicator, "field 'dealCustomIndicator'", PagerIndicator.class);
    target.dealContent = Utils.findRequiredViewAsType(source, R.id.dealContent, "field 'dealContent'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDealCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dealSlider = null;
    target.dealCustomIndicator = null;
    target.dealContent = null;
  }
}
