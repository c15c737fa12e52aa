/*
 * Binds and releases the views of a FastFilterItemsRA row holder: ButterKnife.bind in the holder's
 * constructor finds this class by its name, and the constructor fills the holder's three fields
 * from the row view.
 */
package live.yourmenu.places.currentplace.currentplacegroups.filter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class FastFilterItemsRA$FastFilterViewHolder_ViewBinding implements Unbinder {
  private FastFilterItemsRA.FastFilterViewHolder target;

  @UiThread
  public FastFilterItemsRA$FastFilterViewHolder_ViewBinding(FastFilterItemsRA.FastFilterViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type; the
    // quoted field name goes into that error.
    target.filterItem = Utils.findRequiredViewAsType(source, R.id.filterGridItem, "field 'filterItem'", ToggleButton.class);
    target.filterItemText = Utils.findRequiredViewAsType(source, R.id.filterItemText, "field 'filterItemText'", TextView.class);
    target.filterGridLayout = Utils.findRequiredViewAsType(source, R.id.filterGridLayout, "field 'filterGridLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FastFilterItemsRA.FastFilterViewHolder target = this.target;
    // A second unbind throws; nulling the fields drops the holder's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterItem = null;
    target.filterItemText = null;
    target.filterGridLayout = null;
  }
}
