/*
 * Connects ProductCustomizeActivity's annotated view fields to the views in its layout and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the search
 * root, so it has to run after setContentView has put the layout in place. unbind nulls every
 * field and refuses a second call.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import live.yourmenu.R;

public class ProductCustomizeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private ProductCustomizeActivity target;

  @UiThread
  public ProductCustomizeActivity_ViewBinding(ProductCustomizeActivity target) {
    // The decor view holds the whole window, so ids in the content layout are found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductCustomizeActivity_ViewBinding(ProductCustomizeActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts the view. ButterKnife throws, naming the
    // quoted field, when a view is missing or has another type.
    target.customizeRecycler = Utils.findRequiredViewAsType(source, R.id.customizeRecycler, "field 'customizeRecycler'", RecyclerView.class);
    target.currentItemImage = Utils.findRequiredViewAsType(source, R.id.currentItemImage, "field 'currentItemImage'", ImageView.class);
    target.currentItemProgress = Utils.findRequiredViewAsType(source, R.id.currentItemProgress, "field 'currentItemProgress'", ProgressBar.class);
    target.currentItemTopContent = Utils.findRequiredViewAsType(source, R.id.currentItemTopContent, "field 'currentItemTopContent'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.custItemSave = Utils.findRequiredViewAsType(source, R.id.custItemSave, "field 'custItemSave'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductCustomizeActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customizeRecycler = null;
    target.currentItemImage = null;
    target.currentItemProgress = null;
    target.currentItemTopContent = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.custItemSave = null;
  }
}
