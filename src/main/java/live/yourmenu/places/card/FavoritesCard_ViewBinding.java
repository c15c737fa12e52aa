/*
 * Binds the favorites card's views. The constructor looks up each required view by id in the
 * inflated layout and stores it in the card's field, and unbind clears the same fields.
 * ButterKnife.bind in the card's constructor creates this class, so the fields are filled before
 * the rest of that constructor runs.
 */
package live.yourmenu.places.card;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import live.yourmenu.R;

public class FavoritesCard_ViewBinding implements Unbinder {
  private FavoritesCard target;

  @UiThread
  public FavoritesCard_ViewBinding(FavoritesCard target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is missing or has another
    // type.
    target.cardHorizontalRecycle = Utils.findRequiredViewAsType(source, R.id.favoritesRA, "field 'cardHorizontalRecycle'", RecyclerView.class);
    target.favoritesPHText = Utils.findRequiredViewAsType(source, R.id.favoritesPHText, "field 'favoritesPHText'", TextView.class);
    target.favHintText = Utils.findRequiredViewAsType(source, R.id.favHintText, "field 'favHintText'", TextView.class);
    target.favHintText1 = Utils.findRequiredViewAsType(source, R.id.favHintText1, "field 'favHintText1'", TextView.class);
    target.favoritesPlaceHolderLayout = Utils.findRequiredViewAsType(source, R.id.favoritesPlaceHolderLayout, "field 'favoritesPlaceHolderLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoritesCard target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardHorizontalRecycle = null;
    target.favoritesPHText = null;
    target.favHintText = null;
    target.favHintText1 = null;
    target.favoritesPlaceHolderLayout = null;
  }
}
