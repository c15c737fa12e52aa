/*
 * Ties DAddressesFragment's list and add-button fields to views found under the root passed in,
 * which is the fragment's inflated view rather than a window. The lookups throw if either id is
 * absent from that layout, and unbind clears both fields.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.address;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import live.yourmenu.R;

/**
 * Butter Knife binding for DAddressesFragment: finds the address list and the add button under
 * the given root, and clears them again on unbind.
 */
public class DAddressesFragment_ViewBinding implements Unbinder {
  private DAddressesFragment target;

  @UiThread
  public DAddressesFragment_ViewBinding(DAddressesFragment target, View source) {
    this.target = target;

    target.deladdRA = Utils.findRequiredViewAsType(source, R.id.deladdRA, "field 'deladdRA'", RecyclerView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DAddressesFragment target = this.target;
    // A second call finds target null and throws, so each binding unbinds once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deladdRA = null;
    target.fab = null;
  }
}
