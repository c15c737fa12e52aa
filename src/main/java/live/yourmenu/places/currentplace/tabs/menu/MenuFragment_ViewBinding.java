/*
 * Fills MenuFragment's two view fields from an inflated layout by id and clears them again. The
 * constructor looks up R.id.scroll and R.id.currentPlaceProgress under the source view and fails
 * if either is absent or of the wrong type; unbind nulls both fields.
 */
package live.yourmenu.places.currentplace.tabs.menu;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ksoichiro.android.observablescrollview.ObservableRecyclerView;

import live.yourmenu.R;

public class MenuFragment_ViewBinding implements Unbinder {
  private MenuFragment target;

  @UiThread
  public MenuFragment_ViewBinding(MenuFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'recyclerView'", ObservableRecyclerView.class);
    target.currentPlaceProgress = Utils.findRequiredViewAsType(source, R.id.currentPlaceProgress, "field 'currentPlaceProgress'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuFragment target = this.target;
    // target is nulled just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.currentPlaceProgress = null;
  }
}
