/*
 * Binding class for the SortingItemsRA row holder: ButterKnife.bind locates it by name, and its
 * constructor fills the holder's toggle, label and row layout from the row view.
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

public class SortingItemsRA$FastFilterViewHolder_ViewBinding implements Unbinder {
  private SortingItemsRA.FastFilterViewHolder target;

  @UiThread
  public SortingItemsRA$FastFilterViewHolder_ViewBinding(SortingItemsRA.FastFilterViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, naming the quoted field in
    // the message.
    target.filterItem = Utils.findRequiredViewAsType(source, R.id.filterGridItem, "field 'filterItem'", ToggleButton.class);
    target.filterItemText = Utils.findRequiredViewAsType(source, R.id.filterItemText, "field 'filterItemText'", TextView.class);
    target.filterGridLayout = Utils.findRequiredViewAsType(source, R.id.filterGridLayout, "field 'filterGridLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortingItemsRA.FastFilterViewHolder target = this.target;
    // Calling unbind again throws; the nulled fields release the row's views from the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterItem = null;
    target.filterItemText = null;
    target.filterGridLayout = null;
  }
}
