/*
 * Connects ProceedFragmentOption's annotated view fields to the views of an inflated layout, and
 * clears them again. The constructor fills each field by id and type. unbind nulls the same fields
 * once and refuses a second call.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProceedFragmentOption_ViewBinding implements Unbinder {
  private ProceedFragmentOption target;

  @UiThread
  public ProceedFragmentOption_ViewBinding(ProceedFragmentOption target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the id is
    // missing or the view has another type. A layout change that drops an id fails here, at bind
    // time.
    target.prChooseType = Utils.findRequiredViewAsType(source, R.id.prChooseType, "field 'prChooseType'", TextView.class);
    target.prTypeToolbar = Utils.findRequiredViewAsType(source, R.id.prTypeToolbar, "field 'prTypeToolbar'", Toolbar.class);
    target.prFirstTitle = Utils.findRequiredViewAsType(source, R.id.prFirstTitle, "field 'prFirstTitle'", TextView.class);
    target.prReachTimeTitle = Utils.findRequiredViewAsType(source, R.id.prReachTimeTitle, "field 'prReachTimeTitle'", TextView.class);
    target.prReachTime = Utils.findRequiredViewAsType(source, R.id.prReachTime, "field 'prReachTime'", TextView.class);
    target.prSectionMoreInfo = Utils.findRequiredViewAsType(source, R.id.prSectionMoreInfo, "field 'prSectionMoreInfo'", LinearLayout.class);
    target.prOptionsNext = Utils.findRequiredViewAsType(source, R.id.prOptionsNext, "field 'prOptionsNext'", AppCompatButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProceedFragmentOption target = this.target;
    // A second unbind is treated as a misuse and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released before the fields are cleared, so the binding keeps no reference to
    // the fragment.
    this.target = null;

    target.prChooseType = null;
    target.prTypeToolbar = null;
    target.prFirstTitle = null;
    target.prReachTimeTitle = null;
    target.prReachTime = null;
    target.prSectionMoreInfo = null;
    target.prOptionsNext = null;
  }
}
