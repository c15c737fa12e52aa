/*
 * Binds the five view fields of FavoritesRA.FavoriteHolder from an item view and clears them
 * again. Each lookup finds the view by id and casts it to the field's type, throwing
 * IllegalStateException when a view is missing or of the wrong type, so favorite_item must contain
 * all five ids. unbind() nulls the fields and drops the target, and calling it twice throws.
 */
package live.yourmenu.places.favorites;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class FavoritesRA$FavoriteHolder_ViewBinding implements Unbinder {
  private FavoritesRA.FavoriteHolder target;

  @UiThread
  public FavoritesRA$FavoriteHolder_ViewBinding(FavoritesRA.FavoriteHolder target, View source) {
    this.target = target;

    target.favoriteCard = Utils.findRequiredViewAsType(source, R.id.favoriteCard, "field 'favoriteCard'", CardView.class);
    target.favoriteRemoveItem = Utils.findRequiredViewAsType(source, R.id.favoriteRemoveItem, "field 'favoriteRemoveItem'", ImageView.class);
    target.favoriteImage = Utils.findRequiredViewAsType(source, R.id.favoriteImage, "field 'favoriteImage'", ImageView.class);
    target.favoriteName = Utils.findRequiredViewAsType(source, R.id.favoriteName, "field 'favoriteName'", TextView.class);
    target.favOpenHours = Utils.findRequiredViewAsType(source, R.id.favOpenHours, "field 'favOpenHours'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesRA.FavoriteHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.favoriteCard = null;
    target.favoriteRemoveItem = null;
    target.favoriteImage = null;
    target.favoriteName = null;
    target.favOpenHours = null;
  }
}
