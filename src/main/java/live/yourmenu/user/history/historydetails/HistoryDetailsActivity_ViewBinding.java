/*
 * Fills the activity's toolbar and list fields from a root view and nulls them on unbind, which is
 * allowed only once.
 */
package live.yourmenu.user.history.historydetails;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

/**
 * ButterKnife binding for HistoryDetailsActivity; it fills the annotated view fields from the
 * given root view.
 */
public class HistoryDetailsActivity_ViewBinding implements Unbinder {
  private HistoryDetailsActivity target;

  @UiThread
  public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target) {
    // With no explicit root, the search uses the window's decor view, which holds the content set
    // by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailsActivity_ViewBinding(HistoryDetailsActivity target, View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type, so binding must follow
    // setContentView.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.historyDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.historyDetailsRecyclerView, "field 'historyDetailsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw.
    this.target = null;

    target.toolbar = null;
    target.historyDetailsRecyclerView = null;
  }
}
