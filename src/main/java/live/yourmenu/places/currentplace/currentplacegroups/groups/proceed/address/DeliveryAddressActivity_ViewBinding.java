/*
 * Connects the toolbar and the fragment container to fields on DeliveryAddressActivity, and
 * unbind() clears them. The one-argument constructor uses the window's decor view as its root, so
 * it must run after setContentView.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class DeliveryAddressActivity_ViewBinding implements Unbinder {
  private DeliveryAddressActivity target;

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target) {
    // The decor view holds the whole content layout, so both ids can be found there.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAddressActivity_ViewBinding(DeliveryAddressActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.contentDellAddress = Utils.findRequiredViewAsType(source, R.id.contentDellAddress, "field 'contentDellAddress'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAddressActivity target = this.target;
    // A second unbind() fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentDellAddress = null;
  }
}
