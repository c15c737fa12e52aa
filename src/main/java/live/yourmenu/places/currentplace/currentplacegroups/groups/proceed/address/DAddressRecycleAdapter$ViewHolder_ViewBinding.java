/*
 * Connects a DAddressRecycleAdapter.ViewHolder to the views of one inflated row. The constructor
 * finds the name text, the check icon and the card by resource id and stores them in the holder's
 * fields, and unbind sets those fields back to null. If a view is missing or has the wrong type,
 * the lookup fails as soon as the row is bound, not on first use.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class DAddressRecycleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DAddressRecycleAdapter.ViewHolder target;

  @UiThread
  public DAddressRecycleAdapter$ViewHolder_ViewBinding(DAddressRecycleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.dAName = Utils.findRequiredViewAsType(source, R.id.dAName, "field 'dAName'", AppCompatTextView.class);
    target.dAIconChecked = Utils.findRequiredViewAsType(source, R.id.dAIconChecked, "field 'dAIconChecked'", ImageView.class);
    target.dACard = Utils.findRequiredViewAsType(source, R.id.dACard, "field 'dACard'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DAddressRecycleAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dAName = null;
    target.dAIconChecked = null;
    target.dACard = null;
  }
}
