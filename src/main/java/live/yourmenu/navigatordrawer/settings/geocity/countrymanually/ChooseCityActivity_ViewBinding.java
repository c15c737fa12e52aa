/*
 * ButterKnife binding for ChooseCityActivity's five @BindView fields: the constructor finds each
 * required view under the root and assigns it, and unbind sets them back to null. The one-argument
 * form roots the lookup at the window's decor view, so ButterKnife.bind in onCreate has to follow
 * setContentView. A missing view or a view of the wrong type throws with the field name in the
 * message, and a second unbind throws IllegalStateException.
 */
package live.yourmenu.navigatordrawer.settings.geocity.countrymanually;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class ChooseCityActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ChooseCityActivity target;

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityActivity_ViewBinding(ChooseCityActivity target, View source) {
    this.target = target;

    // The lookups run in a different order from the field declarations, but each assignment is
    // independent of the others.
    target.settingCityProgress = Utils.findRequiredViewAsType(source, R.id.settingCityProgress, "field 'settingCityProgress'", ProgressBar.class);
    target.chooseCityToolbarText = Utils.findRequiredViewAsType(source, R.id.chooseCityToolbarText, "field 'chooseCityToolbarText'", AppCompatTextView.class);
    target.chooseCityToolbar = Utils.findRequiredViewAsType(source, R.id.chooseCityToolbar, "field 'chooseCityToolbar'", Toolbar.class);
    target.chooseCityRecycleView = Utils.findRequiredViewAsType(source, R.id.chooseCityRecycleView, "field 'chooseCityRecycleView'", RecyclerView.class);
    target.chooseCityToolbarLayout = Utils.findRequiredViewAsType(source, R.id.chooseCityToolbarLayout, "field 'chooseCityToolbarLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityActivity target = this.target;
    // A second unbind fails here before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's references to its views.
    target.settingCityProgress = null;
    target.chooseCityToolbarText = null;
    target.chooseCityToolbar = null;
    target.chooseCityRecycleView = null;
    target.chooseCityToolbarLayout = null;
  }
}
