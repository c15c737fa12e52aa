/*
 * Connects BasketActivity's view fields to views in a layout and clears them again later. The
 * constructors look up each field by id under a root view, which defaults to the window's decor
 * view. unbind nulls the same six fields and may run only once per binding.
 */
package live.yourmenu.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import live.yourmenu.R;

public class BasketActivity_ViewBinding implements Unbinder {
  private BasketActivity target;

  @UiThread
  public BasketActivity_ViewBinding(BasketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BasketActivity_ViewBinding(BasketActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, and the quoted
    // field name appears in that error message.
    target.productToBuyCurrency = Utils.findRequiredViewAsType(source, R.id.productToBuyCurrency, "field 'productToBuyCurrency'", TextView.class);
    target.productToBuyPrice = Utils.findRequiredViewAsType(source, R.id.productToBuyPrice, "field 'productToBuyPrice'", TextView.class);
    target.productToBuySum = Utils.findRequiredViewAsType(source, R.id.productToBuySum, "field 'productToBuySum'", TextView.class);
    target.productToBuyProceed = Utils.findRequiredViewAsType(source, R.id.productToBuyProceed, "field 'productToBuyProceed'", TextView.class);
    target.productToBuyView = Utils.findRequiredViewAsType(source, R.id.productToBuyView, "field 'productToBuyView'", LinearLayout.class);
    target.callWaiterButton = Utils.findRequiredViewAsType(source, R.id.callWaiterButton, "field 'callWaiterButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BasketActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds references to its views after
    // unbinding.
    target.productToBuyCurrency = null;
    target.productToBuyPrice = null;
    target.productToBuySum = null;
    target.productToBuyProceed = null;
    target.productToBuyView = null;
    target.callWaiterButton = null;
  }
}
