/*
 * Sets the six view fields of ProceedFragmentChooseType from the views with matching ids in the
 * inflated layout, and clears them on unbind; ButterKnife.bind in the fragment's onCreateView
 * creates it.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProceedFragmentChooseType_ViewBinding implements Unbinder {
  private ProceedFragmentChooseType target;

  @UiThread
  public ProceedFragmentChooseType_ViewBinding(ProceedFragmentChooseType target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type, so the
    // layout must provide all six.
    target.prTypePreOrder = Utils.findRequiredViewAsType(source, R.id.prTypePreOrder, "field 'prTypePreOrder'", TextView.class);
    target.prTypeTakeAway = Utils.findRequiredViewAsType(source, R.id.prTypeTakeAway, "field 'prTypeTakeAway'", TextView.class);
    target.prTypeTitle = Utils.findRequiredViewAsType(source, R.id.prTypeTitle, "field 'prTypeTitle'", TextView.class);
    target.prTypeOrder = Utils.findRequiredViewAsType(source, R.id.prTypeOrder, "field 'prTypeOrder'", TextView.class);
    target.prTypeDelivery = Utils.findRequiredViewAsType(source, R.id.prTypeDelivery, "field 'prTypeDelivery'", TextView.class);
    target.prTypeToolbar = Utils.findRequiredViewAsType(source, R.id.prTypeToolbar, "field 'prTypeToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw; afterwards the fragment's bound view
    // fields are null.
    ProceedFragmentChooseType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prTypePreOrder = null;
    target.prTypeTakeAway = null;
    target.prTypeTitle = null;
    target.prTypeOrder = null;
    target.prTypeDelivery = null;
    target.prTypeToolbar = null;
  }
}
