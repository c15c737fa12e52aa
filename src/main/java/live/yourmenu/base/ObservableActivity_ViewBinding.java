/*
 * Binds four of ObservableActivity's view fields by id under a root view, which is the window's
 * decor view by default, and clears them on unbind. mHeaderView and mGroupsPagerAdapter are not
 * set here.
 */
package live.yourmenu.base;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import live.yourmenu.R;

public class ObservableActivity_ViewBinding implements Unbinder {
  private ObservableActivity target;

  @UiThread
  public ObservableActivity_ViewBinding(ObservableActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ObservableActivity_ViewBinding(ObservableActivity target, View source) {
    this.target = target;

    // mToolbarView uses the untyped lookup, so a view of any type with this id is accepted. A
    // missing id still throws.
    target.mToolbarView = Utils.findRequiredView(source, R.id.iToolbar, "field 'mToolbarView'");
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.productToBuyView = Utils.findRequiredViewAsType(source, R.id.productToBuyView, "field 'productToBuyView'", LinearLayout.class);
    target.callWaiterButton = Utils.findRequiredViewAsType(source, R.id.callWaiterButton, "field 'callWaiterButton'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ObservableActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the activity's hold on the bound views.
    target.mToolbarView = null;
    target.mPager = null;
    target.productToBuyView = null;
    target.callWaiterButton = null;
  }
}
