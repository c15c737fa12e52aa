/*
 * ButterKnife's binding for TypesCard. ButterKnife.bind in the card's constructor fills
 * typesRecycler here, before that constructor sets its layout manager. unbind nulls the field
 * once.
 */
package live.yourmenu.places.card;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

/**
 * Binds the nested types list; the id is required, so a missing one throws.
 */
public class TypesCard_ViewBinding implements Unbinder {
  private TypesCard target;

  @UiThread
  public TypesCard_ViewBinding(TypesCard target, View source) {
    this.target = target;

    target.typesRecycler = Utils.findRequiredViewAsType(source, R.id.typesRecycler, "field 'typesRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypesCard target = this.target;
    // Any call after the first unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typesRecycler = null;
  }
}
