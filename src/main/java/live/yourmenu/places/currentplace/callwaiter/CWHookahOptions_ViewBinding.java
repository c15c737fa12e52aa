/*
 * Assigns the three text fields of a CWHookahOptions from its inflated view and nulls them again
 * on unbind. ButterKnife.bind in the fragment hands back an instance of this class as the
 * Unbinder.
 */
package live.yourmenu.places.currentplace.callwaiter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CWHookahOptions_ViewBinding implements Unbinder {
  private CWHookahOptions target;

  @UiThread
  public CWHookahOptions_ViewBinding(CWHookahOptions target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the view tree or the view found is
    // not of the given class.
    target.cwWaiterTitle = Utils.findRequiredViewAsType(source, R.id.cwWaiterTitle, "field 'cwWaiterTitle'", AppCompatTextView.class);
    target.cwHookahMaster = Utils.findRequiredViewAsType(source, R.id.cwHookahMaster, "field 'cwHookahMaster'", AppCompatTextView.class);
    target.cwCoal = Utils.findRequiredViewAsType(source, R.id.cwCoal, "field 'cwCoal'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CWHookahOptions target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of silently nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cwWaiterTitle = null;
    target.cwHookahMaster = null;
    target.cwCoal = null;
  }
}
