/*
 * Fills the label card's single text field by id from the inflated view when ButterKnife.bind runs
 * in the card's constructor, and unbind sets it back to null. A second unbind throws because
 * target is already cleared.
 */
package live.yourmenu.places.card;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class LabelsCard_ViewBinding implements Unbinder {
  private LabelsCard target;

  @UiThread
  public LabelsCard_ViewBinding(LabelsCard target, View source) {
    this.target = target;

    target.labelText = Utils.findRequiredViewAsType(source, R.id.labelText, "field 'labelText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelsCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelText = null;
  }
}
