/*
 * Puts the search screen's views into ProductSearchFragment's fields and later clears them. The
 * constructor looks up each view by id under source and assigns it to the fragment. ButterKnife's
 * required lookup fails if a view is missing or has the wrong type. unbind nulls the same five
 * fields. It can run once only, and a second call throws.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentgroup.search;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProductSearchFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as already cleared.
   */
  private ProductSearchFragment target;

  @UiThread
  public ProductSearchFragment_ViewBinding(ProductSearchFragment target, View source) {
    this.target = target;

    target.productSearchToolbar = Utils.findRequiredViewAsType(source, R.id.productSearchToolbar, "field 'productSearchToolbar'", Toolbar.class);
    target.productSearchRecycler = Utils.findRequiredViewAsType(source, R.id.productSearchRecycler, "field 'productSearchRecycler'", RecyclerView.class);
    target.productSearchProgress = Utils.findRequiredViewAsType(source, R.id.productSearchProgress, "field 'productSearchProgress'", ProgressBar.class);
    target.noSearchProductText = Utils.findRequiredViewAsType(source, R.id.noSearchProductText, "field 'noSearchProductText'", AppCompatTextView.class);
    target.noSearchProductLayout = Utils.findRequiredViewAsType(source, R.id.noSearchProductLayout, "field 'noSearchProductLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductSearchFragment target = this.target;
    // Fails loudly on a second unbind instead of silently succeeding, so a doubled teardown shows
    // up at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the destroyed view tree so it does
    // not outlive the view.
    target.productSearchToolbar = null;
    target.productSearchRecycler = null;
    target.productSearchProgress = null;
    target.noSearchProductText = null;
    target.noSearchProductLayout = null;
  }
}
