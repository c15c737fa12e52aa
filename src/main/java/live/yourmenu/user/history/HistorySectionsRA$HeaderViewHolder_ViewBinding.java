/*
 * Assigns the section header holder's title TextView by id from the given view. unbind nulls that
 * field and the target, and throws if called twice.
 */
package live.yourmenu.user.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class HistorySectionsRA$HeaderViewHolder_ViewBinding implements Unbinder {
  private HistorySectionsRA.HeaderViewHolder target;

  @UiThread
  public HistorySectionsRA$HeaderViewHolder_ViewBinding(HistorySectionsRA.HeaderViewHolder target,
      View source) {
    this.target = target;

    // A required lookup, so a header layout without section_text fails at bind time.
    target.sectionText = Utils.findRequiredViewAsType(source, R.id.section_text, "field 'sectionText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistorySectionsRA.HeaderViewHolder target = this.target;
    // The target is cleared on the first unbind, so any later call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sectionText = null;
  }
}
