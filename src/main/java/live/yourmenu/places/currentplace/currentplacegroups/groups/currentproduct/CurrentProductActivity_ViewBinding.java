/*
 * Connects CurrentProductActivity to its views: the two-argument constructor looks up every
 * required id under a root, stores the typed views in the activity's package-visible fields, and
 * attaches listeners that call addProduct, removeProduct and tasted. unbind reverses this work
 * once, nulling the fields and detaching the listeners; a second call throws.
 */
package live.yourmenu.places.currentplace.currentplacegroups.groups.currentproduct;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import live.yourmenu.R;

/**
 * Binds the product details views and wires the plus, minus and tasted clicks.
 */
public class CurrentProductActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and the check at the start of unbind relies on that.
   */
  private CurrentProductActivity target;

  /**
   * The clickable views are kept apart from the activity's fields, so unbind can detach their
   * listeners after those fields are cleared.
   */
  private View cpAddView;
  private View cpRemoveView;
  private View cpTastedView;

  @UiThread
  public CurrentProductActivity_ViewBinding(CurrentProductActivity target) {
    // Searches the whole window, so setContentView must come first, as it does in onCreate before
    // ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CurrentProductActivity_ViewBinding(final CurrentProductActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the description string
    // names the field in that error.
    target.cpToolbar = Utils.findRequiredViewAsType(source, R.id.cpToolbar, "field 'cpToolbar'", Toolbar.class);
    target.cpImage = Utils.findRequiredViewAsType(source, R.id.cpImage, "field 'cpImage'", AppCompatImageView.class);
    target.cpImageProgress = Utils.findRequiredViewAsType(source, R.id.cpImageProgress, "field 'cpImageProgress'", ProgressBar.class);
    target.cpTitle = Utils.findRequiredViewAsType(source, R.id.cpTitle, "field 'cpTitle'", TextView.class);
    target.cpDescription = Utils.findRequiredViewAsType(source, R.id.cpDescription, "field 'cpDescription'", TextView.class);
    target.cpPrice = Utils.findRequiredViewAsType(source, R.id.cpPrice, "field 'cpPrice'", TextView.class);
    target.cpNotAvailable = Utils.findRequiredViewAsType(source, R.id.cpNotAvailable, "field 'cpNotAvailable'", TextView.class);
    target.cpBuyLayout = Utils.findRequiredViewAsType(source, R.id.cpBuyLayout, "field 'cpBuyLayout'", LinearLayout.class);
    target.cpCount = Utils.findRequiredViewAsType(source, R.id.cpCount, "field 'cpCount'", TextView.class);
    // Found as a plain View, cast into the typed field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.cpAdd, "field 'cpAdd' and method 'addProduct'");
    target.cpAdd = Utils.castView(view, R.id.cpAdd, "field 'cpAdd'", Button.class);
    cpAddView = view;
    // The debouncing listener ignores clicks that follow a handled one too closely, so a fast
    // double tap on plus counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.cpRemove, "field 'cpRemove' and method 'removeProduct'");
    target.cpRemove = Utils.castView(view, R.id.cpRemove, "field 'cpRemove'", Button.class);
    cpRemoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.removeProduct();
      }
    });
    view = Utils.findRequiredView(source, R.id.cpTasted, "field 'cpTasted' and method 'tasted'");
    target.cpTasted = Utils.castView(view, R.id.cpTasted, "field 'cpTasted'", CheckBox.class);
    cpTastedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tasted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentProductActivity target = this.target;
    // This check lets each binding be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cpToolbar = null;
    target.cpImage = null;
    target.cpImageProgress = null;
    target.cpTitle = null;
    target.cpDescription = null;
    target.cpPrice = null;
    target.cpNotAvailable = null;
    target.cpBuyLayout = null;
    target.cpCount = null;
    target.cpAdd = null;
    target.cpRemove = null;
    target.cpTasted = null;

    // Detaching the listeners drops their captured reference to the activity.
    cpAddView.setOnClickListener(null);
    cpAddView = null;
    cpRemoveView.setOnClickListener(null);
    cpRemoveView = null;
    cpTastedView.setOnClickListener(null);
    cpTastedView = null;
  }
}
