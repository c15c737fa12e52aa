/*
 * Wires ExOpChoiceCard's exOpLayout field to the view with that id in source, failing if it is
 * missing or of another type; unbind nulls the field and throws if called twice.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.customizeproduct.card;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ExOpChoiceCard_ViewBinding implements Unbinder {
  private ExOpChoiceCard target;

  @UiThread
  public ExOpChoiceCard_ViewBinding(ExOpChoiceCard target, View source) {
    this.target = target;

    target.exOpLayout = Utils.findRequiredViewAsType(source, R.id.exOpLayout, "field 'exOpLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExOpChoiceCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exOpLayout = null;
  }
}
