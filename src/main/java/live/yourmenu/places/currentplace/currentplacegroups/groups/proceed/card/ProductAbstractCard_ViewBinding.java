/*
 * Sets the base card's add and remove buttons by id on the holder and clears them again on unbind.
 * ProductCard_ViewBinding extends it and runs this constructor first.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductAbstractCard_ViewBinding implements Unbinder {
  private ProductAbstractCard target;

  @UiThread
  public ProductAbstractCard_ViewBinding(ProductAbstractCard target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the layout lacks the id, so every card
    // layout bound this way needs both addProduct and removeProduct.
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.addProduct, "field 'addProduct'", AppCompatImageView.class);
    target.removeProduct = Utils.findRequiredViewAsType(source, R.id.removeProduct, "field 'removeProduct'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductAbstractCard target = this.target;
    // A second unbind throws, since target is nulled by the first. Subclass bindings clear their
    // own fields before calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addProduct = null;
    target.removeProduct = null;
  }
}
