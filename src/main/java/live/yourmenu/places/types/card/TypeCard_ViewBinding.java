/*
 * Fills the five view fields of TypeCard from the inflated layout and clears them on unbind; the
 * constructor is annotated to run on the UI thread.
 */
package live.yourmenu.places.types.card;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;
import live.yourmenu.places.currentplace.grid.SquareImageView;
import live.yourmenu.views.PolygonDrawViewNew;

public class TypeCard_ViewBinding implements Unbinder {
  private TypeCard target;

  @UiThread
  public TypeCard_ViewBinding(TypeCard target, View source) {
    this.target = target;

    // Each lookup is required: the layout must hold every id with a view assignable to the field's
    // type, such as a SquareImageView for typeImage.
    target.typeName = Utils.findRequiredViewAsType(source, R.id.typeName, "field 'typeName'", TextView.class);
    target.typeCard = Utils.findRequiredViewAsType(source, R.id.typeCard, "field 'typeCard'", FrameLayout.class);
    target.typeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'typeImage'", SquareImageView.class);
    target.typeProgress = Utils.findRequiredViewAsType(source, R.id.typeProgress, "field 'typeProgress'", ProgressBar.class);
    target.typePolygon = Utils.findRequiredViewAsType(source, R.id.typePolygon, "field 'typePolygon'", PolygonDrawViewNew.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeCard target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes any later unbind hit the exception above
    // instead of clearing twice.
    this.target = null;

    target.typeName = null;
    target.typeCard = null;
    target.typeImage = null;
    target.typeProgress = null;
    target.typePolygon = null;
  }
}
