/*
 * Connects the three ButterKnife-annotated views of ProductViewFragment to the views found by id
 * in the inflated layout, and clears them again on unbind. The constructor looks up each id in
 * source and casts it to the field's type, failing when a view is absent or of another type.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductViewFragment_ViewBinding implements Unbinder {
  private ProductViewFragment target;

  @UiThread
  public ProductViewFragment_ViewBinding(ProductViewFragment target, View source) {
    this.target = target;

    target.standartProgressBar = Utils.findRequiredViewAsType(source, R.id.standartProgressBar, "field 'standartProgressBar'", ProgressBar.class);
    target.noProductLayout = Utils.findRequiredViewAsType(source, R.id.noProductLayout, "field 'noProductLayout'", LinearLayout.class);
    target.noProductText = Utils.findRequiredViewAsType(source, R.id.noProductText, "field 'noProductText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductViewFragment target = this.target;
    // Only one unbind is allowed, because the first call clears target and a second call finds it
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.standartProgressBar = null;
    target.noProductLayout = null;
    target.noProductText = null;
  }
}
