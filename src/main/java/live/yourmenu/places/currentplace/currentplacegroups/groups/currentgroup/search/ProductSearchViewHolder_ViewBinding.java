/*
 * Connects ProductSearchViewHolder's view fields to the row layout and sends taps on the add
 * button to its addButton method. The constructor looks up each id under source; ButterKnife's
 * required lookup fails if a view is missing or has the wrong type. It also keeps the add button's
 * View so that unbind can detach its click listener. unbind nulls every field, can run once only,
 * and throws on a second call.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductSearchViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run.
   */
  private ProductSearchViewHolder target;

  /**
   * Kept separately because unbind nulls the target's field before it removes the click listener.
   */
  private View productAddButtonView;

  @UiThread
  public ProductSearchViewHolder_ViewBinding(final ProductSearchViewHolder target, View source) {
    this.target = target;

    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", AppCompatImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.productNotAvailable = Utils.findRequiredViewAsType(source, R.id.productNotAvailable, "field 'productNotAvailable'", AppCompatTextView.class);
    target.buyButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buyButtonsLayout, "field 'buyButtonsLayout'", FrameLayout.class);
    target.progressBarFeed = Utils.findRequiredViewAsType(source, R.id.progressBarFeed, "field 'progressBarFeed'", ProgressBar.class);
    target.openCurrentPorduct = Utils.findRequiredViewAsType(source, R.id.openCurrentPorduct, "field 'openCurrentPorduct'", LinearLayout.class);
    target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", CardView.class);
    target.productAddToCardText = Utils.findRequiredViewAsType(source, R.id.productAddToCardText, "field 'productAddToCardText'", TextView.class);
    // One lookup serves both the field and the click hookup, which is why the message names both.
    View view = Utils.findRequiredView(source, R.id.productAddButton, "field 'productAddButton' and method 'addButton'");
    target.productAddButton = Utils.castView(view, R.id.productAddButton, "field 'productAddButton'", AppCompatButton.class);
    productAddButtonView = view;
    // The debouncing listener collapses rapid repeated taps into one call of addButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Casts the clicked view to the Button type that addButton declares. The bound
        // AppCompatButton satisfies it.
        target.addButton(Utils.castParam(clickedView, "doClick", 0, "addButton", 0, Button.class));
      }
    });
    target.productAddConsLayout = Utils.findRequiredViewAsType(source, R.id.productAddConsLayout, "field 'productAddConsLayout'", LinearLayout.class);
    target.addProduct = Utils.findRequiredViewAsType(source, R.id.addProduct, "field 'addProduct'", AppCompatImageView.class);
    target.removeProduct = Utils.findRequiredViewAsType(source, R.id.removeProduct, "field 'removeProduct'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchViewHolder target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productTitle = null;
    target.productPrice = null;
    target.productNotAvailable = null;
    target.buyButtonsLayout = null;
    target.progressBarFeed = null;
    target.openCurrentPorduct = null;
    target.productView = null;
    target.productAddToCardText = null;
    target.productAddButton = null;
    target.productAddConsLayout = null;
    target.addProduct = null;
    target.removeProduct = null;

    // Removing the listener breaks the path from the view back to target through the anonymous
    // listener.
    productAddButtonView.setOnClickListener(null);
    productAddButtonView = null;
  }
}
