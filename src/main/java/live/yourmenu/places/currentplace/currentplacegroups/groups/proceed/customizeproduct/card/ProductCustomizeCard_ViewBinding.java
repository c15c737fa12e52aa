/*
 * Wires ProductCustomizeCard's three view fields to the views with matching ids in source and
 * clears them again in unbind. Each lookup fails at construction if the id is absent or the view
 * has another type, so the card layout must hold all three. unbind nulls its target first, so a
 * second call throws rather than touching the card.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductCustomizeCard_ViewBinding implements Unbinder {
  private ProductCustomizeCard target;

  @UiThread
  public ProductCustomizeCard_ViewBinding(ProductCustomizeCard target, View source) {
    this.target = target;

    target.customazableProductCard = Utils.findRequiredViewAsType(source, R.id.customazableProductCard, "field 'customazableProductCard'", CardView.class);
    target.customazableRecycleview = Utils.findRequiredViewAsType(source, R.id.customazableRecycleview, "field 'customazableRecycleview'", RecyclerView.class);
    target.exPosition = Utils.findRequiredViewAsType(source, R.id.exPosition, "field 'exPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCustomizeCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customazableProductCard = null;
    target.customazableRecycleview = null;
    target.exPosition = null;
  }
}
