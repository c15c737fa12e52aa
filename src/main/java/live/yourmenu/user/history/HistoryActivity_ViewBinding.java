/*
 * Fills HistoryActivity's view fields by looking up each id under a root view and casting to the
 * field's type. The one-argument constructor uses the window's decor view as that root. unbind
 * nulls the four fields and clears the stored target, so a second unbind throws.
 */
package live.yourmenu.user.history;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // Uses the activity window's decor view as the root, so all ids are searched across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
    this.target = target;

    // Lookups are required, so a missing id or a view of another type fails here instead of
    // leaving a null field.
    target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyRecyclerView, "field 'historyRecyclerView'", RecyclerView.class);
    target.historyRefreshLayout = Utils.findRequiredViewAsType(source, R.id.historyRefreshLayout, "field 'historyRefreshLayout'", SwipeRefreshLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.standartProgressBar = Utils.findRequiredViewAsType(source, R.id.standartProgressBar, "field 'standartProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // The target is cleared below, so this check makes a second unbind throw instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyRecyclerView = null;
    target.historyRefreshLayout = null;
    target.toolbar = null;
    target.standartProgressBar = null;
  }
}
