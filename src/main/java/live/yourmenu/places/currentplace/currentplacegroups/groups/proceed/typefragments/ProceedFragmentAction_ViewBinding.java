/*
 * Sets the six view fields of ProceedFragmentAction from the views with matching ids in the
 * inflated layout, and clears them on unbind; ButterKnife.bind in the fragment's onCreateView
 * creates it.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.proceed.typefragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.skyfishjy.library.RippleBackground;

import live.yourmenu.R;

public class ProceedFragmentAction_ViewBinding implements Unbinder {
  private ProceedFragmentAction target;

  @UiThread
  public ProceedFragmentAction_ViewBinding(ProceedFragmentAction target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or of another type, so the layout must
    // contain all six ids with these types.
    target.prAction = Utils.findRequiredViewAsType(source, R.id.prAction, "field 'prAction'", RippleBackground.class);
    target.prActionImage = Utils.findRequiredViewAsType(source, R.id.prActionImage, "field 'prActionImage'", ImageView.class);
    target.prActionText = Utils.findRequiredViewAsType(source, R.id.prActionText, "field 'prActionText'", AppCompatTextView.class);
    target.prTitle = Utils.findRequiredViewAsType(source, R.id.prTitle, "field 'prTitle'", AppCompatTextView.class);
    target.prTitle2 = Utils.findRequiredViewAsType(source, R.id.prTitle2, "field 'prTitle2'", AppCompatTextView.class);
    target.prTypeToolbar = Utils.findRequiredViewAsType(source, R.id.prTypeToolbar, "field 'prTypeToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw; afterwards every bound view field of the
    // fragment is null, and using one then fails.
    ProceedFragmentAction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prAction = null;
    target.prActionImage = null;
    target.prActionText = null;
    target.prTitle = null;
    target.prTitle2 = null;
    target.prTypeToolbar = null;
  }
}
