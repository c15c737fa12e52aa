/*
 * Assigns the six view fields of a history item holder by id from the card's root view. These are
 * the four text views, the clickable card container and the call icon. unbind nulls all six and
 * the stored target, and a second call throws. The ids must exist in the item layout with matching
 * types, because every lookup is required.
 */
package live.yourmenu.user.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class HistorySectionsRA$ItemViewHolder_ViewBinding implements Unbinder {
  private HistorySectionsRA.ItemViewHolder target;

  @UiThread
  public HistorySectionsRA$ItemViewHolder_ViewBinding(HistorySectionsRA.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so an id that is missing or has another view type fails here when
    // the holder is created.
    target.historyTitle = Utils.findRequiredViewAsType(source, R.id.historyTitle, "field 'historyTitle'", AppCompatTextView.class);
    target.historyType = Utils.findRequiredViewAsType(source, R.id.historyType, "field 'historyType'", AppCompatTextView.class);
    target.historyTime = Utils.findRequiredViewAsType(source, R.id.historyTime, "field 'historyTime'", AppCompatTextView.class);
    target.historyDate = Utils.findRequiredViewAsType(source, R.id.historyDate, "field 'historyDate'", AppCompatTextView.class);
    target.historyCard = Utils.findRequiredViewAsType(source, R.id.historyCard, "field 'historyCard'", LinearLayout.class);
    target.historyCall = Utils.findRequiredViewAsType(source, R.id.historyCall, "field 'historyCall'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySectionsRA.ItemViewHolder target = this.target;
    // The target is set to null right after this check, so only the first unbind clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All six fields are nulled so the holder stops referencing the views.
    target.historyTitle = null;
    target.historyType = null;
    target.historyTime = null;
    target.historyDate = null;
    target.historyCard = null;
    target.historyCall = null;
  }
}
