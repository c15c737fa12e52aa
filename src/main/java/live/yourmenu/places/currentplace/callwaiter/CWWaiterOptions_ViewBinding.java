/*
 * Generated binder that assigns the five text fields of a CWWaiterOptions from its inflated view,
 * and nulls them again when unbind is called. ButterKnife.bind in the fragment constructs it.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CWWaiterOptions_ViewBinding implements Unbinder {
  private CWWaiterOptions target;

  @UiThread
  public CWWaiterOptions_ViewBinding(CWWaiterOptions target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not a TextView, so the
    // layout must contain all five ids.
    target.cwWaiterWaiter = Utils.findRequiredViewAsType(source, R.id.cwWaiterWaiter, "field 'cwWaiterWaiter'", TextView.class);
    target.cwWaiterTable = Utils.findRequiredViewAsType(source, R.id.cwWaiterTable, "field 'cwWaiterTable'", TextView.class);
    target.cwWaiterAshtray = Utils.findRequiredViewAsType(source, R.id.cwWaiterAshtray, "field 'cwWaiterAshtray'", TextView.class);
    target.cwWaiterNapkins = Utils.findRequiredViewAsType(source, R.id.cwWaiterNapkins, "field 'cwWaiterNapkins'", TextView.class);
    target.cwWaiterTitle = Utils.findRequiredViewAsType(source, R.id.cwWaiterTitle, "field 'cwWaiterTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CWWaiterOptions target = this.target;
    // Clearing target before the fields makes a repeated unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cwWaiterWaiter = null;
    target.cwWaiterTable = null;
    target.cwWaiterAshtray = null;
    target.cwWaiterNapkins = null;
    target.cwWaiterTitle = null;
  }
}
