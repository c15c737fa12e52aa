/*
 * Generated binder that assigns the eleven bound views of CheckActivity, ten text views and the
 * RecyclerView, from its window. It nulls them again when unbind is called. ButterKnife.bind(this)
 * in onCreate constructs it through the one-argument constructor.
 */
package live.yourmenu.places.currentplace.callwaiter.check;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  /**
   * Used when binding a whole activity: it looks views up under the window's decor view, so
   * setContentView must already have run.
   */
  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the found view is not of the given
    // class. A layout missing any of these ids therefore fails at bind time rather than later.
    target.ckTitle = Utils.findRequiredViewAsType(source, R.id.ckTitle, "field 'ckTitle'", AppCompatTextView.class);
    target.checkRA = Utils.findRequiredViewAsType(source, R.id.checkRA, "field 'checkRA'", RecyclerView.class);
    target.ckSubTotalTitle = Utils.findRequiredViewAsType(source, R.id.ckSubTotalTitle, "field 'ckSubTotalTitle'", AppCompatTextView.class);
    target.ckSubTotalValue = Utils.findRequiredViewAsType(source, R.id.ckSubTotalValue, "field 'ckSubTotalValue'", AppCompatTextView.class);
    target.ckSubTotalSign = Utils.findRequiredViewAsType(source, R.id.ckSubTotalSign, "field 'ckSubTotalSign'", AppCompatTextView.class);
    target.ckServiceTitle = Utils.findRequiredViewAsType(source, R.id.ckServiceTitle, "field 'ckServiceTitle'", AppCompatTextView.class);
    target.ckServiceValue = Utils.findRequiredViewAsType(source, R.id.ckServiceValue, "field 'ckServiceValue'", AppCompatTextView.class);
    target.ckTotalTitle = Utils.findRequiredViewAsType(source, R.id.ckTotalTitle, "field 'ckTotalTitle'", AppCompatTextView.class);
    target.ckTotalValue = Utils.findRequiredViewAsType(source, R.id.ckTotalValue, "field 'ckTotalValue'", AppCompatTextView.class);
    target.ckTotalSign = Utils.findRequiredViewAsType(source, R.id.ckTotalSign, "field 'ckTotalSign'", AppCompatTextView.class);
    target.ckOkButton = Utils.findRequiredViewAsType(source, R.id.ckOkButton, "field 'ckOkButton'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckActivity target = this.target;
    // Taking and clearing target first means a second unbind throws with a clear message instead
    // of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the activity's view fields are null, so code touching them must run before
    // unbind.
    target.ckTitle = null;
    target.checkRA = null;
    target.ckSubTotalTitle = null;
    target.ckSubTotalValue = null;
    target.ckSubTotalSign = null;
    target.ckServiceTitle = null;
    target.ckServiceValue = null;
    target.ckTotalTitle = null;
    target.ckTotalValue = null;
    target.ckTotalSign = null;
    target.ckOkButton = null;
  }
}
