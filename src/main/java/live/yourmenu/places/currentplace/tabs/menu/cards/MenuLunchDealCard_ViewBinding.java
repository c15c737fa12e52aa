/*
 * Fills MenuLunchDealCard's three view fields from its inflated layout by id and clears them
 * again. The constructor looks up the content layout, the slider and the page indicator under the
 * source view, and fails if any is absent or of the wrong type; unbind nulls all three fields.
 */
package live.yourmenu.places.currentplace.tabs.menu.cards;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;

import live.yourmenu.R;

public class MenuLunchDealCard_ViewBinding implements Unbinder {
  private MenuLunchDealCard target;

  @UiThread
  public MenuLunchDealCard_ViewBinding(MenuLunchDealCard target, View source) {
    this.target = target;

    target.ldContent = Utils.findRequiredViewAsType(source, R.id.ldContent, "field 'ldContent'", RelativeLayout.class);
    target.ldTopSlider = Utils.findRequiredViewAsType(source, R.id.ldTopSlider, "field 'ldTopSlider'", SliderLayout.class);
    target.ldCustomIndicator = Utils.findRequiredViewAsType(source, R.id.ldCustomIndicator, "field 'ldCustomIndicator'", PagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuLunchDealCard target = this.target;
    // target is nulled just below, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ldContent = null;
    target.ldTopSlider = null;
    target.ldCustomIndicator = null;
  }
}
