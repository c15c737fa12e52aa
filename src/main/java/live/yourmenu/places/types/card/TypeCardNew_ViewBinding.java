/*
 * Fills and clears the three view fields of TypeCardNew: the constructor looks each one up in the
 * source view by id and type, and unbind sets them back to null a single time.
 */
package live.yourmenu.places.types.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class TypeCardNew_ViewBinding implements Unbinder {
  private TypeCardNew target;

  @UiThread
  public TypeCardNew_ViewBinding(TypeCardNew target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the id is missing or holds a view
    // of another type.
    target.typeIcon = Utils.findRequiredViewAsType(source, R.id.typeIcon, "field 'typeIcon'", AppCompatImageView.class);
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.typeCard = Utils.findRequiredViewAsType(source, R.id.typeCard, "field 'typeCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeCardNew target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeIcon = null;
    target.typeName = null;
    target.typeCard = null;
  }
}
