/*
 * Connects ProceedFragmentTime's annotated toolbar and text views to an inflated layout, and
 * clears them on unbind. Each lookup requires the id to exist with the expected type. unbind may
 * be called only once.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ProceedFragmentTime_ViewBinding implements Unbinder {
  private ProceedFragmentTime target;

  @UiThread
  public ProceedFragmentTime_ViewBinding(ProceedFragmentTime target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, when the view is missing
    // or has another type.
    target.prTimeToolbar = Utils.findRequiredViewAsType(source, R.id.prTimeToolbar, "field 'prTimeToolbar'", Toolbar.class);
    target.prTimeFirst = Utils.findRequiredViewAsType(source, R.id.prTimeFirst, "field 'prTimeFirst'", AppCompatTextView.class);
    target.prTimeSecond = Utils.findRequiredViewAsType(source, R.id.prTimeSecond, "field 'prTimeSecond'", AppCompatTextView.class);
    target.prTimeThird = Utils.findRequiredViewAsType(source, R.id.prTimeThird, "field 'prTimeThird'", AppCompatTextView.class);
    target.prTimeCustom = Utils.findRequiredViewAsType(source, R.id.prTimeCustom, "field 'prTimeCustom'", AppCompatTextView.class);
    target.prTimeTitle = Utils.findRequiredViewAsType(source, R.id.prTimeTitle, "field 'prTimeTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProceedFragmentTime target = this.target;
    // A repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first so the binding no longer holds the fragment.
    this.target = null;

    target.prTimeToolbar = null;
    target.prTimeFirst = null;
    target.prTimeSecond = null;
    target.prTimeThird = null;
    target.prTimeCustom = null;
    target.prTimeTitle = null;
  }
}
