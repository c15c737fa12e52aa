/*
 * ButterKnife binding for HistoryOrderCard, reached when the card's constructor calls
 * ButterKnife.bind. Its constructor looks up every @BindView id in the inflated source view and
 * assigns the result to the card's matching package-private field, so all views are set before
 * initFonts styles them. unbind drops those references again, and a binding can be cleared only
 * once.
 */
package live.yourmenu.user.history.historydetails.card;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class HistoryOrderCard_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private HistoryOrderCard target;

  @UiThread
  public HistoryOrderCard_ViewBinding(HistoryOrderCard target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the description string, if the id is absent from the
    // layout or the view has a different type.
    target.productView = Utils.findRequiredViewAsType(source, R.id.productView, "field 'productView'", CardView.class);
    target.proceedProductTitle = Utils.findRequiredViewAsType(source, R.id.proceedProductTitle, "field 'proceedProductTitle'", TextView.class);
    target.proceedProductVeganImage = Utils.findRequiredViewAsType(source, R.id.proceedProductVeganImage, "field 'proceedProductVeganImage'", ImageView.class);
    target.proceedProductInfoContent = Utils.findRequiredViewAsType(source, R.id.proceedProductInfoContent, "field 'proceedProductInfoContent'", LinearLayout.class);
    target.proceedProductPriceLayout = Utils.findRequiredViewAsType(source, R.id.proceedProductPriceLayout, "field 'proceedProductPriceLayout'", LinearLayout.class);
    target.proceedProductCount = Utils.findRequiredViewAsType(source, R.id.proceedProductCount, "field 'proceedProductCount'", TextView.class);
    target.ppNoteInput = Utils.findRequiredViewAsType(source, R.id.ppNoteInput, "field 'ppNoteInput'", EditText.class);
    target.proceedProductSum = Utils.findRequiredViewAsType(source, R.id.proceedProductSum, "field 'proceedProductSum'", AppCompatTextView.class);
    target.proceedProductSumAMD = Utils.findRequiredViewAsType(source, R.id.proceedProductSumAMD, "field 'proceedProductSumAMD'", AppCompatTextView.class);
    target.cCustomizeProduct = Utils.findRequiredViewAsType(source, R.id.cCustomizeProduct, "field 'cCustomizeProduct'", AppCompatTextView.class);
    target.layoutSelOptions = Utils.findRequiredViewAsType(source, R.id.layoutSelOptions, "field 'layoutSelOptions'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and clearing this.target before resetting fields makes a second unbind
    // throw rather than silently pass.
    HistoryOrderCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the card stop holding the view hierarchy.
    target.productView = null;
    target.proceedProductTitle = null;
    target.proceedProductVeganImage = null;
    target.proceedProductInfoContent = null;
    target.proceedProductPriceLayout = null;
    target.proceedProductCount = null;
    target.ppNoteInput = null;
    target.proceedProductSum = null;
    target.proceedProductSumAMD = null;
    target.cCustomizeProduct = null;
    target.layoutSelOptions = null;
  }
}
