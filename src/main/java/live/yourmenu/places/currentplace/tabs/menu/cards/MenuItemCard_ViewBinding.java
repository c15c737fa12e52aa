/*
 * Fills MenuItemCard's four view fields from its inflated row by id and clears them again. The
 * constructor looks up the card layout, progress bar, image and polygon text view under the source
 * view, and fails if any is absent or of the wrong type. unbind nulls all four fields.
 */
package live.yourmenu.places.currentplace.tabs.menu.cards;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.views.PolygonDrawViewNew;

public class MenuItemCard_ViewBinding implements Unbinder {
  private MenuItemCard target;

  @UiThread
  public MenuItemCard_ViewBinding(MenuItemCard target, View source) {
    this.target = target;

    target.gridItemLayout = Utils.findRequiredViewAsType(source, R.id.gridItemLayout, "field 'gridItemLayout'", CardView.class);
    target.mmGridProgress = Utils.findRequiredViewAsType(source, R.id.mmGridProgress, "field 'mmGridProgress'", ProgressBar.class);
    target.mmGridImage = Utils.findRequiredViewAsType(source, R.id.mmGridImage, "field 'mmGridImage'", ImageView.class);
    target.mmGridTextPlace = Utils.findRequiredViewAsType(source, R.id.mmGridTextPlace, "field 'mmGridTextPlace'", PolygonDrawViewNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuItemCard target = this.target;
    // target is nulled just below, so a second unbind throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridItemLayout = null;
    target.mmGridProgress = null;
    target.mmGridImage = null;
    target.mmGridTextPlace = null;
  }
}
