/*
 * Binds the checkout product card's views from an inflated layout into the fields of a
 * ProductToCheckout, and clears them again later. The parent binding fills the inherited fields
 * first. Then the constructor looks up each of this card's ids in the same source view and casts
 * the result. unbind clears this class's fields before handing off to the parent's unbind.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductToCheckout_ViewBinding extends ProductAbstractCard_ViewBinding {
  /**
   * Non-null only between construction and unbind, and set to null on unbind so that a second call
   * can be detected.
   */
  private ProductToCheckout target;

  @UiThread
  public ProductToCheckout_ViewBinding(ProductToCheckout target, View source) {
    // The parent binding fills the fields that ProductToCheckout inherits, using the same source
    // view.
    super(target, source);

    this.target = target;

    // Each lookup finds the id inside source and casts the view to the given class. ButterKnife
    // throws, naming the quoted field, when the view is missing or has another type, so a layout
    // without one of these ids fails here.
    target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", CardView.class);
    target.proceedProductTitle = Utils.findRequiredViewAsType(source, R.id.proceedProductTitle, "field 'proceedProductTitle'", TextView.class);
    target.proceedProductVeganImage = Utils.findRequiredViewAsType(source, R.id.proceedProductVeganImage, "field 'proceedProductVeganImage'", ImageView.class);
    target.proceedProductInfoContent = Utils.findRequiredViewAsType(source, R.id.proceedProductInfoContent, "field 'proceedProductInfoContent'", LinearLayout.class);
    target.proceedProductCount = Utils.findRequiredViewAsType(source, R.id.proceedProductCount, "field 'proceedProductCount'", TextView.class);
    target.ppNoteInput = Utils.findRequiredViewAsType(source, R.id.ppNoteInput, "field 'ppNoteInput'", EditText.class);
    target.proceedProductSum = Utils.findRequiredViewAsType(source, R.id.proceedProductSum, "field 'proceedProductSum'", AppCompatTextView.class);
    target.proceedProductSumAMD = Utils.findRequiredViewAsType(source, R.id.proceedProductSumAMD, "field 'proceedProductSumAMD'", AppCompatTextView.class);
    target.cCustomizeProduct = Utils.findRequiredViewAsType(source, R.id.cCustomizeProduct, "field 'cCustomizeProduct'", AppCompatTextView.class);
    target.layoutSelOptions = Utils.findRequiredViewAsType(source, R.id.layoutSelOptions, "field 'layoutSelOptions'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProductToCheckout target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.proceedProductTitle = null;
    target.proceedProductVeganImage = null;
    target.proceedProductInfoContent = null;
    target.proceedProductCount = null;
    target.ppNoteInput = null;
    target.proceedProductSum = null;
    target.proceedProductSumAMD = null;
    target.cCustomizeProduct = null;
    target.layoutSelOptions = null;

    // Runs last, so the parent clears the inherited fields after this class has cleared its own.
    super.unbind();
  }
}
