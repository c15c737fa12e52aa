/*
 * Fills ProductCard's view fields from its inflated layout, routes add-button clicks to addButton,
 * and undoes all of it in unbind. The base binding runs first, so addProduct and removeProduct are
 * set before the card-specific lookups. Each required lookup throws an exception naming the field
 * if the layout lacks the id.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductCard_ViewBinding extends ProductAbstractCard_ViewBinding {
  private ProductCard target;

  /**
   * Kept only so that unbind can detach the click listener placed on it.
   */
  private View productAddButtonView;

  @UiThread
  public ProductCard_ViewBinding(final ProductCard target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.productImage = Utils.findRequiredViewAsType(source, R.id.productImage, "field 'productImage'", AppCompatImageView.class);
    target.productTitle = Utils.findRequiredViewAsType(source, R.id.productTitle, "field 'productTitle'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.productPrice, "field 'productPrice'", TextView.class);
    target.progressBarFeed = Utils.findRequiredViewAsType(source, R.id.progressBarFeed, "field 'progressBarFeed'", ProgressBar.class);
    target.openCurrentPorduct = Utils.findRequiredViewAsType(source, R.id.openCurrentPorduct, "field 'openCurrentPorduct'", LinearLayout.class);
    target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", CardView.class);
    target.productAddToCardText = Utils.findRequiredViewAsType(source, R.id.productAddToCardText, "field 'productAddToCardText'", TextView.class);
    // Looked up as a plain View, cast separately and kept, because the same view carries both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.productAddButton, "field 'productAddButton' and method 'addButton'");
    target.productAddButton = Utils.castView(view, R.id.productAddButton, "field 'productAddButton'", AppCompatButton.class);
    productAddButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive too soon after the previous one, so a
    // quick double tap runs addButton once. The view is cast to Button for the method's parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addButton(Utils.castParam(p0, "doClick", 0, "addButton", 0, Button.class));
      }
    });
    target.productAddConsLayout = Utils.findRequiredViewAsType(source, R.id.productAddConsLayout, "field 'productAddConsLayout'", LinearLayout.class);
    target.productNotAvailable = Utils.findRequiredViewAsType(source, R.id.productNotAvailable, "field 'productNotAvailable'", AppCompatTextView.class);
    target.buyButtonsLayout = Utils.findRequiredViewAsType(source, R.id.buyButtonsLayout, "field 'buyButtonsLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ProductCard target = this.target;
    // Clearing twice throws. Card fields and the button listener are released before super.unbind
    // clears the base fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImage = null;
    target.productTitle = null;
    target.productPrice = null;
    target.progressBarFeed = null;
    target.openCurrentPorduct = null;
    target.productView = null;
    target.productAddToCardText = null;
    target.productAddButton = null;
    target.productAddConsLayout = null;
    target.productNotAvailable = null;
    target.buyButtonsLayout = null;

    // Detached so the button can no longer reach the card after unbind.
    productAddButtonView.setOnClickListener(null);
    productAddButtonView = null;

    super.unbind();
  }
}
