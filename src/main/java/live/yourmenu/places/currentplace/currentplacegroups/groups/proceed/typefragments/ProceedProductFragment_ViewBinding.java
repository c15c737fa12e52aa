/*
 * Connects the fragment's `@BindView` fields to views and later releases them. The constructor
 * looks up each view by id in the inflated layout, checks its type and assigns it to the target
 * fragment. `unbind` clears the same fields, so views are not kept after the fragment's view is
 * destroyed. The fragment calls `unbind` from `onDestroyView`, which makes these bindings last as
 * long as one view.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.adapters.RecyclerViewEmptySupport;

public class ProceedProductFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set to null on unbind, and that null marks the binding as
   * released.
   */
  private ProceedProductFragment target;

  @UiThread
  public ProceedProductFragment_ViewBinding(ProceedProductFragment target, View source) {
    this.target = target;

    // Uses the custom `RecyclerViewEmptySupport` type, so the layout must declare that class for
    // this id.
    target.prCardRA = Utils.findRequiredViewAsType(source, R.id.prCardRA, "field 'prCardRA'", RecyclerViewEmptySupport.class);
    target.noShopProductText = Utils.findRequiredViewAsType(source, R.id.noShopProductText, "field 'noShopProductText'", AppCompatTextView.class);
    target.noShopProductLayout = Utils.findRequiredViewAsType(source, R.id.noShopProductLayout, "field 'noShopProductLayout'", LinearLayout.class);
    target.prToolbarText = Utils.findRequiredViewAsType(source, R.id.prToolbarText, "field 'prToolbarText'", TextView.class);
    target.prCardSumCurrency = Utils.findRequiredViewAsType(source, R.id.prCardSumCurrency, "field 'prCardSumCurrency'", AppCompatTextView.class);
    target.prCardSum = Utils.findRequiredViewAsType(source, R.id.prCardSum, "field 'prCardSum'", AppCompatTextView.class);
    target.prToolbar = Utils.findRequiredViewAsType(source, R.id.prToolbar, "field 'prToolbar'", Toolbar.class);
    target.prCardEstDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.prCardEstDeliveryTitle, "field 'prCardEstDeliveryTitle'", AppCompatTextView.class);
    target.prCardEstDeliveryTime = Utils.findRequiredViewAsType(source, R.id.prCardEstDeliveryTime, "field 'prCardEstDeliveryTime'", AppCompatTextView.class);
    target.estimateTimeLayout = Utils.findRequiredViewAsType(source, R.id.estimateTimeLayout, "field 'estimateTimeLayout'", LinearLayout.class);
    target.prCardCheckoutProgress = Utils.findRequiredViewAsType(source, R.id.prCardCheckoutProgress, "field 'prCardCheckoutProgress'", ProgressBar.class);
    target.prCardCheckout = Utils.findRequiredViewAsType(source, R.id.prCardCheckout, "field 'prCardCheckout'", AppCompatButton.class);
    target.discountPercent = Utils.findRequiredViewAsType(source, R.id.discountPercent, "field 'discountPercent'", TextView.class);
    target.proceedProductTitle = Utils.findRequiredViewAsType(source, R.id.proceedProductTitle, "field 'proceedProductTitle'", TextView.class);
    target.discountOldSign = Utils.findRequiredViewAsType(source, R.id.discountOldSign, "field 'discountOldSign'", AppCompatTextView.class);
    target.discountOldPrice = Utils.findRequiredViewAsType(source, R.id.discountOldPrice, "field 'discountOldPrice'", AppCompatTextView.class);
    target.discountNewSign = Utils.findRequiredViewAsType(source, R.id.discountNewSign, "field 'discountNewSign'", AppCompatTextView.class);
    target.discountNewPrice = Utils.findRequiredViewAsType(source, R.id.discountNewPrice, "field 'discountNewPrice'", AppCompatTextView.class);
    target.discountCard = Utils.findRequiredViewAsType(source, R.id.discountCard, "field 'discountCard'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the loop below can still reach
    // the fragment.
    ProceedProductFragment target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null removes the fragment's references to views that the destroyed
    // view hierarchy no longer uses.
    target.prCardRA = null;
    target.noShopProductText = null;
    target.noShopProductLayout = null;
    target.prToolbarText = null;
    target.prCardSumCurrency = null;
    target.prCardSum = null;
    target.prToolbar = null;
    target.prCardEstDeliveryTitle = null;
    target.prCardEstDeliveryTime = null;
    target.estimateTimeLayout = null;
    target.prCardCheckoutProgress = null;
    target.prCardCheckout = null;
    target.discountPercent = null;
    target.proceedProductTitle = null;
    target.discountOldSign = null;
    target.discountOldPrice = null;
    target.discountNewSign = null;
    target.discountNewPrice = null;
    target.discountCard = null;
  }
}
